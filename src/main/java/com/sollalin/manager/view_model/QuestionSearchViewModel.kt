/*
 * Supplies a search result list: the inherited list handling gets its data from fetchList, which
 * forwards params unchanged to getQuestionList.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.QuestionStoreModel
import com.sollalin.manager.network.flowListRequest

class QuestionSearchViewModel : BasicListViewModel<QuestionStoreModel>() {
    
    override fun fetchList(params: Map<String, String>) = flowListRequest(2) { api ->
        api.getQuestionList(params)
    }
    
}
