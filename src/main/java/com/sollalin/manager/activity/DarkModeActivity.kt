/*
 * Lets the user choose between following the system theme and a fixed light or dark mode. initView
 * reads the saved values. initListeners copies them into the checkbox and radio buttons before any
 * listener is attached, and the listeners then edit the state in memory. The follow-system flag is
 * saved at once, but the light or dark choice is only applied and saved when tvComplete is
 * clicked. That click posts event 51 when something changed, or posts 52 and closes the screen
 * when nothing changed.
 */
package com.sollalin.manager.activity

import android.app.UiModeManager
import android.content.res.Configuration
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityDarkModeBinding
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.setValue
import com.sollalin.manager.view_model.UserViewModel
import event.EventBusHelper

class DarkModeActivity : BasicActivity<UserViewModel, ActivityDarkModeBinding>() {

    /**
     * Mirrors the stored follow_system flag and is saved again each time the checkbox changes.
     */
    private var followSystem:Boolean=false
    /**
     * Current radio choice, changed only by the radio listeners and read in onClick when the
     * system is not being followed.
     */
    private var isLight = true
    /**
     * Stored dark_mode as read in initView, with 1 as the default and counted as light. It is
     * never reloaded, so onClick compares the user's choice with the value saved when the screen
     * opened.
     */
    private var darkMode = 1
    override fun getTitleRes() = R.string.dark_mode

    override fun initView() {
        followSystem = getValue("follow_system",false)
        darkMode = getValue("dark_mode",1)
        isLight = darkMode == 1
    }

    override fun createBinding() = ActivityDarkModeBinding.inflate(layoutInflater)

    override fun createViewModel() = ViewModelProvider(this)[UserViewModel::class.java]


    override fun loadData() {

    }

    override fun initListeners() {
        ViewClickUtils.setDebouncedClickListener(this,binding.tvComplete)
        // Checked states are restored here before the listeners below are attached, so restoring
        // them neither runs the handlers nor writes to storage.
        if (followSystem){
            binding.cbFollowSystem.isChecked = true
            binding.rbDark.isEnabled = false
            binding.rbNormal.isEnabled = false
            binding.rbDark.isChecked = false
            binding.rbNormal.isChecked = false
            binding.rlOtherMode.visibility = View.GONE
        }else{
            if (darkMode == 1){
                binding.cbFollowSystem.isChecked = false
                binding.rbDark.isEnabled = true
                binding.rbNormal.isEnabled = true
                binding.rbDark.isChecked = false
                binding.rbNormal.isChecked = true
            }else {
                binding.cbFollowSystem.isChecked = false
                binding.rbDark.isEnabled = true
                binding.rbNormal.isEnabled = true
                binding.rbDark.isChecked = true
                binding.rbNormal.isChecked = false
            }

            binding.rlOtherMode.visibility = View.VISIBLE
        }
        binding.cbFollowSystem.setOnCheckedChangeListener { v, isChecked ->
            onFollowSystemChanged(v,isChecked)
        }
        binding.rbDark.setOnCheckedChangeListener { v, isChecked ->
            onDarkChecked(v,isChecked)
        }
        binding.rbNormal.setOnCheckedChangeListener { v, isChecked ->
            onLightChecked(v,isChecked)
        }
    }

    /**
     * Saves the flag at once. Turning it off reads dark_mode from storage rather than from the
     * field, then re-checks the matching radio, which fires onDarkChecked or onLightChecked and so
     * updates isLight.
     */
    private fun onFollowSystemChanged(v: CompoundButton, isChecked: Boolean) {
        followSystem = isChecked
        setValue("follow_system",followSystem)
        if (followSystem){
            binding.rbDark.isEnabled = false
            binding.rbNormal.isEnabled = false
            // Clearing both radios fires their listeners with false, which they ignore, so isLight
            // keeps its last value.
            binding.rbDark.isChecked = false
            binding.rbNormal.isChecked = false
            binding.rlOtherMode.visibility = View.GONE
        }else{
            binding.rbDark.isEnabled = true
            binding.rbNormal.isEnabled = true
            binding.rlOtherMode.visibility = View.VISIBLE
            if (getValue<Int>("dark_mode",1)==AppCompatDelegate.MODE_NIGHT_YES){
                binding.rbDark.isChecked = true
                binding.rbNormal.isChecked = false
            }else{
                binding.rbDark.isChecked = false
                binding.rbNormal.isChecked = true
            }
        }
    }

    /**
     * The two radios are kept exclusive by hand: checking one unchecks the other, whose listener
     * then gets false and does nothing.
     */
    private fun onLightChecked(v: CompoundButton, isChecked: Boolean) {
        if (isChecked){
            isLight = true
            binding.rbDark.isChecked = false
        }
    }

    private fun onDarkChecked(v: CompoundButton, isChecked: Boolean) {
        if (isChecked){
            isLight = false
            binding.rbNormal.isChecked = false
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.tvComplete){
            // When following the system, night is treated as off only if the configuration's night
            // bits differ from 32 and UiModeManager does not report MODE_NIGHT_YES. The stored
            // mode is then saved to match, and the system setting is left alone.
            val uiModeFlags = resources.configuration.uiMode
            val uiModeManager = getSystemService(UI_MODE_SERVICE)as UiModeManager
            if (followSystem){
                if ((uiModeFlags and Configuration.UI_MODE_NIGHT_MASK) != 32 && uiModeManager.nightMode != UiModeManager.MODE_NIGHT_YES){
                    if (darkMode== AppCompatDelegate.MODE_NIGHT_YES){
                        // 设置浅色模式
                        setValue("dark_mode",AppCompatDelegate.MODE_NIGHT_NO)
                        EventBusHelper.post(51)
                    }else{
                        // The stored value already matches, so nothing is saved: 52 is posted and
                        // the screen closes, while the branches that post 51 leave the screen
                        // open.
                        EventBusHelper.post(52)
                        finish()
                    }
                }else{
                    if (darkMode == AppCompatDelegate.MODE_NIGHT_NO){
                        // 设置深色模式
                        setValue("dark_mode",AppCompatDelegate.MODE_NIGHT_YES)
                        EventBusHelper.post(51)
                    }else{
                        EventBusHelper.post(52)
                        finish()
                    }
                }
            }else{
                // Manual choice example: with light stored and Dark picked, isLight is false and
                // darkMode equals MODE_NIGHT_NO, so UiModeManager is set to night, MODE_NIGHT_YES
                // is saved and 51 is posted.
                if (isLight){
                    if (darkMode == AppCompatDelegate.MODE_NIGHT_YES){
                        uiModeManager.nightMode = UiModeManager.MODE_NIGHT_NO
                        setValue("dark_mode",AppCompatDelegate.MODE_NIGHT_NO)
                        EventBusHelper.post(51)
                    }else{
                        EventBusHelper.post(52)
                        finish()
                    }
                }else{
                    if (darkMode == AppCompatDelegate.MODE_NIGHT_NO){
                        // 设置夜间模式
                        uiModeManager.nightMode = UiModeManager.MODE_NIGHT_YES
                        setValue("dark_mode",AppCompatDelegate.MODE_NIGHT_YES)
                        EventBusHelper.post(51)
                    }else{
                        EventBusHelper.post(52)
                        finish()
                    }
                }
            }
        }
    }


}
