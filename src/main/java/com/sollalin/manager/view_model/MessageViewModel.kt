/*
 * Loads stored messages and marks them read through the message DAO, running the database work on
 * the IO dispatcher inside flows launched in viewModelScope. loadMessages posts a type 0
 * ListLoadingModel to errorLiveData when it starts and a type 1 model with a message if it fails.
 * On success it publishes the messages, newest first, to listData. markAllRead writes back each
 * unread message with isRead set to 1, then posts 0 to unreadCount.
 */
package com.sollalin.manager.view_model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.exam.model.MessageInfo
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.database.CommonDatabase
import com.sollalin.manager.model.ListLoadingModel
import com.sollalin.manager.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class MessageViewModel : BasicListViewModel<MessageInfo>() {
    /**
     * This class only ever sets this to 0, after markAllRead completes; nothing here counts unread
     * messages.
     */
    val unreadCount = MutableLiveData<Int>()

    fun markAllRead(context: Context) {
        viewModelScope.launch {
            flow {
                // The !! throws if getDatabase returns null; the catch below then logs the error
                // and unreadCount is left unchanged.
                val dao = CommonDatabase.getDatabase(context)!!.getMessageDao()
                val messages = dao.getAllMessages()
                messages.forEach {
                    if (it.isRead == 0) {
                        it.isRead = 1
                        // Rows are written one at a time, so a failure partway through leaves the
                        // earlier rows already marked read.
                        dao.insertMessages(it)
                    }
                }
                emit(0)
            }
                .flowOn(Dispatchers.IO)
                .onStart {}
                .catch {
                    LogUtil.printLongDebug(tag, "删除消息失败>>>>${it.message}")
                }
                .collect {
                    // This runs in viewModelScope on the main thread, since flowOn moves only the
                    // upstream work, so setting value directly is allowed.
                    unreadCount.value = it
                }
        }
    }

    fun loadMessages(context: Context) {
        viewModelScope.launch {
            flow {
                val dao = CommonDatabase.getDatabase(context)!!.getMessageDao()
                emit(dao.getAllMessagesSuspend())
            }
                .flowOn(Dispatchers.IO)
                .onStart {
                    val model = ListLoadingModel()
                    model.type = 0
                    errorLiveData.value = model
                }
                .catch {
                    LogUtil.printLongDebug(tag, "获取消息列表失败>>>>${it.message}")
                    val model = ListLoadingModel()
                    model.type = 1
                    model.msg = "获取消息列表失败！"
                    errorLiveData.value = model
                }
                .collect {
                    LogUtil.printLongDebug(tag, "获取消息列表成功>>>>>>")
                    // 按时间倒序排列，最新的在前; mutable, as a delete removes its row
                    val sortedList = it.sortedByDescending { msg -> msg.createTime }.toMutableList()
                    // This replaces the whole list; an empty result publishes an empty list.
                    listData.value = sortedList
                }
        }
    }
}
