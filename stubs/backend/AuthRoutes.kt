package backend

/**
 * The server's log-in side: app version, trainee and admin log in, SMS codes and passwords set by
 * code, by the old password or, for admins, by an admin. Trainees send md5 hex passwords, admins
 * plain ones.
 */
internal fun Router.authRoutes() {
    get("api/user/appVersion", Auth.NONE) { store.app_version }

    post("api/user/login", Auth.NONE) { call ->
        val mobile = call.require("mobile")
        val trainee = store.trainees.find { it.mobile == mobile } ?: fail("该手机号未注册")
        if (trainee.password != call.require("password").lowercase()) fail("密码错误")
        if (trainee.status != 1) fail("该账号已被禁用")
        call.param("device")?.let { trainee.uuid = it }
        mapOf(
            "token" to store.login(trainee),
            "secret" to Store.randomHex(8),
            "user_id" to trainee.user_id,
            "avatar" to trainee.avatar,
            "realname" to trainee.realname,
            "hospital" to store.hospitalsOf(trainee)
        )
    }

    // Read as a list of strings by the app; nothing of the code goes back.
    post("api/user/sendCode", Auth.OPTIONAL, list = true) { call ->
        val mobile = call.require("mobile")
        sendCode(mobile, call.traineeOrNull?.mobile, store.trainees.any { it.mobile == mobile })
        emptyList<String>()
    }

    post("api/user/codeCheck", Auth.OPTIONAL) { call ->
        store.checkCode(call.require("mobile"), call.require("code"))
        null
    }

    // The forgotten password: the phone's code passed codeCheck just before; no code is sent here.
    post("api/user/modifyPasswordByMobile", Auth.NONE) { call ->
        val mobile = call.require("mobile")
        val trainee = store.trainees.find { it.mobile == mobile } ?: fail("该手机号未注册")
        val password = call.newPassword(plain = false)
        store.useCode(mobile, null)
        trainee.password = password
        null
    }

    // The trainee's own change: the old password, and the code of the own phone when one is sent.
    post("api/user/modifyPassword") { call ->
        val trainee = call.trainee
        val password = call.newPassword(plain = false)
        if (trainee.password != call.require("old_password").lowercase()) fail("原密码错误")
        call.param("code")?.let { store.useCode(trainee.mobile, it) }
        trainee.password = password
        null
    }

    post("appbackend/login", Auth.NONE) { call ->
        val admin = store.admins.find { it.username == call.require("username") } ?: fail("账号不存在")
        if (admin.password != call.require("password")) fail("密码错误")
        if (admin.status != 1) fail("该账号已被禁用")
        mapOf("access_token" to store.login(admin), "token_type" to "Bearer")
    }

    post("appbackend/admin/sendCode", Auth.OPTIONAL) { call ->
        val mobile = call.require("mobile")
        sendCode(mobile, call.adminOrNull?.mobile, store.admins.any { it.mobile == mobile })
        null
    }

    post("appbackend/admin/codeCheck", Auth.OPTIONAL) { call ->
        store.checkCode(call.require("mobile"), call.require("code"))
        null
    }

    // With old_password the logged-in admin's own change; otherwise the forgotten password, by
    // mobile and the code that codeCheck accepted.
    post("appbackend/admin/modifyPassword", Auth.OPTIONAL) { call ->
        val password = call.newPassword(plain = true)
        val old = call.param("old_password")
        val admin = if (old != null) {
            call.admin.also { if (it.password != old) fail("原密码错误") }
        } else {
            val mobile = call.require("mobile")
            val admin = store.admins.find { it.mobile == mobile } ?: fail("该手机号未注册")
            store.useCode(mobile, call.require("code"))
            admin
        }
        admin.password = password
        admin.pass_status = 1
        null
    }

    // An admin sets the password of admin `id`: its own (the first-login change) or, with the
    // admins module (11), that of another admin of the hospital.
    post("appbackend/admin/modifyPasswordByAdmin") { call ->
        val self = call.admin
        val target = store.admins.find { it.id == call.require("id") } ?: fail("管理员不存在")
        if (target !== self && (target.hospital_id != self.hospital_id || "11" !in store.menus(self))) {
            fail("无权修改该管理员的密码")
        }
        target.password = call.newPassword(plain = true)
        if (target === self) target.pass_status = 1
        null
    }
}

/**
 * Sends a code to [mobile]. A logged-in caller ([own] is their phone) may ask for their own phone
 * or a free one, to bind it; anyone else only for a registered phone ([taken]), to reset a password.
 */
private fun Router.sendCode(mobile: String, own: String?, taken: Boolean) {
    if (!Regex("""1\d{10}""").matches(mobile)) fail("手机号格式不正确")
    if (own == null && !taken) fail("该手机号未注册")
    if (own != null && mobile != own && taken) fail("该手机号已被使用")
    store.sendCode(mobile)
}

/** password and confirm_password, equal; a plain one (admins) must have 8 to 16 characters. */
private fun Call.newPassword(plain: Boolean): String {
    val password = require("password")
    if (password != require("confirm_password")) fail("两次密码输入不一致")
    if (plain && password.length !in 8..16) fail("请输入8-16位密码")
    return if (plain) password else password.lowercase()
}

/** The trainee's hospitals, the chosen one first, each with the trainee's groups in it. */
internal fun Store.hospitalsOf(trainee: Trainee) =
    trainee.hospitals.sortedByDescending { it == trainee.hospital_id }
        .mapNotNull { id -> hospitals.find { it.id == id } }
        .map { hospital ->
            mapOf(
                "id" to hospital.id,
                "title" to hospital.title,
                "group" to groups.filter { it.hospital_id == hospital.id && it.id in trainee.groups }.map {
                    mapOf(
                        "id" to it.id, "user_id" to trainee.user_id, "group_id" to it.id,
                        "hospital_id" to hospital.id, "title" to it.title
                    )
                }
            )
        }
