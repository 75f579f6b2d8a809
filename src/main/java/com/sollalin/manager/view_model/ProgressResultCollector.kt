package com.sollalin.manager.view_model

import com.sollalin.manager.model.VideoErrorDetail
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

class ProgressResultCollector(private val model: LearnVideoDetailViewModel) : FlowCollector<BasicResponse<VideoErrorDetail>> {

    override suspend fun emit(value: BasicResponse<VideoErrorDetail>) {
        collectResponse(value)
    }

    fun collectResponse(response: BasicResponse<VideoErrorDetail>) {
        // Publishes every progress response that reaches it (flowRequest lets only successes
        // through), from the main-thread collecting coroutine.
        model.progressLiveData.value = response
    }
}
