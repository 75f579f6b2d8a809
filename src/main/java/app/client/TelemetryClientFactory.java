/*
 * Creates TelemetryLogger instances backed by TelemetryLoggerImpl; the single-argument overload
 * uses LogLevel.DEFAULT.
 */
package app.client;

import android.content.Context;

import telemetry.TelemetryLoggerImpl;

public abstract class TelemetryClientFactory {
    public static TelemetryLogger create(Context context) {
        return create(context, LogLevel.DEFAULT);
    }

    public static TelemetryLogger create(Context context, LogLevel logLevel) {
        return new TelemetryLoggerImpl(context, logLevel);
    }
}
