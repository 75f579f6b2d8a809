package api.connection;

import androidx.annotation.NonNull;

/**
 * The Abstract Class ConnectionlessClientBase.
 */
public abstract class ConnectionlessClientBase extends com.google.android.gms.common.api.e_2 {

    /** The message. */
    public final String message;

    /**
     * Instantiates a new connectionless client base. The message is fixed and the argument is not used.
     *
     * @param str the str
     */
    public ConnectionlessClientBase(String str) {
        // The text is fixed for every instance, and the argument is ignored.
        this.message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

    @Override
    public final void registerConnectionFailedListener(@NonNull com.google.android.gms.common.api.e_2.b_2 listener) {
        // Both listener methods always throw. Connectionless clients have no connection-failure
        // listeners to register or remove.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void unregisterConnectionFailedListener(@NonNull com.google.android.gms.common.api.e_2.b_2 listener) {
        throw new UnsupportedOperationException(this.message);
    }
}
