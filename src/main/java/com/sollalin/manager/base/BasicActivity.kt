/*
 * Gives screens a common base whose onCreate runs a fixed setup order. It first picks the Day or
 * Night theme from stored settings or the system night mode, before the superclass call. It then
 * registers with ActivityTracker, passes the intent extras on, creates the ViewModel, joins the
 * event bus if the screen asks for it, sets the binding root as content, builds the toolbar,
 * applies status bar settings, and calls initView, initListeners and observeViewModel; loadData
 * follows in onPostCreate. One lazily built loading dialog is shared by the ViewModel loading
 * observer and logout. A 401 result deletes stored messages, clears login settings and restarts at
 * the login screen in a new task.
 */
package com.sollalin.manager.base

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import toast.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMPushClient
import com.umeng.analytics.MobclickAgent
import com.sollalin.manager.R
import com.sollalin.manager.activity.LoginActivity
import com.sollalin.manager.database.CommonDatabase
import com.sollalin.manager.dialog.BasicDialog
import com.sollalin.manager.dialog.LoadingDialog
import com.sollalin.manager.util.KeyboardUtil
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.setValue
import java.lang.ref.WeakReference
import common.ActivityTracker
import event.EventBusHelper
import event.EventSubscriber

/**
 * BasicActivity 是一个抽象基类，提供了通用的 Activity 功能和行为。
 *
 * @param VM BasicViewModel 的子类类型参数
 * @param VB ViewBinding 的类型参数
 */
abstract class BasicActivity<VM : BasicViewModel, VB : ViewBinding> : AppCompatActivity(), View.OnClickListener, EventSubscriber {
    
    // 日志标签，使用类名
    val className : String = javaClass.simpleName

    // ViewModel 实例，将被具体实现初始化
    lateinit var viewModel: VM
    
    // ViewBinding 实例，将被具体实现初始化
    lateinit var binding: VB

    // 当前 Activity 实例
    private var activity: Activity? = null

    /**
     * Built on the first showLoadingDialog call and reused after that; onDestroy dismisses it and
     * sets it back to null.
     */
    private var loadingDialog: BasicDialog? = null

    // 左侧按钮
    private var leftButton: ImageButton? = null

    // 右侧按钮1
    private var rightOneButton: ImageButton? = null

    // 标题文本框
    private var titleView: TextView? = null

    // 右侧按钮2
    private var rightTwoButton: ImageButton? = null

    // 输入框
    private var inputEditText: EditText? = null

    // 搜索文本框
    private var searchView: TextView? = null

    // 左侧按钮是否显示（默认显示）
    open fun isLeftVisible() = true

    // 是否启用右侧按钮1（默认隐藏）
    open fun isRightOneVisible() = false

    // 是否启用右侧按钮2（默认隐藏）
    open fun isRightTwoVisible() = false

    // 左侧按钮图标的具体实现
    open fun getToolbarLeftImageRes(): Int = 0

    // 右侧按钮1图标的具体实现
    open fun getToolbarRightOneImageRes(): Int = 0

    // 右侧按钮2图标的具体实现
    open fun getToolbarRightTwoImageRes(): Int = 0

    // 输入框提示信息的具体实现
    open fun getInputHintRes(): Int = 0

    // 输入框提示信息
    open fun getInputHint(): String = ""

    // 标题文本的具体实现
    open fun getTitleRes(): Int = 0

    // 标题文本
    open fun getTitleText(): String = ""

    // 控制是否为全屏模式，默认为false
    // 子类可以重写此方法以启用全屏模式
    // 全屏模式下会隐藏状态栏
    open fun isFullScreen(): Boolean = false

    // 控制是否将屏幕方向设为未指定（跟随系统），默认为false
    // 子类可以重写此方法
    open fun isOrientationLocked(): Boolean = false

    // 控制是否启用沉浸式状态栏，默认为true
    // 子类可以重写此方法以禁用沉浸式状态栏
    open fun isImmersionBarEnabled(): Boolean = true

    // 控制是否启用事件总线，默认为false
    // 子类可以重写此方法以启用事件总线
    open fun needsEventBus(): Boolean = false

    // 工具栏
    var toolbar: Toolbar? = null
        /**
         * Only initToolbar assigns this, so it is null until then; setupImmersionBar reads it, so
         * initToolbar has to run first.
         */
        private set

    // WeakReference 用于 Activity 跟踪
    private var activityReference: WeakReference<Activity?>? = null

    // 定义 ActivityResultLauncher 用于处理 startActivityForResult
    val startActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onStartActivityResult(result)
        }

    // 定义 ActivityResultLauncher 用于处理权限请求
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // A single-permission result goes to exactly one of the two open hooks, depending
                // on whether it was granted.
                onPermissionGranted()
            }
            else {
                onPermissionDenied()
            }
        }

    // 定义 ActivityResultLauncher 用于处理多权限请求
    private val multiplePermissionsLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
            onPermissionsResult(permissions)
        }

    // ========================================
    // 抽象方法 - 子类必须实现
    // ========================================

    /**
     * 创建 ViewModel 实例
     * @return VM 类型的 ViewModel 实例
     */
    abstract fun createViewModel(): VM

    /**
     * 创建 ViewBinding 实例
     * @return VB 类型的 ViewBinding 实例
     */
    abstract fun createBinding(): VB

    /**
     * 初始化视图组件
     * 在此方法中进行视图的初始化设置
     */
    abstract fun initView()

    /**
     * 初始化监听器
     * 在此方法中设置各种点击监听、事件监听等
     */
    abstract fun initListeners()

    /**
     * 加载数据
     * 在此方法中进行数据的初始化加载
     */
    abstract fun loadData()

    // ========================================
    // 开放方法 - 子类可选择重写
    // ========================================

    /**
     * 处理接收到的参数
     * 子类可以重写此方法来处理 Intent 中传递的参数
     * @param params 包含传递参数的 Bundle 对象
     */
    open fun onParamsReceived(params: Bundle) {
    }

    /**
     * 观察 ViewModel 的 LiveData
     * 子类可以重写此方法来观察 ViewModel 中的数据变化
     */
    open fun observeViewModel() {
        // true shows the shared dialog and false dismisses it; because the dialog instance is
        // reused, two true values in a row show the same dialog rather than stacking two.
        viewModel.loadingLiveData.observe(this, FunctionObserver { isLoading ->
            if (isLoading) {
                showLoadingDialog()
            }
            else {
                dismissLoadingDialog()
            }
        })

        // Code 401 starts the logout path; for every other code, whether success or failure, the
        // result message is shown as a toast.
        viewModel.resultLiveData.observe(this, FunctionObserver { result ->
            if (result.code == 401) {
                // 删除消息记录数据库的数据
                LogUtil.printLongDebug(className,"开始删除本地消息数据>>>>>>>")
                // Every stored message is fetched and removed one at a time inside the observer
                // callback, which LiveData runs on the main thread.
                val database = CommonDatabase.getDatabase(this)!!
                val messageDao = database.getMessageDao()
                val messageList = messageDao.getAllMessages() // 获取数据库里存的消息
                for (MessageDB in messageList) {
                    messageDao.removeMessages(MessageDB)
                }
                // The server message is forwarded to the login screen as the "message" extra.
                logout(result.msg)
            }
            else {
                showToast(result.msg)
            }
        })
    }

    // =============================================================================================

    /**
     * 权限请求成功回调
     */
    open fun onPermissionGranted() {
    }

    /**
     * 权限请求失败回调
     */
    open fun onPermissionDenied() {
    }

    /**
     * Activity 结果回调
     * 用于处理 startActivityForResult 的结果
     * @param result Activity 的返回结果
     */
    open fun onStartActivityResult(result: ActivityResult) {
    }

    /**
     * 多权限请求结果回调
     * 用于处理 requestPermissions 的结果
     * @param permissions 权限请求结果映射
     */
    open fun onPermissionsResult(permissions: Map<String, Boolean>) {
    }

    /**
     * 左侧按钮点击事件处理
     * 默认实现为关闭当前 Activity，子类可以重写
     * @param view 被点击的视图
     */
    open fun onLeftClick(view: View) {
        // This goes through the overridden finish, so the soft keyboard is hidden before the
        // screen closes.
        finish()
    }

    /**
     * 右侧按钮1点击事件处理
     * 默认实现为短暂禁用被点击的视图，子类可以重写
     * @param view 被点击的视图
     */
    open fun onRightOneClick(view: View) {
        ViewClickUtils.disableViewBriefly(view)
    }

    /**
     * 右侧按钮2点击事件处理
     * 默认实现为短暂禁用被点击的视图，子类可以重写
     * @param view 被点击的视图
     */
    open fun onRightTwoClick(view: View) {
        ViewClickUtils.disableViewBriefly(view)
    }

    // ========================================
    // Fragment操作方法
    // ========================================

    /**
     * 添加Fragment到容器中
     * @param containerId 容器视图的ID
     * @param fragment 要添加的Fragment
     * @param tag Fragment标签
     */
    open fun addFragment(containerId: Int, fragment: Fragment, tag: String?) {
        // Adding a fragment instance that is already added makes FragmentManager throw
        // IllegalStateException, so a repeated call does nothing.
        if (fragment.isAdded) {
            return
        }

        // commitAllowingStateLoss does not throw if the state has already been saved, but the
        // change can then be lost when the activity is restored.
        supportFragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * 显示Fragment
     * @param fragment 要显示的Fragment
     */
    open fun showFragment(fragment: Fragment) {
        // Unlike hideFragment there is no isAdded check here, so the caller has to pass a fragment
        // that is already attached.
        supportFragmentManager.beginTransaction()
            .show(fragment)
            .commitAllowingStateLoss()
    }

    /**
     * 隐藏Fragment
     * @param tag Fragment标签
     */
    fun hideFragment(tag: String) {
        // If no fragment has the tag, or it is not attached, nothing happens.
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null && fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .hide(fragment)
                .commitAllowingStateLoss()
        }
    }

    // ========================================
    // 内部逻辑实现
    // ========================================

    /**
     * 设置沉浸式状态栏
     * 根据系统主题和配置进行状态栏的沉浸式设置
     */
    open fun setupImmersionBar() {
        // The status bar is hidden through insetsController on API 30 and above, and through the
        // older FLAG_FULLSCREEN window flag below that.
        if (isFullScreen() == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsets.Type.statusBars())
            }
            else {
                @Suppress("DEPRECATION")
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }

        if (isImmersionBarEnabled() == true) {
            // Dark mode gives light status and navigation icons on color_0D0D0D; light mode gives
            // dark icons on white.
            val isDarkMode = ThemeHelper.isDarkMode(this)
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentBar() // 透明状态栏
            immersionBar.statusBarDarkFont(!isDarkMode)
            immersionBar.navigationBarDarkIcon(!isDarkMode)
            immersionBar.statusBarColor(if (isDarkMode) R.color.color_0D0D0D else R.color.white)
            // toolbar was set by initToolbar, which onCreate calls just before this method.
            immersionBar.titleBar(toolbar)
            immersionBar.init()
        }

        // Returning true sets the orientation to unspecified, which leaves it to the system;
        // returning false keeps whatever orientation was already set.
        if (isOrientationLocked() == true) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * 初始化完整ToolBar
     * 包含标题栏、左右按钮等组件的初始化
     */
    open fun initToolbar() {
        // findViewById returns null when the layout lacks these ids, which is why every later
        // access uses ?.
        toolbar = findViewById(R.id.basic_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // 查找Toolbar中的视图组件
        leftButton = findViewById(R.id.img_toolbar_left)
        titleView = findViewById(R.id.tv_toolbar_title)
        rightOneButton = findViewById(R.id.img_toolbar_right_one)
        rightTwoButton = findViewById(R.id.img_toolbar_right_two)

        // 设置左侧按钮可见性
        leftButton?.visibility = if (isLeftVisible()) {
            // A hidden left button uses INVISIBLE and keeps its space, while the right buttons
            // below use GONE.
            View.VISIBLE
        }
        else {
            View.INVISIBLE
        }
        leftButton?.isClickable = isLeftVisible()

        // 设置左侧按钮图标
        val leftImage = getToolbarLeftImageRes()
        // A resource id of 0 means none; only a positive id replaces the icon given in the layout.
        if (leftImage > 0) {
            leftButton?.setImageResource(leftImage)
        }

        // 设置右侧按钮1图标
        val rightOneImage = getToolbarRightOneImageRes()
        if (rightOneImage > 0) {
            rightOneButton?.setImageResource(rightOneImage)
        }

        // 设置右侧按钮2图标
        val rightTwoImage = getToolbarRightTwoImageRes()
        if (rightTwoImage > 0) {
            rightTwoButton?.setImageResource(rightTwoImage)
        }

        // 设置点击监听器
        leftButton?.setOnClickListener { view -> onLeftClick(view) }
        // Each listener calls the matching open click hook, so subclasses change behaviour by
        // overriding onRightOneClick or onRightTwoClick.
        rightOneButton?.setOnClickListener { view -> onRightOneClick(view) }
        rightTwoButton?.setOnClickListener { view -> onRightTwoClick(view) }
        rightOneButton?.visibility = if (isRightOneVisible()) View.VISIBLE else View.GONE
        rightTwoButton?.visibility = if (isRightTwoVisible()) View.VISIBLE else View.GONE
        // This comes after setOnClickListener, which marks a view as clickable; in the reverse
        // order a hidden button would become clickable again.
        rightOneButton?.isClickable = isRightOneVisible()
        rightTwoButton?.isClickable = isRightTwoVisible()

        // 设置标题文字
        val titleText = getTitleText()
        // Order of precedence: non-empty getTitleText, then a positive getTitleRes, then an empty
        // title. For example, "" with res 0 clears the title to "".
        if (titleText.isNotEmpty()) {
            titleView?.text = titleText
        }
        else {
            val titleRes = getTitleRes()
            titleView?.text = if (titleRes > 0) getString(titleRes) else ""
        }

        // 设置输入框提示文本
        inputEditText = findViewById(R.id.et_input)
        // The hint uses the same precedence: a non-empty getInputHint, otherwise the
        // getInputHintRes string if its id is positive, otherwise "".
        inputEditText?.hint = getInputHint().ifEmpty {
            var hint = ""
            val hintRes = getInputHintRes()
            if (hintRes > 0) {
                hint = getString(hintRes)
            }

            hint
        }

        // 设置输入框键盘搜索按钮监听器
        inputEditText?.setOnEditorActionListener { view, actionId, event ->
            // 检查是否按下了"搜索"按钮
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the IME search action calls hideKeyboard, passing the edit text as the
                // clicked view.
                inputEditText?.let { input ->
                    hideKeyboard(view, input) // 传递被点击的 View 实例
                }
            }
            // The listener returns true for every action id, so other IME actions such as Done are
            // also consumed and get no default handling.
            true // 返回 true 表示事件被消费
        }

        searchView = findViewById(R.id.tv_search)
        // Tapping the search label goes through the same hideKeyboard hook as the keyboard search
        // action.
        searchView?.setOnClickListener { view ->
            inputEditText?.let { input ->
                hideKeyboard(view, input) // 传递被点击的 View 实例
            }
        }
    }

    // ========================================
    // 状态管理
    // ========================================

    override fun finish() {
        // The keyboard is hidden through the decor view before super.finish; success or failure is
        // only logged.
        val result = KeyboardUtil.hideKeyboard(window.decorView, this)
        LogUtil.printLong(className, if (result) "小键盘隐藏成功!" else "小键盘隐藏失败!")
        super.finish()
    }

    /**
     * 隐藏键盘
     * @param view 被点击的视图
     * @param editText 输入框
     */
    open fun hideKeyboard(view: View, editText: EditText) {
        // By default this only briefly disables the view; editText is not used here, so keyboard
        // handling has to come from an override.
        ViewClickUtils.disableViewBriefly(view)
    }

    // ========================================
    // 权限处理方法
    // ========================================

    /**
     * 请求多个权限的便捷方法
     * @param permissions 要请求的权限数组
     */
    open fun requestPermissions(permissions: Array<String>) {
        // Results come back through onPermissionsResult as a map from each permission to whether
        // it was granted.
        multiplePermissionsLauncher.launch(permissions)
    }

    /**
     * 启动 Activity
     * @param targetActivity 目标 Activity
     * @param finishCurrent 是否关闭当前 Activity
     */
    fun launchActivity(targetActivity: Class<*>, finishCurrent: Boolean = false, extras: Bundle? = null, flags: Int? = null) {
        // Extras are copied into the intent, and flags are added only when non-null. For example,
        // logout passes NEW_TASK|CLEAR_TASK with finishCurrent true.
        val intent = Intent(this, targetActivity)
        extras?.let { intent.putExtras(it) }

        if (flags != null) {
            intent.addFlags(flags)
        }

        startActivity(intent)
        // The current screen finishes only after startActivity has been called.
        if (finishCurrent == true) {
            finish()
        }
    }

    /**
     * 显示Toast消息
     * @param message 要显示的消息字符串
     */
    fun showToast(message: String) {
        // Layout and gravity are applied on every call, just before the message is shown.
        ToastUtil.setLayout(R.layout.layout_toast)
        ToastUtil.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        ToastUtil.show(message)
    }

    /**
     * 显示Toast消息（使用资源ID）
     * @param messageRes 消息的资源ID
     */
    fun showToastRes(messageRes: Int) {
        ToastUtil.setLayout(R.layout.layout_toast)
        ToastUtil.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        ToastUtil.showRes(messageRes)
    }

    /**
     * 显示等待对话框
     */
    fun showLoadingDialog() {
        // The dialog is built once; later calls only show the existing instance again.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this).build()
        }

        loadingDialog?.show()
    }

    /**
     * 关闭等待对话框
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * The default ignores every event code; it only matters for screens whose needsEventBus
     * returns true.
     */
    override fun onMessageEvent(code: Int, message: Any?) {
        // 空实现，子类可以重写
    }

    // ========================================
    // 生命周期方法
    // ========================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // 确定应用的主题
        val isFollowSystem = getValue("follow_system", false)
        // follow_system defaults to false and dark_mode to 1. With follow_system off, 1 gives
        // DayTheme and any other value, for example 2, gives NightTheme.
        val darkTheme = getValue("dark_mode", 1)
        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Night mode counts as on if either the configuration night bit or the UiModeManager night
        // mode reports YES.
        val isNightMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES
            ||uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES

        if (isFollowSystem == true) {
            if (isNightMode == true){
                setTheme(R.style.NightTheme) // 使用您的黑暗主题资源
            }
            else {
                setTheme(R.style.DayTheme) // 使用您的默认或应用主题资源
            }
        }
        else {
            if (darkTheme == 1) {
                setTheme(R.style.DayTheme) // 使用您的默认或应用主题资源
            }
            else {
                setTheme(R.style.NightTheme)
            }
        }

        // The theme is set before super.onCreate and setContentView so that views inflate with it.
        super.onCreate(savedInstanceState)

        // Activity 跟踪
        activity = this
        activityReference = WeakReference(activity)
        // The weak reference keeps the tracker from holding a destroyed activity; the same
        // reference object is passed to unregister in onDestroy.
        ActivityTracker.register(activityReference!!)

        // 参数处理
        val extras = intent.extras ?: Bundle()
        // A missing extras bundle becomes an empty Bundle, so overrides never get null. It runs
        // before createViewModel, so parameters can be used there.
        onParamsReceived(extras)

        // ViewModel初始化
        viewModel = createViewModel()

        // 事件总线
        if (needsEventBus()) {
            // needsEventBus has to return the same value in onDestroy for the matching unregister
            // to happen.
            EventBusHelper.register(this)
        }

        // ViewBinding初始化
        binding = createBinding()
        // The content view is set before initToolbar because the toolbar views are looked up in
        // it.
        setContentView(binding.root)

        // Toolbar
        initToolbar()

        // 状态栏和屏幕方向设置
        setupImmersionBar()

        // 视图初始化
        initView()

        // 初始化事件监听器
        initListeners()

        // ViewModel观察者设置
        observeViewModel()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // loadData runs after onCreate has finished, so views, listeners and the loading observer
        // already exist when loading starts.
        loadData()
    }

    /**
     * The dialog is dismissed and dropped so that no dialog window outlives the destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity = null

        // 注销 Activity 跟踪
        activityReference?.let {
            ActivityTracker.unregister(it)
        }
        if (needsEventBus()) {
            EventBusHelper.unregister(this)
        }

        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onResume() {
        super.onResume()
        // The analytics session calls are paired here and in onPause.
        MobclickAgent.onResume(this) // umeng 日志统计
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this) // umeng 日志统计
    }

    // ========================================
    // 登出处理
    // ========================================

    /**
     * 退出登录
     * @param message 传给登录界面的提示信息
     */
    private fun logout(message: String) {
        // 显示等待对话框
        showLoadingDialog()
        // 退出环信推送
        EMPushClient.getInstance().disconnect(true, object : EMCallBack {
            // On a disconnect error, as in onSuccess, is_login, the token, secret and ids are cleared.
            override fun onError(p0: Int, p1: String?) {
                // The error code and message are only logged; cleanup and navigation below go
                // ahead the same way.
                LogUtil.printLongDebug(className, "环信推送退出失败！$p0:$p1")

                // 关闭等待对话框
                dismissLoadingDialog()

                // Login state is cleared by writing false to is_login and empty strings to the
                // token, secret and id keys.
                setValue("is_login", false)
                setValue("token", "")
                setValue("secret", "")
                setValue("user_id", "")
                setValue("hospital_id", "")
                // 跳转到登录界面
                val extras = bundleOf(
                    Pair("message", message)
                )
                // NEW_TASK together with CLEAR_TASK removes every existing activity, so the login
                // screen is left alone in a new task.
                launchActivity(LoginActivity::class.java, true, extras, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            // The success path does the same cleanup and navigation as the error path.
            override fun onSuccess() {
                LogUtil.printLongDebug(className, "环信推送退出成功！")

                // 关闭等待对话框
                dismissLoadingDialog()

                setValue("is_login", false)
                // 清除本地存储的登录信息
                setValue("token", "")
                setValue("secret", "")
                setValue("user_id", "")
                setValue("hospital_id", "")

                // 跳转到登录界面
                val extras = bundleOf(
                    Pair("message", message)
                )
                launchActivity(LoginActivity::class.java, true, extras, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        })
    }
}
