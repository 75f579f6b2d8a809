/*
 * Lets the user pick a hospital and stores its id. The follow-up depends on the "from_login"
 * launch flag. Coming from login, it also marks the user as logged in, posts event 35 and opens
 * StudentHomeActivity. Otherwise it posts events 32 and 34 and closes, returning to the previous
 * screen.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivitySelectHospitalBinding
import com.sollalin.manager.model.HospitalModel
import com.sollalin.manager.util.setValue
import com.sollalin.manager.view_model.SelectHospitalViewModel
import event.EventBusHelper

class SelectHospitalActivity :
    BasicListActivity<HospitalModel, SelectHospitalViewModel, ActivitySelectHospitalBinding>() {
    /**
     * Stays false unless the launch bundle sets "from_login".
     */
    private var fromLogin = false

    override fun createBinding() = ActivitySelectHospitalBinding.inflate(layoutInflater)

    override fun createViewModel(): SelectHospitalViewModel =
        ViewModelProvider(this).get(SelectHospitalViewModel::class.java)

    override fun getTitleRes(): Int = R.string.select_hospital

    override fun itemLayoutId(): Int = R.layout.item_select_hospital

    override fun isRefreshEnabled(): Boolean = false //关闭下拉刷新

    override fun onParamsReceived(params: Bundle) {
        fromLogin = params.getBoolean("from_login", false)
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        (item as HospitalModel?)?.let {
            holder.setText(R.id.tv_name, it.title)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = adapter.getItem(position) as HospitalModel?
        item?.let {
            // The id is stored before any event is posted, so receivers that read it see the new
            // choice.
            setValue("hospital_id", it.id)
            if (fromLogin) {
                setValue("is_login", true)
                EventBusHelper.post(35)
                launchActivity(StudentHomeActivity::class.java, true)
            } else {
                EventBusHelper.post(32)
                EventBusHelper.post(34)
                finish()
            }
        }
    }

    override fun onClick(v: View?) {}
}
