/*
 * Holds a single SessionManager in a final field.
 */
package app.cast.framework;

public class ProviderHolder {
    public final SessionManager provider;
    public ProviderHolder(SessionManager provider){
        this.provider = provider;
    }
}
