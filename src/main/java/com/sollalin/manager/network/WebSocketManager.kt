/*
 * Keeps one WebSocket connection to a fixed URL alive from a background loop and turns its pushed
 * JSON messages into local broadcasts. connect() submits a single loop task to a thread pool. Each
 * pass either sends a ping while the last status was connected, or builds a new client, wires its
 * status and message callbacks and blocks up to ten seconds connecting, then sleeps ten seconds.
 * The callbacks, sendMessage and disconnect steer the loop only through the shared retryCount,
 * heartbeatEnabled and stopped flags, and connect() may be called again after disconnect() to
 * start a fresh loop.
 */
package com.sollalin.manager.network

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sollalin.manager.model.SocketModel
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.LogUtil
import java.net.URI
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Description: webSocket管理
 */
class WebSocketManager(
    private val wsUrl: String,
    private val context: Context
) {
    private var socket: CallbackWebSocketClient? = null
    private val tag = WebSocketManager::class.simpleName ?: ""
    private var executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Counts disconnect and failure statuses since the last connected status, which puts it back
     * to 0.
     */
    private var retryCount = 0
    private var stopped = false
    private var running = false
    /**
     * Set by a connected status; while it is true the loop only pings, and a failed send or a
     * disconnect or failure status clears it so the next pass reconnects.
     */
    private var heartbeatEnabled = false

    /**
     * 手动关闭长链接，也不会重连
     */
    fun disconnect(){
        // Stops the current pool from accepting new loop tasks; connect() makes a new pool. A loop that is already running keeps its
        // thread until it leaves the while.
        executor.shutdown()
        stopped = true
        try{
            socket?.close()
        }catch (e:Throwable){
            e.printStackTrace()
        }
    }

    /**
     * 建立长链接
     */
    @Synchronized
    fun connect() {
        // Only one connect loop may run. This flag is raised here before the loop task is
        // submitted.
        if (running){
            //保证只能运行一个线程
            return
        }
        stopped = false
        running = true
        if (executor.isShutdown) {
            executor = Executors.newCachedThreadPool()
        }
        executor.execute {
            runConnectLoop()
        }
    }

    /**
     * 发送消息
     */
    fun sendMessage(message: String){
        try {
            socket?.send(message)
        }catch (e: Throwable) {
            e.printStackTrace()
            // A failed send is treated as a lost connection, so the loop builds a new client on
            // its next pass instead of pinging.
            heartbeatEnabled = false
        }
    }

    /**
     * 长链接管理主线程任务
     */
    private fun runConnectLoop(){
        while (!stopped){
            running = true
            // The limit is checked before the pass runs, so the pass that sees it still makes its
            // attempt: after nine failures in a row retryCount is 9, this pass makes a tenth
            // attempt, and then the while ends.
            if (retryCount>=9) stopped = true
            if (heartbeatEnabled){
                sendMessage("ping")
                Thread.sleep(10 * 1000L)
                // Skips the reconnect below; this ten-second sleep paces pings the way the sleep
                // at the end of the pass paces connection attempts.
                continue
            }
            socket = CallbackWebSocketClient(URI.create(wsUrl))
            socket?.apply {
                //绑定长链接状态监听（0：已连接，1：已断开，2：连接失败）
                statusCallback = { status->
                    when (status){
                        0 -> {
                            heartbeatEnabled = true
                            retryCount=0
                        }
                        2-> {
                            LogUtil.printLongDebug(tag,"长链接链接失败")
                            retryCount++
                            heartbeatEnabled = false
                        }
                        1 -> {
                            LogUtil.printLongDebug(tag,"长链接已断开")
                            retryCount++
                            heartbeatEnabled = false
                        }
                    }
                }
                //绑定长链接信息监听
                messageCallback = { msg ->
                    //心跳检测，判断长链接是否可用
                    if ("pong"==msg){
                        LogUtil.printLongDebug(tag,"心跳消息不做处理："+ msg)
                    }else{
                        LogUtil.printLongDebug(tag,"收到长链接消息："+ msg)
                        // Non-heartbeat messages are parsed as a SocketModel and only its ext part
                        // is used; ext.pushType picks the broadcast action, so a null ext or a
                        // pushType other than 1, 2 or 3 sends nothing.
                        val parseObject = JsonUtil.parseObject(msg, SocketModel::class.java) as SocketModel
                        val ext=parseObject.ext
                        if (ext!=null){
                            val intent = Intent()
                            when(ext.pushType){
                                1->{
                                    intent.action = "extend_exam_time"
                                    val examTime = ext.examTime
                                    val examId = ext.examId
                                    val endTime = ext.endTime
                                    intent.putExtra("exam_id",examId)
                                    intent.putExtra("exam_time",examTime)
                                    intent.putExtra("end_time",endTime)
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                                }
                                2->{
                                    intent.action = "exam_remove"
                                    val examId = ext.examId
                                    intent.putExtra("exam_id",examId)
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                                }
                                3->{
                                    intent.action = "exam_delete"
                                    val examId = ext.examId
                                    intent.putExtra("exam_id",examId)
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                                }
                            }
                        }
                    }
                }
                //开始连接长链接,连接超时为10S
                connectBlocking(10,TimeUnit.SECONDS)
            }
            Thread.sleep(10 * 1000L)
        }
        LogUtil.printLongDebug(tag,"长链接循环结束！")
        // Cleared under this object's monitor, the same one the @Synchronized connect() holds, so
        // a concurrent connect() either still sees the loop as running or starts a new one after
        // this point.
        synchronized(this) { running = false }
        executor.shutdown()
    }
}
