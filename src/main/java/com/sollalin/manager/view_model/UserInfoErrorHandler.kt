/*
 * Maps a thrown error through ErrorUtil, then sets registerResult to true only when the error code
 * is 401 and to false otherwise.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.util.ErrorUtil

class UserInfoErrorHandler(private val viewModel: UserViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val errorInfo = ErrorUtil.toErrorInfo(it)
        viewModel.registerResult.value = errorInfo.code == 401
    }
}
