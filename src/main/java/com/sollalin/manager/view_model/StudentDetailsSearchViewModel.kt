/*
 * Supplies the paged request for the student details search: fetchList, overridden from
 * BasicListViewModel, passes the given params to getCourseDetail inside flowListRequest(2) and
 * returns the resulting response flow.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.StudentDetailsModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import kotlinx.coroutines.flow.Flow

// 学员详细页面搜索viewModel
class StudentDetailsSearchViewModel : BasicListViewModel<StudentDetailsModel>() {

    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<StudentDetailsModel>>> =
        flowListRequest(2) {
            it.getCourseDetail(params)
        }


}
