/*
 * Downloads the question list from the given URL and emits it once to the flow's collector.
 */
package com.sollalin.manager.view_model

import app.manager.api.ApiServiceFactory
import com.sollalin.manager.model.ExamQuestionModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<ExamQuestionModel>>.FetchExamListFlow(url: String) {
    val ret = ApiServiceFactory.getExamQuestionDownloadApi().downloadExamQuestions(url)
    emit(ret)
}
