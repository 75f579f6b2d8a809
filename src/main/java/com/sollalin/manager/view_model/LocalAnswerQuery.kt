/*
 * Reads one user's answer records for one exam from the Room database and emits them as a single
 * list, serving as the flow-builder block in SaveLocalAnswersFlow.
 */
package com.sollalin.manager.view_model

import android.content.Context
import com.sollalin.manager.database.CommonDatabase
import kotlinx.coroutines.flow.FlowCollector

// 从Room数据库查询本地答题记录 → 发送到流
class LocalAnswerQuery(
    private val context: Context,
    private val userId: String,
    private val examId: String
) : suspend (FlowCollector<List<Any?>>) -> Unit {
    /**
     * Runs once per collection; if getDatabase returns null, the !! throws, and the flow's catch
     * operator receives that failure.
     */
    override suspend fun invoke(
        collector: FlowCollector<List<Any?>>
    ) {
        // Get the Local Data
        val recordList = CommonDatabase.getDatabase(context)!!.getMessageDao().getExamAnswersByUserAndExam(
            userId, examId
        )
        // emit the Local Data
        collector.emit(recordList)
    }
}
