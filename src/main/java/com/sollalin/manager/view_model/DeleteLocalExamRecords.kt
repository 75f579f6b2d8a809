/*
 * Deletes a user's stored answers for one exam. ExamRecordLoader runs on Dispatchers.IO, any
 * thrown error goes to DeleteLocalErrorHandler, and the emitted status code reaches
 * DeleteResultCollector.
 */
package com.sollalin.manager.view_model

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun ExamViewModel.DeleteLocalExamRecords(context: Context,userId: String, examId: String) {
    flow { ExamRecordLoader(context, userId, examId)
    }.flowOn(Dispatchers.IO)
        .catch { e -> DeleteLocalErrorHandler(this@DeleteLocalExamRecords, e) }
        .collect(DeleteResultCollector(this))
}
