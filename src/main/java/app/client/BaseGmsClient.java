/*
 * Manages one client's binding to a remote service through numbered states held in connectionState
 * under connectionStateLock: 1 is unbound, 2 and 3 bind a ServiceConnectionRelay, 4 holds a live
 * service interface, and 5 makes getConnectedServiceInterface throw DeadObjectException.
 * startConnect moves to state 2, and setConnectionState builds a ServiceLookupKey and asks
 * ConnectionManager to bind. Once a ServiceGetter is installed through setRemoteService,
 * requestService builds a GetServiceRequest and sends it with a ServiceCallback. Outcomes are
 * posted as messages to handler, each tagged with connectionCount. disconnect increments that
 * count, clears pending callbacks and the broker, and unbinds by returning to state 1.
 */
package app.client;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import availability.ApiAvailability;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.zzj;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base connection management for Google Play services.
 * Subclasses implement {@link #createServiceInterface(IBinder)} and the other abstract methods.
 */
public abstract class BaseGmsClient {

    /**
     * Callbacks for connection events.
     */
    public interface ConnectionCallbacks {

        /**
         * Called when the connection has been suspended.
         */
        void onConnectionSuspended(int cause);

        /**
         * Called when the client is connected to the service.
         */
        void onConnected2(Bundle connectionHint);
    }

    /**
     * Callback that receives the result of a connection attempt.
     */
    public interface ConnectionFailedCallback {

        void onConnectionFailed(ConnectionResult result);
    }

    /**
     * Requests the service on success, otherwise forwards the result to the result listener.
     */
    public class ConnectionFailedForwarder implements ConnectionFailedCallback {

        /**
         * Forwards a failure only when a ConnectionResultListener exists. Otherwise the failure is
         * dropped.
         */
        @Override
        public final void onConnectionFailed(ConnectionResult result) {
            // When result.OooooOo() returns true, the result is not forwarded; the client instead
            // requests the service with the subclass's scopes and no account accessor.
            if (result.OooooOo()) {
                requestService(null, getScopes());
                return;
            }

            if (BaseGmsClient.getConnectionResultListener(BaseGmsClient.this) != null) {
                BaseGmsClient.getConnectionResultListener(BaseGmsClient.this).onResult(result);
            }
        }
    }

    public interface ConnectionResultListener {
        void onResult(ConnectionResult result);
    }

    public interface ReadyListener {
        void onReady();
    }

    /**
     * Known service names.
     */
    public static final String[] SERVICE_NAMES = {"service_esmobile", "service_googleme"};

    /**
     * Empty feature array.
     */
    public static final Feature[] EMPTY_FEATURES = new Feature[0];

    /**
     * The connected service interface.
     */
    public IInterface service;

    /**
     * Broker used to request the service, guarded by {@link #remoteServiceLock}.
     */
    public ServiceGetter remoteService;

    /**
     * Created as a MainHandler over the constructor's looper; every post method in this class
     * sends its Message here.
     */
    public final Handler handler;

    /**
     * Generation counter that disconnect and a rebind both increment. Its current value goes into
     * each relay, ServiceCallback and posted message as arg1, so work from an earlier attempt
     * carries a smaller number than the current one.
     */
    public AtomicInteger connectionCount;

    /**
     * Pending {@link ResultCallbackProxy} instances, cleared on disconnect.
     */
    public final ArrayList pendingCallbacks;

    /** The state of the connection to the service. */
    public int connectionState;

    /**
     * Time stamps of the last recorded events.
     */
    public long lastConnectedTime;
    /**
     * Set by recordConnectFailure, in System.currentTimeMillis() milliseconds.
     */
    public long lastConnectFailTime;
    /**
     * Set by recordResult, in System.currentTimeMillis() milliseconds.
     */
    public long lastResultTime;

    /**
     * Codes of the last recorded failure and result.
     */
    public int lastErrorCode;
    /**
     * Set by recordResult from connectionResult.Ooooo00(); lastErrorCode is set by
     * recordConnectFailure.
     */
    public int lastResultCode;
    /**
     * Starts null and is read and written through getLastConnectionResult and
     * setLastConnectionResult.
     */
    public ConnectionResult lastConnectionResult;
    /**
     * The configuration of the service that this client connects to.
     */
    public ServiceLookupKey serviceSpec;
    /**
     * Connection to the service.
     */
    public ServiceConnectionRelay serviceConnection;

    /**
     * Set when a connection attempt failed while in state 3.
     */
    public boolean localConnection;
    /**
     * Passed along with the service request.
     */
    public volatile String accountName;
    /**
     * Returned by getLooper and passed to the handler's constructor.
     */
    public final Looper looper;

    /**
     * The listener notified of failed connection results.
     */
    public final ConnectionResultListener connectionResultListener;
    /**
     * Performs every bind and unbind in setConnectionState; each call passes the key's action,
     * package, version and dynamic flag, the relay, and getClassNameTag().
     */
    public final ConnectionManager connectionSupervisor;
    /**
     * Set before disconnecting through {@link #setAccountNameOverride(String)}.
     */
    public volatile String accountNameOverride = null;

    /**
     * Tag passed when binding and unbinding the service.
     */
    public final String tag;

    /**
     * Supplies this app's package name for requests and for the state-3 lookup key, and the
     * fallback class name used by getClassNameTag.
     */
    public final Context context;
    /**
     * Sent as the first argument of every GetServiceRequest.
     */
    public final int clientVersion;

    /**
     * Guards connectionState and service. setStateIfCurrent holds it while calling
     * setConnectionState, which takes it again; Java monitors are reentrant, so this does not
     * block.
     */
    public final Object connectionStateLock;
    /**
     * Guards remoteService. disconnect clears it and requestService calls it under this lock, so a
     * broker cannot be cleared in the middle of a request. setRemoteService writes without taking
     * it.
     */
    public final Object remoteServiceLock;
    public final ApiAvailability availability;
    public final ConnectionCallbacks connectionCallbacks;
    /**
     * Stored by startConnect before the state changes to 2.
     */
    public ConnectionFailedCallback connectionFailedCallback;
    /**
     * Written by setConnectionResponse. Readers copy it into a local once, so the null check and
     * the field read apply to the same object.
     */
    public volatile zzj connectionResponse;

    /**
     * Starts in state 1 with connectionCount 0. Context, looper, supervisor and availability are
     * checked for null before they are stored. Callbacks, listener and tag are not checked; a null
     * tag makes getClassNameTag fall back to the context's class name.
     */
    public BaseGmsClient(
            Context context,
            Looper looper,
            ConnectionManager supervisor,
            ApiAvailability availability,
            int clientVersion,
            ConnectionCallbacks callbacks,
            ConnectionResultListener connectionResultListener,
            String tag) {
        pendingCallbacks = new ArrayList<>();
        connectionState = 1;
        lastConnectionResult = null;
        localConnection = false;
        connectionResponse = null;
        connectionCount = new AtomicInteger(0);
        this.connectionStateLock = new Object();
        remoteServiceLock = new Object();

        Preconditions.checkNotNull(context, "Context must not be null");
        this.context = context;

        Preconditions.checkNotNull(looper, "Looper must not be null");
        this.looper = looper;

        Preconditions.checkNotNull(supervisor, "Supervisor must not be null");
        connectionSupervisor = supervisor;

        Preconditions.checkNotNull(availability, "API availability must not be null");
        this.availability = availability;

        handler = new MainHandler(this, looper);
        this.clientVersion = clientVersion;
        this.connectionCallbacks = callbacks;
        this.connectionResultListener = connectionResultListener;
        this.tag = tag;
    }

    /**
     * Throws unless the state is exactly 4; states 2, 3 and 5 all fail.
     */
    public final void checkConnected() {
        if (!isConnected()) {
            throw new IllegalStateException(
                    "Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    /**
     * ConnectionFailedForwarder passes this set to requestService; null leaves the request's scope
     * array unset.
     */
    public abstract Set<Scope> getScopes();

    public abstract IInterface createServiceInterface(IBinder service);

    /**
     * Starts connecting to the service and reports progress to the given callback.
     */
    public void startConnect(ConnectionFailedCallback callback) {
        Preconditions.checkNotNull(callback, "Connection progress callbacks cannot be null.");
        connectionFailedCallback = callback;
        // State 2 makes setConnectionState build a new lookup key and bind a fresh relay.
        setConnectionState(2, null);
    }

    /**
     * Reports the package name of the connected service.
     *
     * @throws RuntimeException if the client is not connected.
     */
    public String getConnectedPackageName() {
        // Requires state 4; serviceSpec survives an unbind, so the state check is what rejects a
        // disconnected client.
        if (isConnected() && serviceSpec != null) {
            return serviceSpec.getPackageName2();
        }

        throw new RuntimeException("Failed to connect when checking package");
    }

    /**
     * Returns whether the client is in one of the connecting states.
     */
    public boolean isConnecting() {
        // Reads under the lock so the value matches a complete setConnectionState update.
        synchronized (connectionStateLock) {
            return connectionState == 2 || connectionState == 3;
        }
    }

    /**
     * Disconnects the client and clears pending callbacks.
     */
    public void disconnect() {
        // Incremented first, so any message still in flight from this attempt carries an older
        // count than later work.
        connectionCount.incrementAndGet();

        // Locks the list object itself, the same one getPendingCallbacks returns.
        synchronized (pendingCallbacks) {
            for (int i = 0, n = pendingCallbacks.size(); i < n; i++) {
                ((ResultCallbackProxy) pendingCallbacks.get(i)).clearResult();
            }
            pendingCallbacks.clear();
        }

        // The broker is cleared under its lock, so a running requestService finishes before this
        // proceeds, and later calls send nothing.
        synchronized (remoteServiceLock) {
            remoteService = null;
        }

        // State 1 unbinds the relay if one exists.
        setConnectionState(1, null);
    }

    // Posts message 6 with the current connection count and the given code.
    public void postErrorMessage(int errorCode) {
        // Message 6 carries the current count as arg1 and the code as arg2; for example,
        // requestService posts code 3 on DeadObjectException.
        handler.sendMessage(handler.obtainMessage(6, connectionCount.get(), errorCode));
    }

    /**
     * When true and usesAccount is false, requestService sends getAccount() as is, with no default
     * placeholder.
     */
    public boolean requiresLocalAccount() {
        return false;
    }

    public void postCompleteMessage(
            int statusCode, IBinder service, Bundle resolution, int serviceCount) {
        // Message 1 carries serviceCount as arg1, -1 as arg2, and a CallbackMessage holding the
        // status, binder and resolution. requestService uses status 8 with null binder and
        // resolution.
        handler.sendMessage(
            handler.obtainMessage(
                1, serviceCount, -1, new CallbackMessage(this, statusCode, service, resolution))
        );
    }

    /**
     * Updates the state and binds or unbinds the service accordingly.
     */
    public final void setConnectionState(int state, IInterface service) {
        // check1 and check2 express one rule: a service is passed exactly when the state is 4.
        // Calls such as (4, null) or (2, service) fail checkState before anything changes.
        boolean check1;
        if (state == 4) {
            check1 = true;
        } else {
            check1 = false;
        }
        boolean check2;
        if (service != null) {
            check2 = true;
        } else {
            check2 = false;
        }

        Preconditions.checkState(check1 == check2);

        // State, service and all binding work change together under the lock, so readers never see
        // a new state with an old service.
        synchronized (connectionStateLock) {
            connectionState = state;
            this.service = service;
            // State 1 unbinds, states 2 and 3 rebind, and state 4 reports the service. Any other
            // value, such as 5, only stores the state and service.
            if (state != 1) {
                if (state != 2 && state != 3) {
                    if (state == 4) {
                        Preconditions.checkNotNull(service);
                        onServiceConnected(service);
                    }
                } else {
                    // A relay and key left from an earlier attempt mean connect ran without
                    // disconnect. The old relay is unbound and the count is incremented so that
                    // relay's count no longer matches.
                    if (serviceConnection != null && serviceSpec != null) {
                        String action = serviceSpec.getAction();
                        String packageName2 = serviceSpec.getPackageName2();
                        new StringBuilder(
                                String.valueOf(action).length() + 70 + String.valueOf(packageName2).length())
                                .append("Calling connect() while still connected, missing disconnect() for ")
                                .append(action).append(" on ").append(packageName2);
                        String unbindAction = serviceSpec.getAction();
                        Preconditions.checkNotNull(unbindAction);
                        connectionSupervisor.unbindService(
                                unbindAction,
                                serviceSpec.getPackageName2(),
                                serviceSpec.getBaseServiceVersion(),
                                serviceConnection,
                                getClassNameTag(),
                                serviceSpec.isDynamicLookup());
                        connectionCount.incrementAndGet();
                    }
                    // The new relay takes the count after any increment above.
                    serviceConnection = new ServiceConnectionRelay(this, connectionCount.get());

                    // connectionState already holds the requested state here. For state 3 with an
                    // extra package, the key uses this app's package name as the package and the
                    // extra package as the action, with dynamic lookup off. Otherwise it uses
                    // getDefaultPackageName(), getServiceAction() and supportsDynamicLookup().
                    if (connectionState == 3 && getExtraServicePackage() != null) {
                        this.serviceSpec = new ServiceLookupKey(
                            getContext().getPackageName(),
                            getExtraServicePackage(),
                            true,
                            ConnectionManager.getVersionCode(),
                            false);
                    } else {
                        this.serviceSpec = new ServiceLookupKey(
                            getDefaultPackageName(),
                            getServiceAction(),
                            false,
                            ConnectionManager.getVersionCode(),
                            supportsDynamicLookup());
                    }
                    // With the default supportsDynamicLookup, dynamic lookup is on only when the
                    // minimum is at least 211700000, which is above 17895000 and passes. Only an
                    // override can reach the throw, for example one returning true with a minimum
                    // of 17000000.
                    if (serviceSpec.isDynamicLookup() && getMinApkVersion() < 17895000) {
                        String expected = "Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: ";
                        String action = String.valueOf(serviceSpec.getAction());
                        throw new IllegalStateException(
                            action.length() != 0 ? expected.concat(action) : new String(expected));
                    }

                    ConnectionManager connManager = connectionSupervisor;
                    String action = serviceSpec.getAction();
                    Preconditions.checkNotNull(action);
                    // A false return from bindServiceConnection means binding did not start;
                    // status 16 is then posted with the current count. The relay stays stored, so
                    // the next state 1 unbinds it.
                    if (!connManager.bindServiceConnection(
                            new ServiceIdentity(
                                    action,
                                    serviceSpec.getPackageName2(),
                                    serviceSpec.getBaseServiceVersion(),
                                    serviceSpec.isDynamicLookup()),
                            serviceConnection,
                            getClassNameTag(),
                            getExecutor())) {
                        action = serviceSpec.getAction();
                        String packageName2 = serviceSpec.getPackageName2();
                        new StringBuilder(
                                String.valueOf(action).length() + 34 + String.valueOf(packageName2).length())
                                .append("unable to connect to service: ").append(
                                action).append(" on ").append(packageName2);
                        postStatusMessage(16, null, connectionCount.get());
                    }
                }
            } else {
                // Unbinds only when a relay exists; serviceSpec is kept, so
                // getConnectedPackageName still has a key but fails the state check.
                if (serviceConnection != null) {
                    ConnectionManager connManager = connectionSupervisor;
                    String action2 = serviceSpec.getAction();
                    Preconditions.checkNotNull(action2);
                    connManager.unbindService(
                            action2,
                            serviceSpec.getPackageName2(),
                            serviceSpec.getBaseServiceVersion(),
                            serviceConnection,
                            getClassNameTag(),
                            serviceSpec.isDynamicLookup());
                    // Clearing the relay stops a later state 2 or 3 from unbinding it a second
                    // time.
                    serviceConnection = null;
                }
            }
        }
    }

    /**
     * Message 7 carries serviceCount as arg1 and a StatusMessage holding errorCode.
     */
    public final void postStatusMessage(int errorCode, Bundle extra, int serviceCount) {
        handler.sendMessage(
            handler.obtainMessage(7, serviceCount, -1, new StatusMessage(this, errorCode, null))
        );
    }

    /**
     * Builds a service request and sends it to the service broker.
     */
    public void requestService(com.google.android.gms.common.internal.b_2 accountAccessor, Set<Scope> scopes) {
        // A new Bundle from getBundleArguments is attached to each request.
        Bundle params = getBundleArguments();

        GetServiceRequest request = new GetServiceRequest(clientVersion, accountName);
        request.OooOO0O = context.getPackageName();
        request.OooOOO = params;
        // Null scopes leave the request's scope array unset; an empty set sends an empty array.
        if (scopes != null) {
            request.OooOOO0 = scopes.toArray(new Scope[scopes.size()]);
        }

        // usesAccount wins over requiresLocalAccount. With usesAccount, a null getAccount() is
        // replaced by a placeholder account of type com.google, and only then is the accessor
        // binder attached.
        if (usesAccount()) {
            Account defaultAccount = getAccount();
            if (defaultAccount == null) {
                defaultAccount = new Account("<<default account>>", "com.google");
            }
            request.OooOOOO = defaultAccount;
            if (accountAccessor != null) {
                request.OooOO0o = accountAccessor.asBinder();
            }
        } else if (requiresLocalAccount()) {
            request.OooOOOO = getAccount();
        }
        // The first feature array is always EMPTY_FEATURES; the second comes from getApiFeatures.
        request.OooOOOo = EMPTY_FEATURES;
        request.OooOOo0 = getApiFeatures();

        // The flag is set only when true and is otherwise left at the request's default.
        if (usesDynamicLookup()) {
            request.OooOo00 = true;
        }

        try {
            // When no broker is installed, nothing is sent and nothing is posted.
            synchronized (remoteServiceLock) {
                if (remoteService != null) {
                    remoteService.getService(
                        new ServiceCallback(this, connectionCount.get()), request);
                }
            }
        } catch (DeadObjectException e) {
            // DeadObjectException extends RemoteException, so it must be caught before the
            // multi-catch below; it posts message 6 with code 3.
            postErrorMessage(3);
        } catch (SecurityException e) {
            // SecurityException is a RuntimeException; catching it here keeps it out of the status
            // 8 branch and lets it reach the caller.
            throw e;
        } catch (RemoteException | RuntimeException e) {
            // Any other remote or runtime failure posts message 1 with status 8 and the current
            // count.
            postCompleteMessage(8, null, null, connectionCount.get());
        }
    }

    public void setAccountName(String accountName2) {
        // Read when the next GetServiceRequest is built; volatile, so a set from another thread is
        // seen by that read.
        this.accountName = accountName2;
    }

    public void setAccountNameOverride(String accountNameOverride2) {
        // Stores the value and then disconnects, which increments connectionCount and returns the
        // state to 1.
        this.accountNameOverride = accountNameOverride2;
        disconnect();
    }

    /**
     * Compared against 211700000 in supportsDynamicLookup and against 17895000 when a dynamic key
     * is built.
     */
    public abstract int getMinApkVersion();

    /**
     * Passed to bindServiceConnection for the binding.
     */
    public abstract Executor getExecutor();

    /**
     * Additional arguments specified by subclasses.
     */
    public Bundle getBundleArguments() {
        return new Bundle();
    }

    /**
     * Becomes the action of the default lookup key; a null value fails the checkNotNull before
     * binding.
     */
    public abstract String getServiceAction();

    // Notifies the given listener right away.
    public void notifyReady(ReadyListener listener) {
        listener.onReady();
    }

    /**
     * isServiceAvailable loads this name with Class.forName.
     */
    public abstract String getServiceClassName();

    public Bundle getDefaultBundle() {
        return null;
    }

    /**
     * Gets the connected service.
     *
     * @return The connected {@link IInterface}.
     * @throws DeadObjectException if the connection state is 5.
     */
    public final IInterface getConnectedServiceInterface() throws DeadObjectException {
        IInterface service;
        // State 5 is tested before checkConnected, so it gives DeadObjectException rather than
        // IllegalStateException. The null check is also done under the lock.
        synchronized (connectionStateLock) {
            if (connectionState == 5) {
                throw new DeadObjectException();
            }
            checkConnected();
            service = this.service;
            Preconditions.checkNotNull(service, "Client is connected but service is null");
        }
        return service;
    }

    /**
     * Features sent along with the service request.
     */
    public Feature[] getApiFeatures() {
        return EMPTY_FEATURES;
    }

    public int getClientVersion() {
        return clientVersion;
    }

    public abstract Account getAccount();

    /**
     * @return package name of the service to connect to
     */
    public String getDefaultPackageName() {
        // Package used by the default lookup key.
        return "com.google.android.gms";
    }

    public String getAccountNameOverride() {
        return accountNameOverride;
    }

    public String getExtraServicePackage() {
        // Null by default, so state 3 falls back to the default key and isServiceAvailable returns
        // false.
        return null;
    }

    public final Context getContext() {
        return context;
    }

    public void onServiceConnected(IInterface service) {
        // Called from setConnectionState(4) while connectionStateLock is held; an override that
        // does not call super leaves this timestamp unset.
        lastConnectedTime = System.currentTimeMillis();
    }

    public final Looper getLooper() {
        return looper;
    }

    public boolean isConnected() {
        boolean equals;
        synchronized (connectionStateLock) {
            // Only state 4 counts as connected.
            equals = connectionState == 4 ? true : false;
        }
        return equals;
    }

    public boolean isSigninRequired() {
        return false;
    }

    /**
     * Returns the {@link ConnectionTelemetryConfiguration} of the stored connection response,
     * or {@code null} if there is none.
     */
    public ConnectionTelemetryConfiguration getConnectionTelemetry() {
        zzj storedResponse = connectionResponse;
        // No response stored yet gives null, as does a response whose field is null.
        if (storedResponse == null) {
            return null;
        }
        return storedResponse.OooOO0O;
    }

    public final Feature[] getAvailableFeatures() {
        zzj storedResponse = connectionResponse;
        // Null until setConnectionResponse has stored a response.
        return storedResponse == null ? null : storedResponse.OooO;
    }

    /**
     * Subclasses return {@code true} to set the matching flag on the service request and to
     * pass the telemetry configuration on when a connection response arrives.
     */
    public boolean usesDynamicLookup() {
        return false;
    }

    public boolean usesAccount() {
        return false;
    }

    public boolean supportsDynamicLookup() {
        // For example, a minimum of 211700000 gives true and 211699999 gives false.
        return getMinApkVersion() >= 211700000;
    }

    public boolean hasConnectionResponse() {
        return connectionResponse != null;
    }

    public void recordResult(ConnectionResult connectionResult) {
        lastResultCode = connectionResult.Ooooo00();
        lastResultTime = System.currentTimeMillis();
    }

    public void recordConnectFailure(int failureCode) {
        lastErrorCode = failureCode;
        lastConnectFailTime = System.currentTimeMillis();
    }

    public final String getClassNameTag() {
        // Falls back to the context's class name when no tag was given, so bind and unbind calls
        // always use the same non-null tag.
        String str = tag;
        return str == null ? context.getClass().getName() : str;
    }

    public static boolean isLocalConnection(BaseGmsClient baseGmsClient) {
        return baseGmsClient.localConnection;
    }

    public static ConnectionResultListener getConnectionResultListener(BaseGmsClient baseGmsClient) {
        return baseGmsClient.connectionResultListener;
    }

    public static ConnectionCallbacks getConnectionCallbacks(BaseGmsClient baseGmsClient) {
        return baseGmsClient.connectionCallbacks;
    }

    public static ConnectionResult getLastConnectionResult(BaseGmsClient baseGmsClient) {
        return baseGmsClient.lastConnectionResult;
    }

    public static void setLastConnectionResult(BaseGmsClient baseGmsClient, ConnectionResult result) {
        baseGmsClient.lastConnectionResult = result;
    }

    // The service argument is ignored; the state is always set without a service.
    public static void resetConnectionState(BaseGmsClient baseGmsClient, int n, IInterface iInterface) {
        baseGmsClient.setConnectionState(n, null);
    }

    public static void setRemoteService(BaseGmsClient baseGmsClient, ServiceGetter service) {
        baseGmsClient.remoteService = service;
    }

    public static Object getRemoteServiceLock(BaseGmsClient baseGmsClient) {
        return baseGmsClient.remoteServiceLock;
    }

    /**
     * Stores the response first, then, only when usesDynamicLookup is true, passes the
     * configuration's Oooooo0() value, or null when there is no configuration, to the
     * RootTelemetryConfigManager singleton. That path reads response.OooOO0O, so the response must
     * be non-null there.
     */
    public static void setConnectionResponse(BaseGmsClient baseGmsClient, zzj response) {
        baseGmsClient.connectionResponse = response;
        if (baseGmsClient.usesDynamicLookup()) {
            ConnectionTelemetryConfiguration configuration = response.OooOO0O;
            RootTelemetryConfigManager.getInstance().updateConfig(
                    configuration == null ? null : configuration.Oooooo0());
        }
    }

    public static boolean isServiceAvailable(BaseGmsClient baseGmsClient) {
        // Returns false after a local connection was marked failed, or when the class name or
        // extra package is null or empty. Otherwise the result depends on whether the class loads.
        if (baseGmsClient.localConnection || TextUtils.isEmpty(baseGmsClient.getServiceClassName()) || TextUtils.isEmpty(baseGmsClient.getExtraServicePackage())) {
            return false;
        }
        try {
            // Class.forName also runs the class's static initializer the first time it loads.
            Class.forName(baseGmsClient.getServiceClassName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static ArrayList getPendingCallbacks(BaseGmsClient baseGmsClient) {
        return baseGmsClient.pendingCallbacks;
    }

    // Posts message 5 when the state was 3 (marking the local connection as failed), else 4.
    public static void scheduleStateMessage(BaseGmsClient baseGmsClient, int errorCode) {
        int what;
        int connectionState2;
        // The state is read under the lock, but the lock is released before deciding, so the state
        // may change before the message is sent.
        synchronized (baseGmsClient.connectionStateLock) {
            connectionState2 = baseGmsClient.connectionState;
        }
        if (connectionState2 == 3) {
            baseGmsClient.localConnection = true;
            what = 5;
        } else {
            what = 4;
        }

        Handler callbackHandler = baseGmsClient.handler;
        // Either message carries the current count as arg1 and 16 as arg2.
        callbackHandler.sendMessage(
            callbackHandler.obtainMessage(what, baseGmsClient.connectionCount.get(), 16)
        );
    }

    /**
     * Changes the state from n to n2 only if it is still n, with the check and the change under
     * one lock. For example, (client, 2, 4, service) returns false if disconnect has already set
     * state 1.
     */
    public static boolean setStateIfCurrent(
            BaseGmsClient baseGmsClient, int n, int n2, IInterface iInterface) {
        synchronized (baseGmsClient.connectionStateLock) {
            if (baseGmsClient.connectionState != n) {
                return false;
            }
            baseGmsClient.setConnectionState(n2, iInterface);
            return true;
        }
    }

    public boolean requiresGooglePlayServices() {
        return true;
    }
}
