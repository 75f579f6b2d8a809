/*
 * Holds the LiveData that BasicFragment observes: loadingLiveData shows or hides its loading
 * dialog, and resultLiveData drives its toast or its 401 logout.
 */
package com.sollalin.manager.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollalin.manager.model.ListLoadingModel
import com.sollalin.manager.network.ErrorResult

abstract class BasicViewModel : ViewModel() {

    /**
     * 网络请求加载状态
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    val resultLiveData = MutableLiveData<ErrorResult>()

    val errorLiveData = MutableLiveData<ListLoadingModel>()

    val tag: String = javaClass.simpleName
}
