package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date

// The stand-in server's records. Property names are the seed's keys; every property has a default so
// that Gson builds them through the no-argument constructor.

class Hospital(var id: String = "", var title: String = "", var banners: List<String> = listOf())

/** A department group; [status] 1 normal, 0 stopped. */
class Group(
    var id: String = "", var hospital_id: String = "", var title: String = "",
    var describe: String = "", var status: Int = 1,
)

/** An app is a training project; exams, papers and roles are tied to apps. */
class App(var id: String = "", var title: String = "")

/** A trainee identity; [status] 1 normal, 2 stopped. */
class Identity(
    var id: String = "", var hospital_id: String = "", var title: String = "",
    var describe: String = "", var status: Int = 1,
)

/** A trainee. [password] is md5 hex (the seed's plain one is hashed at load). */
class Trainee(
    var user_id: String = "",
    var mobile: String = "",
    var password: String = "",
    var realname: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var hospitals: MutableList<String> = mutableListOf(),
    var groups: MutableList<String> = mutableListOf(),
    var identity_id: String = "",
    var level: Int = 0,
    var status: Int = 1,
    var remark: String = "",
    var uuid: String = "",
    var hospital_id: String = "",
    var created_at: String = "",
)

/** A role: [menu_ids] are the module ids the app checks (all_roles), [app_ids] its apps (empty: all). */
class Role(
    var id: String = "",
    var hospital_id: String = "",
    var title: String = "",
    var desc: String = "",
    var menu_ids: String = "",
    var app_ids: String = "",
    var is_base_role: Int = 0,
    var status: Int = 1,
)

/** A hospital administrator. [pass_status] 0 asks for a new password at the first login. */
class Admin(
    var id: String = "",
    var username: String = "",
    var password: String = "",
    var real_name: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var hospital_id: String = "",
    var mobile: String = "",
    var pass_status: Int = 1,
    var role_id: String = "",
    var status: Int = 1,
    var email: String = "",
    var remark: String = "",
)

/**
 * A test paper; hospital "0" is a platform paper. [questions] are its questions in order with the
 * score each carries; [created] is relative to the load time like an exam's start; status 2 is
 * published.
 */
class TestPaper(
    var id: String = "",
    var title: String = "",
    var app_id: String = "",
    var hospital_id: String = "",
    var question_number: Int = 0,
    var score: String = "",
    var identity_id: String = "",
    var status: Int = 2,
    var status_notes: String = "",
    var created_admin: String = "",
    var created: String = "",
    var questions: List<PaperQuestion> = listOf(),
) {
    @Transient var created_at = ""
}

class PaperQuestion(var id: String = "", var score: String = "")

/**
 * A question of a hospital's bank (hospital "0": the platform's, [ykb_id] its platform id, "0" for
 * a hospital's own); [type] indexes the seed's question_types, [options] are key + title,
 * [answer] the keys of the right options, [chapter_id] a third-level chapter.
 */
class Question(
    var id: String = "",
    var hospital_id: String = "",
    var app_id: String = "",
    var ykb_id: String = "0",
    var identity_id: String = "",
    var chapter_id: String = "",
    var type: Int = 1,
    var difficulty: Int = 1,
    var title: String = "",
    var options: List<Map<String, String>> = listOf(),
    var answer: String = "",
    var explain: String = "",
    var outlines: String = "",
    var score: String = "",
    var year: String = "",
    var number: String = "",
    var status: Int = 2,
    var created_admin: String = "",
    var right_count: Int = 0,
    var wrong_count: Int = 0,
    /** The id of the course video that explains the question ("": none). */
    var explain_video: String = "",
)

/** A chapter of the question bank: three levels, the top ones with an empty [parent_id]. */
class Chapter(var id: String = "", var parent_id: String = "", var title: String = "")

/**
 * An exam. The seed gives [start] and [end] relative to the load time ("-2h", "+1d", "+30m");
 * [user_ids] are the trainees taking it, [submitted] those who handed in.
 */
class Exam(
    var id: String = "",
    var hospital_id: String = "",
    var title: String = "",
    var description: String = "",
    var app_id: String = "",
    var test_paper_id: String = "",
    var start: String = "",
    var end: String = "",
    var answer_time: String = "",
    var pass_score: String = "",
    var exam_number: String = "",
    var late_minute: String = "",
    var submit_minute: String = "",
    var question_file: String = "",
    var created_admin: String = "",
    var user_ids: MutableList<String> = mutableListOf(),
    var group_ids: MutableList<String> = mutableListOf(),
    var identity_ids: MutableList<String> = mutableListOf(),
    var submitted: MutableList<String> = mutableListOf(),
    // The trainee's rules: attempts (0 unlimited), review after the last attempt, result (2 no ranking,
    // 3 no score shown), ranking by the first/last/best attempt (statistics 1/2/3), the leave-the-app
    // check (cheat, switch_times warnings, timeout seconds), option_sort 2 shuffles options, client.
    var attempts: Int = 1,
    var review: Int = 1,
    var result: Int = 1,
    var statistics: Int = 1,
    var cheat: Int = 0,
    var switch_times: Int = 3,
    var timeout: Int = 10,
    var option_sort: Int = 1,
    var client: String = "app",
) {
    @Transient var start_at = 0L
    @Transient var end_at = 0L

    /** 0 not started, 1 under way, 2 ended. */
    fun status(now: Long = System.currentTimeMillis()) = when {
        now < start_at -> 0
        now <= end_at -> 1
        else -> 2
    }
}

/** A live SMS code; [checked] once codeCheck accepted it. */
class SmsCode(val code: String, val expires: Long, var checked: Boolean = false)

/** All the data, loaded from seed.json, plus the sessions, SMS codes and uploads of this run. */
class Store {
    var app_version = JsonObject()
    var hospitals = mutableListOf<Hospital>()
    var groups = mutableListOf<Group>()
    var apps = mutableListOf<App>()
    var identities = mutableListOf<Identity>()
    var trainees = mutableListOf<Trainee>()
    var roles = mutableListOf<Role>()
    var admins = mutableListOf<Admin>()
    var questions = mutableListOf<Question>()
    var test_papers = mutableListOf<TestPaper>()
    var question_types = LinkedHashMap<String, String>()
    var chapters = mutableListOf<Chapter>()
    var exams = mutableListOf<Exam>()
    var subjects = mutableListOf<Subject>()
    var columns = mutableListOf<Column>()
    var collection_categories = mutableListOf<CollectionCategory>()
    var collections = mutableListOf<QuestionCollection>()
    var practices = mutableListOf<Practice>()
    var courses = mutableListOf<Course>()
    var course_views = mutableListOf<CourseView>()
    var videos = mutableListOf<Video>()
    var video_sections = mutableListOf<VideoSection>()
    var video_records = mutableListOf<VideoRecord>()
    var exam_attempts = mutableListOf<ExamAttempt>()

    @Transient var loadedAt = ""
    /** token -> the Trainee or Admin it was issued to. */
    @Transient val sessions = HashMap<String, Any>()
    @Transient val codes = HashMap<String, SmsCode>()
    @Transient val uploads = HashMap<String, Part>()
    /** user name -> the push connection of that user's app, and the pushes waiting for one. */
    @Transient val pushSockets = HashMap<String, okhttp3.WebSocket>()
    @Transient val pendingPushes = HashMap<String, MutableList<String>>()
    /** "examId:userId" of the trainees who started an exam and have not handed in; their exam sockets. */
    @Transient val examJoined = HashSet<String>()
    @Transient val examSockets = HashMap<String, MutableList<okhttp3.WebSocket>>()

    /** A new token for [user]; the user's older tokens stop working (one device at a time). */
    fun login(user: Any): String {
        sessions.values.removeAll { it === user }
        return randomHex(16).also { sessions[it] = user }
    }

    /** Sends a new 6-digit code to [mobile], valid for 5 minutes; it replaces any earlier one. */
    fun sendCode(mobile: String) {
        val code = (100000 + random.nextInt(900000)).toString()
        codes[mobile] = SmsCode(code, System.currentTimeMillis() + 5 * 60_000)
        println("[backend] sms code for $mobile: $code")
    }

    fun liveCode(mobile: String): String? =
        codes[mobile]?.takeIf { it.expires > System.currentTimeMillis() }?.code

    /** codeCheck: the code must be the live one; it stays live for the step that uses it. */
    fun checkCode(mobile: String, code: String) {
        if (liveCode(mobile) == null) fail("验证码已过期，请重新获取")
        if (codes[mobile]!!.code != code) fail("验证码错误")
        codes[mobile]!!.checked = true
    }

    /**
     * Uses up the code of [mobile]: [code] must be the live one, or, when the step sends none, the
     * live one must have passed codeCheck.
     */
    fun useCode(mobile: String, code: String?) {
        if (code != null) {
            checkCode(mobile, code)
        } else if (liveCode(mobile) == null || !codes[mobile]!!.checked) {
            fail("请先获取并验证短信验证码")
        }
        codes.remove(mobile)
    }

    fun app(id: String) = apps.find { it.id == id }

    fun role(admin: Admin) = roles.find { it.id == admin.role_id } ?: Role()

    /** The module ids of the admin's role (the app's all_roles). */
    fun menus(admin: Admin) = role(admin).menu_ids.split(',').filter { it.isNotBlank() }

    /** The apps the admin's role may see: its app_ids, or every app when it names none. */
    fun appsOf(admin: Admin): List<App> {
        val ids = role(admin).app_ids.split(',').filter { it.isNotBlank() }
        return if (ids.isEmpty()) apps else apps.filter { it.id in ids }
    }

    companion object {
        private val random = SecureRandom()

        fun load(file: File): Store {
            val store = file.reader(Charsets.UTF_8).use { Gson().fromJson(it, Store::class.java) }
            val now = System.currentTimeMillis()
            store.loadedAt = time(now)
            store.trainees.forEach {
                it.password = md5(it.password)
                if (it.created_at.isEmpty()) it.created_at = store.loadedAt
            }
            store.exams.forEach {
                it.start_at = now + offset(it.start)
                it.end_at = now + offset(it.end)
            }
            store.test_papers.forEach { it.created_at = time(now + offset(it.created)) }
            return store
        }

        /** "-2h", "+1d", "+30m" in milliseconds. */
        private fun offset(text: String): Long {
            val match = Regex("""([+-]?\d+)([mhd])""").matchEntire(text.trim()) ?: return 0
            val unit = mapOf("m" to 60_000L, "h" to 3_600_000L, "d" to 86_400_000L)
            return match.groupValues[1].toLong() * unit.getValue(match.groupValues[2])
        }

        fun time(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))

        fun md5(text: String): String = hex(MessageDigest.getInstance("MD5").digest(text.toByteArray()))

        fun randomHex(bytes: Int): String = hex(ByteArray(bytes).also { random.nextBytes(it) })

        private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
    }
}
