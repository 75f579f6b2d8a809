/*
 * Single-method callback that receives one string result.
 */
package app.binding;

public interface StringCallback {
    public void onResult(String string);
}
