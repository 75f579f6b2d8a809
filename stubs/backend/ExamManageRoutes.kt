package backend

import kotlin.math.roundToLong

/**
 * The server's exam management beyond the list: an exam's participants (remove one, reset
 * attempts), its grades and its statistics per question and per type. A trainee's first hand-in
 * is graded; scores come from the keys of the paper's questions and the scores the paper gives.
 */
internal fun Router.examManageRoutes() {
    // Filters: join_status (1 handed in, 2 not), realname, mobile.
    post("appbackend/exam/userList") { call ->
        val exam = store.managedExam(call)
        val rows = store.participants(exam).map { it to if (store.handIn(exam, it.user_id) != null) 1 else 2 }
            .filter { (t, join) ->
                call.matches("join_status") { it == join.toString() } &&
                    call.matches("realname") { t.realname.contains(it) } &&
                    call.matches("mobile") { t.mobile.contains(it) }
            }
        call.page(rows.map { (t, join) ->
            mapOf("user_id" to t.user_id, "realname" to t.realname, "mobile" to t.mobile, "avatar" to t.avatar, "join_status" to join)
        })
    }

    // Gives the trainees their attempts back (their hand-ins go); answers those whose last hand-in
    // used up the answer time, who are not reset.
    post("appbackend/exam/resetUserExamNumber", list = true) { call ->
        val exam = store.managedExam(call)
        val userIds = call.json?.asJsonObject?.getAsJsonArray("user_ids")?.map { it.asString }.orEmpty()
        if (userIds.isEmpty()) fail("缺少参数：user_ids")
        if (userIds.any { it !in exam.user_ids }) fail("该学员不在此考试中")
        val limit = (exam.answer_time.toLongOrNull() ?: 0) * 60
        userIds.mapNotNull { id ->
            val last = store.exam_attempts.lastOrNull { it.exam_id == exam.id && it.user_id == id }
            if (last != null && limit > 0 && (last.exam_time.toLongOrNull() ?: 0) >= limit) {
                mapOf("user_id" to id, "realname" to store.trainees.find { it.user_id == id }?.realname.orEmpty())
            } else {
                store.exam_attempts.removeAll { it.exam_id == exam.id && it.user_id == id }
                exam.submitted -= id
                store.examJoined -= "${exam.id}:$id"
                null
            }
        }
    }

    // Every participant's result, the handed-in ones by score.
    get("appbackend/exam/achievementStatistics") { call ->
        val exam = store.managedExam(call)
        val questions = store.paperOf(exam)
        val rows = store.participants(exam).map { t ->
            val attempt = store.handIn(exam, t.user_id)
            val right = attempt?.let { a -> questions.count { (q, _) -> q.isRight(a.answers[q.id]) } } ?: 0
            val score = attempt?.let { store.scoreOf(it) } ?: 0.0
            val passed = attempt != null && score >= (exam.pass_score.toDoubleOrNull() ?: 0.0)
            val seconds = attempt?.exam_time?.toLongOrNull() ?: 0
            mapOf(
                "id" to attempt?.let { "${exam.id}-${t.user_id}" }.orEmpty(),
                "exam_id" to exam.id,
                "app_id" to exam.app_id,
                "user_id" to t.user_id,
                "realname" to t.realname,
                "nickname" to t.nickname,
                "mobile" to t.mobile,
                "avatar" to t.avatar,
                "count" to questions.size,
                "answer_num" to (attempt?.answers?.values?.count { it.isNotEmpty() } ?: 0),
                "right" to right,
                "wrong" to questions.size - right,
                "right_rate" to percent(right, questions.size),
                "wrong_rate" to percent(questions.size - right, questions.size),
                "score" to formatScore(score),
                "exam_time" to seconds.toString(),
                "exam_time_str" to if (attempt == null) "--" else "${seconds / 60}分${seconds % 60}秒",
                "date_start" to attempt?.date_start.orEmpty(),
                "date_end" to attempt?.date_end.orEmpty(),
                "submit_type" to (attempt?.submit_type ?: 0),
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
        val handIns = store.participants(exam).mapNotNull { store.handIn(exam, it.user_id) }
        val pass = handIns.count { store.scoreOf(it) >= (exam.pass_score.toDoubleOrNull() ?: 0.0) }
        mapOf(
            "count" to exam.user_ids.size.toString(),
            "join" to handIns.size.toString(),
            "pass" to pass.toString(),
            "failed" to (handIns.size - pass).toString()
        )
    }

    // The correct rate of each question over all hand-ins.
    get("appbackend/exam/answerQuestionStatistics") { call ->
        val exam = store.managedExam(call)
        val handIns = store.exam_attempts.filter { it.exam_id == exam.id }
        call.page(store.paperOf(exam).mapIndexed { index, (q, _) ->
            val answers = handIns.mapNotNull { it.answers[q.id]?.takeIf { a -> a.isNotEmpty() } }
            val right = answers.count { q.isRight(it) }
            mapOf(
                "id" to q.id,
                "number" to (index + 1).toString(),
                "title" to q.title,
                "difficulty" to q.difficulty,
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
        val handIns = store.exam_attempts.filter { it.exam_id == exam.id }
        val questions = store.paperOf(exam).map { it.first }
        call.page(questions.groupBy { it.type }.toSortedMap().map { (type, list) ->
            val answers = list.flatMap { q -> handIns.mapNotNull { a -> a.answers[q.id]?.takeIf { it.isNotEmpty() }?.let { q to it } } }
            val right = answers.count { (q, a) -> q.isRight(a) }
            mapOf(
                "type" to type,
                "type_str" to store.question_types[type.toString()].orEmpty(),
                "count" to list.size,
                "count_rate" to percent(list.size, questions.size),
                "difficulty" to "%.1f".format(list.map { it.difficulty }.average()),
                "answer_count" to answers.size,
                "right" to right,
                "wrong" to answers.size - right,
                "right_rate" to percent(right, answers.size)
            )
        })
    }

    // One trainee's graded answers in the paper's order, each marked against its key.
    post("appbackend/exam/userAnswer", list = true) { call ->
        val exam = store.managedExam(call)
        val attempt = store.handIn(exam, call.require("user_id")) ?: fail("该学员暂无答题记录")
        store.paperOf(exam).map { (q, _) ->
            val answer = attempt.answers[q.id].orEmpty()
            mapOf("question_id" to q.id, "answer" to answer, "is_right" to if (q.isRight(answer)) "1" else "0")
        }
    }
}

/** The exam named by exam_id, if it is of the admin's hospital. */
private fun Store.managedExam(call: Call): Exam {
    val id = call.require("exam_id")
    return exams.find { it.id == id && it.hospital_id == call.admin.hospital_id } ?: fail("考试不存在")
}

private fun Store.participants(exam: Exam) = exam.user_ids.mapNotNull { id -> trainees.find { it.user_id == id } }

/** The trainee's first hand-in, the one graded. */
private fun Store.handIn(exam: Exam, userId: String) = exam_attempts.firstOrNull { it.exam_id == exam.id && it.user_id == userId }

private fun percent(part: Int, whole: Int) = "${if (whole == 0) 0 else (part * 100.0 / whole).roundToLong()}%"
