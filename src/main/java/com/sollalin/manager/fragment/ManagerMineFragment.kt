/*
 * Shows a user's profile screen with an avatar, a name followed by an arrow icon, and entries that
 * open the settings, messages, staging and detail screens. Profile loading goes through the view
 * model's loadUser, which runs during data setup, whenever the fragment is unhidden, and when
 * event code 32 arrives. The userData observer caches the avatar, hospital and role in fields,
 * redraws the header and stores all_roles as JSON. The click handler later reads those cached
 * fields, so they hold empty strings until the first non-null response.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.sollalin.manager.R
import com.sollalin.manager.activity.ManagerInfoActivity
import com.sollalin.manager.activity.MessageActivity
import com.sollalin.manager.activity.SettingActivity
import com.sollalin.manager.activity.StagingActivity
import com.sollalin.manager.base.BasicFragment
import com.sollalin.manager.databinding.FragmentManagerMineBinding
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.util.setValue
import com.sollalin.manager.view_model.ManagerViewModel
import event.EventBusHelper
import imageviewer.ImageViewerDefaults as Popup
import span.CenterImageSpan

class ManagerMineFragment : BasicFragment<ManagerViewModel, FragmentManagerMineBinding>() {

    /**
     * Cached from the last response for the avatar preview and the detail screen, and empty until
     * then.
     */
    private var avatarUrl: String = ""
    private var hospitalName: String = ""
    private var roleName: String = ""

    companion object {
        /**
         * Arguments are set only when a bundle is given, so a null bundle leaves them unset.
         */
        fun newInstance(bundle: Bundle?): ManagerMineFragment {
            return ManagerMineFragment().apply {
                if (bundle != null) {
                    arguments = bundle
                }
            }
        }
    }

    override fun initOnCreate() {
    }

    override fun initData() {
        viewModel.loadUser()
    }

    override fun initView() {
        // The status bar font and navigation icons are dark only in light mode, and the navigation
        // bar color follows the theme.
        val isDarkTheme = ThemeHelper.isDarkMode(requireContext())
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(!isDarkTheme)
            .navigationBarDarkIcon(!isDarkTheme)
            .navigationBarColor(if (isDarkTheme) R.color.color_0D0D0D else R.color.white)
            .init()
    }

    override fun initListeners() {
        // All five views share this fragment as their listener, and onClick below tells them apart
        // by view id.
        ViewClickUtils.setDebouncedClickListener(
            this,
            binding.llMessage,
            binding.llSetting,
            binding.llStaging,
            binding.imgAvatar,
            binding.tvName
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.userData.observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe
            avatarUrl = response.avatar
            hospitalName = response.hospital_name
            roleName = response.roleName
            ImageLoader.loadImageWithPlaceholder(binding.imgAvatar, response.avatar, R.mipmap.icon_default_avatar)

            // The trailing "$" is a placeholder that gets replaced by the arrow icon
            val originalText = response.nickName + "$"
            // For example, nickname "Li" gives "Li$", and the span covers index 2 to 3, which is
            // the "$" alone.
            val spannableString = SpannableString(originalText)

            val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.icon_mine_more)?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            // If the drawable cannot be loaded, the "$" stays visible as plain text.
            drawable?.let {
                val imageSpan = CenterImageSpan(it)
                spannableString.setSpan(imageSpan, originalText.length - 1, originalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvName.text = spannableString
            // LinkMovementMethod lets clickable spans in the text receive touches.
            binding.tvName.movementMethod = LinkMovementMethod.getInstance()
            // Stores the role list as JSON under "all_roles", then posts event 33 after every
            // non-null update.
            setValue("all_roles", JsonUtil.toJson(response.all_roles))
            EventBusHelper.post(33)
        }
    }

    override fun onMessageEvent(code: Int, data: Any?) {
        // Only code 32 triggers a reload, and other codes are ignored.
        if (code == 32) {
            viewModel.loadUser()
        }
    }

    override fun isEventBusEnabled(): Boolean = true

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads each time the fragment becomes visible again, so the header reflects the latest
        // data.
        if (hidden == false) {
            viewModel.loadUser()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentManagerMineBinding {
        return FragmentManagerMineBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): ManagerViewModel {
        return ViewModelProvider(this)[ManagerViewModel::class.java]
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ll_setting -> {
                EventTracker.trackEvent("YKB_Mine_Setting")
                navigateTo(SettingActivity::class.java)
            }
            R.id.ll_message -> {
                EventTracker.trackEvent("YKB_Mine_Message")
                navigateTo(MessageActivity::class.java)
            }
            R.id.ll_staging -> {
                EventTracker.trackEvent("YKB_Mine_Work")
                navigateTo(StagingActivity::class.java)
            }
            R.id.img_avatar -> {
                // Previews the avatar from the URL cached by the observer, anchored on the avatar
                // view.
                Popup.Builder(requireContext()).load(binding.imgAvatar, avatarUrl, SmartGlideImageLoader()).show()
            }
            R.id.tv_name -> {
                // Passes the hospital and role cached by the observer, both empty if no response
                // has arrived yet.
                navigateTo(ManagerInfoActivity::class.java, bundle = bundleOf(
                    "hospital" to hospitalName,
                    "role" to roleName
                ))
            }
        }
    }
}
