/*
 * Runs the account and profile calls behind the manager's screens. Each public method builds a
 * string map or a multipart part, launches a coroutine in viewModelScope, wraps a ManagerApi call
 * in flowRequest and hands the resulting flow to a collector. Collectors keep a reference back to
 * this view model and assign into its MutableLiveData fields, so callers observe those fields
 * rather than get a return value. Several methods also pass one of their own arguments to the
 * collector. uploadFile can stop before any request and report a size error through the inherited
 * resultLiveData.
 */
package com.sollalin.manager.view_model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.manager.api.ManagerApi
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.model.FileBean
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.ErrorResult
import com.sollalin.manager.network.flowRequest
import com.sollalin.manager.util.Md5Util
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 用户的ViewModel
 *
 * Account actions: each method builds a request body, runs it through flowRequest in
 * viewModelScope and posts the outcome to one LiveData.
 */
class UserViewModel : BasicViewModel() {

    // ---------- 用户的个人信息 ----------
    val userInfo = MutableLiveData<Any?>()

    /**
     * Assigns the reply's data to userInfo, so a reply whose data is null replaces any earlier
     * value with null. Setting value directly works because collect runs in the coroutine launched
     * on viewModelScope's main-thread dispatcher.
     */
    class ParamsResultCollector(val viewModel: UserViewModel) :
        FlowCollector<BasicResponse<Any?>> {
        override suspend fun emit(value: BasicResponse<Any?>) {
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
        // The number travels under the key mobile. The reply is typed as a nullable list of
        // strings, which FirstItemCollector reduces to one value.
        val params = HashMap<String, String>()
        params["mobile"] = phone
        return api.sendSmsCode(params)
    }

    class FirstItemCollector(val viewModel: UserViewModel) :
        FlowCollector<BasicResponse<MutableList<String>?>> {
        override suspend fun emit(value: BasicResponse<MutableList<String>?>) {
            // Keeps only the first string: data ["a", "b"] posts "a". Null data or an empty list
            // posts an empty string, so this collector never gives changeResult a null.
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
            // Posts the reply's FileBean, or null when the reply carries no data; a file rejected
            // for its size never reaches here.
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
        return api.modifyUser(json)
    }

    class UserInfoCollector(val viewModel: UserViewModel) :
        FlowCollector<BasicResponse<Any?>> {
        override suspend fun emit(value: BasicResponse<Any?>) {
            // postParams also assigns avatarResult through its own inline collector, so an
            // observer can't tell which call produced a value.
            viewModel.avatarResult.value = value.data
        }
    }

    val uploadResult = MutableLiveData<String>()
    val passwordLiveData = MutableLiveData<String>()


    /**
     * Every result is typed Any, so observers must cast. The collectors beside this class decide
     * what each receives: several get the argument that was sent rather than the server reply, and
     * uploadResult is shared by the four password changes.
     */
    val sendCodeResult: MutableLiveData<Any> =  MutableLiveData();
    val smsResult: MutableLiveData<Any> =  MutableLiveData();
    val nicknameResult: MutableLiveData<Any> =  MutableLiveData();
    val passwordResult: MutableLiveData<Any> =  MutableLiveData();
    val loginResult: MutableLiveData<Any> =  MutableLiveData();
    val nicknameResult2: MutableLiveData<Any> =  MutableLiveData();
    val registerResult: MutableLiveData<Any> =  MutableLiveData();
    val resetResult: MutableLiveData<Any> =  MutableLiveData();
    val updateResult: MutableLiveData<Any> =  MutableLiveData();
    val bindResult: MutableLiveData<Any> =  MutableLiveData();
    val passwordResult2: MutableLiveData<Any> =  MutableLiveData();
    val codeResult: MutableLiveData<Any> =  MutableLiveData();
    val phoneResult: MutableLiveData<Any> =  MutableLiveData();

    /**
     * phoneResult gets the name passed in, not the server reply.
     */
    fun updateNickname(name: String) {
        // Only the nickname key is sent; name is also passed to the collector, next to the
        // response.
        val body = hashMapOf("nickname" to name)
        // The launch is bound to viewModelScope, so clearing the view model cancels the request
        // and its result is never posted; the same holds for every launch below.
        viewModelScope.launch {
            flowRequest {
                ModifyUserRequest(body)(it)
            }.collect(ModifyUserPhoneCollector(this@UserViewModel, name))
        }
    }

    fun updateAvatar(avatar: String) {
        // Same ModifyUserRequest path as updateNickname, except that the key is avatar and the
        // collector receives the avatar string.
        val body = hashMapOf("avatar" to avatar)
        viewModelScope.launch {
            flowRequest {
                ModifyUserRequest(body)(it)
            }.collect(ModifyUserPasswordCollector(this@UserViewModel, avatar))
        }
    }

    fun loadUserInfo() {
        viewModelScope.launch {
            // Only this posts null on failure (reloadSession reports its failure's message); the
            // other calls leave failure handling to flowRequest.
            flowRequest(errorBlock = { userInfo.value = null }) {
                // Collected by the package-level UserInfoCollector. It is named by its full path
                // because inside this class the short name would resolve to the nested
                // UserInfoCollector.
                GetUserInfoRequest()(it)
            }.collect(com.sollalin.manager.view_model.UserInfoCollector(this@UserViewModel))
        }
    }

    /**
     * verifyMobileCode and verifyCode send the same two-key map through CheckUserCodeRequest to
     * the same collector. They differ only in parameter order: phone comes first here and code
     * comes first in verifyCode, so calling the wrong one silently swaps the values.
     */
    fun verifyMobileCode(phone: String, code: String) {
        val body = HashMap<String, String>()
        body.put("code", code)
        body.put("mobile", phone)
        viewModelScope.launch {
            flowRequest {
                CheckUserCodeRequest(body)(it)
            }.collect(com.sollalin.manager.view_model.UserInfoCollector(this@UserViewModel))
        }
    }

    fun loadSettings() {
        viewModelScope.launch {
            // loadSettings, changePassword, bindPhone, loginBySms, resetPassword, login,
            // sendSmsCode and register pass 2 as flowRequest's first argument; the other calls
            // leave it at its default.
            flowRequest(2) {
                AdminInfoRequest()(it)
            }.collect(AdminInfoCollector(this@UserViewModel))
        }
    }

    fun loadProfile() {
        viewModelScope.launch {
            flowRequest {
                StudentInfoRequest()(it)
            }.collect(CodeResultCollector(this@UserViewModel))
        }
    }

    /**
     * Passwords go out unhashed, unlike changePasswordWithCode; uploadResult gets the new
     * password passed in, not the response.
     */
    fun changePassword(oldPassword: String, password: String, confirmPassword: String) {
        val body = HashMap<String, String>()
        body["old_password"] = oldPassword
        body["password"] = password
        body["confirm_password"] = confirmPassword
        viewModelScope.launch {
            flowRequest(2) {
                // changePassword and resetPassword both call fetchDetailRequest and give
                // FetchDetailTextCollector the new password. Only the map differs: old_password
                // here, mobile plus code there.
                it.fetchDetailRequest(body)
            }.collect(FetchDetailTextCollector(this@UserViewModel, password))
        }
    }

    fun reloadSession() {
        viewModelScope.launch {
            // The version check runs without the loading dialog; its answer goes to loginResult and a
            // failure's message to nicknameResult.
            flowRequest(showLoading = false, errorBlock = AppVersionErrorHandler(this@UserViewModel)) {
                AppVersionRequest()(it)
            }.collect(LoginResultCollector(this@UserViewModel))
        }
    }

    fun bindPhone(phone: String, code: String) {
        // The phone goes in the body and is also passed to OwnerTextSetCollector.
        val body = hashMapOf("code" to code, "mobile" to phone)
        viewModelScope.launch {
            flowRequest(2) {
                ModifyAdminMobileRequest(body)(it)
            }.collect(OwnerTextSetCollector(this@UserViewModel, phone))
        }
    }

    fun loginBySms(mobile: String, code: String) {
        val body = hashMapOf("mobile" to mobile, "code" to code)
        viewModelScope.launch {
            flowRequest(2) {
                // Both keys are sent through fetchListRequest; FetchListDataCollector gets only
                // the response.
                it.fetchListRequest(body)
            }.collect(FetchListDataCollector(this@UserViewModel))
        }
    }

    fun verifyCode(code: String, mobile: String) {
        val params = hashMapOf("code" to code, "mobile" to mobile)
        viewModelScope.launch {
            flowRequest {
                CheckUserCodeRequest(params)(it)
            }.collect(com.sollalin.manager.view_model.UserInfoCollector(this@UserViewModel))
        }
    }

    fun submitPhoneVerification(phone: String, code: String) {
        // Builds the same map as verifyCode but sends it through fetchProfileRequest, and the
        // collector also receives the phone.
        val body = hashMapOf("code" to code, "mobile" to phone)
        viewModelScope.launch {
            flowRequest {
                it.fetchProfileRequest(body)
            }.collect(FetchProfileTextCollector(this@UserViewModel, phone))
        }
    }

    fun resetPassword(password: String, confirmPassword: String, mobile: String, code: String) {
        val body = hashMapOf(
            "password" to password,
            "confirm_password" to confirmPassword,
            "mobile" to mobile,
            "code" to code
        )
        viewModelScope.launch {
            flowRequest(2) {
                it.fetchDetailRequest(body)
            }.collect(FetchDetailTextCollector(this@UserViewModel, password))
        }
    }

    fun login(userName: String, password: String) {
        val params = HashMap<String, String>()
        params["username"] = userName
        // Username and password are sent exactly as given, with no MD5 step, unlike in
        // changePasswordWithCode and setNewPassword.
        params["password"] = password
        viewModelScope.launch {
            flowRequest(2) {
                it.managerLoginRequest(params)
            }.collect(ManagerLoginDataCollector(this@UserViewModel))
        }
    }

    fun sendSmsCode(mobile: String) {
        // Reaches the server through fetchStatsRequest; the API method called sendSmsCode is the
        // one checkPhone uses.
        val body = hashMapOf("mobile" to mobile)
        viewModelScope.launch {
            flowRequest(2) {
                it.fetchStatsRequest(body)
            }.collect(FetchStatsDataCollector(this@UserViewModel))
        }
    }

    fun register(id: String, password: String, confirm: String) {
        // The key id, not mobile, identifies the account here; the reply goes to
        // UpdateSuccessMessageCollector.
        val body = hashMapOf(
            "id" to id,
            "password" to password,
            "confirm_password" to confirm
        )
        viewModelScope.launch {
            flowRequest(2) {
                it.updatePasswordRequest(body)
            }.collect(UpdateSuccessMessageCollector(this@UserViewModel))
        }
    }

    fun changePasswordWithCode(
        oldPassword: String,
        password: String,
        confirmPassword: String,
        code: String
    ) {
        val body = HashMap<String, String>()
        // All three passwords are sent as MD5 digests, yet uploadResult receives the plain new
        // password. The code field is left out entirely when empty.
        body["old_password"] = Md5Util.md5(oldPassword)
        body["password"] = Md5Util.md5(password)
        body["confirm_password"] = Md5Util.md5(confirmPassword)
        if (!TextUtils.isEmpty(code)) {
            body["code"] = code
        }
        viewModelScope.launch {
            flowRequest {
                it.fetchRoleRequest(body)
            }.collect(FetchRoleTextCollector(this@UserViewModel, password))
        }
    }

    fun postParams(params: HashMap<String, String>) {
        viewModelScope.launch {
            flowRequest {
                // The caller's map is handed over as is, without a copy, and the reply's data goes
                // straight into avatarResult through the lambda collector.
                it.loginRequest(params)
            }.collect { avatarResult.value = it.data }
        }
    }

    /**
     * Passwords are hashed here while uploadResult gets the plain password; resetPassword posts to
     * the same LiveData but sends its values unhashed.
     */
    fun setNewPassword(password: String, confirmPassword: String, mobile: String) {
        val body = hashMapOf(
            "password" to Md5Util.md5(password),
            "confirm_password" to Md5Util.md5(confirmPassword),
            "mobile" to mobile
        )
        viewModelScope.launch {
            // Only the two passwords are hashed; mobile is sent as given and no code key is added.
            flowRequest {
                it.fetchMenuRequest(body)
            }.collect(FetchMenuTextCollector(this@UserViewModel, password))
        }
    }

    fun checkPhone(phone: String) {
        viewModelScope.launch {
            // Goes through requestPhoneLookup to api.sendSmsCode, and FirstItemCollector turns the
            // reply into one string for changeResult.
            flowRequest { requestPhoneLookup(it, phone) }.collect(FirstItemCollector(this@UserViewModel))
        }
    }

    fun uploadFile(filePath: String) {
        // The size is compared in bytes, so any file above 3 MiB stops here. A missing file
        // reports length 0 and passes this check.
        val file = File(filePath)
        // Files over 3 MB are rejected before uploading
        if (file.length() > 3L * 1024 * 1024) {
            // The size error goes to resultLiveData, not verifyResult, and no request is sent.
            resultLiveData.value = ErrorResult().apply {
                code = 500
                msg = "文件过大，请重新选择！"
            }
            return
        }
        // asRequestBody streams the file when OkHttp writes the request, so the file must still
        // exist at that moment.
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The form field is named file and the upload's filename is the local file's name. The
        // part is built before launching, so the coroutine only sends it.
        val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
        viewModelScope.launch {
            flowRequest {
                // The reply's FileBean ends up in verifyResult through UploadResultCollector.
                uploadAvatarFile(it, multipartBody)
            }.collect(UploadResultCollector(this@UserViewModel))
        }
    }
}
