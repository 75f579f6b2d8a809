/*
 * Hosts the trainee's two tabs and keeps the unread-message dot in step with the stored messages.
 * initView creates both fragments, and initListeners then selects the exam tab. loadData connects
 * the push client with the stored user id. Event 40 and each onResume re-read the messages to
 * refresh the dot. Event 51 restarts the app on this screen in a new task. Pressing back asks for
 * confirmation before closing every activity.
 */
package com.sollalin.manager.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMPushClient
import com.umeng.analytics.MobclickAgent
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.database.CommonDatabase
import com.sollalin.manager.databinding.ActivityStudentHomeBinding
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.fragment.StudentExamFragment
import com.sollalin.manager.fragment.StudentMineFragment
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.util.getValue
import com.sollalin.manager.view_model.UserViewModel
import common.ActivityTracker

/**
 * The trainee's home: an exam tab and a mine tab. The dot over the mine tab shows while stored
 * messages are unread.
 */
class StudentHomeActivity : BasicActivity<UserViewModel, ActivityStudentHomeBinding>() {
    override fun createViewModel() = ViewModelProvider(this)[UserViewModel::class.java]
    override fun createBinding() = ActivityStudentHomeBinding.inflate(layoutInflater)
    /**
     * -1 matches no tab index, so the first selectTab(0) is never skipped by the early return.
     */
    private var currentPosition: Int = -1
    /**
     * Created once in initView and reused each time its tab is selected again.
     */
    private lateinit var examFragment: StudentExamFragment
    private lateinit var mineFragment: StudentMineFragment

    /** 需要接收消息总线 */
    override fun needsEventBus() = true

    override fun loadData() {
        // Connects with an empty id when no "user_id" has been stored.
        connectIM(getValue("user_id", ""))
    }

    override fun onMessageEvent(code: Int, message: Any?) {
        when (code) {
            // 清空任务栈并重新打开首页
            51 -> forceLoginOut()
            // 消息已读，刷新未读提示
            40 -> updateUnreadDot()
        }
    }

    override fun initView() {
        examFragment = StudentExamFragment.newInstance(null)
        mineFragment = StudentMineFragment.newInstance(null)
    }

    override fun initListeners() {
        // The two tabs share no RadioGroup, so selectTab checks one and unchecks the other.
        ViewClickUtils.setDebouncedClickListener(this, binding.rbExamination, binding.rbMine)
        // 默认选中考试
        selectTab(0)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 考试
            R.id.rb_examination -> selectTab(0)
            // 个人
            R.id.rb_mine -> selectTab(1)
        }
    }

    override fun onResume() {
        super.onResume()
        updateUnreadDot()
    }

    /** 设置当前tab */
    private fun selectTab(index: Int) {
        // Re-selecting the current tab only keeps its button checked.
        binding.rbExamination.isChecked = index == 0
        binding.rbMine.isChecked = index == 1
        if (index == currentPosition) return
        currentPosition = index
        // Both tabs' fragments are hidden before the chosen one is added and shown.
        hideFragment("exam")
        hideFragment("mine")
        when (index) {
            0 -> {
                addFragment(R.id.fl_content, examFragment, "exam")
                showFragment(examFragment)
            }

            1 -> {
                addFragment(R.id.fl_content, mineFragment, "mine")
                showFragment(mineFragment)
            }
        }
    }

    /** 有未读消息时显示个人tab上的红点 */
    private fun updateUnreadDot() {
        // Uses the blocking getAllMessages on the calling thread. The !! throws if getDatabase
        // returns null.
        val messages = CommonDatabase.getDatabase(this)!!.getMessageDao().getAllMessages()
        // is_read is 0 for unread messages; the column defaults to 0, so a new message counts as
        // unread.
        binding.vMsg.visibility = if (messages.any { it.isRead == 0 }) View.VISIBLE else View.GONE
    }

    /**
     * 连接环信推送服务器
     *
     * @param appId 用户id
     * */
    private fun connectIM(appId: String) {
        val key = "EM_PUSH_TOKEN_PLACEHOLDER"
        EMPushClient.getInstance()
            .connectWithUsername(appId, key, object : EMCallBack {
                override fun onSuccess() {
                    LogUtil.printLongDebug(className, "环信推送服务器链接成功")
                }

                override fun onError(code: Int, error: String) {
                    LogUtil.printLongDebug(className, "环信链接失败!code = $code, msg = $error")
                }
            })
    }

    /** 在新任务栈中重新打开首页，并关闭全部页面 */
    private fun forceLoginOut() {
        // CLEAR_TASK together with NEW_TASK starts this screen in a fresh task instead of on top
        // of the current one.
        launchActivity(
            StudentHomeActivity::class.java,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        ActivityTracker.finishAll()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A repeat count of 0 means a held key shows only one dialog. Returning true consumes the
        // key, so the activity stays open until the user confirms.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event?.repeatCount == 0)) {
            TwoButtonDialog(this)
                .setTitle("温馨提示")
                .setSubTitle("是否确定退出应用程序？")
                .setLeftText("取消")
                .setRightText("确定")
                .setRightClick {
                    // Tells the analytics SDK the process is ending before every tracked activity
                    // is finished.
                    MobclickAgent.onKillProcess(this@StudentHomeActivity)
                    ActivityTracker.finishAll()
                }.show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
