package api.connection;

// Bundles a listener registration call, its counterpart unregistration call
// and a Runnable.
public final class RegisterRequest {
    public final ListenerMethod registration;
    public final ListenerCall unregistration;
    public final Runnable postRegister;

    /**
     * Arguments are stored as given, and none is checked for null here.
     */
    public RegisterRequest(ListenerMethod registration, ListenerCall unregistration, Runnable postRegister) {
        this.registration = registration;
        this.unregistration = unregistration;
        this.postRegister = postRegister;
    }
}
