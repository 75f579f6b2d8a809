package backend

import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Who may call a route: anyone; anyone, with the caller read from a valid token; a logged-in
 * trainee; a logged-in admin.
 */
enum class Auth { NONE, OPTIONAL, TRAINEE, ADMIN }

/** A failure answered in the envelope. The app shows the message of code 400; 401 logs out. */
class ApiError(val code: Int, message: String) : RuntimeException(message)

fun fail(message: String, code: Int = 400): Nothing = throw ApiError(code, message)

/**
 * The stand-in server's dispatcher: method + path -> handler. A handler returns the envelope's
 * data (null gives an empty one) or a MockResponse of its own. A path ending in `*` matches every
 * path that starts with the rest.
 * api/ routes need a trainee's token and appbackend/ routes an admin's unless told otherwise.
 * `list` marks a route whose data is a JSON array, so that an answer without data carries an empty
 * array. A failure carries no data.
 */
class Router(var store: Store) : Dispatcher() {
    private class Route(val auth: Auth, val list: Boolean, val handler: (Call) -> Any?)

    private val routes = LinkedHashMap<String, Route>()
    private val gson = Gson()

    fun get(path: String, auth: Auth = authOf(path), list: Boolean = false, handler: (Call) -> Any?) {
        routes["GET $path"] = Route(auth, list, handler)
    }

    fun post(path: String, auth: Auth = authOf(path), list: Boolean = false, handler: (Call) -> Any?) {
        routes["POST $path"] = Route(auth, list, handler)
    }

    private fun authOf(path: String) = when {
        path.startsWith("api/") -> Auth.TRAINEE
        path.startsWith("appbackend/") -> Auth.ADMIN
        else -> Auth.NONE
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val key = "${request.method} ${request.requestUrl?.encodedPath.orEmpty().trimStart('/')}"
        println("[backend] $key")
        val route = routes[key]
            ?: routes.entries.find { it.key.endsWith("*") && key.startsWith(it.key.dropLast(1)) }?.value
        if (route == null) {
            println("[backend] no route for $key")
            return MockResponse().setResponseCode(404)
        }
        val empty: Any = if (route.list) emptyList<Any>() else emptyMap<String, Any>()
        return synchronized(store) {
            try {
                val call = Call(request, store)
                call.authorize(route.auth)
                val data = route.handler(call)
                data as? MockResponse ?: if (data is InUser) answer(200, "操作成功", empty, data.user) else answer(200, "操作成功", data ?: empty)
            } catch (e: ApiError) {
                answer(e.code, e.message!!, null)
            } catch (e: Exception) {
                e.printStackTrace()
                answer(500, "服务器内部错误", null)
            }
        }
    }

    private fun answer(code: Int, message: String, data: Any?, user: Any? = null): MockResponse {
        val error = if (code == 200) null else message
        val body = gson.toJson(mapOf("code" to code, "message" to message, "error" to error, "data" to data, "user" to user))
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)
    }
}

/** A handler's answer that the app reads from the envelope's `user` rather than its `data`. */
class InUser(val user: Any)
