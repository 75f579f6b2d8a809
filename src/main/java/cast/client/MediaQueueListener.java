/*
 * Callback interface for media queue and media status events: whole-queue changes, resets and
 * clears, loaded items, metadata and errors, and per-item notices carrying arrays of item ids,
 * where inserts also give a previousItemId.
 */
package cast.client;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;

public interface MediaQueueListener {
	void onQueueChanged(List queueItems, List itemIds, int changeType);
	void onQueueReset();
	void onQueueItemsLoaded(MediaQueueItem[] queueItems);
	void onQueueStatusChanged();
	void onQueueMetadataChanged();
	void onMediaStatusUpdated();
	void onMetadataChanged();
	void onMediaError(MediaError error);
	void onQueueCleared();
	void onItemsInserted(int[] itemIds, int previousItemId);
	void onItemsUpdated(int[] itemIds);
	void onItemsRemoved(int[] itemIds);
	void onItemsReloaded(int[] itemIds);
}
