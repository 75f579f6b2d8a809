/*
 * Requests the admin's info with flowRequest inside viewModelScope and posts its user field to
 * userData for each collected response, so a null user reaches observers as null.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.model.ManagerUserModel
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.launch

class ManagerViewModel : BasicViewModel() {

    val userData = MutableLiveData<ManagerUserModel?>()

    fun loadUser(){
        viewModelScope.launch {
            flowRequest(2) { it.getAdminInfo() }
                .collect {
                    userData.value = it.user
                }
        }

    }

}
