/*
 * Serves the calling admin's profile, role, apps and menus, and changes their phone after a
 * uniqueness and code check.
 */
package backend

/** The server's administrator profile: the logged-in admin's info and phone. */
internal fun Router.adminRoutes() {
    post("appbackend/admin/info") { call ->
        val admin = call.admin
        val role = store.role(admin)
        InUser(mapOf(
            "userId" to admin.id,
            "userName" to admin.username,
            "nickName" to admin.nickname.ifEmpty { admin.real_name },
            "pass_status" to admin.pass_status,
            "hospital_id" to admin.hospital_id,
            "hospital_name" to store.hospitals.find { it.id == admin.hospital_id }?.title.orEmpty(),
            "phoneNumber" to admin.mobile,
            "avatar" to admin.avatar,
            "status" to admin.status.toString(),
            "roleId" to role.id,
            "roleName" to role.title,
            "appIds" to store.appsOf(admin).map { it.id },
            "all_roles" to store.menus(admin)
        ))
    }

    post("appbackend/admin/modifyMobile") { call ->
        val admin = call.admin
        val mobile = call.require("mobile")
        if (store.admins.any { it.mobile == mobile && it !== admin }) fail("该手机号已被使用")
        store.useCode(mobile, call.require("code"))
        admin.mobile = mobile
        null
    }
}
