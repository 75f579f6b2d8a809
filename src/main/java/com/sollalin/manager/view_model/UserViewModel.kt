package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import app.manager.api.ManagerApi
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.model.FileBean
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody

/**
 * 用户的ViewModel
 */
class UserViewModel : BasicViewModel() {

    // ---------- 用户的个人信息 ----------
    val userInfo = MutableLiveData<Any?>()

    /**
     * Passes each response's data straight to userInfo; a null data reaches observers as null.
     */
    class ParamsResultCollector(val viewModel: UserViewModel) :
        FlowCollector<BasicResponse<Any?>> {
        override suspend fun emit(value: BasicResponse<Any?>) {
            // Assigning LiveData.value must happen on the main thread, so the flow feeding this
            // collector has to be collected there.
            viewModel.userInfo.value = value.data
        }

    }

    // ---------- 按手机号请求 ----------
    val changeResult = MutableLiveData<String?>()

    /**
     * 请求
     */
    private suspend fun requestPhoneLookup(
        api: ManagerApi,
        phone: String
    ): BasicResponse<MutableList<String>?> {
        // The request body is a single-entry map keyed "mobile".
        val params = HashMap<String, String>()
        params["mobile"] = phone
        return api.sendSmsCode(params)
    }

    class FirstItemCollector(val viewModel: UserViewModel) :
        FlowCollector<BasicResponse<MutableList<String>?>> {
        override suspend fun emit(value: BasicResponse<MutableList<String>?>) {
            // A null data or an empty list posts "" rather than null, so observers of changeResult
            // get an empty string whenever no first item came back.
            viewModel.changeResult.value = value.data?.firstOrNull() ?: ""
        }
    }

    // ---------- 上传文件 ----------
    val verifyResult = MutableLiveData<FileBean?>()

    /**
     * 请求
     */
    private suspend fun uploadAvatarFile(
        api: ManagerApi,
        part: MultipartBody.Part
    ): BasicResponse<FileBean?> {
        return api.uploadFile(part)
    }

    class UploadResultCollector(val viewModel: UserViewModel) :
        FlowCollector<BasicResponse<FileBean?>> {
        override suspend fun emit(value: BasicResponse<FileBean?>) {
            viewModel.verifyResult.value = value.data
        }
    }

    // ---------- 上传用户的头像 ----------
    val avatarResult = MutableLiveData<Any?>()

    /**
     * 请求
     */
    private suspend fun uploadAvatar(
        api: ManagerApi,
        json: HashMap<String, String>
    ): BasicResponse<Any?> {
        return api.uploadAvatar(json)
    }

    class UserInfoCollector(val viewModel: UserViewModel) :
        FlowCollector<BasicResponse<Any?>> {
        override suspend fun emit(value: BasicResponse<Any?>) {
            viewModel.avatarResult.value = value.data
        }
    }


}
