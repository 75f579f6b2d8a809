/*
 * Runs the local answer update on the IO dispatcher and sends thrown errors to the view model's
 * handler and result codes to a logging collector.
 */
package com.sollalin.manager.view_model

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun ExamViewModel.updateLocalAnswer(
    context: Context,
    userId: String,
    examId: String,
    questionId: String,
    userAnswer: String,
    endDate: String,
    examTime: Long,
    isRight: String,
) {
    // Codes 1 and 2 are normal emissions, not exceptions, so they reach the collector rather than
    // the error handler.
    localAnswerUpdate(context, userId, examId, questionId, userAnswer, endDate, examTime, isRight)
        .flowOn(Dispatchers.IO)
        .catch { handleLocalUpdateError(it) }
        .collect(LocalUpdateResultCollector(this))
}
