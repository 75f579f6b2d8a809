/*
 * Loads a paged list of student videos along with the filter, statistics and section data shown
 * around it, and reports how long a video was watched. Each loader launches a coroutine in
 * viewModelScope and collects the flow built by flowRequest. It writes into its own LiveData only
 * when the response code is 200, so any other code leaves the last value in place. The loaders
 * share no state and can be called in any order.
 */
package com.sollalin.manager.view_model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiService
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.StudentLearnStatisticsModel
import com.sollalin.manager.model.StudentVideoModel
import com.sollalin.manager.model.VideoErrorDetail
import com.sollalin.manager.model.VideoSectionModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class StudentLearningViewModel : BasicListViewModel<StudentVideoModel>() {
    val statistics = MutableLiveData<StudentLearnStatisticsModel>()
    val filters = MutableLiveData<List<FilterModel>>()
    val sections = MutableLiveData<List<VideoSectionModel>>()
    val progress = MutableLiveData<BasicResponse<VideoErrorDetail>>()

    /**
     * Gives the base list model its page request, and passes params through to fetchVideoPage
     * unchanged.
     */
    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<StudentVideoModel>>> = flowListRequest {
        ApiService.get().fetchVideoPage(params)
    }

    fun loadFilters() {
        viewModelScope.launch {
            this@StudentLearningViewModel.flowRequest(showLoading = false) { it.getApps(emptyMap()) }.collect {
                if (200 == it.code) filters.value = it.data!!
            }
        }
    }

    fun loadStatistics() {
        viewModelScope.launch {
            this@StudentLearningViewModel.flowRequest(showLoading = false) { ApiService.get().fetchStatistics() }.collect {
                if (200 == it.code) statistics.value = it.data!!
            }
        }
    }

    fun loadSections() {
        viewModelScope.launch {
            this@StudentLearningViewModel.flowRequest(showLoading = false) { ApiService.get().fetchSections(emptyMap()) }.collect {
                if (200 == it.code) sections.value = it.data!!
            }
        }
    }

    /**
     * Every number is sent as a string: for example, videoId 7, durations 30 and 120 and a null
     * time give video_id "7", viewing_duration "30" and accumulated_viewing_duration "120", with
     * no last_viewing_at key.
     */
    fun submitProgress(videoId: Int, viewingDuration: Int, accumulatedViewingDuration: Int, lastViewingTime: String?) {
        viewModelScope.launch {
            this@StudentLearningViewModel.flowRequest(showLoading = false) {
                val params = hashMapOf(
                    "video_id" to videoId.toString(),
                    "viewing_duration" to viewingDuration.toString(),
                    "accumulated_viewing_duration" to accumulatedViewingDuration.toString(),
                )
                // The last viewing time is only sent when one is known
                if (!TextUtils.isEmpty(lastViewingTime))
                    params["last_viewing_at"] = lastViewingTime!!
                ApiService.get().saveViewingProgress(params)
            }.collect {
                // The whole response is stored, not just its data, so observers get the code and
                // the payload together.
                if (200 == it.code) progress.value = it
            }
        }
    }
}
