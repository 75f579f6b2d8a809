/*
 * Supplies a question store screen with its data. fetchList passes the caller's params unchanged
 * to getQuestionList for the paged list. Three load methods each fetch one filter list and post
 * its data into their own LiveData field. The load calls do not depend on each other and can run
 * in any order.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.IdentityModel
import com.sollalin.manager.model.QuestionStoreModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class QuestionStoreViewModel : BasicListViewModel<QuestionStoreModel>() {

    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<QuestionStoreModel>>> {
        return flowListRequest(2) { it.getQuestionList(params) }
    }

    val identities = MutableLiveData<List<IdentityModel>>()

    /**
     * Each call launches a new coroutine in viewModelScope, which is cancelled when the view model
     * is cleared. If the method is called again, the response collected last sets identities.
     */
    fun loadIdentities() {
        viewModelScope.launch {
            flowRequest(2) { it.getIdentityList() }.collect { identities.value = it.data }
        }
    }


    val examTypes = MutableLiveData<List<FilterModel>>()

    /**
     * Fills examTypes from getQuestionDifficulty. Setting value from collect works because
     * viewModelScope runs on the main dispatcher.
     */
    fun loadExamTypes() {
        viewModelScope.launch {
            flowRequest(2) { it.getQuestionDifficulty() }.collect { examTypes.value = it.data }
        }
    }

    val subjects = MutableLiveData<List<FilterModel>>()

    /**
     * Fills subjects from getQuestionTypes.
     */
    fun loadSubjects() {
        viewModelScope.launch {
            flowRequest(2) { it.getQuestionTypes() }.collect { subjects.value = it.data }
        }
    }


}
