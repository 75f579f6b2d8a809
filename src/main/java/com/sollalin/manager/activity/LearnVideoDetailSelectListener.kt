/*
 * Handles a pick from the full-screen settings popup and writes the choice back into the
 * LearnVideoDetailActivity it holds; isSpeed decides whether the pick is a playback speed or a
 * video quality. For a speed, it stores the id, refreshes the label and applies the activity's
 * speedText to the player as a float rate. For a quality, it switches the player to the chosen
 * entry's URL, records the new index, URL and definition on the activity, and first drops the
 * current stream's cache entry when moving to a later index.
 */
package com.sollalin.manager.activity

import com.sollalin.manager.model.CommonSelectModel
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.widget.VideoFullScreenFilterPop

/**
 * 视频全屏设置项点击
 */
internal class LearnVideoDetailSelectListener(
    private val isSpeed: Boolean,
    private val activity: LearnVideoDetailActivity
) : VideoFullScreenFilterPop.ItemClickListener {

    override fun onSelect(model: CommonSelectModel, position: Int) {
        if (isSpeed) { // 设置倍速
            activity.selectedSpeedId = model.id
            val binding = activity.binding
            binding.tvSpeedPlay.text = "x ${activity.speedText}"
            activity.mVideoPlayer.setPlaybackSpeed(activity.speedText.toFloat())
        } else { // 选中清晰度
            // Picking the quality that is already playing returns here, leaving the labels, the
            // cache and the player unchanged.
            if (position == activity.currentVideoIndex) return
            activity.selectedDefinitionTitle = model.title
            val binding = activity.binding
            binding.tvVideoDefinition.text = activity.definitionTitle
            val videoDetailResult = activity.videoDetail
            if (videoDetailResult != null) {
                val videoUrls = videoDetailResult.videoUrls
                // The position must index an existing URL; otherwise only the title and its label
                // change, and playback keeps its current stream.
                if (!videoUrls.isNullOrEmpty() && position < videoUrls.size) {
                    activity.showLoading = true
                    val videoDetailResult = activity.videoDetail
                    if (videoDetailResult != null) {
                        // Walks the URL list to reach the entry at position; only that one
                        // iteration does any work.
                        for ((i, videoUrl) in videoDetailResult.videoUrls.orEmpty().withIndex()) {
                            if (i == position) {
                                // The cache is cleared only when moving to a higher index than the
                                // current one. Moving to a lower index gives null for
                                // currentDefinition.
                                val removeCacheId = if (i > activity.currentVideoIndex) {
                                    val videoCache = activity.mVideoCache
                                    val totalCacheSize = videoCache.cacheSpace
                                    // The cache entry key is videoKey, a hyphen and
                                    // currentVideoId. It is skipped when the cache reports no
                                    // space in use or when there is no current id.
                                    if (totalCacheSize > 0L && activity.currentVideoId != null) {
                                        // 清除已有缓存后再切换画质
                                        videoCache.removeResource(
                                            activity.videoKey + "-" + activity.currentVideoId
                                        )
                                        // Converts bytes to megabytes for the log only. For
                                        // example, 5242880 / 1024 gives 5120, and 5120 / 1024f
                                        // gives 5.0.
                                        val cacheSizeMB = totalCacheSize / 1024 / 1024f
                                        LogUtil.printLongDebug(
                                            activity.className,
                                            "remove cache ${activity.videoKey}-${activity.currentVideoId}" +
                                                    ",cacheBytes = $cacheSizeMB" + "MB"
                                        )
                                    }
                                    videoUrl.definition ?: ""
                                } else {
                                    null
                                }
                                // This holds the new entry's definition after moving up, or null
                                // after moving down.
                                activity.currentDefinition = removeCacheId
                                activity.currentUrl = videoUrl.url ?: ""
                                // The index is updated before the media item is set, so the next
                                // pick is compared against this quality.
                                activity.currentVideoIndex = position
                                // Playback restarts at 0 when shouldRestart is true. Otherwise it
                                // continues from resumePosition.
                                activity.mVideoPlayer.setMediaItem(
                                    activity.buildMediaSource(activity.currentUrl).mediaItem,
                                    if (activity.shouldRestart) 0L else activity.resumePosition
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
