/*
 * Provides a view model base that loads a list from a flow supplied by the subclass and publishes
 * it in listData. getListType picks the path: type 2 collects fetchPage and uses each response's
 * data as the list, while other types collect fetchList and unwrap a PageResponse. If the chosen
 * fetch method returns null, nothing is collected.
 */
package com.sollalin.manager.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.util.LogUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BasicListViewModel<D> : BasicViewModel() {

    open fun getListType(): Int {
        return 0
    }

    /**
     * 返回列表数据
     */
    val listData = MutableLiveData<List<D>>()

    open fun fetchList(param: Map<String, String>): Flow<BasicResponse<*>>? {
        return null
    }

    open fun fetchPage(param: Map<String, String>): Flow<BasicResponse<*>>? {
        return null
    }

    /**
     * Runs in viewModelScope, so collection is cancelled when the model is cleared; each emission
     * overwrites listData, and type 1 takes examLimit5 while other types take data.
     */
    open fun loadList(param: Map<String, String>) {
        viewModelScope.launch {
            val type = getListType()
            if (type == 2) {
                val response = fetchPage(param)
                response?.collect {
                    LogUtil.printLongDebug("Retrofit", "列表数据成功返回》》》》》》")
                    listData.value = it.data as List<D>?
                }
            } else {
                val response = fetchList(param)
                response?.collect {
                    LogUtil.printLongDebug("Retrofit", "列表数据成功返回》》》》》》")
                    val pageData = it.data as PageResponse<D>?
                    when (type) {
                        1 -> {
                            listData.value = pageData?.examLimit5
                        }

                        else -> {
                            listData.value = pageData?.data
                        }
                    }
                }
            }
        }
    }
}
