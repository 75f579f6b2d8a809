/*
 * Sends a user id, an exam id and an id as request parameters to getUserExamAnswers and publishes
 * the returned answer list through scoreData.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.model.ExamReviewModel
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.launch
import java.util.HashMap

class ScoreViewModel : BasicViewModel() {
    val reviewLiveData = MutableLiveData<List<ExamReviewModel>>()
    val examLiveData = MutableLiveData<List<ExamReviewModel>>()

    var scoreData = MutableLiveData<List<ExamReviewModel>>()
    fun loadReviews(userId: String, examId: String, id: String) {
        val params = (HashMap<String, String>()).apply {
            put("user_id", userId)
            put("exam_id", examId)
            put("id", id)
        }
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared; each
        // collected response replaces scoreData's value on the main thread.
        viewModelScope.launch {
            this@ScoreViewModel.flowRequest(2) {
                it.getUserExamAnswers(params)
            }.collect { response ->
                scoreData.value = response.data

            }
        }
    }


}
