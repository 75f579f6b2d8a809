/*
 * Packs the progress figures into a string map and, when invoked with an ApiService, sends it
 * through saveViewingProgress.
 */
package com.sollalin.manager.view_model

import android.text.TextUtils
import api.ApiService
import com.sollalin.manager.model.VideoErrorDetail
import com.sollalin.manager.network.BasicResponse

class ViewingProgressRequest(
    private val videoId: Int,
    private val viewingDuration: Int,
    private val accumulatedViewingDuration: Int,
    private val lastViewingTime: String?,
) : suspend (ApiService) -> BasicResponse<VideoErrorDetail> {
    override suspend fun invoke(service: ApiService): BasicResponse<VideoErrorDetail> {
        val hashMap = hashMapOf(
            "video_id" to videoId.toString(),
            "viewing_duration" to viewingDuration.toString(),
            "accumulated_viewing_duration" to accumulatedViewingDuration.toString(),
        )
        // TextUtils.isEmpty is true for both null and "", so the !! below cannot throw; for
        // example, lastViewingTime "" sends only the three duration keys.
        if (!TextUtils.isEmpty(lastViewingTime)) {
            hashMap["last_viewing_at"] = lastViewingTime!!
        }
        return service.saveViewingProgress(hashMap)
    }
}
