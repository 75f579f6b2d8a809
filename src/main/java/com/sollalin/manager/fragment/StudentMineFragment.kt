/*
 * Shows the signed-in trainee's page and keeps it current. initData asks UserViewModel for the
 * profile, and the codeResult observer writes the avatar, name and hospital into the binding.
 * Event-bus messages then refresh the profile or patch the name and avatar directly. The unread
 * message badge is recounted from the local database whenever the page is resumed or its tab is
 * shown again. Row clicks go through one debounced onClick that opens the matching screen.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.sollalin.manager.R
import com.sollalin.manager.activity.MessageActivity
import com.sollalin.manager.activity.SelectHospitalActivity
import com.sollalin.manager.activity.SettingActivity
import com.sollalin.manager.activity.StudentInfoActivity
import com.sollalin.manager.base.BasicFragment
import com.sollalin.manager.database.CommonDatabase
import com.sollalin.manager.databinding.FragmentStudentMineBinding
import com.sollalin.manager.model.StudentInfoModel
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.UserViewModel

/**
 * The trainee's own page: avatar, name and hospital, with entries to the profile, messages,
 * settings and the hospital switch.
 */
class StudentMineFragment : BasicFragment<UserViewModel, FragmentStudentMineBinding>() {

    companion object {
        /**
         * A null bundle leaves arguments unset rather than assigning null.
         */
        fun newInstance(bundle: Bundle?): StudentMineFragment {
            return StudentMineFragment().apply {
                if (bundle != null) {
                    arguments = bundle
                }
            }
        }
    }

    override fun initOnCreate() {
    }

    /**
     * Starts the profile load; the result arrives through codeResult in observeViewModel, not as a
     * return value.
     */
    override fun initData() {
        viewModel.loadProfile()
    }

    override fun initView() {
        val isDarkTheme = ThemeHelper.isDarkMode(requireContext())
        // On a light theme the status and navigation bars get dark icons over a white navigation
        // bar; on a dark theme they get light icons over the near-black colour.
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(!isDarkTheme)
            .navigationBarDarkIcon(!isDarkTheme)
            .navigationBarColor(if (isDarkTheme) R.color.color_0D0D0D else R.color.white)
            .init()
    }

    override fun initListeners() {
        // All four views route to this fragment's onClick, which dispatches on the view id.
        ViewClickUtils.setDebouncedClickListener(
            this,
            binding.llChangeInfo,
            binding.tvChangeHospital,
            binding.llMessage,
            binding.llSetting
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The value is cast to StudentInfoModel without a check, so any other type posted to
        // codeResult throws ClassCastException.
        viewModel.codeResult.observe(viewLifecycleOwner) { data ->
            data as StudentInfoModel
            ImageLoader.loadImageWithPlaceholder(binding.imgAvatar, data.avatar, R.mipmap.icon_default_avatar)
            binding.tvName.text = data.nickname
            // The hospital whose id equals hospital_id is shown; a single hospital is shown
            // regardless, as on the profile screen.
            val hospital = data.hospital.firstOrNull { it.id == data.hospital_id } ?: data.hospital.singleOrNull()
            binding.tvFrom.text = hospital?.title ?: "暂无医院"
        }
    }

    override fun onResume() {
        super.onResume()
        updateUnreadCount()
    }

    override fun onMessageEvent(msgId: Int, data: Any?) {
        when (msgId) {
            // 切换医院后刷新个人信息
            32 -> viewModel.loadProfile()
            // 消息已读
            40 -> updateUnreadCount()
            // 昵称修改成功
            48 -> if (data is String) binding.tvName.text = data
            // 头像修改成功
            49 -> if (data is String) ImageLoader.loadImageWithPlaceholder(binding.imgAvatar, data, R.mipmap.icon_default_avatar)
        }
    }

    override fun isEventBusEnabled(): Boolean = true

    /**
     * Showing or hiding a fragment does not call onResume, so this callback is what keeps the
     * badge current when switching tabs.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes the unread count each time the tab is shown again.
        if (!hidden) {
            updateUnreadCount()
        }
    }

    /** 未读消息数量 */
    private fun updateUnreadCount() {
        // Reads every stored message on each call and counts those with isRead equal to 0. The !!
        // throws if getDatabase returns null.
        val unread = CommonDatabase.getDatabase(requireContext())!!.getMessageDao().getAllMessages().count { it.isRead == 0 }
        binding.tvMsg.text = unread.toString()
        // With 3 unread the badge reads "3"; with 0 it is removed from the layout rather than
        // showing "0".
        binding.tvMsg.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStudentMineBinding {
        return FragmentStudentMineBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): UserViewModel {
        // Scoped to this fragment, so the ViewModel lives as long as the fragment, not the
        // activity.
        return ViewModelProvider(this)[UserViewModel::class.java]
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch. The message and setting entries
        // record an event before navigating.
        when (v?.id) {
            R.id.ll_change_info -> navigateTo(StudentInfoActivity::class.java)
            R.id.tv_change_hospital -> navigateTo(SelectHospitalActivity::class.java)
            R.id.ll_message -> {
                EventTracker.trackEvent("YKB_Mine_Message")
                navigateTo(MessageActivity::class.java)
            }
            R.id.ll_setting -> {
                EventTracker.trackEvent("YKB_Mine_Setting")
                navigateTo(SettingActivity::class.java)
            }
        }
    }
}
