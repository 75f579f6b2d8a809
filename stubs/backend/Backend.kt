package backend

import okhttp3.mockwebserver.MockWebServer
import java.io.File
import java.net.InetAddress

/**
 * Stands in for the app's server (trainee api/... and admin appbackend/... endpoints) in the tests
 * and the start: an in-memory store seeded from [seed], served by MockWebServer on localhost.
 * Each area adds its routes in its own file (AuthRoutes.kt, UserRoutes.kt, ...). A WebSocket
 * (GET ws?exam_id=..&user_id=..) is a route whose handler returns
 * MockResponse().withWebSocketUpgrade(listener).
 */
class Backend(private val seed: File = File("stubs/backend/seed.json")) {
    private val router = Router(Store.load(seed))
    private val server = MockWebServer()
    private var started = false

    init {
        router.authRoutes()
        router.userRoutes()
        router.adminRoutes()
        router.roleRoutes()
        router.examRoutes()
        router.questionRoutes()
        router.manageRoutes()
        router.pushRoutes()
        router.statisticsRoutes()
        router.videoRoutes()
        router.traineeExamRoutes()
        router.examManageRoutes()
    }

    /** Binds localhost on a free port; later calls do nothing. */
    fun start(): Backend = synchronized(this) {
        if (!started) {
            server.dispatcher = router
            server.start(InetAddress.getByName("localhost"), 0)
            started = true
        }
        this
    }

    /** The app's API base URL; the paths of ManagerApi are relative to it. */
    val url: String get() = "http://localhost:${start().server.port}/"

    /** The latest live SMS code sent to [mobile], or null. */
    fun smsCode(mobile: String): String? = synchronized(router.store) { router.store.liveCode(mobile) }

    /** Changes the data as the server's own staff would (tests set up a case with it). */
    fun <T> edit(change: Store.() -> T): T = synchronized(router.store) { router.store.change() }

    /** The administrator's console, which has no screen in the app: extends an exam, or cancels it. */
    fun extendExam(examId: String, minutes: Int) = synchronized(router.store) { router.store.extendExam(examId, minutes) }

    fun cancelExam(examId: String) = synchronized(router.store) { router.store.cancelExam(examId) }

    /** How many exam sockets of [examId] are open. */
    fun examSockets(examId: String): Int =
        synchronized(router.store) { router.store.examSockets.filterKeys { it.startsWith("$examId:") }.values.sumOf { it.size } }

    /** Back to the seed's data: every change, session and code of earlier runs is dropped. */
    fun reset() = synchronized(router.store) { router.store = Store.load(seed) }

    fun shutdown() = synchronized(this) {
        if (started) server.shutdown()
    }
}
