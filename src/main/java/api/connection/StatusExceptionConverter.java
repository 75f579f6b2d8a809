/*
 * Implements the status-to-exception factory by passing each status straight to
 * StatusExceptionUtils.createException.
 */
package api.connection;

import com.google.android.gms.common.api.Status;

import app.client.StatusExceptionUtils;

public class StatusExceptionConverter implements StatusExceptionFactory {

    @Override
    public final Exception createException(Status status) {
        return StatusExceptionUtils.createException(status);
    }
}
