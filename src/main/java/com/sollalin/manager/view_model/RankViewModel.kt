/*
 * Loads a page of the ranking list and, from the same response, the user's own ranking, then
 * exposes both as LiveData.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.OwnModel
import com.sollalin.manager.model.RankingListModel
import com.sollalin.manager.network.flowListRequest
import kotlinx.coroutines.launch

class RankViewModel : BasicListViewModel<RankingListModel>() {

    private val ownRank = MutableLiveData<OwnModel>()


    fun getOwnRank() = ownRank

    //获取排名统计
    override fun loadList(params: Map<String, String>) {
        viewModelScope.launch {
            flowListRequest { it.getRankList(params) }.collect {
                // Both values come from one response, so they update together, and a null data
                // field sets both to null.
                ownRank.value = it.data?.own
                listData.value = it.data?.ranking
            }
        }
    }
}
