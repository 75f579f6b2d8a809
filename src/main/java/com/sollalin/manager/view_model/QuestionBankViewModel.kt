/*
 * Supplies a question-bank list through the inherited list handling, plus two extra lookups for
 * subjects and columns. fetchList gives the base class a flow built from
 * getUserQuestionDetailList. loadSubjects and loadColumns each launch a coroutine in
 * viewModelScope, collect a flowRequest, and pass each response to a nested collector that writes
 * its data into a private LiveData. Callers read those LiveData through getSubjects and
 * getColumns, and LiveData replays the latest value to new observers.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.ColumnModel
import com.sollalin.manager.model.QuestionBankModel
import com.sollalin.manager.model.SubjectModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class QuestionBankViewModel : BasicListViewModel<QuestionBankModel>() {
    
    /**
     * Holds the latest subject list; in this class only SubjectCollector writes it.
     */
    private val subjects = MutableLiveData<List<SubjectModel>>()
    /**
     * Holds the latest column list; in this class only ColumnCollector writes it.
     */
    private val columns = MutableLiveData<List<ColumnModel>>()
    
    /**
     * Forwards params unchanged to getUserQuestionDetailList, wrapped by flowListRequest.
     */
    override fun fetchList(params: Map<String, String>) = flowListRequest(2) { api ->
        api.getUserQuestionDetailList(params)
    }
    
    fun loadSubjects(appId: String) {
        // The subject request carries only an app_id entry, so loadSubjects("7") sends {app_id=7}.
        val params = HashMap<String, String>().apply { put("app_id", appId) }
        // The coroutine is cancelled when the ViewModel is cleared, so a response that arrives
        // after that is never written.
        viewModelScope.launch {
            flowRequest(2) { api ->
                api.getSubjectList(params)
            }.collect(
                SubjectCollector(this@QuestionBankViewModel)
            )
        }
    }
    
    /**
     * A nested class can read the outer class's private fields, which lets the collector reach
     * subjects without a public setter.
     */
    private class SubjectCollector(private val model: QuestionBankViewModel) : FlowCollector<BasicResponse<List<SubjectModel>>> {
        override suspend fun emit(value: BasicResponse<List<SubjectModel>>) = handleResponse(value)
        
        private fun handleResponse(response: BasicResponse<List<SubjectModel>>) {
            // This runs in the collecting coroutine's context from viewModelScope, which is the
            // main thread, so setting value directly is allowed; each emission replaces the
            // previous list.
            model.subjects.value = response.data
        }
    }
    
    /**
     * Unlike loadSubjects, the subject id goes straight to getColumnList rather than into a map.
     */
    fun loadColumns(subjectId: String) {
        viewModelScope.launch {
            flowRequest(2) { api ->
                api.getColumnList(subjectId)
            }.collect(
                ColumnCollector(this@QuestionBankViewModel)
            )
        }
    }
    
    private class ColumnCollector(private val model: QuestionBankViewModel) : FlowCollector<BasicResponse<List<ColumnModel>>> {
        override suspend fun emit(value: BasicResponse<List<ColumnModel>>) = handleResponse(value)
        
        private fun handleResponse(response: BasicResponse<List<ColumnModel>>) {
            model.columns.value = response.data
        }
    }
    
    /**
     * Returns the same mutable instance on every call, so an observer attached once sees each
     * later load.
     */
    fun getSubjects(): MutableLiveData<List<SubjectModel>> {
        return subjects
    }
    
    fun getColumns(): MutableLiveData<List<ColumnModel>> {
        return columns
    }
    
}
