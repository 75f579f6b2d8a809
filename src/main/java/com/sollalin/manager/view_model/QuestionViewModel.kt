/*
 * Fetches a test paper's analysis and a question's exam outlines, then publishes them through
 * LiveData. Each loader builds a one-entry parameter map and launches in viewModelScope, so the
 * request is cancelled with the ViewModel. Each collected response is written into its own
 * LiveData field.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.model.ManagerOutlineModel
import com.sollalin.manager.model.PagerAnalysisModel
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.launch

class QuestionViewModel : BasicViewModel() {

    var questionData = MutableLiveData<PagerAnalysisModel>()
    val analysisData = MutableLiveData<Any>()
    val answerData = MutableLiveData<Any>()

    //获取试卷的解析信息
    fun loadQuestion(id: String) {
        val map = HashMap<String, String>()
        map["id"] = id
        viewModelScope.launch {
            flowRequest(2) { it.getTestAnalysis(map) }.collect {
                // Only the payload is posted, so a null data field reaches observers as null.
                questionData.value = it.data
            }
        }
    }

    //获取试题的考试大纲
    fun loadOutline(questionId: String) {
        val map = HashMap<String, String>()
        map["question_id"] = questionId
        viewModelScope.launch {
            // A failure goes to answerData, whose observers fall back to the question's own outlines.
            flowRequest(errorBlock = { answerData.value = it }) { it.getQuestionAdditional(map) }.collect {
                // The outlines are wrapped as the title of a ManagerOutlineModel, so a null data
                // field gives a null title.
                analysisData.value = ManagerOutlineModel(title = it.data?.outlines)
            }
        }
    }

}
