package api.connection;

import android.os.SystemClock;

import app.client.BaseGmsClient;
import app.client.RootTelemetryConfigManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import tasks.OnCompleteListener;
import tasks.Task;
import util.ArrayUtils;

// Telemetry reporter that decides whether to collect timing data for
// a single API call, then reports the call's success/failure as
// telemetry when the Task completes.
public final class TelemetryReporter implements OnCompleteListener {
    public final ApiManager client;
    public final int requestId;
    public final ApiKey apiKey;
    public final long startTime;
    public final long startElapsedRealtime;

    public TelemetryReporter(ApiManager client, int requestId, ApiKey apiKey,
                                   long startTime, long startElapsedRealtime, String callingModule,
                                   String callingEntry) {
        this.client = client;
        this.requestId = requestId;
        this.apiKey = apiKey;
        this.startTime = startTime;
        this.startElapsedRealtime = startElapsedRealtime;
    }

    // Starts telemetry collection for a call.
    // Returns null if telemetry is disabled for this client.
    public static TelemetryReporter create(ApiManager client, int requestId, ApiKey apiKey) {
        if (!client.isPlayServicesAvailable()) {
            return null;
        }

        RootTelemetryConfiguration rootConfig = RootTelemetryConfigManager.getInstance().getConfig();
        boolean collectTime = true;

        if (rootConfig != null) {
            if (!rootConfig.OooooO0()) {
                return null;
            }

            collectTime = rootConfig.OooooOO();

            ConnectionHandler connectionHandler = client
                    .getExistingClient(apiKey);

            if (connectionHandler != null) {
                if (!(connectionHandler.getClientInstance() instanceof BaseGmsClient)) {
                    return null;
                }

                BaseGmsClient baseGmsClient = (BaseGmsClient) connectionHandler
                        .getClientInstance();

                // The client's own telemetry configuration overrides the root one when it applies
                if (baseGmsClient.hasConnectionResponse()
                        && !baseGmsClient.isConnecting()) {
                    ConnectionTelemetryConfiguration connectionConfig = resolveConfiguration(connectionHandler, baseGmsClient, requestId);

                    if (connectionConfig == null) {
                        return null;
                    }

                    // Runs once per reporter created under a client config. resolveConfiguration
                    // compares this counter to the config limit, so calls past the limit get no
                    // reporter.
                    connectionHandler.incrementFailureCount();

                    collectTime = connectionConfig.OooooOo();
                }
            }
        }

        // Timestamps are captured only if collectTime is true
        long startTime = 0;
        long startElapsedRealtime = 0;

        if (collectTime) {
            startTime = System.currentTimeMillis();
            startElapsedRealtime = SystemClock.elapsedRealtime();
        }

        return new TelemetryReporter(client, requestId, apiKey,
                startTime, startElapsedRealtime, null, null);
    }

    /**
     * Resolves the client's telemetry configuration for a specific requestId.
     *
     * @param handler       the connection handler of the client
     * @param baseGmsClient the client instance
     * @param requestId     the request ID
     * @return the config, or null if telemetry is disabled for this request
     */
    public static ConnectionTelemetryConfiguration resolveConfiguration(ConnectionHandler handler,
                                                                         BaseGmsClient baseGmsClient, int requestId) {
        ConnectionTelemetryConfiguration config = baseGmsClient.getConnectionTelemetry();

        // A missing config or a cleared flag disables telemetry for every request of this client.
        if (config == null || !config.OooooOO()) {
            return null;
        }

        // When an allowlist is present the denylist is ignored. With allow [3, 7], request 5 is
        // rejected even if no denylist exists.
        int[] allowList = config.Ooooo0o();
        if (allowList == null) {
            // No allowlist → fall back to denylist
            int[] denyList = config.OooooO0();
            if (denyList != null && ArrayUtils.contains(denyList, requestId)) {
                return null;
            }
        } else {
            // Allowlist present → request must be in it
            if (!ArrayUtils.contains(allowList, requestId)) {
                return null;
            }
        }

        // Check maximum failure count
        if (handler.getFailureCount() >= config.Ooooo00()) {
            return null;
        }

        return config;
    }

    @Override
    public final void onComplete(Task task) {
        // Availability and configuration are checked again at completion, as they may differ from
        // when create ran.
        if (!client.isPlayServicesAvailable()) {
            return;
        }

        RootTelemetryConfiguration rootConfig = RootTelemetryConfigManager.getInstance().getConfig();

        if (rootConfig != null && !rootConfig.OooooO0()) {
            // Root telemetry config exists but is disabled
            return;
        }

        ConnectionHandler connectionHandler = client
                .getExistingClient(apiKey);

        if (connectionHandler == null) {
            return;
        }

        if (!(connectionHandler.getClientInstance() instanceof BaseGmsClient)) {
            return;
        }

        BaseGmsClient baseGmsClient = (BaseGmsClient) connectionHandler
                .getClientInstance();

        // Timing data is collected only if a start time was recorded
        boolean collectTime = startTime > 0;

        int clientVersion = baseGmsClient.getClientVersion();

        // Default values when there is no root config
        int requestUserIdSot = 0;
        // These defaults are sent only when no root config exists.
        int maxFailures = 5000;
        int configVersion = 100;

        if (rootConfig != null) {
            collectTime = collectTime && rootConfig.OooooOO();
            maxFailures = rootConfig.Ooooo00();
            configVersion = rootConfig.Ooooo0o();
            requestUserIdSot = rootConfig.getVersion();

            ConnectionTelemetryConfiguration connectionConfig = null;

            if (baseGmsClient.hasConnectionResponse()
                    && !baseGmsClient.isConnecting()) {
                connectionConfig = resolveConfiguration(connectionHandler, baseGmsClient, requestId);

                // The call is dropped without sending anything.
                if (connectionConfig == null) {
                    // Request should not be monitored at all
                    return;
                }

                // The client config replaces the root timing flag, but timing still needs a
                // recorded start time.
                collectTime = connectionConfig.OooooOo() && startTime > 0;
                configVersion = connectionConfig.Ooooo00();
            }
        }

        // Determine status codes based on task result
        int errorCode = 0;
        int statusCode = 0;

        // Success gives 0/0, cancellation 100/-1, and a non-b_2 exception 101/-1. A b_2 exception
        // gives its status code and its result code, or -1 without a result.
        if (task.isSuccessful()) {
            errorCode = 0;
            statusCode = 0;
        } else if (task.isCanceled()) {
            errorCode = 100;
            statusCode = -1;
        } else {
            // Task failed with an exception
            Exception exception = task.getException();
            if (exception instanceof com.google.android.gms.common.api.b_2) {
                com.google.android.gms.common.api.b_2 statusException = (com.google.android.gms.common.api.b_2) exception;
                Status status = statusException.getStatus();
                errorCode = status.OooooO0();
                ConnectionResult result = status.Ooooo00();
                statusCode = result == null ? -1 : result.Ooooo00();
            } else {
                errorCode = 101;
                statusCode = -1;
            }
        }

        long invocationStartTime;
        long invocationEndTime;
        int elapsedTime;

        if (collectTime) {
            invocationStartTime = startTime;
            invocationEndTime = System.currentTimeMillis();
            // elapsedRealtime is monotonic, so wall-clock changes do not affect this value. The
            // int cast wraps past Integer.MAX_VALUE ms, about 24.8 days.
            elapsedTime = (int) (SystemClock.elapsedRealtime() - startElapsedRealtime);
        } else {
            invocationStartTime = 0L;
            invocationEndTime = 0L;
            // -1 marks elapsed time as not collected.
            elapsedTime = -1;
        }

        MethodInvocation
                invocation = new MethodInvocation(requestId,
                errorCode, statusCode, invocationStartTime, invocationEndTime, null,
                null,
                clientVersion, elapsedTime);

        client.sendTelemetryInvocation(invocation, requestUserIdSot, maxFailures, configVersion);
    }
}
