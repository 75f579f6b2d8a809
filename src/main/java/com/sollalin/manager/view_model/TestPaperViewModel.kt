/*
 * Loads test-paper data for the screens that observe this view model: the base list class pages
 * through papers via fetchList, and each other loader fills its own LiveData. Every loader
 * launches a coroutine in viewModelScope, collects the response flow and assigns the response data
 * to its LiveData, so the loaders share no state and may be called in any order.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.IdentityModel
import com.sollalin.manager.model.TestPaperDetailModel
import com.sollalin.manager.model.TestPaperModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class TestPaperViewModel : BasicListViewModel<TestPaperModel>() {

    val detailLiveData = MutableLiveData<TestPaperDetailModel>()
    val paperLiveData = MutableLiveData<TestPaperModel>()
    val filtersLiveData = MutableLiveData<List<FilterModel>>()
    val identitiesLiveData = MutableLiveData<List<IdentityModel>>()

    /**
     * Passes the caller's query parameters through unchanged as the page request.
     */
    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<TestPaperModel>>> {
        return flowListRequest(2) {
            it.getTestPaperList(params)
        }
    }

    /**
     * Fills the file field on the caller's own instance and republishes that same object, so every
     * holder of it sees the change.
     */
    fun loadTestPaperFile(testPaper: TestPaperModel) {
        val params = HashMap<String, String>()
        params["test_paper_id"] = testPaper.id
        viewModelScope.launch {
            flowRequest(2) {
                it.generateTestPaperFile(params)
            }.collect {
                val map = it.data
                // With no data, nothing is posted and observers get no update.
                if (map != null) {
                    // A missing key sets the file to null, and the paper is still posted.
                    testPaper.testPaperFile = map["test_paper_file"]
                    paperLiveData.value = testPaper
                }
            }
        }
    }

    fun loadIdentities() {
        viewModelScope.launch {
            flowRequest(2) {
                it.getIdentityList()
            }.collect {
                // Direct value assignment works here because viewModelScope collects on the main
                // dispatcher.
                identitiesLiveData.value = it.data
            }
        }
    }

    fun loadTestPaperDetail(testId: String) {
        val params = HashMap<String, String>()
        params["test_id"] = testId
        viewModelScope.launch {
            flowRequest(2) {
                it.getTestPaperInfo(params)
            }.collect {
                detailLiveData.value = it.data
            }
        }
    }

    fun loadFilters() {
        viewModelScope.launch {
            flowRequest(2) {
                it.getQuestionDifficulty()
            }.collect {
                filtersLiveData.value = it.data
            }
        }
    }

}
