/*
 * Minimal layout contract: toggle refresh and expose its ViewGroup.
 */
package app.refresh;

import android.view.ViewGroup;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enableLoadMore);
    ViewGroup getLayout();
}
