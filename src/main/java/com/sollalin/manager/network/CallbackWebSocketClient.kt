/*
 * Adapts the java_websocket client callbacks into two optional lambdas. Connection state changes
 * become integer codes, and incoming text messages are forwarded as strings.
 */
package com.sollalin.manager.network

import java.net.URI
import org.java_websocket.client.WebSocketClient as b_2
import org.java_websocket.handshake.ServerHandshake as h_2

class CallbackWebSocketClient(uri: URI) : b_2(uri) {

    // 连接状态回调：0 已连接，1 已关闭，2 出错
    var statusCallback: ((Int) -> Unit)? = null

    var messageCallback: ((String) -> Unit)? = null

    override fun onOpen(handshake: h_2?) {
        statusCallback?.invoke(0)
    }

    override fun onMessage(message: String?) {
        // A null message is passed on as an empty string.
        messageCallback?.invoke(message?:"")
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        statusCallback?.invoke(1)
    }

    override fun onError(ex: Exception?) {
        statusCallback?.invoke(2)
    }


}
