/*
 * Hosts four tab fragments in one content container and switches between them by hiding every
 * tagged fragment, then adding and showing the chosen one. Taps on the radio group and event-bus
 * ids all go through selectTab, and currentPosition keeps the index of the tab now shown. Whether
 * the question-bank and exam tabs are visible depends on the role list stored under "all_roles".
 * On load it starts the push connection for the stored user id. When the bound user still has
 * pass_status 0, it asks for a new password before registering. selectTab uses the fragments
 * created in initView, so initView must run before any tab is selected.
 */
package com.sollalin.manager.activity

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMPushClient
import com.umeng.analytics.MobclickAgent
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.dialog.BasicDialog
import com.sollalin.manager.databinding.ActivityManagerHomeBinding
import com.sollalin.manager.model.ManagerUserModel
import com.sollalin.manager.dialog.ChangePasswordDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.fragment.ManagerExamFragment
import com.sollalin.manager.fragment.ManagerHomeFragment
import com.sollalin.manager.fragment.ManagerMineFragment
import com.sollalin.manager.fragment.TestPaperListFragment
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.getValue
import com.sollalin.manager.view_model.UserViewModel
import common.ActivityTracker

class ManagerHomeActivity : BasicActivity<UserViewModel, ActivityManagerHomeBinding>() {
    override fun createViewModel() = ViewModelProvider(this)[UserViewModel::class.java]
    override fun createBinding() = ActivityManagerHomeBinding.inflate(layoutInflater)
    /**
     * The -1 start value matches no tab index, so the first selectTab(0) is not skipped by the
     * guard in selectTab.
     */
    private var currentPosition: Int = -1
    private lateinit var homeFragment: ManagerHomeFragment
    private lateinit var testPaperListFragment: TestPaperListFragment
    private lateinit var examFragment: ManagerExamFragment
    private lateinit var mineFragment: ManagerMineFragment

    /** 需要接收消息总线 */
    override fun needsEventBus() = true

    override fun loadData() {
        viewModel.loadSettings()
        // The stored "user_id" defaults to "", and connectIM is called even when that default is
        // returned.
        connectIM(getValue("user_id", ""))
    }

    override fun onMessageEvent(eventId: Int, data: Any?) {
        // Event ids not listed here are ignored, and a tab event for the tab already shown changes
        // nothing.
        when (eventId) {
            // 清空任务栈并重新打开首页
            51 -> forceLoginOut()
            // 切换到考试
            18 -> selectTab(2)
            // 切换到个人
            19 -> selectTab(3)
            // 切换到题库
            20 -> selectTab(1)
            // 刷新tab展示状态
            33 -> updateTabVisibility()
        }
    }

    override fun initListeners() {
        // This runs before the listener is set, so hidden tabs are already gone when the default
        // tab is selected below.
        updateTabVisibility()
        binding.rgHome.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_home ->
                    // 首页
                    selectTab(0)

                R.id.rb_exam_warehouse ->
                    // 题库
                    selectTab(1)

                R.id.rb_examination ->
                    // 考试
                    selectTab(2)

                R.id.rb_mine ->
                    // 个人
                    selectTab(3)
            }
        }
        // 默认选中首页
        selectTab(0)
    }

    override fun initView() {
        homeFragment = ManagerHomeFragment.newInstance(null)
        testPaperListFragment = TestPaperListFragment.newInstance(null)
        examFragment = ManagerExamFragment.newInstance(null)
        mineFragment = ManagerMineFragment.newInstance(null)
    }

    override fun onClick(v: View?) {
        /* 空实现 */
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.bindResult.observe(this) {
            // The bind result is cast without a check, so any other type here throws a
            // ClassCastException.
            it as ManagerUserModel
            // Only pass_status 0 opens the dialog, and any other value leaves the screen as it is.
            if (it.pass_status == 0) {
                ChangePasswordDialog(this)
                    .setTitle("修改初始密码")
                    .setSubTitle("登录成功，为保证账号安全，请修改初始密码")
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setRightClickListener { dialog, strOne, strTwo ->
                        when {
                            // The checks run in order and the first failure wins. For example,
                            // "abc12345" and "abc1234" pass both empty checks and the length
                            // check, then fail the equality check.
                            strOne.isEmpty() -> showToastRes(R.string.please_input_new_password)
                            strTwo.isEmpty() -> showToastRes(R.string.please_input_new_password_again)
                            strOne.length < 8 -> showToast("请输入至少8位数新密码")
                            strOne != strTwo -> showToast("两次密码输入不一致，请重新输入")
                            else -> {
                                (dialog as BasicDialog?)?.dismiss()
                                viewModel.register(it.userId, strOne, strTwo)
                            }
                        }
                    }.show()
            }
        }
        viewModel.resetResult.observe(this){
            // The reset result is shown as a toast, so it must be a String or the cast throws.
            showToast(it as String)
        }
    }

    /** 隐藏全部fragment */
    private fun resetTabStates() {
        // These tags must match the tags passed to addFragment in selectTab, or a fragment would
        // stay visible under the new one.
        hideFragment("home")
        hideFragment("test_paper")
        hideFragment("exam")
        hideFragment("mine")
    }

    /** 设置当前tab */
    private fun selectTab(index: Int) {
        if (index == currentPosition) return
        // This is set before a radio button is checked. Checking it fires the group listener,
        // which calls selectTab again with the same index and returns at the guard above.
        currentPosition = index
        resetTabStates()
        // An index outside 0..3 still updates currentPosition and hides every fragment, but shows
        // none.
        when (index) {
            0 -> {
                // 首页
                binding.rbHome.isChecked = true
                addFragment(R.id.fl_content, homeFragment, "home")
                showFragment(homeFragment)
            }

            1 -> {
                // 题库仓库
                binding.rbExamWarehouse.isChecked = true
                addFragment(R.id.fl_content, testPaperListFragment, "test_paper")
                showFragment(testPaperListFragment)
            }

            2 -> {
                // 考试
                binding.rbExamination.isChecked = true
                addFragment(R.id.fl_content, examFragment, "exam")
                showFragment(examFragment)
            }

            3 -> {
                // 个人
                binding.rbMine.isChecked = true
                addFragment(R.id.fl_content, mineFragment, "mine")
                showFragment(mineFragment)
            }
        }
    }

    /**
     * 连接环信推送服务器
     *
     * @param appId 用户id
     * */
    private fun connectIM(appId: String) {
        val key = "EM_PUSH_TOKEN_PLACEHOLDER"
        // The connection outcome is only logged, and neither callback retries or tells the user.
        EMPushClient.getInstance()
            .connectWithUsername(appId, key, object : EMCallBack {
                override fun onSuccess() {
                    LogUtil.printLongDebug(className, "环信推送服务器链接成功")
                }

                override fun onError(code: Int, error: String) {
                    LogUtil.printLongDebug(
                        className,
                        "环信链接失败!code = $code, msg = $error"
                    )
                }
            })
    }

    /** 在新任务栈中重新打开首页，并关闭全部页面 */
    private fun forceLoginOut() {
        // CLEAR_TASK with NEW_TASK drops the existing task when the new home page starts.
        // finishAll then closes the activities ActivityTracker tracks.
        launchActivity(
            ManagerHomeActivity::class.java,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        ActivityTracker.finishAll()
    }

    /** 更新tab展示状态 */
    private fun updateTabVisibility() {
        // With no stored roles the default "[]" parses to an empty array, which hides both
        // role-gated tabs. The home and mine tabs are never hidden.
        val stringArray =
            JsonUtil.parseList(getValue("all_roles", "[]"), Array<String>::class.java)
        // For example, roles ["8"] show the question-bank tab and hide the exam tab, while
        // ["8","10"] show both.
        if (stringArray.contains("8"))
            binding.rbExamWarehouse.visibility = View.VISIBLE
        else
            binding.rbExamWarehouse.visibility = View.GONE
        if (stringArray.contains("10"))
            binding.rbExamination.visibility = View.VISIBLE
        else
            binding.rbExamination.visibility = View.GONE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first, non-repeated back press opens the dialog. If the event is null, the key
        // goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event?.repeatCount == 0)) {
            TwoButtonDialog(this)
                .setTitle("温馨提示")
                .setSubTitle("是否确定退出应用程序？")
                .setLeftText("取消")
                .setRightText("确定")
                .setRightClick {
                    // The analytics process-kill report goes out before the activities are
                    // finished. Choosing cancel only closes the dialog.
                    MobclickAgent.onKillProcess(this@ManagerHomeActivity)
                    ActivityTracker.finishAll()
                }.show()
            // Returning true consumes the back key, so the activity does not finish on its own.
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        LogUtil.printLong(className, "应用恢复至前台，恢复之前选择的tab")
        // 恢复之前选择的tab
        currentPosition = savedInstanceState.getInt("position")
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        LogUtil.printLong(className, "退居后台时间过长，保存当前选择的tab角标")
        // 退到后台的时候保存tab的角标
        outState.putInt("position", currentPosition)
    }
}
