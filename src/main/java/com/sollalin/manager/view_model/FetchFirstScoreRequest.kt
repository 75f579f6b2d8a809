package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.FirstScoreModel
import com.sollalin.manager.network.BasicResponse

// Request the first answer score
class FetchFirstScoreRequest(private val params: HashMap<String, String>) :
    suspend (ManagerApi) -> BasicResponse<FirstScoreModel> {
    // Override the invoke function to get data
    override suspend fun invoke(api: ManagerApi): BasicResponse<FirstScoreModel> =
        // Call the API with the params
        api.getUserFirstAnswerScore(params)
}
