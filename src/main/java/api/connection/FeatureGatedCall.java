package api.connection;

import com.google.android.gms.common.Feature;

// QueuedCall that declares whether a connection can run it and which features it requires.
public abstract class FeatureGatedCall extends QueuedCall {

    public FeatureGatedCall(int timeoutMs) {
        super(timeoutMs);
    }

    /**
     * Both methods are given the handler of the connection being considered for the call.
     */
    public abstract boolean isSupported(ConnectionHandler connectionHandler);

    public abstract Feature[] getRequiredFeatures(ConnectionHandler connectionHandler);
}
