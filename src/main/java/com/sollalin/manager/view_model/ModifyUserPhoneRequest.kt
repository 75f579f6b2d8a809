/*
 * Passes the parameters stored at construction to the API's modifyUser call and returns the
 * response it gets back.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.network.BasicResponse

class ModifyUserPhoneRequest(private val params: HashMap<String, String>) {
    suspend operator fun invoke(api: ManagerApi): BasicResponse<Any> {
        return api.modifyUser(params)
    }
}
