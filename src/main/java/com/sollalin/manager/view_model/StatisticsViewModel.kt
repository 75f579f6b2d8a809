/*
 * Fetches exam statistics for the screens and publishes each result through LiveData. Each load
 * method builds a string parameter map, launches a coroutine in viewModelScope, collects the flow
 * from flowRequest or flowListRequest and assigns the response data on the main-thread LiveData.
 * loadExamReview and loadAnswerReview write the same titles and reviewData, so whichever response
 * arrives last decides their contents.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.model.ExamResultReviewModel
import com.sollalin.manager.model.FirstScoreModel
import com.sollalin.manager.model.StudentExamDetailModel
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import com.sollalin.manager.util.ErrorUtil
import kotlinx.coroutines.launch

class StatisticsViewModel : BasicViewModel() {
    val firstScore = MutableLiveData<FirstScoreModel>()

    // 考试结果详情
    val testResult = MutableLiveData<StudentExamDetailModel>()

    // Error message of the last failed student detail request
    val studentDetail = MutableLiveData<String>()

    /**
     * Rebuilt from scratch on every review response as the title of each item, in response order.
     */
    private val titles = MutableLiveData<ArrayList<String>>()

    val reviewData = MutableLiveData<List<ExamResultReviewModel>>()

    fun loadFirstScore(examId: String) {
        val map = hashMapOf<String, String>()
        map["exam_id"] = examId
        viewModelScope.launch {
            flowRequest(showLoading = false) {
                it.getUserFirstAnswerScore(map)
            }.collect {
                // The whole response data replaces the previous value, including when it is null.
                this@StatisticsViewModel.firstScore.value = it.data
            }
        }
    }

    fun loadExamReview(examId: String) {
        val map = hashMapOf<String, String>()
        map["exam_id"] = examId
        viewModelScope.launch {
            flowRequest(showLoading = false) {
                it.getUserAnswerStatistics(map)
            }.collect {
                // When the response data is null, titles becomes an empty list while reviewData is
                // set to null.
                val result = arrayListOf<String>()
                it.data?.forEach { item ->
                    result.add(item.title)
                }
                titles.value = result
                this@StatisticsViewModel.reviewData.value = it.data
            }
        }
    }

    fun loadStudentDetail(params: Map<String, String>) {
        viewModelScope.launch {
            // A failure is converted once and published both to resultLiveData and, as its message
            // only, to studentDetail.
            flowListRequest(errorBlock = {
                val info = ErrorUtil.toErrorInfo(it)
                resultLiveData.value = info
                studentDetail.value = info.msg
            }) {
                it.getExam(params)
            }.collect {
                this@StatisticsViewModel.testResult.value = it.data
            }
        }
    }

    fun loadAnswerReview(testPaperId: String, answer: String) {
        val map = hashMapOf<String, String>()
        map["test_paper_id"] = testPaperId
        map["answer"] = answer
        viewModelScope.launch {
            // The same flow also feeds the titles and reviewData that loadExamReview writes,
            // overwriting whatever that call stored.
            flowListRequest(requestType = 2) {
                it.getAdminUserAnswerStatistics(map)
            }.collect {
                val result = arrayListOf<String>()
                it.data?.forEach { item ->
                    result.add(item.title)
                }
                titles.value = result
                this@StatisticsViewModel.reviewData.value = it.data
            }
        }
    }
}
