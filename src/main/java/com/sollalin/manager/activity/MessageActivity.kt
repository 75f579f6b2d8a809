/*
 * Shows the stored messages as a list and lets the user read, delete and clear them. The view
 * model loads the list and exposes an unread count. Tapping a row marks that message read, hands
 * it to the message DAO, posts event 40 and opens MessageDetailActivity with its title, text and
 * time. The toolbar icon asks the view model to mark everything read, and the unreadCount observer
 * then updates the rows on screen. A banner offers the system notification settings while
 * notifications are off, and it is rechecked when that settings screen returns.
 */
package com.sollalin.manager.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.database.CommonDatabase
import com.sollalin.manager.databinding.ActivityMessageBinding
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.NotificationUtil
import com.sollalin.manager.util.ViewClickUtils.setDebouncedClickListener
import com.sollalin.manager.view_model.MessageViewModel
import event.EventBusHelper
import app.exam.model.MessageInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MessageActivity :
    BasicListActivity<MessageInfo, MessageViewModel, ActivityMessageBinding>() {
    override fun loadData() {
        viewModel.loadMessages(this)
    }

    override fun getToolbarRightOneImageRes(): Int {
        return R.mipmap.icon_clear_msg
    }

    override fun getTitleRes(): Int {
        return R.string.message
    }

    /**
     * Only the delete icon in each row is routed to onItemChildClick; taps elsewhere on the row go
     * to onItemClick.
     */
    override fun childClickIds(): Array<Int> {
        return mutableListOf(R.id.img_delete).toTypedArray()
    }

    /**
     * Pull-to-refresh is turned off, so the list is filled through loadData.
     */
    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isRightOneVisible(): Boolean {
        return true
    }

    override fun createBinding(): ActivityMessageBinding {
        return ActivityMessageBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): MessageViewModel {
        return ViewModelProvider(this).get(
            MessageViewModel::class.java
        )
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_message
    }

    /**
     * Full bind: v_top shows only on the first row (position 0), and the unread dot v_read shows
     * only while isRead is 0. Any other value, for example 1, hides the dot. A null item leaves
     * the recycled row unchanged.
     */
    public override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        val model = item as MessageInfo?
        if (model != null) {
            val formattedTime = DateUtils.formatTime(model.createTime)

            holder.setText(R.id.tv_title, model.title)
                .setText(R.id.tv_message, model.message)
                .setText(R.id.tv_time, formattedTime)
                .setGone(R.id.v_top, position != 0)
                .setGone(R.id.v_read, model.isRead != 0)
        }
    }

    /**
     * Handles partial rebinds such as notifyItemChanged(position, 0) in onItemClick. Only the read
     * state is redrawn, and the payload contents are ignored.
     */
    public override fun onBindWithPayloads(
        holder: QuickViewHolder,
        position: Int,
        item: Any?,
        payloads: List<Any?>
    ) {
        val model = item as MessageInfo?
        if (model != null) {
            holder.setGone(R.id.v_read, model.isRead != 0)
        }
    }

    override fun initListeners() {
        super.initListeners()
        // The banner stays visible only while notifications are disabled for this app.
        val hasPermission = NotificationUtil.areNotificationsEnabled(this)
        binding.llMsgNotify.visibility = if (hasPermission) View.GONE else View.VISIBLE
        setDebouncedClickListener(this, binding.tvOpen, binding.imgClose)
    }


    override fun onClick(v: View?) {
        if (v == binding.imgClose) {
            binding.llMsgNotify.visibility = View.GONE
        } else if (v == binding.tvOpen) {
            val intent = Intent()
            // The app-notification settings screen is tried first. If launching it throws, the
            // same Intent is reused with the app details screen for this package.
            try {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                // Launching through startActivityLauncher routes the return to
                // onStartActivityResult, which checks the permission again.
                startActivityLauncher.launch(intent)
            } catch (e: Exception) {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
                startActivityLauncher.launch(intent)
            }
        }
    }


    override fun onRefresh(layout: RefreshLayout) {
        viewModel.loadMessages(this)
    }

    override fun onRightOneClick(v: View) {
        super.onRightOneClick(v)
        // The result comes back through viewModel.unreadCount and is handled in observeViewModel.
        viewModel.markAllRead(this@MessageActivity)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val unreadCountLiveData = viewModel.unreadCount
        unreadCountLiveData.observe(this,
            Observer { totalUnreadCount: Int? ->
                if (totalUnreadCount == 0) {
                    for (kotlinModel in currentData()) {
                        kotlinModel.isRead = 1
                    }
                    notifyAllItemsChanged(0)
                    // onItemClick posts the same event code 40 after marking a single message read.
                    EventBusHelper.post(40)
                    showToast("未读消息清除成功")
                }
            })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model: MessageInfo? = adapter.getItem(position) as MessageInfo?
        if (model == null) return
        // deleteMessages returns the number of rows removed. The list row is dropped only when
        // that count is above 0, so a message the database did not delete stays visible.
        val delete: Int =
            CommonDatabase.getDatabase(this@MessageActivity)!!.getMessageDao().deleteMessages(model)
        if (delete > 0) {
            showToast("删除成功")
            removeItemAt(position)
        } else {
            showToast("删除失败")
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val model: MessageInfo? = adapter.getItem(position) as MessageInfo?
        if (null != model) {
            // The flag is set before the partial rebind so onBindWithPayloads reads the new value.
            // The same changed model is then passed to insertMessages.
            model.isRead = 1
            notifyItemChanged(position, 0)
            CommonDatabase.getDatabase(this)!!.getMessageDao().insertMessages(model)
            EventBusHelper.post(40)
            // These keys must match the ones read in MessageDetailActivity.onParamsReceived.
            val params: Bundle = bundleOf(
                "title" to model.title,
                "sub_title" to model.message,
                "time" to model.createTime
            )
            launchActivity(MessageDetailActivity::class.java, extras = params)
        }
    }

    /**
     * Runs when the settings screen closes. The user may have changed notifications there, so the
     * banner is recomputed.
     */
    override fun onStartActivityResult(result: ActivityResult) {
        val hasPermission = NotificationUtil.areNotificationsEnabled(this)
        binding.llMsgNotify.visibility = if (hasPermission) View.GONE else View.VISIBLE
    }
}
