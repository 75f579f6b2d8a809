package com.sollalin.manager.view_model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.network.ErrorResult
import com.sollalin.manager.network.flowRequest
import com.sollalin.manager.util.Md5Util
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Account actions: each method builds a request body, runs it through flowRequest in
 * viewModelScope and posts the outcome to one LiveData.
 */
class UserViewModel : BasicViewModel() {

    /**
     * Every result is typed Any, so observers must cast. Several receive the argument that was
     * sent rather than the server reply, and some are shared: loginResult by login and loginBySms,
     * updateResult by loadSettings and postParams, avatarResult by updateAvatar (a string) and
     * uploadFile (the response).
     */
    val avatarResult: MutableLiveData<Any> =  MutableLiveData();
    val sendCodeResult: MutableLiveData<Any> =  MutableLiveData();
    val smsResult: MutableLiveData<Any> =  MutableLiveData();
    val changeResult: MutableLiveData<Any> =  MutableLiveData();
    val userInfo: MutableLiveData<Any> =  MutableLiveData();
    val nicknameResult: MutableLiveData<Any> =  MutableLiveData();
    val passwordResult: MutableLiveData<Any> =  MutableLiveData();
    val loginResult: MutableLiveData<Any> =  MutableLiveData();
    val nicknameResult2: MutableLiveData<Any> =  MutableLiveData();
    val verifyResult: MutableLiveData<Any> =  MutableLiveData();
    val registerResult: MutableLiveData<Any> =  MutableLiveData();
    val resetResult: MutableLiveData<Any> =  MutableLiveData();
    val updateResult: MutableLiveData<Any> =  MutableLiveData();
    val bindResult: MutableLiveData<Any> =  MutableLiveData();
    val passwordResult2: MutableLiveData<Any> =  MutableLiveData();
    val codeResult: MutableLiveData<Any> =  MutableLiveData();
    val phoneResult: MutableLiveData<Any> =  MutableLiveData();

    /**
     * nicknameResult gets the name passed in, not the server reply.
     */
    fun updateNickname(name: String) {
        val body = hashMapOf("nickname" to name)
        // viewModelScope runs on the main thread and collect keeps the caller's context, so
        // setting value here is allowed; the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            flowRequest {
                HttpRequest.instance.setNickname(body)
            }.collect { nicknameResult.value = name }
        }
    }

    fun updateAvatar(avatar: String) {
        val body = hashMapOf("avatar" to avatar)
        viewModelScope.launch {
            flowRequest {
                HttpRequest.instance.setAvatar(body)
            }.collect { avatarResult.value = avatar }
        }
    }

    fun loadUserInfo() {
        viewModelScope.launch {
            // Only this and reloadSession post null on failure; the other calls pass no onError,
            // so any failure handling is left to flowRequest.
            flowRequest(onError = { userInfo.value = null }) {
                HttpRequest.instance.userInfo()
            }.collect { userInfo.value = it }
        }
    }

    fun verifyMobileCode(phone: String, code: String) {
        val body = HashMap<String, String>()
        body.put("code", code)
        body.put("mobile", phone)
        viewModelScope.launch {
            flowRequest {
                HttpRequest.instance.verifyMobileCode(body)
            }.collect { verifyResult.value = it }
        }
    }

    fun loadSettings() {
        viewModelScope.launch {
            flowRequest(2) {
                HttpRequest.instance.getSettings()
            }.collect { updateResult.value = it }
        }
    }

    fun loadProfile() {
        viewModelScope.launch {
            flowRequest {
                HttpRequest.instance.getProfile()
            }.collect { nicknameResult2.value = it }
        }
    }

    /**
     * Passwords go out unhashed, unlike changePasswordWithCode; passwordResult gets the new
     * password passed in, not the response.
     */
    fun changePassword(oldPassword: String, password: String, confirmPassword: String) {
        val body = HashMap<String, String>()
        body["old_password"] = oldPassword
        body["password"] = password
        body["confirm_password"] = confirmPassword
        viewModelScope.launch {
            flowRequest(2) {
                HttpRequest.instance.changePassword(body)
            }.collect { passwordResult.value = password }
        }
    }

    fun reloadSession() {
        viewModelScope.launch {
            // Reuses userInfo() with showLoading = false but reports to changeResult, so
            // loadUserInfo observers are not triggered.
            flowRequest(showLoading = false, onError = { changeResult.value = null }) {
                HttpRequest.instance.userInfo()
            }.collect { changeResult.value = it }
        }
    }

    fun bindPhone(phone: String, code: String) {
        val body = hashMapOf("code" to code, "mobile" to phone)
        viewModelScope.launch {
            flowRequest(2) {
                HttpRequest.instance.bindPhone(body)
            }.collect { bindResult.value = phone }
        }
    }

    fun loginBySms(mobile: String, code: String) {
        val body = hashMapOf("mobile" to mobile, "code" to code)
        viewModelScope.launch {
            flowRequest(2) {
                HttpRequest.instance.loginBySms(body)
            }.collect { loginResult.value = it }
        }
    }

    fun verifyCode(code: String, mobile: String) {
        val params = hashMapOf("code" to code, "mobile" to mobile)
        viewModelScope.launch {
            flowRequest {
                HttpRequest.instance.verifyCode(params)
            }.collect { codeResult.value = it }
        }
    }

    fun submitPhoneVerification(phone: String, code: String) {
        val body = hashMapOf("code" to code, "mobile" to phone)
        viewModelScope.launch {
            flowRequest {
                HttpRequest.instance.fetchProfileList(body)
            }.collect { phoneResult.value = phone }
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
                HttpRequest.instance.fetchDetailList(body)
            }.collect { resetResult.value = password }
        }
    }

    fun login(userName: String, password: String) {
        val params = HashMap<String, String>()
        params["username"] = userName
        params["password"] = password
        viewModelScope.launch {
            flowRequest(2) {
                HttpRequest.instance.managerLogin(params)
            }.collect { loginResult.value = it }
        }
    }

    fun sendSmsCode(mobile: String) {
        val body = hashMapOf("mobile" to mobile)
        viewModelScope.launch {
            flowRequest(2) {
                HttpRequest.instance.fetchSmsCode(body)
            }.collect { sendCodeResult.value = it }
        }
    }

    fun register(id: String, password: String, confirm: String) {
        val body = hashMapOf(
            "id" to id,
            "password" to password,
            "confirm_password" to confirm
        )
        viewModelScope.launch {
            flowRequest(2) {
                HttpRequest.instance.fetchUpdateList(body)
            }.collect { registerResult.value = it }
        }
    }

    fun changePasswordWithCode(
        oldPassword: String,
        password: String,
        confirmPassword: String,
        code: String
    ) {
        val body = HashMap<String, String>()
        // All three passwords are sent as MD5 digests, yet passwordResult2 receives the plain new
        // password. The code field is left out entirely when empty.
        body["old_password"] = Md5Util.md5(oldPassword)
        body["password"] = Md5Util.md5(password)
        body["confirm_password"] = Md5Util.md5(confirmPassword)
        if (!TextUtils.isEmpty(code)) {
            body["code"] = code
        }
        viewModelScope.launch {
            flowRequest {
                HttpRequest.instance.fetchLoginList(body)
            }.collect { passwordResult2.value = password }
        }
    }

    fun postParams(params: HashMap<String, String>) {
        viewModelScope.launch {
            flowRequest {
                HttpRequest.instance.postParams(params)
            }.collect { updateResult.value = it }
        }
    }

    /**
     * Passwords are hashed here while resetResult gets the plain password; resetPassword posts to
     * the same LiveData but sends its values unhashed.
     */
    fun setNewPassword(password: String, confirmPassword: String, mobile: String) {
        val body = hashMapOf(
            "password" to Md5Util.md5(password),
            "confirm_password" to Md5Util.md5(confirmPassword),
            "mobile" to mobile
        )
        viewModelScope.launch {
            flowRequest {
                HttpRequest.instance.fetchUserInfo(body)
            }.collect { resetResult.value = password }
        }
    }

    fun checkPhone(phone: String) {
        viewModelScope.launch {
            flowRequest { HttpRequest.instance.listPhone(phone) }.collect {
                smsResult.value = it
            }
        }
    }

    fun uploadFile(filePath: String) {
        // Integer division truncates, so a 3.9 MiB file gives 3 and is uploaded; only files of 4
        // MiB or more stop here. A missing file reports length 0 and passes this check.
        val file = File(filePath)
        // Files over 3 MB are rejected before uploading
        if (file.length() / 1024 / 1024 > 3) {
            // The size error goes to resultLiveData, not avatarResult, and no request is sent.
            resultLiveData.value = ErrorResult().apply {
                code = 500
                msg = "文件过大，请重新选择！"
            }
            return
        }
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
        viewModelScope.launch {
            flowRequest {
                HttpRequest.instance.uploadFile(multipartBody)
            }.collect { avatarResult.value = it }
        }
    }

}
