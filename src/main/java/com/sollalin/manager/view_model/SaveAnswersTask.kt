/*
 * Saves a list of exam answers to the local database and reports failure through the exam view
 * model. The inserts run on Dispatchers.IO through flowOn, while catch and collect run in the
 * caller's coroutine context, so resultLiveData is set there.
 */
package com.sollalin.manager.view_model

import android.content.Context
import app.exam.model.ExamAnswer
import com.sollalin.manager.database.CommonDatabase
import com.sollalin.manager.network.ErrorResult
import com.sollalin.manager.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SaveAnswersTask(
    private val context: Context,
    private val answers: List<ExamAnswer>,
    private val viewModel: ExamViewModel
) {
    operator suspend fun invoke() {
        flow<Int> {
            // The !! throws if getDatabase returns null, and that exception reaches the catch
            // below like an insert failure.
            val dao = CommonDatabase.getDatabase(context)!!.getMessageDao()
            answers.forEach {
                // Each answer goes in its own one-element array call, so an exception ends the
                // loop after the earlier calls have already run.
                dao.insertExamAnswers(arrayOf(it))
            }
            emit(0)
        }.flowOn(Dispatchers.IO)
            .catch { e ->
                LogUtil.printLongDebug(viewModel.tag, "插入失败，请查看原因：${e.message}")
                // Reports error code 502 with a message saying the local answer record could not
                // be saved.
                viewModel.resultLiveData.value = ErrorResult(502, "本地答题记录保存失败！")
            }.collect { result ->
                LogUtil.printLongDebug(viewModel.tag, "首次保存成功：操作码$result")
            }
    }
}
