/*
 * Receives each video-detail response collected from the request flow and stores it in the owning
 * view model's detailLiveData for its observers.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.model.VideoDetailModel
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

class DetailResultCollector(private val model: LearnVideoDetailViewModel) : FlowCollector<BasicResponse<VideoDetailModel>> {

    override suspend fun emit(value: BasicResponse<VideoDetailModel>) {
        collectResponse(value)
    }

    fun collectResponse(response: BasicResponse<VideoDetailModel>) {
        // Assigning value directly needs the main thread; collection inside viewModelScope runs
        // there by default.
        model.detailLiveData.value = response
    }
}
