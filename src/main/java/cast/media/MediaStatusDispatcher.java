/*
 * Fans out media and queue events from the MediaQueueListener interface to the session's
 * registered objects: the list from RemoteMediaClient.OoooooO holds RemoteMediaClient.Listener
 * entries and session.OooO holds RemoteMediaClient.Callback entries. Events that have a Listener
 * counterpart go to the Listeners first and then the Callbacks, while queue item events go to the
 * Callbacks alone. The two status events call refreshState before anyone is notified, so listeners
 * read the session after it changes.
 */
package cast.media;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;

import cast.client.MediaQueueListener;

public final class MediaStatusDispatcher implements MediaQueueListener {

    public final RemoteMediaClient session;

    public MediaStatusDispatcher(RemoteMediaClient session, DispatcherTag tag) {
        this.session = session;
    }

    @Override
    public final void onItemsInserted(int[] itemIds, int insertIndex) {
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.zzb(itemIds, insertIndex);
        }
    }

    /**
     * Delegates to RemoteMediaClient.OoooOoo; onMediaStatusUpdated and onQueueStatusChanged call
     * it before any notification.
     */
    public final void refreshState() {
        RemoteMediaClient.OoooOoo(session);
    }

    @Override
    public final void onMediaStatusUpdated() {
        refreshState();
        for (RemoteMediaClient.Listener listener : (List<RemoteMediaClient.Listener>) RemoteMediaClient.OoooooO(session)) {
            listener.onMetadataUpdated();
        }
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.onMetadataUpdated();
        }
    }

    @Override
    public final void onQueueStatusChanged() {
        refreshState();
        RemoteMediaClient.Ooooooo(session);
        for (RemoteMediaClient.Listener listener : (List<RemoteMediaClient.Listener>) RemoteMediaClient.OoooooO(session)) {
            listener.onStatusUpdated();
        }
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.onStatusUpdated();
        }
    }

    @Override
    public final void onMetadataChanged() {
        for (RemoteMediaClient.Listener listener : (List<RemoteMediaClient.Listener>) RemoteMediaClient.OoooooO(session)) {
            listener.onAdBreakStatusUpdated();
        }
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.onAdBreakStatusUpdated();
        }
    }

    @Override
    public final void onMediaError(MediaError error) {
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.onMediaError(error);
        }
    }

    @Override
    public final void onQueueItemsLoaded(MediaQueueItem[] newItems) {
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.zzc(newItems);
        }
    }

    @Override
    public final void onQueueCleared() {
        for (RemoteMediaClient.Listener listener : (List<RemoteMediaClient.Listener>) RemoteMediaClient.OoooooO(session)) {
            listener.onPreloadStatusUpdated();
        }
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.onPreloadStatusUpdated();
        }
    }

    @Override
    public final void onItemsRemoved(int[] itemIds) {
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.zzf(itemIds);
        }
    }

    @Override
    public final void onQueueMetadataChanged() {
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.zzg();
        }
    }

    @Override
    public final void onItemsUpdated(int[] itemIds) {
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.zzd(itemIds);
        }
    }

    @Override
    public final void onItemsReloaded(int[] itemIds) {
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.zza(itemIds);
        }
    }

    @Override
    public final void onQueueChanged(List list, List list2, int insertIndex) {
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.zze(list, list2, insertIndex);
        }
    }

    @Override
    public final void onQueueReset() {
        for (RemoteMediaClient.Listener listener : (List<RemoteMediaClient.Listener>) RemoteMediaClient.OoooooO(session)) {
            listener.onQueueStatusUpdated();
        }
        for (RemoteMediaClient.Callback callback : (List<RemoteMediaClient.Callback>) session.OooO) {
            callback.onQueueStatusUpdated();
        }
    }
}
