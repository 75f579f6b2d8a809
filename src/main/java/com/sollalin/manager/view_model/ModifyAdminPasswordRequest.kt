/*
 * Keeps the parameters given at construction and forwards them to the API's admin password change
 * each time it is invoked.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.network.BasicResponse

class ModifyAdminPasswordRequest(private val params: HashMap<String, String>) {
    suspend operator fun invoke(api: ManagerApi): BasicResponse<Any> {
        return api.modifyAdminPasswordByAdmin(params)
    }
}
