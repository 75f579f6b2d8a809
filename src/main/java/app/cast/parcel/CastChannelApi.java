/*
 * Contract for a cast message channel: connecting, disconnecting, sending, and setting or removing
 * a listener by string key return PendingTask handles, while isActive and isReady report state
 * directly.
 */
package app.cast.parcel;

import tasks.PendingTask;

public interface CastChannelApi {
    PendingTask removeMessageListener(String str);

    PendingTask setMessageListener(String str, CastApi.MessageListener messageListener);

    boolean isActive();

    PendingTask connect();

    PendingTask disconnect();

    void addEventListener(CastEventListener castEventListener);

    PendingTask sendMessage(String str, String str2);

    boolean isReady();
}
