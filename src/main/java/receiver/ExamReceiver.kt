package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the local exam broadcasts that WebSocketManager and EasemobReceiver send during an
 * exam and hands each to the callback the examination screen set: extend_exam_time (exam_id, the
 * new answer time exam_time in minutes, end_time), exam_remove and exam_delete (exam_id).
 */
class ExamReceiver : BroadcastReceiver() {
    private var extendTimeCallback: ((String, Long, String) -> Unit)? = null
    private var removedCallback: ((String) -> Unit)? = null
    private var canceledCallback: ((String) -> Unit)? = null

    fun setExtendTimeCallback(callback: (examId: String, examTime: Long, endTime: String) -> Unit) {
        extendTimeCallback = callback
    }

    fun setRemovedCallback(callback: (examId: String) -> Unit) {
        removedCallback = callback
    }

    fun setCanceledCallback(callback: (examId: String) -> Unit) {
        canceledCallback = callback
    }

    override fun onReceive(context: Context, intent: Intent) {
        val examId = intent.getStringExtra("exam_id") ?: ""
        when (intent.action) {
            "extend_exam_time" -> extendTimeCallback?.invoke(
                examId,
                intent.getLongExtra("exam_time", 0L),
                intent.getStringExtra("end_time") ?: ""
            )
            "exam_remove" -> removedCallback?.invoke(examId)
            "exam_delete" -> canceledCallback?.invoke(examId)
        }
    }
}
