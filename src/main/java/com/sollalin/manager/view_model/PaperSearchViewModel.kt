/*
 * Holds a test-paper list screen's data: fetchList gives the paged list request, and two other
 * calls load a paper's generated file or a paper's detail into LiveData. Both run in
 * viewModelScope, so they stop when the view model is cleared.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.TestPaperDetailModel
import com.sollalin.manager.model.TestPaperModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.HashMap

class PaperSearchViewModel: BasicListViewModel<TestPaperModel>() {

    val testPaperLiveData =  MutableLiveData<TestPaperModel>()
    val paperDetailLiveData =  MutableLiveData<TestPaperDetailModel>()

    /**
     * params is passed through unchanged as the list query.
     */
    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<TestPaperModel>>> {
        return flowListRequest(2) {
            it.getTestPaperList(params)
        }
    }

    fun loadTestPaperFile(testPaper: TestPaperModel){
        val map = HashMap<String,String>()
        map["test_paper_id"] = testPaper.id
        viewModelScope.launch {
            flowRequest (2){
                it.generateTestPaperFile(map)
            }.collect { basicResponse ->
                val model = basicResponse.data
                // A response without data leaves both the paper and testPaperLiveData untouched,
                // so observers get no update.
                if(model != null){
                    // Changes the caller's own model in place, then posts that same instance; a
                    // map without this key sets the file to null.
                    testPaper.testPaperFile = model["test_paper_file"]
                    testPaperLiveData.value = testPaper
                }
            }
        }
    }

    fun fetchTestPaperDetail(testId: String){
        val map = HashMap<String,String>()
        map["test_id"] = testId
        viewModelScope.launch {
            // Unlike loadTestPaperFile, null data is posted as is, so observers must handle null.
            flowRequest(2) {
                it.getTestPaperInfo(map)
            }.collect { basicResponse ->
                paperDetailLiveData.value = basicResponse.data
            }
        }
    }

}
