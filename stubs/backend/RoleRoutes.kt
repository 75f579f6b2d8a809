package backend

/** The server's role side: the admin home's counts and the apps the admin's role may see. */
internal fun Router.roleRoutes() {
    // The home dashboard of the admin's hospital, for one app (app_id) or all.
    get("appbackend/role/statistics") { call ->
        val hospitalId = call.admin.hospital_id
        val exams = store.exams.filter {
            it.hospital_id == hospitalId && call.matches("app_id") { id -> id == it.app_id }
        }
        mapOf(
            "examCount" to exams.size,
            "answerCount" to exams.sumOf { it.submitted.size },
            "userCount" to store.trainees.count { hospitalId in it.hospitals },
            "questionCount" to store.questions.count {
                it.hospital_id == hospitalId && call.matches("app_id") { id -> id == it.app_id }
            },
            "bannerList" to store.hospitals.find { it.id == hospitalId }?.banners.orEmpty(),
            "examLimit5" to exams.sortedByDescending { it.start_at }.take(5).map { store.examRow(it) }
        )
    }

    get("appbackend/role/getRoleApps", list = true) { call ->
        store.appsOf(call.admin).map { mapOf("label" to it.title, "value" to it.id) }
    }
}
