package backend

/**
 * The server's hospital management side (the admin's own hospital only): students, department
 * groups, identities, roles and administrators, each listed, saved (with an id an edit, without one
 * an add) and deleted. Roles and admins ask for their module (12, 11) in the caller's role.
 */
internal fun Router.manageRoutes() {
    // Students: the hospital's trainees, newest first; `query` matches the name or the mobile.
    post("appbackend/user/list") { call ->
        val hospitalId = call.admin.hospital_id
        val rows = store.trainees.filter { t ->
            hospitalId in t.hospitals && call.matches("query") { t.realname.contains(it) || t.mobile.contains(it) }
        }
        call.page(rows.reversed().map { store.studentRow(it, hospitalId) })
    }

    // Any registered user, looked up by mobile, so that an existing account joins the hospital.
    post("appbackend/user/getUserInfo") { call ->
        val t = store.trainees.find { it.mobile == call.require("mobile") } ?: fail("查无此用户")
        mapOf("user_id" to t.user_id.toInt(), "mobile" to t.mobile, "nickname" to t.nickname, "avatar" to t.avatar)
    }

    // Without user_id: the mobile's account joins the hospital, or a new account is opened (no
    // password: the trainee sets one by SMS code). The groups replace those of this hospital.
    post("appbackend/user/save") { call ->
        val hospitalId = call.admin.hospital_id
        val realname = call.require("realname")
        val trainee = call.param("user_id")?.let { id ->
            store.trainees.find { it.user_id == id && hospitalId in it.hospitals } ?: fail("学员不存在")
        } ?: run {
            val mobile = call.require("mobile")
            if (!Regex("""1\d{10}""").matches(mobile)) fail("手机号格式不正确")
            val found = store.trainees.find { it.mobile == mobile }
            if (found != null && hospitalId in found.hospitals) fail("该学员已存在")
            found ?: Trainee(
                user_id = nextId(store.trainees.map { it.user_id }), mobile = mobile,
                nickname = call.param("nickname").orEmpty(), created_at = Store.time(System.currentTimeMillis())
            ).also { store.trainees.add(it) }
        }
        val groupIds = call.param("group_ids")?.split(',').orEmpty()
        if (groupIds.any { id -> store.groups.none { it.id == id && it.hospital_id == hospitalId } }) fail("分组不存在")
        val identity = call.param("identity")?.takeIf { it != "0" }
        if (identity != null && store.identities.none { it.id == identity && it.hospital_id == hospitalId }) fail("身份不存在")
        if (hospitalId !in trainee.hospitals) trainee.hospitals.add(hospitalId)
        trainee.groups.removeAll { id -> store.groups.any { it.id == id && it.hospital_id == hospitalId } }
        trainee.groups.addAll(groupIds)
        trainee.realname = realname
        trainee.identity_id = identity.orEmpty()
        trainee.level = call.param("level")?.toIntOrNull() ?: 0
        trainee.status = call.param("status")?.toIntOrNull() ?: 1
        trainee.remark = call.param("remark").orEmpty()
        null
    }

    // The trainee leaves the hospital (and its groups); the account stays for other hospitals.
    post("appbackend/user/del") { call ->
        val hospitalId = call.admin.hospital_id
        val t = store.trainees.find { it.user_id == call.require("user_id") && hospitalId in it.hospitals }
            ?: fail("学员不存在")
        t.hospitals.remove(hospitalId)
        t.groups.removeAll { id -> store.groups.any { it.id == id && it.hospital_id == hospitalId } }
        if (t.hospital_id == hospitalId) t.hospital_id = ""
        null
    }

    post("appbackend/group/list") { call ->
        val hospitalId = call.admin.hospital_id
        call.page(store.groups.filter { it.hospital_id == hospitalId }.map { g ->
            mapOf(
                "id" to g.id, "hospital_id" to g.hospital_id, "title" to g.title, "describe" to g.describe,
                "status" to g.status, "user_count" to store.trainees.count { g.id in it.groups }
            )
        })
    }

    post("appbackend/group/save") { call ->
        val hospitalId = call.admin.hospital_id
        val title = call.require("title")
        val group = call.param("id")?.let { id -> store.groups.find { it.id == id && it.hospital_id == hospitalId } ?: fail("分组不存在") }
        if (store.groups.any { it.hospital_id == hospitalId && it.title == title && it !== group }) fail("分组名称已存在")
        (group ?: Group(nextId(store.groups.map { it.id }), hospitalId).also { store.groups.add(it) }).apply {
            this.title = title
            describe = call.param("describe").orEmpty()
            status = call.param("status")?.toIntOrNull() ?: 1
        }
        null
    }

    post("appbackend/group/del") { call ->
        val hospitalId = call.admin.hospital_id
        val group = store.groups.find { it.id == call.require("id") && it.hospital_id == hospitalId } ?: fail("分组不存在")
        store.groups.remove(group)
        store.trainees.forEach { it.groups.remove(group.id) }
        null
    }

    // With `page` a PageResponse, without it (size=0) the whole list.
    get("appbackend/userIdentity/list") { call ->
        val hospitalId = call.admin.hospital_id
        val rows = store.identities.filter { it.hospital_id == hospitalId }.map { i ->
            mapOf(
                "id" to i.id, "hospital_id" to i.hospital_id, "title" to i.title, "describe" to i.describe,
                "status" to i.status, "user_count" to store.trainees.count { hospitalId in it.hospitals && it.identity_id == i.id }
            )
        }
        if (call.param("page") == null) rows else call.page(rows)
    }

    post("appbackend/userIdentity/create") { call -> call.saveIdentity(null) }

    post("appbackend/userIdentity/update") { call ->
        call.saveIdentity(store.identities.find { it.id == call.require("id") && it.hospital_id == call.admin.hospital_id }
            ?: fail("身份不存在"))
    }

    post("appbackend/userIdentity/del") { call ->
        val identity = store.identities.find { it.id == call.require("id") && it.hospital_id == call.admin.hospital_id }
            ?: fail("身份不存在")
        store.identities.remove(identity)
        store.trainees.filter { it.identity_id == identity.id }.forEach { it.identity_id = "" }
        null
    }

    post("appbackend/role/getList") { call ->
        val hospitalId = call.module("12", "11").hospital_id
        call.page(store.roles.filter { it.hospital_id == hospitalId })
    }

    // Title, desc and status. The super admin's role stays as it is.
    post("appbackend/role/save") { call ->
        val hospitalId = call.module("12").hospital_id
        val title = call.require("title")
        val role = call.param("id")?.let { id -> store.roles.find { it.id == id && it.hospital_id == hospitalId } ?: fail("角色不存在") }
        if (role?.is_base_role == 1) fail("超级管理员不可编辑")
        if (store.roles.any { it.hospital_id == hospitalId && it.title == title && it !== role }) fail("角色名称已存在")
        (role ?: Role(nextId(store.roles.map { it.id }), hospitalId).also { store.roles.add(it) }).apply {
            this.title = title
            desc = call.param("desc").orEmpty()
            status = call.param("status")?.toIntOrNull() ?: 1
        }
        null
    }

    post("appbackend/role/del") { call ->
        val hospitalId = call.module("12").hospital_id
        val role = store.roles.find { it.id == call.require("id") && it.hospital_id == hospitalId } ?: fail("角色不存在")
        if (role.is_base_role == 1) fail("超级管理员不可删除")
        if (store.admins.any { it.role_id == role.id }) fail("该角色下有管理员，无法删除")
        store.roles.remove(role)
        null
    }

    post("appbackend/admin/getList") { call ->
        val hospitalId = call.module("11").hospital_id
        call.page(store.admins.filter { it.hospital_id == hospitalId }.map { a ->
            mapOf(
                "id" to a.id, "username" to a.username, "real_name" to a.real_name, "mobile" to a.mobile,
                "email" to a.email, "remark" to a.remark, "hospital_id" to a.hospital_id, "role_id" to a.role_id,
                "role_name" to store.role(a).title, "status" to a.status, "portrait" to a.avatar
            )
        })
    }

    // An add sets a password (8 to 16 characters) that must be changed at the first login.
    post("appbackend/admin/save") { call ->
        val self = call.module("11")
        val username = call.require("username")
        val mobile = call.require("mobile")
        val roleId = call.require("role_id")
        val admin = call.param("id")?.let { id -> store.admins.find { it.id == id && it.hospital_id == self.hospital_id } ?: fail("管理员不存在") }
        if (!Regex("""1\d{10}""").matches(mobile)) fail("手机号格式不正确")
        if (store.admins.any { it.username == username && it !== admin }) fail("账号已存在")
        if (store.admins.any { it.mobile == mobile && it !== admin }) fail("该手机号已被使用")
        if (store.roles.none { it.id == roleId && it.hospital_id == self.hospital_id }) fail("角色不存在")
        val status = call.param("status")?.toIntOrNull() ?: 1
        if (admin === self && (status != 1 || roleId != self.role_id)) fail("不能停用或更换自己的角色")
        (admin ?: Admin(nextId(store.admins.map { it.id }), hospital_id = self.hospital_id, pass_status = 0).also {
            val password = call.require("password")
            if (password.length !in 8..16) fail("请输入8-16位密码")
            it.password = password
            store.admins.add(it)
        }).apply {
            this.username = username
            this.mobile = mobile
            role_id = roleId
            this.status = status
            email = call.param("email").orEmpty()
            remark = call.param("remark").orEmpty()
            if (status != 1) store.sessions.values.removeAll { it === this }
        }
        null
    }

    post("appbackend/admin/del") { call ->
        val self = call.module("11")
        val admin = store.admins.find { it.id == call.require("id") && it.hospital_id == self.hospital_id } ?: fail("管理员不存在")
        if (admin === self) fail("不能删除自己")
        store.admins.remove(admin)
        store.sessions.values.removeAll { it === admin }
        null
    }
}

/** A trainee as the student lists read it (StudentManagerModel), with the groups of [hospitalId]. */
private fun Store.studentRow(t: Trainee, hospitalId: String): Map<String, Any> {
    val groups = groups.filter { it.hospital_id == hospitalId && it.id in t.groups }
    return mapOf(
        "user_id" to t.user_id, "mobile" to t.mobile, "nickname" to t.nickname, "realname" to t.realname,
        "avatar" to t.avatar, "hospital_id" to hospitalId, "group_ids" to groups.map { it.id },
        "group" to groups.map { it.title }, "level" to t.level.toString(), "identity" to t.identity_id,
        "identity_title" to identities.find { it.id == t.identity_id }?.title.orEmpty(),
        "status" to t.status, "remark" to t.remark, "created_at" to t.created_at
    )
}

private fun Call.saveIdentity(identity: Identity?): Any? {
    val hospitalId = admin.hospital_id
    val title = require("title")
    if (store.identities.any { it.hospital_id == hospitalId && it.title == title && it !== identity }) fail("身份名称已存在")
    (identity ?: Identity(nextId(store.identities.map { it.id }), hospitalId).also { store.identities.add(it) }).apply {
        this.title = title
        describe = param("describe").orEmpty()
        status = param("status")?.toIntOrNull()?.takeIf { it == 1 || it == 2 } ?: fail("请选择状态")
    }
    return null
}

/** The admin, when the role has one of [modules]. */
private fun Call.module(vararg modules: String): Admin =
    admin.takeIf { a -> modules.any { it in store.menus(a) } } ?: fail("暂无权限", 403)

private fun nextId(ids: List<String>) = ((ids.mapNotNull { it.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString()
