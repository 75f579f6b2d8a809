package com.sollalin.manager.view_model

import api.ApiService
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.StudentVideoModel
import com.sollalin.manager.network.flowListRequest

class VideoSearchViewModel : BasicListViewModel<StudentVideoModel>() {
    /**
     * Each page load runs the video list with the caller's query parameters (the searched title
     * among them) through flowListRequest.
     */
    override fun fetchList(params: Map<String, String>) = flowListRequest {
        ApiService.get().fetchVideoPage(params)
    }
}
