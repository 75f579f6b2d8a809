/*
 * Turns a video id into a callable that fetches that video's detail from ApiService, sending the
 * id under the key "id".
 */
package com.sollalin.manager.view_model

import api.ApiService
import com.sollalin.manager.model.VideoDetailModel
import com.sollalin.manager.network.BasicResponse

class VideoDetailRequest(private val id: String) : suspend (ApiService) -> BasicResponse<VideoDetailModel> {
    override suspend fun invoke(service: ApiService): BasicResponse<VideoDetailModel> {
        return service.getVideoDetail(mapOf("id" to id))
    }
}
