/*
 * Adds exam search to the shared list view model by overriding fetchList to pass the given params
 * unchanged to getExamList.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.ManagerExamModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import kotlinx.coroutines.flow.Flow

class ExamSearchViewModel : BasicListViewModel<ManagerExamModel>() {
    /**
     * This class adds no filters of its own.
     */
    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<ManagerExamModel>>> {
        return flowListRequest(2){it.getExamList(params)}
    }
}
