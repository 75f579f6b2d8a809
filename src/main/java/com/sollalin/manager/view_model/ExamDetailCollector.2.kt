package com.sollalin.manager.view_model

import com.sollalin.manager.model.StudentExamDetailModel
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

class ExamDetailCollector(private val viewModel: ExamViewModel): FlowCollector<BasicResponse<StudentExamDetailModel>> {

    /**
     * Every emitted response overwrites getExamAudio() with its data field only.
     */
    private suspend fun publishData(response: BasicResponse<StudentExamDetailModel>) {
        viewModel.getExamAudio().value = response.data
    }

    override suspend fun emit(value: BasicResponse<StudentExamDetailModel>) {
        publishData(value)
    }

}
