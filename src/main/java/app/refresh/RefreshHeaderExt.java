/*
 * A header that can also be told there is no more data.
 */
package app.refresh;

public interface RefreshHeaderExt extends RefreshHeader {
    boolean setNoMoreData(boolean noMoreData);
}
