/*
 * Manages one API client's connection on the manager's handler thread. Calls are queued, run once
 * the client connects, and failed or retried according to the ConnectionResult reported. connect
 * starts the client. handleConnected re-registers listeners, drains the queue and schedules the
 * message-12 timer, while handleSuspended and handleFailure post delayed messages keyed by apiKey
 * to the manager's handler. Calls that need a feature the client lacks are parked under a
 * FeatureKey until retryFeatureCall or onFeatureUnavailable settles them. Most mutating methods
 * assert the handler thread, and the connection callbacks post onto it when invoked from another
 * looper.
 */
package api.connection;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import app.client.ObjectUtils;
import app.client.Preconditions;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import compat.ObjectSink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import service.ServiceClient;
import tasks.TaskCompletionSource;
import util.ArraySearch;

public final class ApiConnectionHandler implements com.google.android.gms.common.api.e_2.a_2, com.google.android.gms.common.api.e_2.b_2 {
    /**
     * Calls waiting for a connection or for a missing feature; processQueue and finishCalls drain
     * it, and tryRunCall decides whether a call leaves it.
     */
    public final Queue queue;
    public final com.google.android.gms.common.api.a_2.f_2 client;
    public final ApiKey apiKey;
    public final SignInCoordinator signInClient;
    public final Set pendingKeys;
    /**
     * Maps each ListenerRegistry.ClientKey to its RegisterRequest; handleConnected re-registers
     * every entry and drops those whose required features are missing or whose register call
     * throws a plain RemoteException.
     */
    public final Map registeredListeners;
    /**
     * FeatureKeys for features that queued calls are waiting on; equality ignores the token, so
     * indexOf in tryRunCall finds a feature already being tracked.
     */
    public final List featureKeys;
    /**
     * Set by handleFailure only when the queue was empty, so the next queueCall can replay that
     * failure instead of reconnecting when lastError.OooooOO() is true.
     */
    public ConnectionResult lastError;
    /**
     * Changed only by incrementFailureCount and read by getFailureCount.
     */
    public int failureCount;
    public final ApiManager manager;

    public ApiConnectionHandler(ApiManager client, com.google.android.gms.common.api.d_2 api) {
        this.manager = client;
        queue = new LinkedList();
        pendingKeys = new HashSet();
        registeredListeners = new HashMap();
        featureKeys = new ArrayList();
        lastError = null;
        failureCount = 0;
        // The client is built on the manager handler's looper, with this handler passed as its
        // callback receiver.
        this.client = api.OooOo0(ApiManager.getHandler(client).getLooper(), this);
        this.apiKey = api.OooOOOo();
        resultTracker = new PendingResultTracker();
        clientId = api.OooOo00();

        // A SignInCoordinator exists only when client.OooOOO0() is true; connect checks the same
        // call before using it.
        if (this.client.OooOOO0()) {
            signInClient = api.OooOo0O(ApiManager.getContext(client), ApiManager.getHandler(client));
        } else {
            signInClient = null;
        }
    }

    /**
     * Static forwarders into the instance methods, for callers holding only a handler reference.
     */
    public static void failAll(ApiConnectionHandler handler, Status status) {
        handler.failAllCalls(status);
    }

    public static com.google.android.gms.common.api.a_2.f_2 getClient(ApiConnectionHandler handler) {
        return handler.client;
    }

    public static ApiKey getApiKey(ApiConnectionHandler handler) {
        return handler.apiKey;
    }

    public static void dispatchSuspended(ApiConnectionHandler handler, int cause) {
        handler.handleSuspended(cause);
    }

    public static void dispatchConnected(ApiConnectionHandler handler) {
        handler.handleConnected();
    }

    /**
     * Does nothing if the key was already settled or the handler is suspended; otherwise it
     * reconnects, or if already connected reruns the queue so tryRunCall re-checks the features.
     */
    public static void retryFeatureCall(ApiConnectionHandler handler, FeatureKey key) {
        if (handler.featureKeys.contains(key) && !handler.suspended) {
            if (!handler.client.isConnected()) {
                handler.connect();
                return;
            }
            handler.processQueue();
        }
    }

    /**
     * Removing the key also cancels its pending 15 and 16 messages, and every queued
     * FeatureGatedCall whose required features include this feature then fails with an exception
     * built from it.
     */
    public static void onFeatureUnavailable(ApiConnectionHandler handler, FeatureKey key) {
        if (handler.featureKeys.remove(key)) {
            ApiManager.getHandler(handler.manager).removeMessages(15, key);
            ApiManager.getHandler(handler.manager).removeMessages(16, key);
            Feature feature = FeatureKey.getFeature(key);
            // Matching calls are gathered first and removed afterwards, so the queue is not
            // modified while the for-each loop walks it.
            ArrayList calls = new ArrayList(handler.queue.size());
            for (QueuedCall call : (Queue<QueuedCall>) handler.queue) {
                if (call instanceof FeatureGatedCall) {
                    Feature[] features = ((FeatureGatedCall) call).getRequiredFeatures(handler);
                    if (features != null && ArraySearch.contains(features, feature)) {
                        calls.add(call);
                    }
                }
            }
            int size = calls.size();
            for (int i = 0; i < size; i++) {
                QueuedCall call = (QueuedCall) calls.get(i);
                handler.queue.remove(call);
                call.setException(new com.google.android.gms.common.api.j_2(feature));
            }
        }
    }

    /**
     * Any pending message 12 for this apiKey is removed before a new one is posted after the
     * heartbeat interval, so at most one is pending at a time.
     */
    public final void scheduleHeartbeat() {
        ApiManager.getHandler(manager).removeMessages(12, apiKey);
        ApiManager.getHandler(manager).sendMessageDelayed(ApiManager.getHandler(manager).obtainMessage(12, apiKey), ApiManager.getHeartbeatIntervalMs(manager));
    }

    public final boolean isTimedOut() {
        return checkTimedOut(true);
    }

    public final PendingResultTracker resultTracker;
    public final int clientId;

    /**
     * Returns the first requested feature the client does not cover. client.OooOO0() is indexed by
     * Ooooo00() to its Ooooo0o() value, and a request fails when its key is absent or is mapped to
     * a smaller value. Example: the client lists key A with 2; a request for A with 3 is returned,
     * while A with 2 or 1 passes. Null or empty input returns null.
     */
    public final Feature findUnavailableFeature(Feature[] features) {
        if (features != null && features.length != 0) {
            Feature[] unsupportedFeatures = client.OooOO0();
            if (unsupportedFeatures == null) {
                // A null list from the client is treated as empty, so the first requested feature
                // is then returned.
                unsupportedFeatures = new Feature[0];
            }

            int unsupportedCount = unsupportedFeatures.length;
            Map featureVersions = new ArrayMap(unsupportedCount);

            int i;
            for(i = 0; i < unsupportedCount; ++i) {
                Feature unsupportedFeature = unsupportedFeatures[i];
                featureVersions.put(unsupportedFeature.Ooooo00(), unsupportedFeature.Ooooo0o());
            }

            for(i = 0; i < features.length; ++i) {
                Feature feature = features[i];
                Long unsupportedVersion = (Long) featureVersions.get(feature.Ooooo00());
                if (unsupportedVersion == null || unsupportedVersion < feature.Ooooo0o()) {
                    return feature;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    public final void failPendingKeys(ConnectionResult result) {
        for(Object listenerRegistration : pendingKeys) {
            ObjectSink.accept(listenerRegistration);
            if (ObjectUtils.objectsEqual(result, ConnectionResult.OooOO0o)) {
                client.OooO0o();
            }

            throw new NullPointerException();
        }

        pendingKeys.clear();
    }

    /**
     * Fails every queued call with the given status, after asserting the handler thread, by
     * delegating to finishCalls.
     */
    public final void failAllCalls(@NonNull Status status) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        finishCalls(status, null, false);
    }

    /**
     * Iterates a snapshot, so tryRunCall and the removal below can change the live queue without
     * breaking the loop. It stops as soon as the client is no longer connected, since a
     * DeadObjectException during a run suspends the connection; calls that tryRunCall parks stay
     * queued.
     */
    public final void processQueue() {
        List queue = new ArrayList(this.queue);
        int size = queue.size();
        for (int i = 0; i < size; i++) {
            QueuedCall queuedCall = (QueuedCall) queue.get(i);
            if (!client.isConnected()) {
                return;
            }
            if (tryRunCall(queuedCall)) {
                this.queue.remove(queuedCall);
            }
        }
    }

    /**
     * Exactly one of status and exception must be non-null; passing both or neither throws. With
     * runningOnly set, only calls whose type is 2 are completed and removed. Example: a queue
     * holding types 1 and 2 with runningOnly true keeps the type-1 call.
     */
    public final void finishCalls(@Nullable Status status, @Nullable Exception exception, boolean runningOnly) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        boolean statusNotNull = (status != null);
        boolean exceptionNotNull = (exception != null);
        if (statusNotNull == exceptionNotNull) {
            throw new IllegalArgumentException("Status XOR exception should be null");
        }

        // Removal goes through the iterator so the queue can shrink while it is walked.
        Iterator iterator = queue.iterator();
        while (iterator.hasNext()) {
            QueuedCall next = (QueuedCall) iterator.next();
            if (!runningOnly || next.type == 2) {
                if (status != null) {
                    next.setFailure(status);
                } else {
                    next.setException(exception);
                }
                iterator.remove();
            }
        }
    }

    /**
     * Retry timers are cancelled before listeners are re-registered, and the queue is drained only
     * after that, followed by a fresh heartbeat timer.
     */
    public final void handleConnected() {
        clearLastError();
        failPendingKeys(ConnectionResult.OooOO0o);
        cancelRetries();
        Iterator iterator = registeredListeners.values().iterator();
        while (iterator.hasNext()) {
            RegisterRequest request = (RegisterRequest) iterator.next();

            if (findUnavailableFeature(request.registration.getRequiredFeatures()) != null) {
                iterator.remove();
                continue;
            }
            try {
                TaskCompletionSource tcs = new TaskCompletionSource();
                request.registration.register(client, tcs);
            } catch (DeadObjectException e) {
                onConnectionSuspended(3);
                this.client.OooO0OO("DeadObjectException thrown while calling register listener method.");
                break;
            } catch (RemoteException e) {
                iterator.remove();
            }
        }

        processQueue();
        scheduleHeartbeat();
    }

    /**
     * Posts message 9 after the reconnect delay and message 11 after the call timeout, both keyed
     * by apiKey; cancelRetries removes both when the connection returns. Each registered
     * listener's postRegister runnable then runs.
     */
    public final void handleSuspended(int cause) {
        clearLastError();
        suspended = true;
        resultTracker.notifySuspended(cause, client.OooOO0o());

        ApiManager.getHandler(manager).sendMessageDelayed(Message.obtain(ApiManager.getHandler(manager), 9, apiKey), ApiManager.getReconnectDelayMs(manager));
        ApiManager.getHandler(manager).sendMessageDelayed(Message.obtain(ApiManager.getHandler(manager), 11, apiKey), ApiManager.getCallTimeoutMs(manager));

        ApiManager.getConnectionHelper(manager).clear();
        for (RegisterRequest request : (Collection<RegisterRequest>) registeredListeners.values()) {
            request.postRegister.run();
        }
    }

    /**
     * The tracker is notified before the call runs; a DeadObjectException from run suspends the
     * connection with cause 1 instead of propagating.
     */
    public final void runCall(QueuedCall call) {
        call.notifyTracker(resultTracker, requiresSignIn());
        try {
            call.run(this);
        } catch (DeadObjectException e) {
            onConnectionSuspended(1);
            client.OooO0OO("DeadObjectException thrown while running ApiCallRunner.");
        }
    }

    /**
     * Acts only when suspended, so on a healthy connection it removes nothing and leaves the flag
     * alone.
     */
    public final void cancelRetries() {
        if (suspended) {
            ApiManager.getHandler(manager).removeMessages(11, apiKey);
            ApiManager.getHandler(manager).removeMessages(9, apiKey);
            suspended = false;
        }
    }

    /**
     * Returns true when the call is done with, whether run or failed, and false when it must stay
     * queued waiting for a feature. An ungated call, or a gated one whose features are all
     * present, runs directly.
     */
    public final boolean tryRunCall(QueuedCall call) {
        if (!(call instanceof FeatureGatedCall)) {
            runCall(call);
            return true;
        } else {
            FeatureGatedCall gatedCall = (FeatureGatedCall) call;
            Feature missingFeature = findUnavailableFeature(gatedCall.getRequiredFeatures(this));
            if (missingFeature == null) {
                runCall(call);
                return true;
            } else {
                String className = client.getClass().getName();
                String featureName = missingFeature.Ooooo00();
                long featureVersion = missingFeature.Ooooo0o();
                StringBuilder message = new StringBuilder(className.length() + 77 + String.valueOf(featureName).length());
                message.append(className).append(" could not execute call because it requires feature (").append(featureName).append(", ").append(featureVersion).append(").");
                // When the manager is enabled and the call reports itself supported, the call is
                // parked under a FeatureKey instead of failing.
                if (ApiManager.isEnabled(manager) && gatedCall.isSupported(this)) {
                    FeatureKey key = new FeatureKey(apiKey, missingFeature, null);
                    int existingIndex = featureKeys.indexOf(key);
                    // An already tracked feature only restarts its message-15 timer; the message
                    // 16 from the first attempt keeps running.
                    if (existingIndex >= 0) {

                        FeatureKey existingKey = (FeatureKey) featureKeys.get(existingIndex);
                        ApiManager.getHandler(manager).removeMessages(15, existingKey);
                        ApiManager.getHandler(manager).sendMessageDelayed(Message.obtain(ApiManager.getHandler(manager), 15, existingKey), ApiManager.getReconnectDelayMs(manager));
                    } else {
                        // A new feature gets both timers, message 15 after the reconnect delay and
                        // 16 after the call timeout, and a ConnectionResult with code 2 goes to
                        // the sign-in client or, if that declines, to manager.tryResolveFailure.
                        featureKeys.add(key);
                        ApiManager.getHandler(manager).sendMessageDelayed(Message.obtain(ApiManager.getHandler(manager), 15, key), ApiManager.getReconnectDelayMs(manager));
                        ApiManager.getHandler(manager).sendMessageDelayed(Message.obtain(ApiManager.getHandler(manager), 16, key), ApiManager.getCallTimeoutMs(manager));
                        ConnectionResult connectionResult = new ConnectionResult(2, null);
                        if (!sendFailureToClient(connectionResult)) {
                            manager.tryResolveFailure(connectionResult, clientId);
                        }
                    }

                    return false;
                } else {
                    // Otherwise the call fails at once with an exception built from the missing
                    // feature, and true is returned so it is not queued again.
                    gatedCall.setException(new com.google.android.gms.common.api.j_2(missingFeature));

                    return true;
                }
            }
        }
    }

    /**
     * Returns true only when the client is connected, no listeners are registered and the result
     * tracker has nothing pending; it then calls client.OooO0OO with a timeout message. Pending
     * results keep the connection and, when asked, schedule another heartbeat.
     */
    public final boolean checkTimedOut(boolean scheduleNextHeartbeat) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));

        if (client.isConnected() && registeredListeners.size() == 0) {
            if (resultTracker.hasPending()) {
                if (scheduleNextHeartbeat) {
                    scheduleHeartbeat();
                }
                return false;
            }

            client.OooO0OO("Timing out service connection.");
            return true;
        }

        return false;
    }

    /**
     * Under the manager's lock, the failure goes to the sign-in client only if one exists and
     * apiKey is among the pending sign-ins; only then is true returned.
     */
    public final boolean sendFailureToClient(ConnectionResult connectionResult) {
        synchronized (api.connection.ApiManager.getLock()) {
            if (ApiManager.getSignInClient(manager) != null && ApiManager.getPendingSignIns(manager).contains(apiKey)) {
                ApiManager.getSignInClient(manager).reportFailure(connectionResult, this.clientId);
                return true;
            }

            return false;
        }
    }

    public final int getFailureCount() {
        return failureCount;
    }

    public final int getClientId() {
        return clientId;
    }

    /**
     * Handled inline on the manager's looper; from any other thread a ClientDisconnectRunnable is
     * posted to that handler.
     */
    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        if (Looper.myLooper() == ApiManager.getHandler(manager).getLooper()) {
            handleConnected();
        } else {
            ApiManager.getHandler(manager).post(new ClientDisconnectRunnable(this));
        }
    }

    public final Map getRegisteredListeners() {
        return registeredListeners;
    }

    public final void clearLastError() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        lastError = null;
    }

    /**
     * Returns early when the client is connected or client.OooO0o0() is true. A non-zero
     * availability code becomes a ConnectionResult passed to handleFailure without an exception.
     * An IllegalStateException from the check, or a SecurityException when starting the client,
     * goes to handleFailure as code 10 with that exception attached.
     */
    public final void connect() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        if (client.isConnected() || client.OooO0o0()) {
            return;
        }

        try {
            int status = ApiManager.getConnectionHelper(manager).checkAvailability(ApiManager.getContext(manager), client);
            if (status != 0) {
                ConnectionResult connectionResult = new ConnectionResult(status, null);
                String simpleName = client.getClass().getName();
                String errorString = connectionResult.toString();
                int length = simpleName.length() + 35 + errorString.length();
                StringBuilder sb = new StringBuilder(length);
                sb.append("The service for ").append(simpleName).append(" is not available: ").append(errorString);
                handleFailure(connectionResult, null);
                return;
            }
        } catch (IllegalStateException exception) {
            handleFailure(new ConnectionResult(10), exception);
            return;
        }
        ApiClientConnection connection = new ApiClientConnection(manager, client, apiKey);

        // Sign-in starts with the new connection before the client itself is connected, and only
        // when client.OooOOO0() is true.
        if (client.OooOOO0()) {
            ((SignInCoordinator) Preconditions.checkNotNull(signInClient)).startSignIn(connection);
        }

        try {
            this.client.OooO0Oo(connection);
        } catch (SecurityException e) {
            handleFailure(new ConnectionResult(10), e);
        }
    }

    @Override
    public final void OooOOOo(@NonNull ConnectionResult result) {
        handleFailure(result, null);
    }

    /**
     * As in onConnected, the suspension is handled inline on the manager's looper and otherwise
     * posted as an IntClientRunnable carrying the cause.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
        if (Looper.myLooper() == ApiManager.getHandler(manager).getLooper()) {
            this.handleSuspended(cause);
        } else {
            ApiManager.getHandler(manager).post(new IntClientRunnable(this, cause));
        }
    }

    public final com.google.android.gms.common.api.a_2.f_2 getClientInstance() {
        return client;
    }

    /**
     * On a connected client the call is tried at once: success reschedules the heartbeat, and a
     * parked call is queued. Otherwise the call is queued, and a stored lastError whose OooooOO()
     * is true is replayed through handleFailure instead of reconnecting.
     */
    public final void queueCall(QueuedCall call) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        if (client.isConnected()) {
            if (tryRunCall(call)) {
                scheduleHeartbeat();
            } else {
                queue.add(call);
            }

            return;
        }

        queue.add(call);
        if (lastError != null && lastError.OooooOO()) {
            handleFailure(lastError, null);
        } else {
            connect();
        }
    }

    public boolean suspended;

    /**
     * Reconnects only while suspended; connect still returns early if the client is connected or
     * client.OooO0o0() is true.
     */
    public final void resumeIfSuspended() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        if (suspended) {
            connect();
        }
    }

    public final void incrementFailureCount() {
        failureCount += 1;
    }

    /**
     * Stops any sign-in and clears the stored error and the connection helper, then settles the
     * queue by result code. For a ServiceClient, any code other than 24 marks the manager
     * suspended and posts message 19 after 300000 ms, which is five minutes. Code 4 fails every
     * call with the sign-in-required status. An empty queue only stores the result as lastError,
     * and an exception fails every call with it.
     */
    public final void handleFailure(ConnectionResult result, Exception e) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        if (signInClient != null) {
            signInClient.stopSignIn();
        }

        clearLastError();
        ApiManager.getConnectionHelper(manager).clear();

        failPendingKeys(result);
        if (client instanceof ServiceClient) {
            if (result.Ooooo00() != 24) {
                ApiManager.markSuspended(manager, true);
                Handler handler = ApiManager.getHandler(manager);
                Message msg = ApiManager.getHandler(manager).obtainMessage(19);

                handler.sendMessageDelayed(msg, 300000L);
            }
        }

        if (result.Ooooo00() == 4) {
            failAllCalls(ApiManager.getSignInRequiredStatus());
            return;
        }

        if (queue.isEmpty()) {
            lastError = result;
            return;
        }

        if (e != null) {
            Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
            finishCalls(null, e, false);
            return;
        }

        // With the manager enabled, type-2 calls fail first. The rest go to the sign-in client,
        // then to manager.tryResolveFailure, and only if both decline are they failed, unless code
        // 18 or an earlier suspension makes the handler post message 9 after the reconnect delay.
        // Example: code 18 with one type-1 call queued and no resolution keeps the call and sets
        // suspended.
        if (ApiManager.isEnabled(manager)) {
            finishCalls(ApiManager.createStatus(apiKey, result), null, true);
            if (queue.isEmpty()) {
                return;
            }
            if (sendFailureToClient(result)) {
                return;
            }

            if (!manager.tryResolveFailure(result, clientId)) {
                if (result.Ooooo00() == 18) {
                    suspended = true;
                }

                if (!suspended) {
                    failAllCalls(ApiManager.createStatus(apiKey, result));
                } else {
                    ApiManager.getHandler(manager).sendMessageDelayed(Message.obtain(ApiManager.getHandler(manager), 9, apiKey), ApiManager.getReconnectDelayMs(manager));
                }
            }

            return;
        }

        // With the manager not enabled, every queued call fails with the status built from apiKey
        // and the result.
        failAllCalls(ApiManager.createStatus(apiKey, result));
    }

    /**
     * Passes a message naming the client class and the result to client.OooO0OO, then handles the
     * result as a connection failure.
     */
    public final void onSignInFailed(ConnectionResult result) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        String className = client.getClass().getName();
        String errorObject = String.valueOf(result);
        int length = className.length() + 25 + errorObject.length();
        StringBuilder builder = new StringBuilder(length);
        builder.append("onSignInFailed for ");

        builder.append(className).append(" with ").append(errorObject);
        client.OooO0OO(builder.toString());

        handleFailure(result, null);
    }

    /**
     * Fails every queued call with the sign-out status, resets the tracker, then queues a
     * ListenerRegistrationTask for each registered key. The keys are copied to an array first
     * because a task that queueCall runs at once removes its entry from registeredListeners. When
     * connected, the client then gets a SignOutCallback through OooO0oO.
     */
    public final void cleanup() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        failAllCalls(ApiManager.signOutStatus);
        resultTracker.reset();
        for (ListenerRegistry.ClientKey iterator : (ListenerRegistry.ClientKey[]) registeredListeners.keySet().toArray(new ListenerRegistry.ClientKey[0])) {
            queueCall(new ListenerRegistrationTask(iterator, new TaskCompletionSource()));
        }

        failPendingKeys(new ConnectionResult(4));
        if (client.isConnected()) {
            client.OooO0oO(new SignOutCallback(this));
        }
    }

    /**
     * Only while suspended: removes the pending 9 and 11 messages, fails every call with status 21
     * when the availability check returns 18 and with status 22 otherwise, then calls
     * client.OooO0OO.
     */
    public final void resumeTimedOut() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        if (suspended) {
            cancelRetries();
            Status status;
            if (ApiManager.getAvailability(manager).OooO0o0(ApiManager.getContext(manager)) == 18) {
                status = new Status(21, "Connection timed out waiting for Google Play services update to complete.");
            } else {
                status = new Status(22, "API failed to connect while resuming due to an unknown error.");
            }

            failAllCalls(status);
            client.OooO0OO("Timing out connection while resuming.");
        }
    }

    /**
     * Passed to each call's notifyTracker in runCall.
     */
    public final boolean requiresSignIn() {
        return client.OooOOO0();
    }
}
