package backend

import com.google.gson.Gson
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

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

/** Letters of an answer without separators, sorted: "C,A" and "AC" are the same answer. */
private fun normalize(answer: String) = answer.filter { it.isLetterOrDigit() }.toCharArray().sorted().joinToString("")

internal fun formatScore(score: Double) = if (score % 1.0 == 0.0) score.toLong().toString() else "%.1f".format(score)

private fun rate(part: Int, whole: Int) = if (whole == 0) 0 else part * 100 / whole

private fun percent(part: Int, whole: Int) = "${rate(part, whole)}%"

/** The exam's questions: its paper's bank questions in order, each with the score the paper gives it. */
internal fun Store.paperOf(exam: Exam): List<Pair<Question, Double>> =
    test_papers.find { it.id == exam.test_paper_id }?.let(::paperQuestions).orEmpty().map { (q, score) -> q to score.toDouble() }

private fun Store.attempts(exam: Exam, userId: String) = exam_attempts.filter { it.exam_id == exam.id && it.user_id == userId }

/** Whether [answer] matches the question's key. */
internal fun Question.isRight(answer: String?) = !answer.isNullOrEmpty() && normalize(answer) == normalize(this.answer)

/** The questions of the attempt's exam answered right, with their scores. */
private fun Store.rightOf(attempt: ExamAttempt) =
    exams.find { it.id == attempt.exam_id }?.let(::paperOf).orEmpty().filter { (q, _) -> q.isRight(attempt.answers[q.id]) }

internal fun Store.scoreOf(attempt: ExamAttempt) = rightOf(attempt).sumOf { it.second }

/** The trainee's exam of the chosen hospital, by exam_id (or by exam code, which joins the trainee to it). */
private fun Call.traineeExam(): Exam {
    val userId = trainee.user_id
    val code = param("code")
    if (code != null) {
        val exam = store.exams.find { it.hospital_id == hospitalId && it.exam_number == code } ?: fail("考试码错误，请核对后重新输入")
        if (userId !in exam.user_ids) exam.user_ids += userId
        return exam
    }
    val exam = store.exams.find { it.id == require("exam_id") } ?: fail("本场考试已取消")
    if (userId !in exam.user_ids) fail("您已被移出本场考试")
    return exam
}

/** The exam as the trainee's list reads it (StudentExamModel). */
private fun Store.traineeRow(exam: Exam, baseUrl: String) = mapOf(
    "id" to exam.id,
    "title" to exam.title,
    "description" to exam.description,
    "hospital_id" to exam.hospital_id,
    "app_id" to exam.app_id,
    "app_name" to app(exam.app_id)?.title.orEmpty(),
    "start_time" to Store.time(exam.start_at),
    "ent_time" to Store.time(exam.end_at),
    "answer_time" to exam.answer_time,
    "pass_score" to exam.pass_score,
    "score" to paperOf(exam).sumOf { it.second }.let(::formatScore),
    "exam_number" to exam.exam_number,
    "question_file" to "${baseUrl}files/exam/${exam.id}.json",
    "test_paper_id" to exam.test_paper_id,
    "status" to exam.status(),
    "client" to exam.client,
)

/** The exam's detail for [userId] (StudentExamDetailModel): rules, attempts used, whether the entrance closed. */
private fun Store.traineeDetail(exam: Exam, userId: String, baseUrl: String): Map<String, Any?> {
    val now = System.currentTimeMillis()
    val used = attempts(exam, userId)
    val joined = "${exam.id}:$userId" in examJoined
    val late = exam.late_minute.toLongOrNull()?.takeIf { it > 0 }
        ?.let { now > exam.start_at + it * 60_000 && used.isEmpty() && !joined } ?: false
    return traineeRow(exam, baseUrl) + mapOf(
        "answer_number" to exam.attempts,
        "time" to used.size,
        "question_number" to paperOf(exam).size,
        "late_minute" to exam.late_minute,
        "submit_minute" to exam.submit_minute,
        "is_late" to late,
        "is_in_exam" to joined,
        "exam_client" to if (joined) "app" else "",
        "user_score" to used.lastOrNull()?.let { formatScore(scoreOf(it)) }.orEmpty(),
        "review" to exam.review,
        "result" to exam.result,
        "statistics" to exam.statistics,
        "cheat" to exam.cheat,
        "switch_times" to exam.switch_times,
        "timeout" to exam.timeout.toString(),
        "option_sort" to exam.option_sort,
        "question_sort" to 0,
        "reset_answer" to mapOf("is_reset" to false, "answer" to listOf<Any>(), "exam_time" to 0, "date_start" to ""),
        "participants" to exam.user_ids.size.toString(),
        "sever_time" to Store.time(now),
    )
}

/** The attempt that counts for the ranking: the first, the last or the best (statistics 1, 2, 3). */
private fun Store.rankedAttempt(exam: Exam, userId: String): ExamAttempt? {
    val list = attempts(exam, userId)
    return when (exam.statistics) {
        2 -> list.lastOrNull()
        3 -> list.maxByOrNull { scoreOf(it) }
        else -> list.firstOrNull()
    }
}

/** Pushes [ext] (push_type 1 extend, 2 removed, 3 cancelled) to the exam sockets of [exam] ([userId]: only that trainee's). */
private fun Store.push(exam: Exam, ext: Map<String, Any>, title: String, userId: String? = null) {
    val message = gson.toJson(mapOf("title" to title, "content" to title, "ext" to ext + ("exam_id" to exam.id)))
    examSockets.filterKeys { it.startsWith("${exam.id}:") && (userId == null || it == "${exam.id}:$userId") }
        .values.flatten().forEach { it.send(message) }
}

/** The administrator extends an exam by [minutes]: answer time and end move on; the trainees in it are told. */
fun Store.extendExam(examId: String, minutes: Int) {
    val exam = exams.find { it.id == examId } ?: fail("考试不存在")
    exam.answer_time = ((exam.answer_time.toIntOrNull() ?: 0) + minutes).toString()
    exam.end_at += minutes * 60_000L
    push(exam, mapOf("push_type" to 1, "exam_time" to exam.answer_time.toLong(), "ent_time" to Store.time(exam.end_at)), "考试时间延长")
}

/** A trainee leaves an exam by an administrator's hand: the trainee's records go, and the trainee is told. */
fun Store.removeFromExam(exam: Exam, userId: String) {
    exam.user_ids -= userId
    exam.submitted -= userId
    exam_attempts.removeAll { it.exam_id == exam.id && it.user_id == userId }
    examJoined -= "${exam.id}:$userId"
    push(exam, mapOf("push_type" to 2, "exam_time" to 0, "ent_time" to ""), "已被移出考试", userId)
}

/** The administrator cancels an exam: it and its records go; the trainees in it are told. */
fun Store.cancelExam(examId: String) {
    val exam = exams.find { it.id == examId } ?: fail("考试不存在")
    exams.remove(exam)
    exam_attempts.removeAll { it.exam_id == examId }
    push(exam, mapOf("push_type" to 3, "exam_time" to 0, "ent_time" to ""), "考试已取消")
}

/** The trainee side of exams: lists, detail, joining, the question files, hand-in, review and statistics. */
internal fun Router.traineeExamRoutes() {
    // Own exams of the chosen hospital; filters ksd_app_id, ksd_status (0, 1, 2), ksd_title.
    post("api/question/getUserExam", list = true) { call ->
        val userId = call.trainee.user_id
        store.exams.filter { exam ->
            exam.hospital_id == call.hospitalId && userId in exam.user_ids &&
                call.matches("ksd_app_id") { it == exam.app_id } &&
                call.matches("ksd_status") { it == exam.status().toString() } &&
                call.matches("ksd_title") { exam.title.contains(it) }
        }.sortedWith(compareBy<Exam> { if (it.status() == 2) 1 else 0 }.thenBy { it.start_at })
            .map { store.traineeRow(it, call.baseUrl) }
    }

    post("api/question/apps", list = true) { store.apps.map { mapOf("label" to it.title, "value" to it.id) } }

    get("api/question/getExam") { call -> store.traineeDetail(call.traineeExam(), call.trainee.user_id, call.baseUrl) }

    // Starting an exam: only while it runs, before the entrance closes, with attempts left.
    post("api/user/joinExam") { call ->
        val exam = call.traineeExam()
        val userId = call.trainee.user_id
        val detail = store.traineeDetail(exam, userId, call.baseUrl)
        when {
            exam.status() == 0 -> fail("考试未开始")
            exam.status() == 2 -> fail("考试已结束")
            detail["is_late"] == true -> fail("考试中，入口关闭")
            exam.attempts > 0 && store.attempts(exam, userId).size >= exam.attempts -> fail("答题次数已用完")
        }
        store.examJoined += "${exam.id}:$userId"
        detail + ("is_in_exam" to true) + ("exam_client" to "app")
    }

    // The question file: the exam's paper with its keys, options as the JSON text the app parses.
    get("files/exam/*", Auth.NONE) { call ->
        val exam = store.exams.find { it.id == call.request.requestUrl!!.pathSegments.last().removeSuffix(".json") }
        if (exam == null) MockResponse().setResponseCode(404) else {
            val chapters = store.chapters.associateBy { it.id }
            val file = store.paperOf(exam).map { (q, score) ->
                val chapter = chapters[q.chapter_id]?.parent_id.orEmpty()
                mapOf(
                    "id" to q.id, "question_id" to q.id, "exam_id" to exam.id, "title" to q.title, "type" to q.type.toString(),
                    "option" to gson.toJson(q.options), "answer" to q.answer, "score" to formatScore(score), "explain" to q.explain,
                    "outlines" to q.outlines, "chapter_id" to q.chapter_id,
                    "subject_id" to chapters[chapter]?.parent_id.orEmpty(), "app_id" to exam.app_id,
                    "hospital_id" to exam.hospital_id
                )
            }
            MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(file))
        }
    }

    // Hand-in: the answers are kept; scores are marked against the stored keys when read, never taken from the app.
    post("api/question/answer") { call ->
        val exam = call.traineeExam()
        val userId = call.trainee.user_id
        val key = "${exam.id}:$userId"
        if (key !in store.examJoined) fail("您已交卷，请勿重复提交", 203)
        val given = (gson.fromJson(call.require("answer"), List::class.java) as List<Map<*, *>>)
            .associate { it["question_id"].toString() to it["answer"]?.toString().orEmpty() }
        store.exam_attempts += ExamAttempt(
            exam.id, userId, store.paperOf(exam).associate { (q, _) -> q.id to given[q.id].orEmpty() }, call.param("exam_time") ?: "0",
            call.param("date_start").orEmpty(), call.param("date_end") ?: Store.time(System.currentTimeMillis()),
            call.param("submit_type")?.toIntOrNull() ?: 0, call.param("address").orEmpty()
        )
        store.examJoined -= key
        if (userId !in exam.submitted) exam.submitted += userId
        null
    }

    // The first hand-in; without one, an empty record (the app shows a missed exam).
    post("api/question/getUserFirstAnswerScore") { call ->
        val exam = call.traineeExam()
        store.attempts(exam, call.trainee.user_id).firstOrNull()?.let {
            mapOf(
                "id" to "${exam.id}-${it.user_id}", "exam_id" to exam.id, "user_id" to it.user_id, "app_id" to exam.app_id,
                "answer" to gson.toJson(it.answers), "answer_num" to it.answers.values.count(String::isNotEmpty),
                "right" to store.rightOf(it).size, "score" to formatScore(store.scoreOf(it)),
                "exam_time" to it.exam_time, "date_start" to it.date_start, "date_end" to it.date_end,
                "ctime" to it.date_end, "submit_type" to it.submit_type
            )
        }
    }

    // The answers of the first hand-in, each marked against the key.
    post("api/question/getUserAnswer", list = true) { call ->
        val exam = call.traineeExam()
        val attempt = store.attempts(exam, call.trainee.user_id).firstOrNull()
        if (attempt == null) emptyList() else store.paperOf(exam).map { (q, _) ->
            val answer = attempt.answers[q.id].orEmpty()
            mapOf("question_id" to q.id, "answer" to answer, "is_right" to if (q.isRight(answer)) "1" else "0")
        }
    }

    // The first hand-in per subject (tab), chapter and section: questions, wrong answers, scores.
    post("api/question/getUserAnswerStatistics", list = true) { call ->
        val exam = call.traineeExam()
        val attempt = store.attempts(exam, call.trainee.user_id).firstOrNull() ?: fail("暂无答题记录")
        val questions = store.paperOf(exam)
        val byId = store.chapters.associateBy { it.id }
        fun wrong(list: List<Pair<Question, Double>>) = list.count { (q, _) -> !q.isRight(attempt.answers[q.id]) }
        val sections = questions.groupBy { it.first.chapter_id }
        val chapters = sections.keys.groupBy { byId[it]?.parent_id.orEmpty() }
        chapters.keys.groupBy { byId[it]?.parent_id.orEmpty() }.map { (subject, chapterIds) ->
            mapOf("id" to subject, "title" to byId[subject]?.title.orEmpty(), "child" to chapterIds.map { chapter ->
                val list = chapters.getValue(chapter).flatMap { sections.getValue(it) }
                mapOf(
                    "id" to chapter, "title" to byId[chapter]?.title.orEmpty(), "question_count" to list.size,
                    "wrong_count" to wrong(list), "wrong_rate" to percent(wrong(list), list.size),
                    "child" to chapters.getValue(chapter).map { section ->
                        val qs = sections.getValue(section)
                        val full = qs.sumOf { it.second }
                        val got = qs.filter { (q, _) -> q.isRight(attempt.answers[q.id]) }.sumOf { it.second }
                        mapOf(
                            "id" to section, "title" to byId[section]?.title.orEmpty(), "question_count" to qs.size,
                            "wrong_count" to wrong(qs), "question_score" to formatScore(full),
                            "right_question_score" to formatScore(got),
                            "right_question_score_rate" to percent(got.toInt(), full.toInt())
                        )
                    })
            })
        }
    }

    // How every hand-in (and the caller's) answered one question.
    post("api/question/getQuestionAdditional") { call ->
        val id = call.require("question_id")
        val question = store.questions.find { it.id == id } ?: fail("试题不存在")
        val answers = store.exam_attempts.filter { id in it.answers }
        val mine = answers.filter { it.user_id == call.trainee.user_id }
        fun stat(list: List<ExamAttempt>) = list.count { question.isRight(it.answers[id]) }.let { it to list.size - it }
        val (right, wrong) = stat(answers)
        val (userRight, userWrong) = stat(mine)
        mapOf(
            "stat" to mapOf(
                "question_id" to id, "right" to right, "wrong" to wrong, "accuracy" to rate(right, answers.size),
                "user_right" to userRight, "user_wrong" to userWrong, "user_accuracy" to rate(userRight, mine.size)
            ),
            "video" to store.videos.filter { it.id == question.explain_video }.map {
                mapOf("thumb" to it.thumb, "duration" to it.duration.toString(), "playurl" to "${call.baseUrl}videos/${it.id}/${it.definitions.first()}.mp4")
            },
            "outlines" to question.outlines
        )
    }

    // The ranking: each trainee's counted hand-in, best score first, then the shorter time.
    post("api/question/getRankList") { call ->
        val exam = call.traineeExam()
        val rows = exam.user_ids.mapNotNull { userId ->
            val trainee = store.trainees.find { it.user_id == userId } ?: return@mapNotNull null
            store.rankedAttempt(exam, userId)?.let { trainee to it }
        }.sortedWith(compareByDescending<Pair<Trainee, ExamAttempt>> { store.scoreOf(it.second) }
            .thenBy { it.second.exam_time.toLongOrNull() ?: 0 })
        val ranking = rows.map { (t, a) ->
            mapOf("user_id" to t.user_id, "nickname" to t.nickname, "realname" to t.realname, "avatar" to t.avatar,
                "score" to formatScore(store.scoreOf(a)), "exam_time" to a.exam_time)
        }
        val own = rows.indexOfFirst { it.first.user_id == call.trainee.user_id }
        mapOf(
            "own_rank" to own + 1,
            "number_of_test" to rows.size,
            "ranking" to call.page(ranking)["data"],
            "own" to if (own < 0) mapOf("rank" to 0) else ranking[own] + ("rank" to own + 1)
        )
    }

    // An administrator removes a trainee from an exam.
    post("appbackend/exam/delUserExam") { call ->
        val exam = store.exams.find { it.id == call.require("exam_id") && it.hospital_id == call.admin.hospital_id }
            ?: fail("考试不存在")
        store.removeFromExam(exam, call.require("user_id"))
        null
    }

    // The exam socket (ws?exam_id=..&user_id=..): answers the app's "ping" with "pong"; pushes go out on it.
    get("ws", Auth.NONE) { call ->
        val key = "${call.require("exam_id")}:${call.require("user_id")}"
        val store = store
        MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(store) { store.examSockets.getOrPut(key) { mutableListOf() } += webSocket }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (text == "ping") webSocket.send("pong")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                synchronized(store) { store.examSockets[key]?.remove(webSocket) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                synchronized(store) { store.examSockets[key]?.remove(webSocket) }
            }
        })
    }
}
