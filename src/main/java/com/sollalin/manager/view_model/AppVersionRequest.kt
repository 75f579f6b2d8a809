/*
 * Suspending function object that asks the API for app version data and returns the response
 * without any changes.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.AppVersionModel
import com.sollalin.manager.network.BasicResponse

class AppVersionRequest {
    suspend operator fun invoke(api: ManagerApi): BasicResponse<AppVersionModel> {
        return api.getAppVersion()
    }
}
