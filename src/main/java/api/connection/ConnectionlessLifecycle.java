package api.connection;

import android.app.Activity;

import androidx.collection.ArraySet;

import app.client.Preconditions;
import app.common.ClientInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Lets connectionless API calls made on a host receive activity lifecycle callbacks and forwards
 * resolution results to the manager.
 */
public final class ConnectionlessLifecycle extends ResolutionErrorCallback {

    /** The api keys. */
    public final ArraySet apiKeys = new ArraySet();

    /** The manager. */
    public final ApiManager manager;

    /**
     * Instantiates a new connectionless lifecycle.
     *
     * @param lifecycleFragment the lifecycle fragment
     * @param manager the manager
     * @param clientInfo the client info
     */
    public ConnectionlessLifecycle(LifecycleHost lifecycleFragment, ApiManager manager,
            ClientInfo clientInfo) {
        // The helper registers itself under the same key that attach looks up. This is what lets
        // later attach calls for the activity find and reuse it.
        super(lifecycleFragment, clientInfo);
        this.manager = manager;
        OooO0oo.addCallback("ConnectionlessLifecycleHelper", this);
    }

    /**
     * Attach.
     *
     * @param activity the activity
     * @param manager the manager
     * @param apiKey the api key
     */
    public static void attach(Activity activity, ApiManager manager, ApiKey apiKey) {
        // Look for an existing helper first, so one activity never ends up with two.
        LifecycleHost fragment = LifecycleCallback.OooO0OO(activity);
        ConnectionlessLifecycle fragmentInternal = (ConnectionlessLifecycle) fragment.getCallback("ConnectionlessLifecycleHelper", ConnectionlessLifecycle.class);
        if (fragmentInternal == null) {
            fragmentInternal = new ConnectionlessLifecycle(fragment, manager, ClientInfo.getInstance());
        }
        Preconditions.checkNotNull(apiKey, "ApiKey cannot be null");
        // The keys are kept in a set, so adding the same key twice keeps one entry.
        fragmentInternal.apiKeys.add(apiKey);
        // Registration happens on every attach, even when the helper was reused.
        manager.addSignInClient(fragmentInternal);
    }

    // Lifecycle callback: registers with the manager if API keys are present.
    @Override
    public final void OooO0oo() {
        super.OooO0oo();
        // Registration is skipped while the set is empty.
        registerIfNeeded();
    }

    // Lifecycle callback: registers with the manager if API keys are present.
    @Override
    public final void OooOO0() {
        super.OooOO0();
        registerIfNeeded();
    }

    // Lifecycle callback: unregisters from the manager.
    @Override
    public final void OooOO0O() {
        super.OooOO0O();
        // Removal happens whether or not any keys were added.
        manager.removeSignInClient(this);
    }

    @Override
    public final void onResolutionCancelled() {
        // A cancelled resolution schedules a reset on the manager.
        manager.scheduleReset();
    }

    @Override
    public final void onResolutionError(ConnectionResult connectionResult, int i) {
        // The result and code are passed to the manager unchanged.
        manager.reportConnectionError(connectionResult, i);
    }

    /**
     * Gets the api keys.
     *
     * @return the api keys
     */
    public final ArraySet getApiKeys() {
        return apiKeys;
    }

    /**
     * Registers this helper with the manager when it holds any API keys.
     */
    public final void registerIfNeeded() {
        if (!apiKeys.isEmpty()) {
            manager.addSignInClient(this);
        }
    }
}
