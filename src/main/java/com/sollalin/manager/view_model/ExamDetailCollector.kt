package com.sollalin.manager.view_model

import com.sollalin.manager.model.StudentExamDetailModel
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ExamDetailCollector(private val viewModel: ExamViewModel):FlowCollector<BasicResponse<StudentExamDetailModel>>{

    override suspend fun emit(value: BasicResponse<StudentExamDetailModel>) {

        // Only the data field is published; the rest of the response is dropped.
        viewModel.getExamInfo().value = value.data
    }

}
