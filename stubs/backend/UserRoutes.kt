package backend

import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/** The server's trainee profile: hospitals, user info, nickname and avatar, phone, uploads. */
internal fun Router.userRoutes() {
    get("api/user/userHospital", list = true) { call -> store.hospitalsOf(call.trainee) }

    post("api/user/info") { call ->
        val trainee = call.trainee
        val hospitalId = call.hospitalId
        mapOf(
            "user_id" to trainee.user_id,
            "uuid" to trainee.uuid,
            "mobile" to trainee.mobile,
            "realname" to trainee.realname,
            "nickname" to trainee.nickname,
            "avatar" to trainee.avatar,
            "hospital_id" to hospitalId,
            "group_id" to store.groups.filter { it.hospital_id == hospitalId && it.id in trainee.groups }
                .joinToString(",") { it.id },
            "identity" to store.identities.find { it.id == trainee.identity_id }?.title.orEmpty(),
            "level" to trainee.level,
            "status" to trainee.status,
            "remark" to trainee.remark,
            "created_at" to trainee.created_at,
            "updated_at" to trainee.created_at,
            "hospital" to store.hospitalsOf(trainee)
        )
    }

    post("api/user/modifyUser") { call ->
        val trainee = call.trainee
        if (call.param("nickname") == null && call.param("avatar") == null) fail("没有要修改的内容")
        call.param("nickname")?.let { trainee.nickname = it }
        call.param("avatar")?.let { trainee.avatar = it }
        null
    }

    post("api/user/modifyMobile") { call ->
        val trainee = call.trainee
        val mobile = call.require("mobile")
        if (store.trainees.any { it.mobile == mobile && it !== trainee }) fail("该手机号已被使用")
        store.useCode(mobile, call.require("code"))
        trainee.mobile = mobile
        null
    }

    // The app shows and stores `path` as the image, so both url and path are full URLs.
    post("api/user/upload") { call ->
        val part = call.parts().find { it.fileName != null } ?: fail("请选择要上传的文件")
        val extension = part.fileName!!.substringAfterLast('.', "")
        val name = Store.randomHex(8) + if (extension.isEmpty()) "" else ".$extension"
        store.uploads[name] = part
        val url = call.baseUrl + "uploads/" + name
        mapOf("url" to url, "path" to url, "size" to part.bytes.size.toString(), "file_type" to extension)
    }

    get("uploads/*") { call ->
        val part = store.uploads[call.request.requestUrl!!.pathSegments.last()]
        if (part == null) MockResponse().setResponseCode(404)
        else MockResponse().setHeader("Content-Type", part.contentType ?: "application/octet-stream")
            .setBody(Buffer().write(part.bytes))
    }
}
