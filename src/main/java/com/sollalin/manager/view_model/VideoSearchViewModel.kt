package com.sollalin.manager.view_model

import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.StudentVideoModel
import com.sollalin.manager.network.request

class VideoSearchViewModel : BasicListViewModel<StudentVideoModel>() {
    /**
     * Each page load runs searchStudentVideo with the caller's query parameters through request.
     */
    override fun requestPage(params: Map<String, String>) = request {
        searchStudentVideo(params)
    }
}
