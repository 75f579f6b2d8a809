/*
 * Edits the user's nickname. The current value arrives in the launch bundle and is placed into the
 * input, and a confirm tap sends the trimmed new value through UserViewModel.updateNickname. When
 * phoneResult emits, the screen shows a toast, posts event 48 with the result and closes.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityChangeNameBinding
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.UserViewModel
import event.EventBusHelper

class ChangeNameActivity : BasicActivity<UserViewModel, ActivityChangeNameBinding>() {

    private var nickname = ""

    override fun createViewModel(): UserViewModel {
        return ViewModelProvider(this)[UserViewModel::class.java]
    }

    override fun initView() {

    }

    override fun getTitleRes(): Int = R.string.nickname

    override fun createBinding(): ActivityChangeNameBinding {
        return ActivityChangeNameBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        binding.etInput.setText(nickname)
        ViewClickUtils.setDebouncedClickListener(this, binding.tvConfirm)
    }

    override fun loadData() {

    }

    override fun onParamsReceived(params: Bundle) {
        nickname = params.getString("nickname", "")
    }

    /**
     * No view id is checked, so any view registered with this listener submits. Only tvConfirm is
     * registered here.
     */
    override fun onClick(view: View?) {
        val trim = binding.etInput.text.toString().trim()
        if (trim.isEmpty()) {
            showToastRes(R.string.please_input_nickname)
            return
        }
        // The input is compared after trimming, so adding only spaces around the old nickname
        // counts as unchanged.
        if (trim == nickname) {
            showToast("昵称没有变化，请重新输入")
            return
        }
        viewModel.updateNickname(trim)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.phoneResult.observe(this) {
            showToast("修改成功！")
            EventBusHelper.post(48, it)
            finish()
        }
    }

}
