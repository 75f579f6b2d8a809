/*
 * Shows one message from the title, sub_title and time extras sent by MessageActivity.
 * onParamsReceived copies them into fields and initListeners writes them into the layout, so the
 * params must arrive before initListeners runs for the text to appear.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityMessageDetailBinding
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.view_model.UserViewModel

class MessageDetailActivity :
    BasicActivity<UserViewModel, ActivityMessageDetailBinding>() {
    var title: String = ""
    var subTitle: String = ""
    var timestamp: Long = 0

    override fun loadData() {}
    override fun onParamsReceived(params: Bundle) {
        title = params.getString("title", "")
        subTitle = params.getString("sub_title", "")
        // A missing time falls back to the current moment rather than 0.
        timestamp = params.getLong("time", System.currentTimeMillis())
    }

    override fun getTitleText(): String {
        // Holds the title taken from the extras and stays empty until onParamsReceived has run.
        return title
    }


    override fun initView() {
    }

    override fun createBinding(): ActivityMessageDetailBinding {
        return ActivityMessageDetailBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProvider(this).get(
            UserViewModel::class.java
        )
    }


    override fun initListeners() {
        binding.tvTitle.setText(title)
        binding.tvSubTitle.setText(subTitle)
        binding.tvTime.setText(DateUtils.formatTime(timestamp))
    }

    override fun onClick(v: View?) {
    }
}
