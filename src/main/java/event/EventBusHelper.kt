package event

import android.os.Handler
import android.os.Looper

/**
 * App-wide event bus: a code (and an optional message) posted here reaches every registered
 * subscriber on the main thread.
 */
object EventBusHelper {
    private val subscribers = LinkedHashSet<EventSubscriber>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun register(subscriber: EventSubscriber) {
        subscribers.add(subscriber)
    }

    fun unregister(subscriber: EventSubscriber) {
        subscribers.remove(subscriber)
    }

    fun post(code: Int, message: Any? = null) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { post(code, message) }
            return
        }
        subscribers.toList().forEach { it.onMessageEvent(code, message) }
    }
}
