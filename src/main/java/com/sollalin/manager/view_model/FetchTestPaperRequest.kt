/*
 * Packages a test-paper fetch as a suspend function that takes the ManagerApi, so the caller
 * decides which API instance runs it.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.TestPaperDetailModel
import com.sollalin.manager.network.BasicResponse

// 通过API获取试卷数据
class FetchTestPaperRequest(
    private val params: HashMap<String, String>
) : suspend (ManagerApi) -> BasicResponse<TestPaperDetailModel> {
    /**
     * The same params map is passed unchanged on every call.
     */
    override suspend fun invoke(
        api: ManagerApi
    ) = api.getTestPaperInfo(params)
}
