package backend

import kotlin.math.roundToLong

/**
 * The server's exam management beyond the list: the project filter, an exam's participants
 * (remove one, reset attempts), its grades and its statistics per question and per type. Scores
 * come from the keys of the exam's questions; only handed-in attempts (`submitted`) count.
 */
internal fun Router.examManageRoutes() {
    // The hospital's identities, each with the projects (apps) the admin's role may see.
    get("appbackend/question/getIdentity", list = true) { call ->
        val admin = call.admin
        store.identities.filter { it.hospital_id == admin.hospital_id }.map { identity ->
            mapOf(
                "identity_id" to identity.id,
                "title" to identity.title,
                "child" to store.appsOf(admin).map { mapOf("identity_id" to identity.id, "app_id" to it.id, "title" to it.title) }
            )
        }
    }

    // Filters: join_status (1 handed in, 2 not), realname, mobile.
    post("appbackend/exam/userList") { call ->
        val exam = store.managedExam(call)
        val rows = exam.user_ids.mapNotNull { id -> store.trainees.find { it.user_id == id } }
            .map { it to if (it.user_id in exam.submitted) 1 else 2 }
            .filter { (t, join) ->
                call.matches("join_status") { it == join.toString() } &&
                    call.matches("realname") { t.realname.contains(it) } &&
                    call.matches("mobile") { t.mobile.contains(it) }
            }
        call.page(rows.map { (t, join) ->
            mapOf("user_id" to t.user_id, "realname" to t.realname, "mobile" to t.mobile, "avatar" to t.avatar, "join_status" to join)
        })
    }

    // Takes the trainee out of the exam and tells the exam screen they may be on.
    post("appbackend/exam/delUserExam") { call ->
        val exam = store.managedExam(call)
        val userId = call.require("user_id")
        if (!exam.user_ids.remove(userId)) fail("该学员不在此考试中")
        exam.submitted.remove(userId)
        exam.attempts.removeAll { it.user_id == userId }
        store.pushToExam(exam.id, userId, mapOf(
            "title" to "考试通知",
            "content" to "您已被移出考试：${exam.title}",
            "ext" to mapOf("push_type" to 2, "exam_id" to exam.id, "exam_time" to 0, "ent_time" to Store.time(exam.end_at))
        ))
        null
    }

    // Lets each trainee take the exam again with the answers and the time left; answers the
    // trainees whose last attempt used up the answer time, who are not reset.
    post("appbackend/exam/resetUserExamNumber", list = true) { call ->
        val exam = store.managedExam(call)
        val userIds = call.json?.asJsonObject?.getAsJsonArray("user_ids")?.map { it.asString }.orEmpty()
        if (userIds.isEmpty()) fail("缺少参数：user_ids")
        if (userIds.any { it !in exam.user_ids }) fail("该学员不在此考试中")
        val limit = (exam.answer_time.toIntOrNull() ?: 0) * 60
        userIds.mapNotNull { id ->
            val attempt = exam.attempts.find { it.user_id == id }
            if (attempt != null && limit > 0 && attempt.exam_time >= limit) {
                mapOf("user_id" to id, "realname" to store.trainees.find { it.user_id == id }?.realname.orEmpty())
            } else {
                exam.submitted.remove(id)
                attempt?.is_reset = true
                null
            }
        }
    }

    // Every participant's result, the handed-in ones by score.
    get("appbackend/exam/achievementStatistics") { call ->
        val exam = store.managedExam(call)
        val rows = exam.user_ids.mapNotNull { id -> store.trainees.find { it.user_id == id } }.map { t ->
            val attempt = exam.attempts.find { it.user_id == t.user_id }?.takeIf { t.user_id in exam.submitted }
            val right = attempt?.let { a -> exam.questions.count { it.isRight(a.answers[it.id]) } } ?: 0
            val score = attempt?.let { exam.scoreOf(it) } ?: 0.0
            val passed = attempt != null && score >= (exam.pass_score.toDoubleOrNull() ?: 0.0)
            mapOf(
                "id" to attempt?.id.orEmpty(),
                "exam_id" to exam.id,
                "app_id" to exam.app_id,
                "user_id" to t.user_id,
                "realname" to t.realname,
                "nickname" to t.nickname,
                "mobile" to t.mobile,
                "avatar" to t.avatar,
                "count" to exam.questions.size,
                "answer_num" to (attempt?.answers?.count { it.value.isNotEmpty() } ?: 0),
                "right" to right,
                "wrong" to exam.questions.size - right,
                "right_rate" to percent(right, exam.questions.size),
                "wrong_rate" to percent(exam.questions.size - right, exam.questions.size),
                "score" to points(score),
                "exam_time" to (attempt?.exam_time ?: 0).toString(),
                "exam_time_str" to (attempt?.let { "${it.exam_time / 60}分${it.exam_time % 60}秒" } ?: "--"),
                "date_start" to attempt?.let { Store.time(it.start_at) }.orEmpty(),
                "date_end" to attempt?.let { Store.time(it.start_at + it.exam_time * 1000L) }.orEmpty(),
                "is_pass" to passed,
                "result" to when {
                    attempt == null -> "漏考"
                    passed -> "及格"
                    else -> "不及格"
                }
            ) to score
        }
        call.page(rows.sortedWith(compareBy({ it.first["id"] == "" }, { -it.second })).map { it.first })
    }

    get("appbackend/exam/peopleCounting") { call ->
        val exam = store.managedExam(call)
        val pass = exam.handedIn().count { exam.scoreOf(it) >= (exam.pass_score.toDoubleOrNull() ?: 0.0) }
        val join = exam.handedIn().size
        mapOf("count" to exam.user_ids.size.toString(), "join" to join.toString(), "pass" to pass.toString(), "failed" to (join - pass).toString())
    }

    // The correct rate of each question over the handed-in answers.
    get("appbackend/exam/answerQuestionStatistics") { call ->
        val exam = store.managedExam(call)
        call.page(exam.questions.mapIndexed { index, q ->
            val answers = exam.handedIn().mapNotNull { it.answers[q.id]?.takeIf { a -> a.isNotEmpty() } }
            val right = answers.count { q.isRight(it) }
            mapOf(
                "id" to q.id,
                "number" to (index + 1).toString(),
                "title" to q.title,
                "difficulty" to q.difficulty,
                "high_frequency" to q.high_frequency,
                "ykb_id" to q.ykb_id,
                "answer_count" to answers.size,
                "right" to right,
                "wrong" to answers.size - right,
                "right_rate" to percent(right, answers.size)
            )
        })
    }

    // The same per question type, with each type's share of the paper and mean difficulty.
    get("appbackend/exam/answerQuestionTypeStatistics") { call ->
        val exam = store.managedExam(call)
        call.page(exam.questions.groupBy { it.type }.toSortedMap().map { (type, questions) ->
            val answers = questions.flatMap { q -> exam.handedIn().mapNotNull { a -> a.answers[q.id]?.takeIf { it.isNotEmpty() }?.let { q to it } } }
            val right = answers.count { (q, a) -> q.isRight(a) }
            mapOf(
                "type" to type,
                "type_str" to TYPE_NAMES.getOrElse(type - 1) { "其他" },
                "count" to questions.size,
                "count_rate" to percent(questions.size, exam.questions.size),
                "difficulty" to "%.1f".format(questions.map { it.difficulty }.average()),
                "answer_count" to answers.size,
                "right" to right,
                "wrong" to answers.size - right,
                "right_rate" to percent(right, answers.size)
            )
        })
    }

    // One trainee's answers in the paper's order, each marked against its key.
    post("appbackend/exam/userAnswer", list = true) { call ->
        val exam = store.managedExam(call)
        val attempt = exam.attempts.find { it.user_id == call.require("user_id") && it.user_id in exam.submitted }
            ?: fail("该学员暂无答题记录")
        exam.questions.map { q ->
            val answer = attempt.answers[q.id].orEmpty()
            mapOf("question_id" to q.id, "answer" to answer, "is_right" to if (q.isRight(answer)) "1" else "0")
        }
    }
}

/** The app's question type names; type code n is entry n - 1. */
private val TYPE_NAMES = listOf("单选题", "多选题", "不定项选择题", "案例分析题", "配伍选择题", "共用题干题", "共用备选答案题", "填空题", "简答题", "判断题")

/** The exam named by exam_id, if it is of the admin's hospital. */
private fun Store.managedExam(call: Call): Exam {
    val id = call.require("exam_id")
    return exams.find { it.id == id && it.hospital_id == call.admin.hospital_id } ?: fail("考试不存在")
}

private fun Exam.handedIn() = attempts.filter { it.user_id in submitted }

/** An answer is right when it holds the key's options, in any order. */
private fun ExamQuestion.isRight(answer: String?) =
    !answer.isNullOrEmpty() && answer.toSortedSet() == this.answer.toSortedSet()

private fun Exam.scoreOf(attempt: Attempt) =
    questions.filter { it.isRight(attempt.answers[it.id]) }.sumOf { it.score.toDoubleOrNull() ?: 0.0 }

private fun percent(part: Int, whole: Int) = "${if (whole == 0) 0 else (part * 100.0 / whole).roundToLong()}%"

private fun points(score: Double) = if (score % 1 == 0.0) score.toLong().toString() else "%.1f".format(score)
