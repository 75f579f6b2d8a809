package backend

/** The server's exam management side: the hospital's exams. */
internal fun Router.examRoutes() {
    // Filters: app_id, identity_id, status (0 not started, 1 under way, 2 ended), title; newest first.
    post("appbackend/exam/list") { call ->
        val hospitalId = call.admin.hospital_id
        val exams = store.exams.filter { exam ->
            exam.hospital_id == hospitalId &&
                call.matches("app_id") { it == exam.app_id } &&
                call.matches("identity_id") { it in exam.identity_ids } &&
                call.matches("status") { it == exam.status().toString() } &&
                call.matches("title") { exam.title.contains(it) }
        }
        call.page(exams.sortedByDescending { it.start_at }.map { store.examRow(it) })
    }
}

/** An exam as the admin lists read it (ManagerExamModel, ManagerHomeList). */
internal fun Store.examRow(exam: Exam): Map<String, Any?> {
    val paper = test_papers.find { it.id == exam.test_paper_id } ?: TestPaper()
    return mapOf(
        "id" to exam.id,
        "title" to exam.title,
        "description" to exam.description,
        "hospital_id" to exam.hospital_id,
        "app_id" to exam.app_id,
        "app_str" to app(exam.app_id)?.title.orEmpty(),
        "start_time" to Store.time(exam.start_at),
        "ent_time" to Store.time(exam.end_at),
        "answer_time" to exam.answer_time,
        "pass_score" to exam.pass_score,
        "score" to paper.score,
        "question_number" to paper.question_number,
        "exam_number" to exam.exam_number,
        "exam_qr_code" to "",
        "late_minute" to exam.late_minute,
        "submit_minute" to exam.submit_minute,
        "participants" to exam.user_ids.size.toString(),
        "answer_number" to exam.submitted.size.toString(),
        "question_file" to exam.question_file,
        "test_paper_id" to exam.test_paper_id,
        "test_paper" to mapOf("id" to paper.id, "app_id" to paper.app_id, "hospital_id" to paper.hospital_id),
        "user_group" to exam.group_ids.joinToString(","),
        "status" to exam.status(),
        "created_admin" to exam.created_admin,
        "created_at" to loadedAt,
        "updated_at" to loadedAt
    )
}
