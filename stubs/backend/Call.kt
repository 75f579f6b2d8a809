package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.URLDecoder

/** One file or field of a multipart body. */
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)

/**
 * One request to the stand-in server as a handler sees it: its parameters (query string, form
 * fields and the members of a JSON object body, as strings), the JSON body itself, multipart parts
 * and the caller.
 */
class Call(val request: RecordedRequest, val store: Store) {
    private val body: ByteArray = request.body.clone().readByteArray()
    private val type = request.getHeader("Content-Type").orEmpty()
    val json: JsonElement? = if (type.startsWith("application/json") && body.isNotEmpty()) {
        JsonParser.parseString(String(body, Charsets.UTF_8))
    } else null
    val params = LinkedHashMap<String, String>()

    var traineeOrNull: Trainee? = null
        private set
    var adminOrNull: Admin? = null
        private set
    val trainee: Trainee get() = traineeOrNull ?: fail(LOGIN_AGAIN, 401)
    val admin: Admin get() = adminOrNull ?: fail(LOGIN_AGAIN, 401)

    init {
        request.requestUrl?.let { url ->
            url.queryParameterNames.forEach { name -> url.queryParameter(name)?.let { params[name] = it } }
        }
        if (json is JsonObject) {
            json.entrySet().filter { !it.value.isJsonNull }
                .forEach { (k, v) -> params[k] = if (v.isJsonPrimitive) v.asString else v.toString() }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            String(body, Charsets.UTF_8).split('&').filter { it.isNotEmpty() }.forEach {
                val (k, v) = (it.split('=', limit = 2) + "").map { s -> URLDecoder.decode(s, "UTF-8") }
                params[k] = v
            }
        }
    }

    /** The parameter, or null when it is absent or empty. */
    fun param(name: String): String? = params[name]?.takeIf { it.isNotEmpty() }

    fun require(name: String): String = param(name) ?: fail("缺少参数：$name")

    /** True when the parameter is absent or [test] accepts it: an unset filter keeps every row. */
    fun matches(name: String, test: (String) -> Boolean): Boolean = param(name)?.let(test) ?: true

    fun header(name: String): String? = request.getHeader(name)

    /** "http://host:port/", as the caller reached this server. */
    val baseUrl: String get() = request.requestUrl!!.resolve("/").toString()

    /**
     * The admin's hospital, or the trainee's chosen one: the Hospital-Id header when it names one
     * of the trainee's hospitals (then kept as the choice), else the last choice or the first.
     */
    val hospitalId: String
        get() = adminOrNull?.hospital_id ?: trainee.let { t ->
            header("Hospital-Id")?.takeIf { it in t.hospitals }?.also { t.hospital_id = it }
                ?: t.hospital_id.ifEmpty { t.hospitals.firstOrNull().orEmpty() }
        }

    fun parts(): List<Part> {
        val boundary = type.toMediaTypeOrNull()?.parameter("boundary") ?: return emptyList()
        val reader = MultipartReader(Buffer().write(body), boundary)
        val parts = mutableListOf<Part>()
        while (true) {
            val part = reader.nextPart() ?: break
            val disposition = part.headers["Content-Disposition"].orEmpty()
            parts += Part(
                Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1).orEmpty(),
                Regex("""\bfilename="([^"]*)"""").find(disposition)?.groupValues?.get(1),
                part.headers["Content-Type"],
                part.body.readByteArray()
            )
        }
        return parts
    }

    /**
     * The app's PageResponse: `page` (from 1) with `page_size` or `size` (15 if neither); without
     * `page` the whole list.
     */
    fun <T> page(list: List<T>): Map<String, Any> {
        val page = param("page")?.toIntOrNull() ?: return mapOf("data" to list)
        val size = (param("page_size") ?: param("size"))?.toIntOrNull() ?: 15
        return mapOf("data" to list.drop((page - 1).coerceAtLeast(0) * size).take(size))
    }

    /** Reads the caller from `Authorization: Bearer <token>` and refuses a route it may not call. */
    internal fun authorize(auth: Auth) {
        val user = store.sessions[header("Authorization").orEmpty().removePrefix("Bearer").trim()]
        traineeOrNull = user as? Trainee
        adminOrNull = user as? Admin
        when (auth) {
            Auth.TRAINEE -> trainee
            Auth.ADMIN -> admin
            else -> Unit
        }
    }

    companion object {
        const val LOGIN_AGAIN = "登录信息已过期，请重新登录"
    }
}
