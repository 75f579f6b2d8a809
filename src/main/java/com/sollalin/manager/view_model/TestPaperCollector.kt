package com.sollalin.manager.view_model

import com.sollalin.manager.model.TestPaperDetailModel
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

// 收集试卷详情数据
class TestPaperCollector(
    private val viewModel: ExamViewModel
) : FlowCollector<BasicResponse<TestPaperDetailModel>> {
    // 收到数据时发送到LiveData
    override suspend fun emit(value: BasicResponse<TestPaperDetailModel>) {
//        Send data to LiveData
        viewModel.questionList.value = value.data
    }
}
