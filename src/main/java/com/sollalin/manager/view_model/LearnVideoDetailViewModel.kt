/*
 * Loads a video's detail and reports viewing progress, each in its own viewModelScope coroutine
 * that wraps a request object in flowRequest and collects results through a collector writing into
 * this view model's LiveData. Callers get no return value and must observe detailLiveData or
 * progressLiveData instead. Both coroutines are cancelled when the view model is cleared.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiService
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.model.VideoDetailModel
import com.sollalin.manager.model.VideoErrorDetail
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.launch

class LearnVideoDetailViewModel : BasicViewModel() {
    /**
     * Latest video-detail response, written by DetailResultCollector.
     */
    val detailLiveData = MutableLiveData<BasicResponse<VideoDetailModel>>()
    /**
     * Holds the responses of progress reports.
     */
    val progressLiveData = MutableLiveData<BasicResponse<VideoErrorDetail>>()

    fun loadVideoDetail(id: String) {
        viewModelScope.launch {
            flowRequest { VideoDetailRequest(id)(ApiService.get()) }.collect(DetailResultCollector(this@LearnVideoDetailViewModel))
        }
    }

    /**
     * When lastViewingTime is null or empty, the request omits last_viewing_at.
     */
    fun reportViewingProgress(
        videoId: Int, viewingDuration: Int,
        accumulatedViewingDuration: Int, lastViewingTime: String? = null,
    ) {
        viewModelScope.launch {
            // Progress reports run in the background without the loading indicator
            flowRequest(showLoading = false) { ViewingProgressRequest(videoId, viewingDuration, accumulatedViewingDuration, lastViewingTime)(ApiService.get()) }.collect(ProgressResultCollector(this@LearnVideoDetailViewModel))
        }
    }
}
