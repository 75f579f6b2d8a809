/*
 * Rewrites one stored exam answer, found by user, exam and question, and reports the outcome as a
 * code: 0 updated, 1 duplicate rows, 2 no row.
 */
package com.sollalin.manager.view_model

import android.content.Context
import com.sollalin.manager.database.CommonDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun localAnswerUpdate(
    context: Context,
    userId: String,
    examId: String,
    questionId: String,
    userAnswer: String,
    endDate: String,
    examTime: Long,
    isRight: String
): Flow<Int> = flow {
    // The database is force-unwrapped, so a null result throws inside the flow and reaches the
    // caller's catch.
    val dao = CommonDatabase.getDatabase(context)!!.getMessageDao()
    val list = dao.getExamAnswersByUserExamAndQuestion(userId, examId, questionId)

    // No row is written unless exactly one match exists.
    when {
        list.size > 1 -> emit(1)   // 返回码 1：有重复数据
        list.isEmpty() -> emit(2)  // 返回码 2：没有数据
        else -> {
            val answer = list[0]
            answer.userAnswer = userAnswer
            answer.endDate = endDate
            answer.examTime = examTime
            answer.isRight = isRight
            // The changed row is written back through insertExamAnswers.
            dao.insertExamAnswers(arrayOf(answer))
            emit(0) // 返回码 0：更新成功
        }
    }
}
