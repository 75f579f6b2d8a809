package event

/**
 * Receives the codes posted through [EventBusHelper] while registered.
 */
interface EventSubscriber {
    fun onMessageEvent(code: Int, message: Any?)
}
