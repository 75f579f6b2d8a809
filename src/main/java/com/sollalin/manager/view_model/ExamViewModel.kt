package com.sollalin.manager.view_model

import androidx.lifecycle.viewModelScope
import app.manager.api.ApiServiceFactory
import app.manager.api.ManagerApi
import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.util.ErrorUtil
import com.sollalin.manager.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

abstract class ExamViewModel() : BaseViewModel() {
    /**
     * Stays null until a download succeeds, and keeps its previous value when one fails.
     */
    var arrays: List<ExamQuestionModel>? = null

    /**
     * onCompletion runs after success and after a caught failure, so loading is always cleared.
     */
    fun ExamLoadFlow(url: String) {
        viewModelScope.launch {
            // flowOn only moves the download to IO; the LiveData writes below stay on the
            // launching dispatcher.
            flow {
                val question =
                    ApiServiceFactory.getExamQuestionDownloadApi().downloadExamQuestions(url)
                emit(question)
            }
                .flowOn(Dispatchers.IO)
                .onStart { getLoadingLiveData().value = true }
                .catch {
                    LogUtil.printLongDebug("Retrofit", it.message ?: "未知错误")
                    getResultLiveData().value = ErrorUtil.toErrorInfo(it)
                }
                .onCompletion { getLoadingLiveData().value = false }
                .collect { arrays = it }
        }
    }

    fun ExamListLoadFlow(url: String) {
        viewModelScope.launch {
            flow {
                val cacheResult =
                    ApiServiceFactory.getExamQuestionDownloadApi().downloadExamQuestions(url)
                emit(cacheResult)
            }.flowOn(Dispatchers.IO)
                .onStart { }
                .catch {
                    LogUtil.printLongDebug("Retrofit", it.message ?: "未知错误")
                    getResultLiveData().value = ErrorUtil.toErrorInfo(it)
                    getUploadResult().value = "当前试卷未加载完毕，请稍后再试或刷新页面"
                }
                .onCompletion { }
                .collect { getTestResult().value = it }
        }
    }

    fun ExamFileFlow(url: String, hashMap: HashMap<String, String>, api: ManagerApi) {
        viewModelScope.launch {
            // There is no flowOn here, so the download runs on the dispatcher of viewModelScope.
            flow {
                val examQuestion =
                    ApiServiceFactory.getExamQuestionDownloadApi().downloadExamQuestions(url)
                emit(examQuestion)
            }.onStart {
                getLoadingLiveData().value = true
            }.catch {
                getResultLiveData().value = ErrorUtil.toErrorInfo(it)
            }.onCompletion {
                getLoadingLiveData().value = false
            }.collect { questions ->
                val response = api.getUserAnswers(hashMap)
                // Copy the user's recorded answers onto the matching questions
                val reviews = response.data
                // With no recorded answers, the questions are still published, just without
                // isRight or ownAns set.
                if (reviews != null) {
                    for (review in reviews) {
                        for (question in questions) {
                            // A later review with the same question_id overwrites an earlier one,
                            // and every question sharing that id is updated.
                            if (review.question_id == question.id) {
                                question.isRight = review.is_right
                                question.ownAns = review.answer
                            }
                        }
                    }
                }
                getReviewQuestions().value = questions
            }
        }
    }

}
