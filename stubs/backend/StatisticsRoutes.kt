package backend

import okhttp3.mockwebserver.MockResponse
import java.math.BigDecimal
import java.math.RoundingMode

/** A subject of an app's question bank, and a column (a set of exercises) of a subject. */
class Subject(var id: String = "", var app_id: String = "", var title: String = "")

class Column(var id: String = "", var subject_id: String = "", var title: String = "")

class CollectionCategory(var id: String = "", var app_id: String = "", var title: String = "")

/** A question collection of an app, filed under one or more categories. */
class QuestionCollection(
    var id: String = "",
    var app_id: String = "",
    var title: String = "",
    var category_ids: List<String> = listOf(),
    var subject_id: String = "",
    var column_id: String = "",
)

/** One practice of a trainee: [count] questions answered, [correct] of them right, [day] days before today. */
class Practice(
    var user_id: String = "",
    var app_id: String = "",
    var subject_id: String = "",
    var column_id: String = "",
    var collection_id: String = "",
    var day: Int = 0,
    var count: Int = 0,
    var correct: Int = 0,
)

/** A course: [type] 1 live, 2 video course, 3 collection of the courses whose [parent_id] it is. */
class Course(
    var id: String = "",
    var hospital_id: String = "",
    var app_id: String = "",
    var title: String = "",
    var type: Int = 2,
    var parent_id: String = "",
    var minutes: Int = 0,
)

/** A trainee's viewing of a course (a live joined or a video watched), [day] days before today. */
class CourseView(var user_id: String = "", var course_id: String = "", var minutes: Int = 0, var day: Int = 0)

private const val DAY = 86_400_000L

/** The server's statistics: trainees' practice and course learning in the admin's hospital. */
internal fun Router.statisticsRoutes() {
    // One row per trainee who practised the app's questions in the range; user_name matches the name or mobile.
    get("appbackend/userQuestionStat/statList") { call ->
        val hospitalId = call.admin.hospital_id
        call.page(store.trainees.filter { t ->
            hospitalId in t.hospitals && call.matches("group_id") { it in t.groups } &&
                call.matches("user_name") { t.realname.contains(it) || t.mobile.contains(it) }
        }.mapNotNull { t ->
            val done = call.practices(t.user_id).ifEmpty { return@mapNotNull null }
            store.practiceRow(t, hospitalId, done) + ("group_name" to store.groupsOf(t, hospitalId))
        })
    }

    get("appbackend/common/subjectList", list = true) { call ->
        store.subjects.filter { s -> call.matches("app_id") { it == s.app_id } }
            .map { mapOf("subject_id" to it.id, "subject_name" to it.title) }
    }

    get("appbackend/common/columnList", list = true) { call ->
        store.columns.filter { it.subject_id == call.require("subject_id") }
            .map { mapOf("column_id" to it.id, "column_name" to it.title) }
    }

    // One trainee's practice per subject and column.
    get("appbackend/userQuestionStat/userDetailList") { call ->
        val (t, hospitalId) = call.traineeOf()
        call.page(call.practices(t.user_id).groupBy { it.subject_id to it.column_id }.map { (key, done) ->
            store.practiceRow(t, hospitalId, done) + mapOf(
                "subject_id" to key.first, "subject_name" to store.subjects.find { it.id == key.first }?.title.orEmpty(),
                "column_id" to key.second, "column_name" to store.columns.find { it.id == key.second }?.title.orEmpty()
            )
        })
    }

    get("appbackend/userQuestionStat/collectionCategory", list = true) { call ->
        store.collection_categories.filter { c -> call.matches("app_id") { it == c.app_id } }
            .map { mapOf("id" to it.id, "title" to it.title) }
    }

    // One trainee's practice per collection; collection_category_id keeps the collections filed under it.
    get("appbackend/userQuestionStat/userCollectionDetailList") { call ->
        val (t, hospitalId) = call.traineeOf()
        call.page(call.practices(t.user_id).groupBy { it.collection_id }.mapNotNull { (id, done) ->
            val c = store.collections.find { it.id == id } ?: return@mapNotNull null
            if (!call.matches("collection_category_id") { it in c.category_ids }) return@mapNotNull null
            store.practiceRow(t, hospitalId, done) + mapOf(
                "collection_id" to c.id, "collection_title" to c.title,
                "collection_category" to store.collection_categories.filter { it.id in c.category_ids }.map { it.title },
                "subject_id" to c.subject_id, "subject_name" to store.subjects.find { it.id == c.subject_id }?.title.orEmpty(),
                "column_id" to c.column_id, "column_name" to store.columns.find { it.id == c.column_id }?.title.orEmpty()
            )
        })
    }

    // The chart page of a trainee's practice (StatisticsAnalysisActivity loads it with the admin's token).
    get("h5/", Auth.NONE) { call ->
        val admin = store.sessions[call.param("token")] as? Admin
            ?: return@get MockResponse().setResponseCode(401).setBody("<html><body>请重新登录</body></html>")
        val t = store.trainees.find { it.user_id == call.param("user_id") && admin.hospital_id in it.hospitals }
        val rows = t?.let { call.practices(it.user_id) }.orEmpty().groupBy { it.day }.toSortedMap(reverseOrder())
            .map { (day, done) -> "<tr><td>${Store.time(System.currentTimeMillis() - day * DAY).take(10)}</td>" +
                "<td>${done.sumOf { it.count }}</td><td>${percent(done.sumOf { it.correct }, done.sumOf { it.count })}</td></tr>" }
        MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
            "<html><body><h3>${t?.realname.orEmpty()}</h3><table><tr><th>日期</th><th>做题数</th><th>正确率</th></tr>" +
                rows.joinToString("") + "</table></body></html>"
        )
    }

    // The hospital's courses (collections and single ones), with their learner counts.
    post("appbackend/courseSummary/index") { call ->
        val hospitalId = call.admin.hospital_id
        call.page(store.courses.filter { c ->
            c.hospital_id == hospitalId && c.parent_id.isEmpty() && call.matches("app_id") { it == c.app_id } &&
                call.matches("course_name") { c.title.contains(it) }
        }.map { c ->
            mapOf(
                "course_id" to c.id, "course_name" to c.title, "course_type" to c.type,
                "course_type_str" to listOf("", "直播", "课程", "合集")[c.type], "app_id" to c.app_id,
                "app_name" to store.app(c.app_id)?.title.orEmpty(), "user_count" to store.learners(c, hospitalId).size.toString()
            )
        })
    }

    // A course's learners, with their video learning and live attendance over all its parts.
    post("appbackend/courseSummary/detail") { call ->
        val hospitalId = call.admin.hospital_id
        val course = call.course()
        val parts = store.partsOf(course)
        call.page(store.learners(course, hospitalId).filter { t ->
            call.matches("group_id") { it in t.groups } &&
                call.matches("user_name") { t.realname.contains(it) || t.mobile.contains(it) }
        }.map { t ->
            val views = store.course_views.filter { it.user_id == t.user_id }
            val lives = parts.filter { it.type == 1 }
            val joined = lives.count { l -> views.any { it.course_id == l.id } }
            mapOf(
                "user_id" to t.user_id, "user_name" to t.realname, "mobile" to t.mobile, "avatar" to t.avatar,
                "group_name" to store.groupsOf(t, hospitalId),
                "video_learn_rate" to learnRate(parts.filter { it.type == 2 }, views),
                "live_join_count" to joined, "live_join_rate" to percent(joined, lives.size)
            )
        })
    }

    post("appbackend/courseSummary/getChildList", list = true) { call ->
        store.courses.filter { it.parent_id == call.course().id }.map { mapOf("course_id" to it.id, "course_name" to it.title) }
    }

    // One learner's course in a period: search_type 1 today, 2 the last seven days; child_id keeps one part.
    post("appbackend/courseSummary/statIndex") { call ->
        val days = if (call.param("search_type") == "1") 1 else 7
        val views = store.course_views.filter { it.user_id == call.require("user_id") && it.day < days }
        val parts = store.partsOf(call.course()).filter { p -> call.matches("child_id") { it == p.id } }
        mapOf(
            "chart_data" to (days - 1 downTo 0).map { day ->
                mapOf(
                    "label" to Store.time(System.currentTimeMillis() - day * DAY).substring(5, 10),
                    "value" to views.filter { v -> v.day == day && parts.any { it.id == v.course_id } }.sumOf { it.minutes }
                )
            },
            "form_data" to parts.map { p ->
                val mine = views.filter { it.course_id == p.id }
                val live = p.type == 1
                mapOf(
                    "course_id" to p.id.toInt(), "course_name" to p.title, "course_type" to p.type,
                    "course_sum_duration_app" to if (live) "0分钟" else "${p.minutes}分钟",
                    "course_self_duration_app" to if (live) "0分钟" else "${watched(p, mine)}分钟",
                    "course_self_duration_rate" to if (live) "0%" else learnRate(listOf(p), mine),
                    "live_count" to if (live) 1 else 0, "live_self_count" to if (live && mine.isNotEmpty()) 1 else 0,
                    "live_sum_time" to if (live) "${p.minutes}分钟" else "0分钟",
                    "live_self_time" to if (live) "${watched(p, mine)}分钟" else "0分钟",
                    "live_self_time_rate" to if (live) learnRate(listOf(p), mine) else "0%"
                )
            }
        )
    }
}

/** The practices of a trainee that the call's app, subject, column and date range (whole days) keep. */
private fun Call.practices(userId: String): List<Practice> {
    val today = System.currentTimeMillis()
    return store.practices.filter { p ->
        val date = Store.time(today - p.day * DAY).take(10)
        p.user_id == userId && matches("app_id") { it == p.app_id } && matches("subject_id") { it == p.subject_id } &&
            matches("column_id") { it == p.column_id } && matches("begin_date") { it.take(10) <= date } &&
            matches("end_date") { it.take(10) >= date }
    }
}

/** The trainee of user_id in the admin's hospital, with that hospital. */
private fun Call.traineeOf(): Pair<Trainee, String> {
    val hospitalId = admin.hospital_id
    return (store.trainees.find { it.user_id == require("user_id") && hospitalId in it.hospitals } ?: fail("学员不存在")) to hospitalId
}

private fun Call.course(): Course =
    store.courses.find { it.id == require("course_id") && it.hospital_id == admin.hospital_id } ?: fail("课程不存在")

private fun Store.groupsOf(t: Trainee, hospitalId: String) =
    groups.filter { it.hospital_id == hospitalId && it.id in t.groups }.map { it.title }

private fun Store.practiceRow(t: Trainee, hospitalId: String, done: List<Practice>): Map<String, Any> {
    val appId = done.first().app_id
    return mapOf(
        "user_id" to t.user_id, "realname" to t.realname, "mobile" to t.mobile, "avatar" to t.avatar,
        "hospital_id" to hospitalId, "group_id" to t.groups.joinToString(","),
        "group_name" to groupsOf(t, hospitalId).joinToString(","),
        "app_id" to appId, "app_name" to app(appId)?.title.orEmpty(),
        "count_num" to done.sumOf { it.count }.toString(), "accuracy" to percent(done.sumOf { it.correct }, done.sumOf { it.count })
    )
}

/** A collection's parts, or the course itself when it has none. */
private fun Store.partsOf(course: Course) = courses.filter { it.parent_id == course.id }.ifEmpty { listOf(course) }

/** The hospital's trainees who watched or joined the course or one of its parts. */
private fun Store.learners(course: Course, hospitalId: String): List<Trainee> {
    val ids = partsOf(course).map { it.id }
    return trainees.filter { t -> hospitalId in t.hospitals && course_views.any { it.user_id == t.user_id && it.course_id in ids } }
}

/** Minutes of [course] watched in [views], at most its length. */
private fun watched(course: Course, views: List<CourseView>) =
    views.filter { it.course_id == course.id }.sumOf { it.minutes }.coerceAtMost(course.minutes)

private fun learnRate(courses: List<Course>, views: List<CourseView>) =
    percent(courses.sumOf { watched(it, views) }, courses.sumOf { it.minutes })

/** "77.5%"; "0%" of nothing. */
private fun percent(part: Int, whole: Int): String = if (whole == 0) "0%" else
    BigDecimal(part * 100.0 / whole).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%"
