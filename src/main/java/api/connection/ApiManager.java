/*
 * Keeps one connection handler per ApiKey and routes most work through a single Handler on a
 * shared looper. The public entry points wrap their arguments and post numbered messages.
 * handleMessage then creates, connects, queues calls on, or tears down ApiConnectionHandler
 * instances on that looper. The clients map, the sign-in sequence snapshot and the pending
 * telemetry batch are the state shared between the two sides. Telemetry is either logged at once
 * or batched and flushed later by a delayed message 17.
 */
package api.connection;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.collection.ArraySet;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;

import app.client.ConnectionHelper;
import app.client.ConnectionManager;
import app.client.RootTelemetryConfigManager;
import app.client.TelemetryClientFactory;
import app.client.TelemetryLogger;
import common.info.ClientInfo;
import common.util.InstantAppChecker;
import compat.Payloads;
import ipc.binder.CallbackHandler;
import tasks.Task;
import tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiManager implements android.os.Handler.Callback {
    /**
     * Failure given to a queued call whose sign-in-dependent client saw the sequence change after
     * the call was enqueued (messages 4, 8 and 13).
     */
    public static final Status signOutStatus = new Status(4, "Sign-out occurred while this API call was in progress.");
    public static final Status signInRequiredStatus = new Status(4, "The user must be signed in to make this API call.");
    /**
     * Guards singleton creation, signInClient and pendingSignIns.
     */
    public static final Object lock = new Object();
    public static ApiManager instance;
    /**
     * Default 5000 ms; in this class it is only read through getReconnectDelayMs.
     */
    public long reconnectDelayMs;
    /**
     * Default 120000 ms; in this class it is only read through getCallTimeoutMs.
     */
    public long callTimeoutMs;
    /**
     * Delay for heartbeat message 12. It starts at 10000 ms, message 1 sets it to 10000 or 300000,
     * and message 6 sets it to 300000 when checkInBackground(true) is false.
     */
    public long heartbeatIntervalMs;
    public final Context context;
    public final Handler handler;
    public final ClientInfo availability;
    public final ConnectionHelper connectionHelper;
    /**
     * Set by markSuspended and cleared by message 19; while it is set, isPlayServicesAvailable
     * returns false.
     */
    public boolean suspended;
    /**
     * Starts at 1, so the first id from nextRequestId is 1.
     */
    public final AtomicInteger requestCounter;
    /**
     * Snapshotted into every ApiRegistration when it is created; the snapshot is compared again
     * when the registration is handled.
     */
    public final AtomicInteger sequence;
    /**
     * ApiKey to ApiConnectionHandler; a ConcurrentHashMap with initial capacity 5 and concurrency
     * level 1, also read by callbacks such as ApiClientConnection and BrokerSignInTask.
     */
    public final Map clients;
    /**
     * The currently registered lifecycle, read and changed under lock.
     */
    public ConnectionlessLifecycle signInClient;
    /**
     * ApiKeys of signInClient; emptied whenever that lifecycle is replaced or removed.
     */
    public final Set pendingSignIns;
    /**
     * Keys of sign-in-dependent clients added by getOrCreateClient; message 10 removes and cleans
     * them up.
     */
    public final Set pendingRemovals;
    /**
     * Volatile so reads from other threads see the latest value; false for instant apps.
     */
    public volatile boolean enabled;
    /**
     * Batch being built by message 18; null when nothing is pending.
     */
    public TelemetryData telemetryData;
    /**
     * Created on first use by getTelemetryLogger.
     */
    public TelemetryLogger telemetryLogger;

    public ApiManager(Context context, Looper looper, ClientInfo availability) {
        this.reconnectDelayMs = 5000L;
        this.callTimeoutMs = 120000L;
        this.heartbeatIntervalMs = 10000L;
        this.suspended = false;
        this.requestCounter = new AtomicInteger(1);
        this.sequence = new AtomicInteger(0);
        this.clients = new ConcurrentHashMap(5, 0.75F, 1);
        this.signInClient = null;
        this.pendingSignIns = new ArraySet();
        this.pendingRemovals = new ArraySet();
        this.enabled = true;
        this.context = context;
        // The CallbackHandler delivers messages to handleMessage on the given looper.
        this.handler = new CallbackHandler(looper, this);
        this.availability = availability;
        this.connectionHelper = new ConnectionHelper(availability);
        if (InstantAppChecker.isInstantApp(context)) {
            this.enabled = false;
        }

        // Message 6 sets up foreground tracking on the handler's looper after construction rather
        // than inside the constructor.
        this.handler.sendMessage(this.handler.obtainMessage(6));
    }

    public static boolean isEnabled(ApiManager manager) {
        return manager.enabled;
    }

    /**
     * Example: a key named "Maps" gives "API: Maps is not available on this device. Connection
     * failed with: " followed by the result's string form, with the result attached to the Status.
     */
    public static Status buildErrorStatus(ApiKey key, ConnectionResult result) {
        String apiName = key.getApiName();
        return new Status(result, "API: " + apiName + " is not available on this device. Connection failed with: " + String.valueOf(result));
    }

    public static long getReconnectDelayMs(ApiManager manager) {
        return manager.reconnectDelayMs;
    }

    public static long getCallTimeoutMs(ApiManager manager) {
        return manager.callTimeoutMs;
    }

    public static long getHeartbeatIntervalMs(ApiManager manager) {
        return manager.heartbeatIntervalMs;
    }

    public static Handler getHandler(ApiManager manager) {
        return manager.handler;
    }

    public static Context getContext(ApiManager manager) {
        return manager.context;
    }

    public static ClientInfo getAvailability(ApiManager manager) {
        return manager.availability;
    }

    public static ApiManager getInstance(Context context) {
        // The null check and the construction both happen under lock, so concurrent callers get
        // the same instance.
        synchronized(lock) {
            if (instance == null) {
                Looper looper = ConnectionManager.getHandlerThread().getLooper();
                ClientInfo availability = ClientInfo.getInstance();
                // Only the application context is stored, so the singleton does not keep the
                // caller's shorter-lived context.
                instance = new ApiManager(context.getApplicationContext(), looper, availability);
            }

            return instance;
        }
    }

    public static Status createStatus(ApiKey key, ConnectionResult result) {
        return buildErrorStatus(key, result);
    }

    public static Status getSignInRequiredStatus() {
        return signInRequiredStatus;
    }

    public static ConnectionlessLifecycle getSignInClient(ApiManager manager) {
        return manager.signInClient;
    }

    public static ConnectionHelper getConnectionHelper(ApiManager manager) {
        return manager.connectionHelper;
    }

    public static Map getClients(ApiManager manager) {
        return manager.clients;
    }

    public static Object getLock() {
        return lock;
    }

    public static Set getPendingSignIns(ApiManager manager) {
        return manager.pendingSignIns;
    }

    // Always sets the flag, whatever value is passed.
    public static void markSuspended(ApiManager manager, boolean suspended) {
        manager.suspended = true;
    }

    /**
     * Looks up the handler by the api's OooOOOo key and stores a new one if none exists. connect
     * runs on every call, both for new handlers and for existing ones. Called from messages 4, 8,
     * 13 and 7.
     */
    public final ApiConnectionHandler getOrCreateClient(com.google.android.gms.common.api.d_2 api) {
        ApiKey key = api.OooOOOo();
        ApiConnectionHandler connection = (ApiConnectionHandler) this.clients.get(key);
        if (connection == null) {
            connection = new ApiConnectionHandler(this, api);
            this.clients.put(key, connection);
        }

        // Remembered so that message 10 can later drop and clean up sign-in-dependent clients.
        if (connection.requiresSignIn()) {
            this.pendingRemovals.add(key);
        }

        connection.connect();
        return connection;
    }

    /**
     * Message 3 clears every client's error state and reconnects it.
     */
    public final void scheduleReset() {
        this.handler.sendMessage(this.handler.obtainMessage(3));
    }

    /**
     * Creation is deferred to message 7, so the map update and connect run on the handler's
     * looper.
     */
    public final void scheduleClientCreation(com.google.android.gms.common.api.d_2 api) {
        this.handler.sendMessage(this.handler.obtainMessage(7, api));
    }

    /**
     * Registering a different lifecycle first empties the old keys. Registering the same one again
     * only merges its keys, and duplicates collapse in the set.
     */
    public final void addSignInClient(ConnectionlessLifecycle lifecycle) {
        synchronized(lock) {
            if (this.signInClient != lifecycle) {
                this.signInClient = lifecycle;
                this.pendingSignIns.clear();
            }

            this.pendingSignIns.addAll(lifecycle.getApiKeys());
        }
    }

    /**
     * Only the current lifecycle can unregister itself; a call with any other lifecycle changes
     * nothing.
     */
    public final void removeSignInClient(ConnectionlessLifecycle lifecycle) {
        synchronized(lock) {
            if (this.signInClient == lifecycle) {
                this.signInClient = null;
                this.pendingSignIns.clear();
            }
        }
    }

    /**
     * Returns false while suspended, or when a root telemetry config exists and its OooooO0
     * returns false. Otherwise it asks connectionHelper for a status against the fixed version
     * number: -1 and 0 both count as available, and any other status does not.
     */
    public final boolean isPlayServicesAvailable() {
        if (this.suspended) {
            return false;
        } else {
            RootTelemetryConfiguration config = RootTelemetryConfigManager.getInstance().getConfig();
            if (config != null && !config.OooooO0()) {
                return false;
            } else {
                int status = this.connectionHelper.getAvailabilityStatus(this.context, 203400000);
                if (status != -1) {
                    if (status == 0) {
                        return true;
                    }

                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Returns what showErrorNotification returns; reportConnectionError treats true as already
     * handled.
     */
    public final boolean canResolveError(ConnectionResult result, int requestCode) {
        return this.availability.showErrorNotification(this.context, result, requestCode);
    }

    public final TelemetryLogger getTelemetryLogger() {
        if (this.telemetryLogger == null) {
            this.telemetryLogger = TelemetryClientFactory.create(this.context);
        }

        return this.telemetryLogger;
    }

    /**
     * The batch is logged only if its config version is positive or isPlayServicesAvailable is
     * true. It is cleared either way, so the next message 18 starts a fresh batch.
     */
    public final void flushTelemetry() {
        TelemetryData data = this.telemetryData;
        if (data != null) {
            if (data.getTelemetryConfigVersion() > 0 || this.isPlayServicesAvailable()) {
                this.getTelemetryLogger().log(data);
            }

            this.telemetryData = null;
        }
    }

    /**
     * A methodKey of 0 attaches nothing, and neither does a null reporter from
     * TelemetryReporter.create. The reporter's executor is handler::post, so it runs on the
     * handler's looper when the task completes.
     */
    public final void bindTaskResult(TaskCompletionSource completionSource, int methodKey, com.google.android.gms.common.api.d_2 api) {
        if (methodKey != 0) {
            TelemetryReporter reporter = TelemetryReporter.create(this, methodKey, api.OooOOOo());
            if (reporter != null) {
                Task task = completionSource.getTask();
                Executor executor = this.handler::post;
                task.addOnCompleteListener(executor, reporter);
            }
        }

    }

    /**
     * Returns 1, 2, 3 and so on; the AtomicInteger keeps ids distinct across threads.
     */
    public final int nextRequestId() {
        return this.requestCounter.getAndIncrement();
    }

    public final ApiConnectionHandler getExistingClient(ApiKey key) {
        return (ApiConnectionHandler) this.clients.get(key);
    }

    /**
     * Snapshots sequence now and posts message 8; the returned task is completed later through
     * completionSource. method.getRequiredVersion() serves as the telemetry key.
     */
    public final Task registerListener(com.google.android.gms.common.api.d_2 api, ListenerMethod method, ListenerCall call, Runnable onRegistered) {
        TaskCompletionSource completionSource = new TaskCompletionSource();
        this.bindTaskResult(completionSource, method.getRequiredVersion(), api);
        RegisterListenerCall registerCall = new RegisterListenerCall(new RegisterRequest(method, call, onRegistered), completionSource);
        ApiRegistration registration = new ApiRegistration(registerCall, this.sequence.get(), api);
        this.handler.sendMessage(this.handler.obtainMessage(8, registration));
        return completionSource.getTask();
    }

    /**
     * Same pattern as registerListener, but posts message 13 and uses methodKey for telemetry.
     */
    public final Task scheduleTask(com.google.android.gms.common.api.d_2 api, ListenerHandle.ClientKey key, int methodKey) {
        TaskCompletionSource completionSource = new TaskCompletionSource();
        this.bindTaskResult(completionSource, methodKey, api);
        ListenerRegistrationTask registrationTask = new ListenerRegistrationTask(key, completionSource);
        ApiRegistration registration = new ApiRegistration(registrationTask, this.sequence.get(), api);
        this.handler.sendMessage(this.handler.obtainMessage(13, registration));
        return completionSource.getTask();
    }

    /**
     * Posts message 4; the caller already holds completionSource, so nothing is returned.
     * call.getRequestCode() serves as the telemetry key.
     */
    public final void dispatchRequest(com.google.android.gms.common.api.d_2 api, int method, TaskApiCall call, TaskCompletionSource completionSource, StatusExceptionFactory exceptionFactory) {
        this.bindTaskResult(completionSource, call.getRequestCode(), api);
        TaskApiQueuedCall queuedCall = new TaskApiQueuedCall(method, call, completionSource, exceptionFactory);
        ApiRegistration registration = new ApiRegistration(queuedCall, this.sequence.get(), api);
        this.handler.sendMessage(this.handler.obtainMessage(4, registration));
    }

    /**
     * Message 18 carries the invocation and the batching parameters.
     */
    public final void sendTelemetryInvocation(MethodInvocation invocation, int configVersion, long delayMs, int maxBatchSize) {
        this.handler.sendMessage(this.handler.obtainMessage(18, new TelemetryEvent(invocation, configVersion, delayMs, maxBatchSize)));
    }

    /**
     * Posts message 5 only when no notification was shown. arg1 carries apiId so the handler can
     * find the matching client.
     */
    public final void reportConnectionError(ConnectionResult result, int apiId) {
        if (!this.canResolveError(result, apiId)) {
            this.handler.sendMessage(this.handler.obtainMessage(5, apiId, 0, result));
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Heartbeat interval used by message 1 when obj is false.
        long interval = 300000L;
        ApiConnectionHandler connection;
        switch (message.what) {
            case 1:
                // obj must be a Boolean, or the cast throws. true selects 10000 ms.
                if ((Boolean) message.obj) {
                    interval = 10000L;
                }

                this.heartbeatIntervalMs = interval;
                // Queued heartbeats are removed before rescheduling, so each key ends up with one
                // message 12 at the new interval.
                this.handler.removeMessages(12);

                for(Object key : this.clients.keySet()) {
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(12, key), this.heartbeatIntervalMs);
                }

                return true;
            case 2:
                // No handling exists for this message type.
                Payloads.consume(message.obj);
                throw null;
            case 3:
                // Message 3: each client's error state is cleared before it reconnects.
                for(Object value : this.clients.values()) {
                    connection = (ApiConnectionHandler)value;
                    connection.clearErrorState();
                    connection.connect();
                }

                return true;
            case 4:
            case 8:
            case 13:
                // Messages 4, 8 and 13 share this handling. A client that is missing is created
                // and connected on demand.
                ApiRegistration registration = (ApiRegistration) message.obj;
                connection = (ApiConnectionHandler)this.clients.get(registration.callback.OooOOOo());
                if (connection == null) {
                    connection = this.getOrCreateClient(registration.callback);
                }

                // For a sign-in-dependent client, a sequence that differs from the snapshot fails
                // the call with signOutStatus and cleans up the client. Calls on other clients,
                // and calls with a matching snapshot, are queued.
                if (connection.requiresSignIn() && this.sequence.get() != registration.requestCode) {
                    registration.task.setFailure(signOutStatus);
                    connection.cleanup();
                } else {
                    connection.queueCall(registration.task);
                }

                return true;
            case 5:
                // Finds the first handler whose getClientId equals arg1.
                int apiId = message.arg1;
                ConnectionResult result = (ConnectionResult) message.obj;
                ApiConnectionHandler target = null;
                Iterator iterator = this.clients.values().iterator();

                while(iterator.hasNext()) {
                    ApiConnectionHandler candidate = (ApiConnectionHandler)iterator.next();
                    if (candidate.getClientId() == apiId) {
                        target = candidate;
                        break;
                    }
                }

                if (target != null) {
                    // Code 13 becomes a Status with code 17, combining the availability error
                    // string and the result's message. Any other code uses buildErrorStatus with
                    // the handler's key.
                    if (result.getErrorCode() == 13) {
                        int errorCode = result.getErrorCode();
                        String errorString = this.availability.getErrorString(errorCode);
                        String errorMessage = result.getErrorMessage();
                        ApiConnectionHandler.failWithStatus(target, new Status(17, "Error resolution was canceled by the user, original error message: " + errorString + ": " + errorMessage));
                    } else {
                        ApiConnectionHandler.failWithStatus(target, buildErrorStatus(ApiConnectionHandler.getApiKey(target), result));
                    }
                } else {
                    // With no matching client, the message is only logged through Log.wtf.
                    StringBuilder builder = new StringBuilder(76);
                    String prefix = "Could not find API instance ";
                    builder.append(prefix);
                    builder.append(apiId);
                    builder.append(" while trying to fail enqueued calls.");
                    String text = builder.toString();
                    Exception e = new Exception();
                    Log.wtf("GoogleApiManager", text, e);
                }

                return true;
            case 6:
                // Message 6, posted by the constructor. Only when the application context is an
                // Application does it start ForegroundTracker and add a ConnectivityListener. If
                // checkInBackground(true) is false, the heartbeat is lengthened to 300000 ms.
                if (this.context.getApplicationContext() instanceof Application) {
                    ForegroundTracker.init((Application)this.context.getApplicationContext());
                    ForegroundTracker.getInstance().addListener(new ConnectivityListener(this));
                    if (!ForegroundTracker.getInstance().checkInBackground(true)) {
                        this.heartbeatIntervalMs = 300000L;
                    }
                }

                return true;
            case 7:
                // Message 7, posted by scheduleClientCreation.
                this.getOrCreateClient((com.google.android.gms.common.api.d_2)message.obj);
                return true;
            case 9:
                // Messages 9, 11 and 12 can arrive after message 10 removed the client; the
                // containsKey check skips them then.
                if (this.clients.containsKey(message.obj)) {
                    ((ApiConnectionHandler)this.clients.get(message.obj)).resumeIfSuspended();
                }

                return true;
            case 10:
                // Message 10: each collected key is removed and its handler cleaned up. Keys
                // already gone yield null and are skipped; the set is emptied afterwards.
                for(Object removedKey : this.pendingRemovals) {
                    connection = (ApiConnectionHandler)this.clients.remove(removedKey);
                    if (connection != null) {
                        connection.cleanup();
                    }
                }

                this.pendingRemovals.clear();
                return true;
            case 11:
                if (this.clients.containsKey(message.obj)) {
                    ((ApiConnectionHandler)this.clients.get(message.obj)).resumeTimedOut();
                }

                return true;
            case 12:
                if (this.clients.containsKey(message.obj)) {
                    ((ApiConnectionHandler)this.clients.get(message.obj)).isTimedOut();
                }

                return true;
            case 14:
                // No handling exists for this message type.
                Payloads.consume(message.obj);
                throw null;
            case 15:
                Object featureObj = message.obj;
                FeatureKey featureKey = (FeatureKey)featureObj;
                // Messages 15 and 16 route by the FeatureKey's ApiKey and are ignored if no client
                // holds that key.
                if (this.clients.containsKey(FeatureKey.getApiKey(featureKey))) {
                    ApiConnectionHandler.retryFeatureCall((ApiConnectionHandler)this.clients.get(FeatureKey.getApiKey(featureKey)), (FeatureKey)featureObj);
                }

                return true;
            case 16:
                Object unsupportedObj = message.obj;
                FeatureKey unsupportedKey = (FeatureKey)unsupportedObj;
                if (this.clients.containsKey(FeatureKey.getApiKey(unsupportedKey))) {
                    ApiConnectionHandler.failUnsupportedCalls((ApiConnectionHandler)this.clients.get(FeatureKey.getApiKey(unsupportedKey)), (FeatureKey)unsupportedObj);
                }

                return true;
            case 17:
                // Message 17 is the delayed flush scheduled when a batch starts; message 18
                // cancels it when it flushes early.
                this.flushTelemetry();
                return true;
            case 18:
                TelemetryEvent event = (TelemetryEvent)message.obj;
                // A time of 0 logs this invocation alone, with clientId as its config version, and
                // leaves any pending batch untouched.
                if (event.time == 0L) {
                    int configVersion = event.clientId;
                    List invocations = Arrays.asList(event.invocation);
                    TelemetryData single = new TelemetryData(configVersion, invocations);
                    this.getTelemetryLogger().log(single);
                } else {
                    TelemetryData current = this.telemetryData;
                    if (current != null) {
                        List pending = current.getMethodInvocations();
                        int currentVersion = current.getTelemetryConfigVersion();
                        // Appends when the batch's version equals clientId and it holds fewer than
                        // timeElapsed invocations; a null list counts as room. Example:
                        // timeElapsed 3 and a batch of 2 with the same version, so the invocation
                        // is appended and the size becomes 3. The next event finds 3 not below 3,
                        // so the pending message 17 is removed and the batch is flushed at once.
                        if (currentVersion == event.clientId && (pending == null || pending.size() < event.timeElapsed)) {
                            this.telemetryData.OooooO0(event.invocation);
                        } else {
                            this.handler.removeMessages(17);
                            this.flushTelemetry();
                        }
                    }

                    // Reached with no batch at all or just after a flush. A new batch starts and
                    // its flush is scheduled time ms later.
                    if (this.telemetryData == null) {
                        List batch = new ArrayList();
                        batch.add(event.invocation);
                        int batchVersion = event.clientId;
                        this.telemetryData = new TelemetryData(batchVersion, batch);
                        this.handler.sendMessageDelayed(this.handler.obtainMessage(17), event.time);
                    }
                }

                return true;
            case 19:
                // Message 19 undoes markSuspended.
                this.suspended = false;
                return true;
            default:
                // Returning false lets the Handler's own handleMessage see an unrecognized
                // message.
                StringBuilder unknown = new StringBuilder(31);
                unknown.append("Unknown message id: ");
                unknown.append(message.what);
                return false;
        }
    }
}
