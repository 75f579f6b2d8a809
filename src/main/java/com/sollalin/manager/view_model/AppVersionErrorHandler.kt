/*
 * Converts a thrown error to error info through ErrorUtil and posts only its message to the view
 * model's nicknameResult.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.util.ErrorUtil

class AppVersionErrorHandler(private val viewModel: UserViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val errorInfo = ErrorUtil.toErrorInfo(it)
        viewModel.nicknameResult.value = errorInfo.msg
    }
}
