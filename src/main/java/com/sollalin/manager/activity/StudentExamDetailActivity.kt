package com.sollalin.manager.activity

import android.location.Address
import android.location.Geocoder
import android.os.Message
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.exam.model.ExamAnswer
import com.sollalin.manager.dialog.BasicDialog
import com.sollalin.manager.model.EmptyAnswerModel
import com.sollalin.manager.util.LogUtil
import kotlin.jvm.internal.FunctionAdapter

class StudentExamDetailActivity {

    /**
     * Sorts answers by examTime ascending, and compareValues places a null time before any
     * non-null time.
     */
    private class AnswerOrderComparator : Comparator<ExamAnswer> {
        override fun compare(o1: ExamAnswer, o2: ExamAnswer): Int {
            return compareValues(o1.examTime, o2.examTime)
        }
    }

    /**
     * equals and hashCode follow the wrapped function, so two wrappers around the same lambda
     * compare equal and a separately created wrapper can still match for removal.
     */
    private class FunctionObserver(private val func: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = func

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else false
        }

        override fun hashCode(): Int = getFunctionDelegate().hashCode()

        override fun onChanged(t: Any?) {
            func(t)
        }
    }

    //点击回调
    private class AnswerDialogCallback(
        private val activity: StudentExamDetailActivity,
        private val emptyModel: EmptyAnswerModel
    ) : (BasicDialog) -> Unit {

        /**
         * Reset answers win. Without them, locally saved answers are submitted. If both are empty,
         * the bare questions are sent with the server time, or an empty string when no model is
         * loaded.
         */
        override fun invoke(dialog: BasicDialog) {
            val answer = activity.model?.resetAnswer?.answer ?: emptyList()
            if (answer.isEmpty()) {
                if (emptyModel.localAnswer.isEmpty()) {
                    activity.viewModel.submitExamAnswers(
                        activity.examId,
                        activity.model?.serverTime ?: "",
                        emptyModel.questions
                    )
                } else activity.submitAnswersFromList(emptyModel.localAnswer)
            } else {
                activity.submitDetailAnswersFrom(answer)
            }
        }
    }

    private class AddressLookupTask(
        private val geocoder: Geocoder,
        private val latitude: Double,
        private val longitude: Double,
        private val activity: StudentExamDetailActivity,
    ) : () -> Unit {

        /**
         * Every path sends exactly one message with what 0x01 and an "address" entry, which is
         * empty on failure or no result. If logging itself throws, the message is still sent
         * before rethrowing.
         */
        override fun invoke() {
            val msg = Message()
            var result = ""
            try {
                val list: MutableList<Address>? =
                    geocoder.getFromLocation(latitude, longitude, 0x01)
                if (!list.isNullOrEmpty()) {
                    val address = list[0]
                    result = address.adminArea
                }
            } catch (throwable: Throwable) {
                try {
                    LogUtil.printLongDebug(
                        activity.className,
                        "由于某些未知原因导致定位失败！！${throwable.message ?: "信息为空"}"
                    )
                } catch (throwable: Throwable) {
                    msg.what = 0x01
                    msg.data = bundleOf("address" to "")
                    activity.handler.sendMessage(msg)
                    throw throwable
                }
                msg.what = 0x01
                msg.data = bundleOf("address" to "")
                activity.handler.sendMessage(msg)
                return
            }
            msg.what = 0x01
            msg.data = bundleOf("address" to result)
            activity.handler.sendMessage(msg)
        }
    }
}
