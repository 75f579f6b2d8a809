/*
 * Receives push notifications from the hyphenate SDK, stores each one marked for display as a
 * MessageInfo row, and relays some of them as local broadcasts inside the app.
 * onNotifyMessageArrived fills a MessageInfo from the title and content, then reads push_type from
 * the extras JSON and a timestamp from the nested EPush JSON. It inserts the record before mapping
 * push types 1 to 6 to broadcast actions with exam extras. Any failure in parsing, the insert or
 * broadcasting is logged and skips every step after it.
 */
package com.sollalin.manager.receiver

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.hyphenate.notification.EMNotificationMessage
import com.hyphenate.notification.core.EMNotificationIntentReceiver
import com.sollalin.manager.database.CommonDatabase
import com.sollalin.manager.util.LogUtil
import app.exam.model.MessageInfo
import org.json.JSONObject

class EasemobReceiver : EMNotificationIntentReceiver() {

    private val logTag = EasemobReceiver::class.java.simpleName

    /**
     * A click on the notification is only logged.
     */
    override fun onNotificationClick(context: Context?, message: EMNotificationMessage?) {
        LogUtil.printLongDebug("环信推送消息点击", message.toString())
    }

    override fun onNotifyMessageArrived(context: Context?, message: EMNotificationMessage?) {
        LogUtil.printLongDebug("环信推送接收消息", message.toString())
        message?.also {
            // Messages not flagged for display are dropped before anything is stored or broadcast.
            if (!it.isNeedNotification) {
                return
            }
            val messageInfo = MessageInfo().apply {
                title = it.notificationTitle
                this.message = it.notificationContent
            }
            kotlin.runCatching {
                val extras = it.extras
                val data = JSONObject(extras)
                // Falls back to -1 when missing, which matches no branch below, so such a message
                // is stored but not broadcast.
                val pushType = data.optInt("push_type", -1)
                messageInfo.pushType = pushType
                val ePush = data.optString("EPush", "")
                // If EPush is absent or not a JSON object, this constructor throws, so the message
                // is neither stored nor broadcast.
                val ePushInfo = JSONObject(ePush)
                // Uses the time of receipt when the payload carries no timestamp.
                val timestamp = ePushInfo.optLong("timestamp", System.currentTimeMillis())
                messageInfo.createTime = timestamp
                // A null context skips both the insert and every broadcast below; a null database
                // from the !! throws and lands in onFailure.
                context?.also { cxt ->
                    CommonDatabase.getDatabase(cxt)!!.getMessageDao().insertMessages(messageInfo)
                }
                // Sent through LocalBroadcastManager, so only receivers registered in this process
                // see it.
                val broadcastIntent = Intent()
                when (pushType) {
                    1 -> {
                        broadcastIntent.action = "extend_exam_time"
                        val examTime = data.optLong("exam_time", 0L)
                        val examId = data.optString("exam_id", "")
                        // Read from the payload key ent_time and forwarded under the extra name
                        // end_time.
                        val endTime = data.optString("ent_time", "")
                        broadcastIntent.putExtra("exam_id", examId)
                        broadcastIntent.putExtra("exam_time", examTime)
                        broadcastIntent.putExtra("end_time", endTime)
                        context?.also { cxt ->
                            LocalBroadcastManager.getInstance(cxt).sendBroadcast(broadcastIntent)
                        }
                    }

                    2 -> {
                        // Types 2 and 3 differ only in action and carry just the exam id, empty
                        // when absent.
                        broadcastIntent.action = "exam_remove"
                        broadcastIntent.putExtra("exam_id", data.optString("exam_id", ""))
                        context?.also { cxt ->
                            LocalBroadcastManager.getInstance(cxt).sendBroadcast(broadcastIntent)
                        }
                    }

                    3 -> {
                        broadcastIntent.action = "exam_delete"
                        broadcastIntent.putExtra("exam_id", data.optString("exam_id", ""))
                        context?.also { cxt ->
                            LocalBroadcastManager.getInstance(cxt).sendBroadcast(broadcastIntent)
                        }
                    }

                    4 -> {
                        // Types 4 to 6 carry no extras, only the action.
                        broadcastIntent.action = "exam_start"
                        context?.also { cxt ->
                            LocalBroadcastManager.getInstance(cxt).sendBroadcast(broadcastIntent)
                        }
                    }

                    5 -> {
                        broadcastIntent.action = "outline"
                        context?.also { cxt ->
                            LocalBroadcastManager.getInstance(cxt).sendBroadcast(broadcastIntent)
                        }
                    }

                    6 -> {
                        broadcastIntent.action = "change_password"
                        context?.also { cxt ->
                            LocalBroadcastManager.getInstance(cxt).sendBroadcast(broadcastIntent)
                        }
                    }
                }
            }.onFailure {
                // Only the exception message is logged, not the stack trace.
                LogUtil.printLongDebug(logTag, "解析消息异常>>>>>>" + it.message)
            }
        }
    }
}
