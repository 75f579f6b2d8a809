/*
 * Removes the stored answers for one user and exam from the local database, then emits 0.
 */
package com.sollalin.manager.view_model

import android.content.Context
import com.sollalin.manager.database.CommonDatabase
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.ExamRecordLoader(context: Context, userId: String, examId: String) {

    val db = CommonDatabase.getDatabase(context)!!

    val messageDao = db.getMessageDao()

    val list = messageDao.getExamAnswersByUserAndExam(userId, examId)

    // records are deleted one at a time
    for(item in list){

        messageDao.deleteExamAnswers(arrayOf(item))

    }

    // Reached even for an empty list, and skipped if anything above throws.
    emit(0)

}
