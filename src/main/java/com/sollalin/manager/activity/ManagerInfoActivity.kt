/*
 * Shows the hospital and role names passed in as launch parameters, with no data loading and no
 * click handling.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityManagerInfoBinding
import com.sollalin.manager.view_model.UserViewModel

/**
 * 查看资料页面
 * 展示传入的医院和角色信息
 * */
class ManagerInfoActivity : BasicActivity<UserViewModel, ActivityManagerInfoBinding>() {
    override fun createViewModel() = ViewModelProvider(this)[UserViewModel::class.java]
    override fun createBinding() = ActivityManagerInfoBinding.inflate(layoutInflater)
    override fun getTitleText() = "查看资料"
    private var hospital = ""
    private var role = ""
    override fun onParamsReceived(params: Bundle) {
        // A missing key gives "", which leaves the matching text view blank.
        hospital = params.getString("hospital", "")
        role = params.getString("role", "")
    }

    override fun loadData() {
    }

    override fun initView() {
    }

    override fun initListeners() {
        // The text views are filled from the fields set in onParamsReceived, so those parameters
        // must arrive before this runs.
        binding.tvHospitalName.text = hospital
        binding.tvRoleName.text = role
    }

    override fun onClick(v: View?) {
    }
}
