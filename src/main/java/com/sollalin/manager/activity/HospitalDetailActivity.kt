/*
 * Shows the hospital detail screen with a title and its inflated layout, backed by UserViewModel,
 * and adds no data loading or listeners of its own.
 */
package com.sollalin.manager.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityHospitalDetailBinding
import com.sollalin.manager.view_model.UserViewModel

class HospitalDetailActivity : BasicActivity<UserViewModel, ActivityHospitalDetailBinding>() {

    override fun loadData() {

    }

    override fun getTitleRes(): Int = R.string.hospital_detail

    override fun initView() {
    }

    override fun onClick(v: View?) {

    }

    override fun createBinding(): ActivityHospitalDetailBinding {
        return ActivityHospitalDetailBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel {
        // ViewModelProvider(this) scopes the view model to this activity, so the same instance is
        // returned after a configuration change.
        return ViewModelProvider(this).get(UserViewModel::class.java)
    }

    override fun initListeners() {

    }
}
