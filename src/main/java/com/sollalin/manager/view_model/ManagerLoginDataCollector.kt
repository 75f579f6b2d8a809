/*
 * Flow collector that takes the ManagerLoginModel payload of each login response and stores it in
 * the view model's sendCodeResult.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.model.ManagerLoginModel
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 管理员登录数据收集器
 * 处理登录响应数据
 */
internal class ManagerLoginDataCollector(
    private val viewModel: UserViewModel
) : FlowCollector<BasicResponse<ManagerLoginModel>> {
    override suspend fun emit(response: BasicResponse<ManagerLoginModel>) {
        // Only data is kept, and the rest of the response is dropped.
        viewModel.sendCodeResult.value = response.data
    }
}
