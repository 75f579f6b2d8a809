/*
 * Collects the people count response for GradesViewModel and writes its data into peopleCount. A
 * null data field clears any earlier count, and nothing else in the response is read.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.model.PeopleCountModel
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PeopleCountCollector(private val viewModel: GradesViewModel) : FlowCollector<BasicResponse<PeopleCountModel>> {
    override suspend fun emit(value: BasicResponse<PeopleCountModel>) {
        collectPeopleCount(value)
    }

    private fun collectPeopleCount(value: BasicResponse<PeopleCountModel>) {
        viewModel.peopleCount.value = value.data
    }
}
