package backend

import com.google.gson.Gson

// Repeats, word for word, code that other branches add, so that this branch builds and runs alone:
// the project filter of the question bank's routes (QuestionRoutes.kt, J12-J14) and the hand-in
// record, the removal with its push and its admin route of the trainee exams (TraineeExamRoutes.kt,
// J7). Drop this file and its line in Backend.init once both are in.

/** One hand-in of an exam: the answer given to each question (question_id -> letters); it is marked against the keys when read. */
class ExamAttempt(
    var exam_id: String = "",
    var user_id: String = "",
    var answers: Map<String, String> = mapOf(),
    var exam_time: String = "0",
    var date_start: String = "",
    var date_end: String = "",
    var submit_type: Int = 0,
    var address: String = "",
)

private val gson = Gson()

/** Pushes [ext] (push_type 1 extend, 2 removed, 3 cancelled) to the exam sockets of [exam] ([userId]: only that trainee's). */
private fun Store.push(exam: Exam, ext: Map<String, Any>, title: String, userId: String? = null) {
    val message = gson.toJson(mapOf("title" to title, "content" to title, "ext" to ext + ("exam_id" to exam.id)))
    examSockets.filterKeys { it.startsWith("${exam.id}:") && (userId == null || it == "${exam.id}:$userId") }
        .values.flatten().forEach { it.send(message) }
}

/** A trainee leaves an exam by an administrator's hand: the trainee's records go, and the trainee is told. */
fun Store.removeFromExam(exam: Exam, userId: String) {
    exam.user_ids -= userId
    exam.submitted -= userId
    exam_attempts.removeAll { it.exam_id == exam.id && it.user_id == userId }
    examJoined -= "${exam.id}:$userId"
    push(exam, mapOf("push_type" to 2, "exam_time" to 0, "ent_time" to ""), "已被移出考试", userId)
}

internal fun Router.repeatedRoutes() {
    // The project filter: the apps of the admin's role, each with the hospital's identities.
    get("appbackend/question/getIdentity", list = true) { call ->
        val admin = call.admin
        val identities = store.identities.filter { it.hospital_id == admin.hospital_id }
        store.appsOf(admin).map { app ->
            mapOf("identity_id" to app.id, "title" to app.title, "child" to identities.map {
                mapOf("identity_id" to it.id, "app_id" to app.id, "title" to it.title)
            })
        }
    }

    // An administrator removes a trainee from an exam.
    post("appbackend/exam/delUserExam") { call ->
        val exam = store.exams.find { it.id == call.require("exam_id") && it.hospital_id == call.admin.hospital_id }
            ?: fail("考试不存在")
        store.removeFromExam(exam, call.require("user_id"))
        null
    }
}
