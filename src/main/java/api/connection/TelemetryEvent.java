/*
 * Immutable record that pairs a telemetry MethodInvocation with a client id and two timing values,
 * all fixed once in the constructor.
 */
package api.connection;

import com.google.android.gms.common.internal.MethodInvocation;

// Holder for a telemetry MethodInvocation and its parameters.
public final class TelemetryEvent {

    public final MethodInvocation invocation;
    public final int clientId;
    public final long time;
    public final int timeElapsed;

    public TelemetryEvent(MethodInvocation invocation, int clientId, long time, int timeElapsed) {
        this.invocation = invocation;
        this.clientId = clientId;
        this.time = time;
        this.timeElapsed = timeElapsed;
    }
}
