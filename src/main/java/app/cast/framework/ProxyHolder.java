/*
 * Holds a SessionDelegate as an ICastDialogFactory and adds no behaviour of its own.
 */
package app.cast.framework;

public final class ProxyHolder extends ICastDialogFactory {
    public final SessionDelegate delegate;

    public ProxyHolder(SessionDelegate proxy) {
        delegate = proxy;
    }
}
