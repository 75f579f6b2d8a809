/*
 * Logs TelemetryData and returns a Task for the outcome.
 */
package app.client;

import com.google.android.gms.common.internal.TelemetryData;
import tasks.Task;

public interface TelemetryLogger {
    Task log(TelemetryData data);
}
