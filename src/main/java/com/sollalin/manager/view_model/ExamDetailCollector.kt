/*
 * Two collectors take the same BasicResponse of StudentExamDetailModel and publish only its data
 * field: ExamDetailCollector to examInfo and ExamAddressCollector to examAudio. All other fields
 * of the response are dropped.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.model.StudentExamDetailModel
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ExamDetailCollector(private val viewModel: ExamViewModel):FlowCollector<BasicResponse<StudentExamDetailModel>>{

    override suspend fun emit(value: BasicResponse<StudentExamDetailModel>) {

        viewModel.examInfo.value = value.data
    }

}

/**
 * Public, unlike ExamDetailCollector, so code outside this module can use it too.
 */
class ExamAddressCollector(private val viewModel: ExamViewModel): FlowCollector<BasicResponse<StudentExamDetailModel>> {

    /**
     * Every emitted response overwrites examAudio with its data field only.
     */
    private suspend fun publishData(response: BasicResponse<StudentExamDetailModel>) {
        viewModel.examAudio.value = response.data
    }

    override suspend fun emit(value: BasicResponse<StudentExamDetailModel>) {
        publishData(value)
    }

}
