/*
 * Sends operator requests through flowListRequest inside viewModelScope and publishes each outcome
 * to a LiveData field that the screen observes. The save methods post a fixed success text, picked
 * by isAdd. The option loaders turn a fetched list into CommonSelectModel entries and pre-mark the
 * ids the caller passes in. searchUser keeps a result field and a message field, and it writes the
 * message only from its error block.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.model.CommonSelectModel
import com.sollalin.manager.model.SearchUserInfoModel
import com.sollalin.manager.network.flowListRequest
import kotlinx.coroutines.launch

class OperatorViewModel : BasicViewModel() {
    /**
     * Each message field is written only with success text from its save method, so an observer
     * sees a new value once per collected emission.
     */
    val studentMessage = MutableLiveData<String>()
    val searchUserResult = MutableLiveData<SearchUserInfoModel?>()
    val searchUserMessage = MutableLiveData<String?>()
    val groupSelectList = MutableLiveData<ArrayList<CommonSelectModel>>()
    val identitySelectList = MutableLiveData<ArrayList<CommonSelectModel>>()
    val groupMessage = MutableLiveData<String>()
    val adminSelectList = MutableLiveData<ArrayList<CommonSelectModel>>()
    val adminMessage = MutableLiveData<String>()
    val roleMessage = MutableLiveData<String>()
    /**
     * adminData and roleData take the response's data untyped, from loadAdmins and loadRoles
     * respectively.
     */
    val adminData = MutableLiveData<Any?>()
    val roleData = MutableLiveData<Any?>()

    fun saveStudent(params: HashMap<String, String>, isAdd: Boolean) {
        viewModelScope.launch {
            flowListRequest(2) {
                it.saveUser(params)
            }.collect {
                // The add text is shown for new records, and the shared edit text covers every
                // update, whatever the entity.
                studentMessage.value = if (isAdd) "新增学员成功" else "编辑成功"
            }
        }
    }

    fun saveAdmin(params: HashMap<String, String>, isAdd: Boolean) {
        viewModelScope.launch {
            flowListRequest(2) {
                it.saveAdmin(params)
            }.collect {
                adminMessage.value = if (isAdd) "新增管理员成功" else "编辑成功"
            }
        }
    }

    fun loadAdmins(params: HashMap<String, String>) {
        viewModelScope.launch {
            flowListRequest(2) {
                it.createUserIdentity(params)
            }.collect {
                // The response data is stored as it is, with no mapping, so observers must cast it
                // themselves.
                adminData.value = it.data
            }
        }
    }

    fun saveGroup(params: HashMap<String, String>, isAdd: Boolean) {
        viewModelScope.launch {
            flowListRequest(2) {
                it.saveGroup(params)
            }.collect {
                groupMessage.value = if (isAdd) "新增学员分组成功" else "编辑成功"
            }
        }
    }

    fun saveRole(params: HashMap<String, String>, isAdd: Boolean) {
        viewModelScope.launch {
            flowListRequest(2) {
                it.saveRole(params)
            }.collect {
                roleMessage.value = if (isAdd) "新增角色成功" else "编辑成功"
            }
        }
    }

    /**
     * 角色列表
     */
    fun loadSelectedAdmins(selectRoleId: String) {
        // Page 1 with size 9999 asks for everything in one page; entries past that count are never
        // loaded.
        val map = HashMap<String, String>()
        map["page"] = "1"
        map["size"] = "9999"
        viewModelScope.launch {
            flowListRequest(2) {
                it.getAllAdminList(map)
            }.collect {
                val list = ArrayList<CommonSelectModel>()
                it.data?.data?.forEach { item ->
                    list.add(CommonSelectModel().apply {
                        this.id = item.id
                        this.title = item.title
                        // Exactly-equal ids are marked, so at most the matching entries are
                        // preselected, and an empty selectRoleId marks none unless an item id is
                        // also empty.
                        this.isSelect = item.id == selectRoleId
                    })
                }
                adminSelectList.value = list
            }
        }
    }

    fun loadGroupOptions(selectGroupIds: String) {
        val map = HashMap<String, String>()
        map["page"] = "1"
        map["size"] = "9999"
        viewModelScope.launch {
            flowListRequest(2) {
                it.getGroupList(map)
            }.collect { page ->
                val list = ArrayList<CommonSelectModel>()
                // A null page or inner list leaves the list empty, and an empty list is still
                // posted so observers clear their options.
                page.data?.data?.forEach { item ->
                    if (item.status == 1) {
                        list.add(CommonSelectModel().apply {
                            this.id = item.id
                            this.title = item.title
                            if (selectGroupIds.isNotEmpty()) {
                                // The ids are compared after a plain comma split with no trimming:
                                // for "3,7", item "7" is selected, but for "3, 7" the piece " 7"
                                // never matches.
                                val data = selectGroupIds.split(",")
                                isSelect = false
                                loop@ for (datum in data) {
                                    if (datum == item.id) {
                                        isSelect = true
                                        break@loop
                                    }
                                }
                            } else {
                                isSelect = false
                            }
                        })
                    }
                }
                groupSelectList.value = list
            }
        }
    }

    /**
     * 账号身份角色列表
     */
    fun loadIdentityOptions(selectIdentityId: String) {
        // The list is created once per call and shared by every emission collected for that call.
        val list = ArrayList<CommonSelectModel>()
        val map = hashMapOf("size" to "0")
        viewModelScope.launch {
            flowListRequest {
                it.getIdentityManagerListAll(map)
            }.collect {
                it.data?.forEach { item ->
                    list.add(CommonSelectModel().apply {
                        this.id = item.id
                        this.title = item.title
                        // Matching is exact on the single identity id; there is no multi-select
                        // here, unlike groups.
                        this.isSelect = item.id == selectIdentityId
                    })
                }
                identitySelectList.value = list
            }
        }
    }

    /**
     * 后台通过手机号获取用户信息
     */
    fun searchUser(mobile: String) {
        val map = HashMap<String, String>()
        map["mobile"] = mobile
        viewModelScope.launch {
            // On failure the earlier search's user is cleared before the message is set.
            flowListRequest(2, false, errorBlock = {
                searchUserResult.value = null
                searchUserMessage.value = "查无此用户"
            }) {
                it.getUserInfoByAdmin(map)
            }.collect {
                // A success does not reset searchUserMessage, so a failure text from an earlier
                // search stays in that field.
                searchUserResult.value = it.data
            }
        }
    }


    fun loadRoles(params: HashMap<String, String>) {
        viewModelScope.launch {
            flowListRequest(2) {
                it.updateUserIdentity(params)
            }.collect {
                // Like adminData, roleData receives the raw response data, and callers interpret
                // it.
                roleData.value = it.data
            }
        }
    }
}
