/*
 * Downloads the exam question list from the given URL through the download API that
 * ApiServiceFactory supplies.
 */
package com.sollalin.manager.view_model

import app.manager.api.ApiServiceFactory
import com.sollalin.manager.model.ExamQuestionModel

suspend fun downloadExamQuestionList(url: String): List<ExamQuestionModel> {
    return ApiServiceFactory.getExamQuestionDownloadApi().downloadExamQuestions(url)
}
