package backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat

/**
 * The server's question bank and test papers: the bank's filters and questions, the papers with
 * their details, question files and analyses, the chapter statistics of an administrator's mock
 * test, and the chart pages (h5/) of a paper's analysis. An admin sees its hospital's questions
 * and papers and the platform's (hospital "0"), for the apps of its role.
 */
internal fun Router.questionRoutes() {
    get("appbackend/question/getType", list = true) {
        store.question_types.map { (value, label) -> mapOf("label" to label, "value" to value) }
    }

    get("appbackend/question/getQuestionDifficulty", list = true) {
        DIFFICULTIES.mapIndexed { i, label -> mapOf("label" to label, "value" to "${i + 1}") }
    }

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

    // Filters: app_id, identity_id, type, difficulty, is_self_create (0 platform, 1 own), status, title.
    post("appbackend/question/getList") { call ->
        val admin = call.admin
        val questions = store.questions.filter { q ->
            store.visible(admin, q.hospital_id, q.app_id) &&
                call.matches("app_id") { it == q.app_id } &&
                call.matches("identity_id") { it == q.identity_id } &&
                call.matches("type") { it == q.type.toString() } &&
                call.matches("difficulty") { it == q.difficulty.toString() } &&
                call.matches("is_self_create") { it == selfCreated(q.hospital_id) } &&
                call.matches("status") { it == q.status.toString() } &&
                call.matches("title") { q.title.contains(it) }
        }
        call.page(questions.map { store.questionRow(it) })
    }

    // Filters: app_id, identity_id, difficulty, is_self_create, is_exam (0 not yet examined), status,
    // title; newest first.
    post("appbackend/test/list") { call ->
        val admin = call.admin
        val rows = store.test_papers.filter { store.visible(admin, it.hospital_id, it.app_id) }
            .sortedByDescending { it.created_at }
            .map { store.paperRow(it, admin.hospital_id) }
            .filter { row ->
                listOf("app_id", "identity_id", "difficulty", "is_exam", "status").all { key ->
                    call.matches(key) { it == row[key].toString() }
                } && call.matches("is_self_create") { it == selfCreated(row["hospital_id"] as String) } &&
                    call.matches("title") { (row["title"] as String).contains(it) }
            }
        call.page(rows)
    }

    get("appbackend/test/getInfo") { call ->
        val paper = call.paper(call.require("test_id"))
        val creator = store.admins.find { it.id == paper.created_admin }
        store.paperRow(paper, call.admin.hospital_id) +
            ("created_admin_title" to (creator?.real_name ?: if (paper.hospital_id == "0") "平台" else ""))
    }

    post("appbackend/test/generateTestPaperFile") { call ->
        val paper = call.paper(call.require("test_paper_id"))
        mapOf("test_paper_file" to "${call.baseUrl}testpaper/${paper.id}.json")
    }

    // The question file: the paper's questions with their keys and the scores the paper gives.
    get("testpaper/*", Auth.NONE) { call ->
        val id = call.request.requestUrl!!.pathSegments.last().removeSuffix(".json")
        val paper = store.test_papers.find { it.id == id } ?: return@get MockResponse().setResponseCode(404)
        val rows = store.paperQuestions(paper).map { (q, score) ->
            store.questionRow(q) + mapOf("question_id" to q.id, "type" to q.type.toString(), "score" to score)
        }
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(rows))
    }

    post("appbackend/test/analysis") { call ->
        val paper = call.paper(call.require("id"))
        val questions = store.paperQuestions(paper)
        val total = questions.sumOf { it.second.toBigDecimal() }
        val byType = questions.groupBy { it.first.type }
        mapOf(
            "score" to total.plain(),
            "question_type_list" to byType.map { (type, list) ->
                val score = list.sumOf { it.second.toBigDecimal() }
                mapOf(
                    "type" to store.question_types[type.toString()].orEmpty(),
                    "num" to list.size.toString(),
                    "num_rate" to percent(list.size.toBigDecimal(), questions.size.toBigDecimal()),
                    "score" to score.plain(),
                    "score_rate" to percent(score, total)
                )
            },
            "score_set_list" to byType.map { (type, list) ->
                val scores = list.map { it.second.toBigDecimal() }
                val each = if (scores.distinct().size == 1) "每题${scores[0].plain()}分，" else ""
                "${store.question_types[type.toString()]}共${list.size}题，${each}合计${scores.sumOf { it }.plain()}分"
            },
            "question_difficulty_list" to questions.groupBy { it.first.difficulty }.toSortedMap()
                .map { (difficulty, list) -> mapOf("difficulty" to difficulty, "num" to list.size) },
            "question_chapter_list" to store.chapterTree(questions.mapIndexed { i, (q, score) ->
                PaperItem(i + 1, q, score.toBigDecimal())
            }).map { (first, seconds) ->
                mapOf("id" to first.id, "title" to first.title, "child" to seconds.map { (second, thirds) ->
                    val items = thirds.values.flatten()
                    mapOf(
                        "id" to items.map { it.position.toString() },
                        "title" to second.title,
                        "identity_id" to paper.identity_id,
                        "question_count" to items.size.toString(),
                        "score" to items.sumOf { it.score }.plain(),
                        "child" to thirds.map { (third, list) ->
                            val score = list.sumOf { it.score }
                            mapOf(
                                "id" to list.map { it.position.toString() },
                                "title" to third.title,
                                "identity_id" to paper.identity_id,
                                "question_count" to list.size.toString(),
                                "question_count_rate" to percent(list.size.toBigDecimal(), questions.size.toBigDecimal()),
                                "score" to score.plain(),
                                "score_rate" to percent(score, total)
                            )
                        }
                    )
                })
            }
        )
    }

    // A mock test handed in: `answer` is the app's list of {question_id, answer}; each answer is
    // checked against the stored key and counted per chapter.
    post("appbackend/question/getUserAnswerStatistics", list = true) { call ->
        val paper = call.paper(call.require("test_paper_id"))
        val answers = JsonParser.parseString(call.require("answer")).asJsonArray.associate {
            val o = it.asJsonObject
            o.get("question_id").asString to (o.get("answer")?.takeIf { a -> !a.isJsonNull }?.asString ?: "")
        }
        val items = store.paperQuestions(paper).mapIndexed { i, (q, score) ->
            PaperItem(i + 1, q, score.toBigDecimal(), keys(answers[q.id].orEmpty()) == keys(q.answer))
        }
        store.chapterTree(items).map { (first, seconds) ->
            mapOf("id" to first.id, "title" to first.title, "child" to seconds.map { (second, thirds) ->
                val list = thirds.values.flatten()
                mapOf(
                    "id" to second.id,
                    "identity_id" to paper.identity_id,
                    "title" to second.title,
                    "question_count" to list.size,
                    "wrong_count" to list.count { !it.right },
                    "wrong_rate" to percent(list.count { !it.right }.toBigDecimal(), list.size.toBigDecimal()),
                    "child" to thirds.map { (third, items) ->
                        val score = items.sumOf { it.score }
                        val right = items.filter { it.right }.sumOf { it.score }
                        mapOf(
                            "id" to third.id,
                            "identity_id" to paper.identity_id,
                            "title" to third.title,
                            "question_count" to items.size,
                            "wrong_count" to items.count { !it.right },
                            "question_score" to score.plain(),
                            "right_question_score" to right.plain(),
                            "right_question_score_rate" to percent(right, score)
                        )
                    }
                )
            })
        }
    }

    // The analysis charts: h5/difficulty and h5/chapter?hospitalId=..&token=..&examId=<paper>&isblack=0|1.
    for (chart in listOf("difficulty", "chapter")) {
        get("h5/$chart", Auth.NONE) { call ->
            val admin = store.sessions[call.param("token").orEmpty()] as? Admin
            val paper = store.test_papers.find { it.id == call.param("examId") }
            if (admin == null || paper == null || !store.visible(admin, paper.hospital_id, paper.app_id)) {
                return@get MockResponse().setResponseCode(404)
            }
            val questions = store.paperQuestions(paper)
            val rows = if (chart == "difficulty") {
                questions.groupBy { it.first.difficulty }.toSortedMap()
                    .map { (d, list) -> "${DIFFICULTIES[d - 1]}：${list.size}题" }
            } else {
                store.chapterTree(questions.mapIndexed { i, (q, s) -> PaperItem(i + 1, q, s.toBigDecimal()) })
                    .values.flatMap { it.entries }.map { (second, thirds) -> "${second.title}：${thirds.values.sumOf { it.size }}题" }
            }
            val colors = if (call.param("isblack") == "1") "background:#131313;color:#CFCFCF" else "background:#FFFFFF;color:#303030"
            val html = "<html><head><meta charset=\"utf-8\"></head><body style=\"$colors\"><h3>${paper.title}</h3><ul>" +
                rows.joinToString("") { "<li>$it</li>" } + "</ul></body></html>"
            MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html)
        }
    }
}

private val gson = Gson()

/** The bank's difficulty levels 1..5. */
private val DIFFICULTIES = listOf("易", "较易", "适中", "较难", "难")

/** One question of a paper: its 1-based position, the score the paper gives it, and, for a hand-in, whether the answer was right. */
private class PaperItem(val position: Int, val question: Question, val score: BigDecimal, val right: Boolean = false)

private fun selfCreated(hospitalId: String) = if (hospitalId == "0") "0" else "1"

/** The option keys of an answer, in order: "A,C" and "CA" are both "AC". */
private fun keys(answer: String) = answer.filter { it.isLetter() }.toList().sorted().joinToString("")

private fun BigDecimal.plain(): String = stripTrailingZeros().toPlainString()

/** [part] of [whole] in percent, up to two decimals: "50%", "33.33%"; "0%" of nothing. */
private fun percent(part: BigDecimal, whole: BigDecimal): String =
    if (whole.signum() == 0) "0%" else part.multiply(BigDecimal(100)).divide(whole, 2, RoundingMode.HALF_UP).plain() + "%"

/** Whether [admin] may see a question or paper of [hospitalId] (its own or the platform's) and [appId]. */
private fun Store.visible(admin: Admin, hospitalId: String, appId: String) =
    (hospitalId == admin.hospital_id || hospitalId == "0") && appsOf(admin).any { it.id == appId }

/** The paper [id] if the caller may see it. */
private fun Call.paper(id: String): TestPaper =
    store.test_papers.find { it.id == id && store.visible(admin, it.hospital_id, it.app_id) } ?: fail("试卷不存在")

/** The paper's questions in order, with the score it gives each. */
internal fun Store.paperQuestions(paper: TestPaper): List<Pair<Question, String>> =
    paper.questions.mapNotNull { pq -> questions.find { it.id == pq.id }?.let { it to pq.score } }

/** The chapter and its parents, top first. */
private fun Store.chapterChain(id: String): List<Chapter> =
    generateSequence(chapters.find { it.id == id }) { c -> chapters.find { it.id == c.parent_id } }.toList().reversed()

/** The items grouped by their question's chapters: top level, second level, third level, in paper order. */
private fun Store.chapterTree(items: List<PaperItem>): Map<Chapter, Map<Chapter, Map<Chapter, List<PaperItem>>>> {
    val tree = LinkedHashMap<Chapter, LinkedHashMap<Chapter, LinkedHashMap<Chapter, MutableList<PaperItem>>>>()
    items.forEach { item ->
        val chain = chapterChain(item.question.chapter_id)
        if (chain.size == 3) {
            tree.getOrPut(chain[0]) { LinkedHashMap() }.getOrPut(chain[1]) { LinkedHashMap() }
                .getOrPut(chain[2]) { mutableListOf() }.add(item)
        }
    }
    return tree
}

/** A question as the bank's list and the question files give it (QuestionStoreModel, ExamQuestionModel). */
private fun Store.questionRow(q: Question): Map<String, Any?> {
    val answered = q.right_count + q.wrong_count
    return mapOf(
        "id" to q.id,
        "hospital_id" to q.hospital_id,
        "ykb_id" to q.ykb_id,
        "app_id" to q.app_id,
        "app_str" to app(q.app_id)?.title.orEmpty(),
        "identity_id" to q.identity_id,
        "identity_str" to identities.find { it.id == q.identity_id }?.title.orEmpty(),
        "chapter_id" to q.chapter_id,
        "chapter_str" to chapterChain(q.chapter_id).joinToString("/") { it.title },
        "type" to q.type,
        "typeStr" to question_types[q.type.toString()].orEmpty(),
        "difficulty" to q.difficulty,
        "title" to q.title,
        "option" to gson.toJson(q.options),
        "answer" to q.answer,
        "explain" to q.explain,
        "outlines" to q.outlines.ifEmpty { null },
        "score" to q.score,
        "year" to q.year,
        "number" to q.number,
        "status" to q.status,
        "created_admin" to admins.find { it.id == q.created_admin }?.real_name.orEmpty(),
        "created_at" to loadedAt,
        "right_count" to q.right_count,
        "wrong_count" to q.wrong_count,
        "accuracy" to if (answered == 0) 0 else q.right_count * 100 / answered
    )
}

/**
 * A paper as the lists read it (TestPaperModel): its difficulty is the score-weighted mean of its
 * questions'; exams and sittings count every hospital's exams with it, is_exam only those of
 * [hospitalId]; a paper of the last 7 days is new.
 */
private fun Store.paperRow(paper: TestPaper, hospitalId: String): Map<String, Any?> {
    val questions = paperQuestions(paper)
    val total = questions.sumOf { it.second.toBigDecimal() }
    val weighted = questions.sumOf { it.first.difficulty.toBigDecimal() * it.second.toBigDecimal() }
    val used = exams.filter { it.test_paper_id == paper.id }
    val hospitalIds = used.map { it.hospital_id }.distinct()
    val created = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(paper.created_at).time
    return mapOf(
        "id" to paper.id,
        "title" to paper.title,
        "app_id" to paper.app_id,
        "app_str" to app(paper.app_id)?.title.orEmpty(),
        "hospital_id" to paper.hospital_id,
        "identity_id" to paper.identity_id,
        "identity_str" to identities.find { it.id == paper.identity_id }?.title.orEmpty(),
        "difficulty" to if (total.signum() == 0) 0 else weighted.divide(total, 0, RoundingMode.HALF_UP).toInt(),
        "question_count" to questions.size,
        "score" to total.plain(),
        "status" to paper.status,
        "status_notes" to paper.status_notes,
        "created_admin" to paper.created_admin,
        "created_at" to paper.created_at,
        "is_new" to (System.currentTimeMillis() - created < 7 * 86_400_000L),
        "is_exam" to if (used.any { it.hospital_id == hospitalId }) 1 else 0,
        "exam_number" to used.size,
        "answer_number" to used.sumOf { it.submitted.size },
        "hospital_number" to hospitalIds.size,
        "hospital" to hospitals.find { it.id == hospitalIds.firstOrNull() }?.title.orEmpty()
    )
}
