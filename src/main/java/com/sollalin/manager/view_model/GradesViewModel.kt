/*
 * Backs the grades screen. fetchList gives the base list paging LoadAnswersRequest through
 * flowListRequest, and loadPeopleCount fetches a count for one exam separately.
 * PeopleCountCollector collects that count in viewModelScope and stores the response data in
 * peopleCount.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.AnswerModel
import com.sollalin.manager.model.PeopleCountModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class GradesViewModel : BasicListViewModel<AnswerModel>() {
    /**
     * Only PeopleCountCollector writes this. Each loadPeopleCount call overwrites it, even for a
     * different exam, and it may hold null.
     */
    val peopleCount: MutableLiveData<PeopleCountModel?> = MutableLiveData()

    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<AnswerModel>>> {
        return flowListRequest(2, request = LoadAnswersRequest(params))
    }

    fun loadPeopleCount(examId: String) {
        val params = hashMapOf<String, String>("exam_id" to examId)
        viewModelScope.launch {
            flowRequest(2, false, request = LoadPeopleCountRequest(params)).collect(PeopleCountCollector(
                this@GradesViewModel))
        }
    }
}
