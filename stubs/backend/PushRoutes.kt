package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

/**
 * The push service: the app's push client (the Hyphenate stand-in) keeps a WebSocket open for the
 * user it connected (`push/connect?username=..&token=..`); a message posted to `push/send` goes to
 * that user's socket, or waits for the next connection. The app's user name is its user_id.
 */
internal fun Router.pushRoutes() {
    get("push/connect", Auth.NONE) { call ->
        val username = call.require("username")
        call.require("token")
        val store = call.store
        MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(store) {
                    store.pushSockets.put(username, webSocket)?.close(1000, null)
                    store.pendingPushes.remove(username)?.forEach { webSocket.send(it) }
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
                synchronized(store) { store.pushSockets.remove(username, webSocket) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                synchronized(store) { store.pushSockets.remove(username, webSocket) }
            }
        })
    }

    // The server's own sending side (the app never calls it): title, content, and extras, a JSON
    // object whose push_type and exam_id the app reads.
    post("push/send", Auth.NONE) { call ->
        val username = call.require("username")
        val extras = call.param("extras")?.let { JsonParser.parseString(it) as? JsonObject ?: fail("extras 须为 JSON 对象") }
        store.push(username, call.require("title"), call.require("content"), extras ?: JsonObject())
        null
    }
}

/**
 * Sends a notification to [username]'s app, stamped by the service (EPush.timestamp), or keeps it
 * until that app connects.
 */
internal fun Store.push(username: String, title: String, content: String, extras: JsonObject) {
    extras.add("EPush", JsonObject().apply { addProperty("timestamp", System.currentTimeMillis()) })
    val message = Gson().toJson(
        mapOf("title" to title, "content" to content, "extras" to extras.toString(), "need_notification" to true)
    )
    if (pushSockets[username]?.send(message) != true) pendingPushes.getOrPut(username) { mutableListOf() } += message
}
