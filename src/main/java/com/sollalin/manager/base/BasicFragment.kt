/*
 * Provides a base fragment that wires a view model and a view binding into the fragment lifecycle
 * and handles shared concerns in one place. onCreateView reads the arguments and the host intent
 * extras, builds the view model, optionally registers for events, runs the subclass init hooks and
 * inflates the binding. onViewCreated then sets up views and listeners and attaches the observers.
 * Those observers turn the loading flag into a loading dialog, and turn error results into a toast
 * or, for code 401, into clearing stored messages and credentials and restarting at the login
 * screen.
 */
package com.sollalin.manager.base

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMPushClient
import com.umeng.analytics.MobclickAgent
import com.sollalin.manager.R
import com.sollalin.manager.activity.LoginActivity
import com.sollalin.manager.database.CommonDatabase
import com.sollalin.manager.dialog.BasicDialog
import com.sollalin.manager.dialog.LoadingDialog
import com.sollalin.manager.network.ErrorResult
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.setValue
import event.EventBusHelper
import event.EventSubscriber
import toast.ToastUtil

abstract class BasicFragment<VM : BasicViewModel, VB : ViewBinding> : Fragment(), View.OnClickListener,
    EventSubscriber {

    /**
     * Taken from the runtime class, so it names the concrete subclass; it is also the page name
     * sent to the analytics calls in onResume and onPause.
     */
    val TAG: String = javaClass.simpleName

    lateinit var binding: VB

    lateinit var viewModel: VM

    /**
     * Built lazily on first show and cleared in onDestroyView, so each new view gets a fresh
     * dialog.
     */
    private var loadingDialog: BasicDialog? = null

    // 页面跳转回调
    private val startActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onActivityResult(result)
    }

    // 单权限回调
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) onPermissionGranted() else onPermissionDenied()
    }

    // 多权限回调
    private val multiPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        onPermissionsResult(result)
    }

    /**
     * Hooks fed by the launchers above; each is a no-op by default, so subclasses override only
     * what they use, and onPermissionsResult receives a map from permission name to granted flag.
     */
    open fun onActivityResult(result: ActivityResult) {}

    open fun onPermissionGranted() {}

    open fun onPermissionsResult(result: Map<String, Boolean>) {}

    open fun onPermissionDenied() {}

    /**
     * viewModel is reassigned with whatever this returns on every onCreateView call, before
     * initOnCreate and initData run.
     */
    abstract fun createViewModel(): VM

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Runs before the binding is inflated, so accessing the lateinit binding here or in initData
     * throws.
     */
    abstract fun initOnCreate()

    abstract fun initData()

    abstract fun initListeners()

    /**
     * Runs from onViewCreated before initListeners and observeViewModel, once binding is set.
     */
    open fun initView() {}

    fun showToastRes(id: Int) {
        ToastUtil.setLayout(R.layout.layout_toast)
        ToastUtil.setGravity(Gravity.CENTER)
        ToastUtil.showRes(id)
    }

    fun showToastMessage(str: String) {
        ToastUtil.setLayout(R.layout.layout_toast)
        ToastUtil.setGravity(Gravity.CENTER)
        ToastUtil.show(str)
    }

    /**
     * Does nothing while detached (null context). For example, navigateTo(X::class.java,
     * needFinish = true) starts X and then finishes the host activity; any given flags are ORed
     * into the intent.
     */
    fun navigateTo(
        target: Class<*>,
        needFinish: Boolean = false,
        bundle: Bundle? = null,
        flags: Int? = null
    ) {
        context?.let {
            val intent = Intent(it, target)
            bundle?.let { extras -> intent.putExtras(extras) }
            flags?.let { intent.addFlags(it) }
            startActivity(intent)
            if (needFinish) activity?.finish()
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * If no dialog is cached and the context is null, nothing is built or shown.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            context?.let {
                loadingDialog = LoadingDialog(it).build()
            }
        }
        loadingDialog?.show()
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop with the view and are attached
     * again for each new view from onViewCreated.
     */
    open fun observeViewModel() {
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            // Treated as an expired session: stored messages are deleted one by one, then logout
            // runs with the server message; any other code only shows the message.
            if (it.code == 401) {// Token过期
                LogUtil.printLongDebug(TAG, "开始删除本地消息数据>>>>>>>")
                context?.let { ctx ->
                    val db =
                        CommonDatabase.getDatabase(ctx)!!.getMessageDao()
                    db.getAllMessages().forEach { message ->
                        db.removeMessages(message)
                    }
                }
                logout(it.msg)
            } else {
                showToastMessage(it.msg)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Missing arguments or extras are replaced with empty bundles, so these hooks never
        // receive null.
        onArgumentsReceived(arguments ?: Bundle())
        onIntentExtras(activity?.intent?.extras ?: Bundle())
        viewModel = createViewModel()
        // Paired with unregister in onDestroyView; both calls check isEventBusEnabled, so an
        // override should return the same value each time.
        if (isEventBusEnabled()) {
            EventBusHelper.register(this)// 注册订阅者
        }
        initOnCreate()
        initData()
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (isEventBusEnabled()) {
            EventBusHelper.unregister(this)
        }
        // Dismissed and dropped with the view; showLoadingDialog rebuilds it when it is needed
        // again.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    open fun isEventBusEnabled(): Boolean = false

    override fun onMessageEvent(msgId: Int, data: Any?) {}

    /**
     * Analytics page end and start are paired with pause and resume, using TAG as the page name.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(TAG)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(TAG)
    }

    open fun onArgumentsReceived(arguments: Bundle) {}

    open fun onIntentExtras(extras: Bundle) {}

    /**
     * Runs after onCreateView returns, so binding and viewModel are both set when these hooks run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        observeViewModel()
    }

    /**
     * Keeps the loading dialog up while the push client disconnects; if the fragment is already
     * detached when a callback fires, navigateTo does nothing.
     */
    private fun logout(message: String) {
        showLoadingDialog()
        EMPushClient.getInstance().disconnect(true, object : EMCallBack {
            override fun onSuccess() {
                LogUtil.printLongDebug(TAG, "环信推送退出成功！")
                dismissLoadingDialog()
                // Credentials are cleared on success and on error alike.
                setValue("is_login", false)
                setValue("token", "")
                setValue("secret", "")
                setValue("user_id", "")
                setValue("hospital_id", "")
                val bundle = bundleOf("message" to message)
                // NEW_TASK together with CLEAR_TASK replaces the back stack with the login screen,
                // so Back cannot return here; the message bundle carries the server text.
                navigateTo(LoginActivity::class.java, true, bundle, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            override fun onError(code: Int, error: String?) {
                LogUtil.printLongDebug(TAG, "环信推送退出失败！${code}:${error}")
                dismissLoadingDialog()
                setValue("is_login", false)
                setValue("token", "")
                setValue("secret", "")
                setValue("user_id", "")
                setValue("hospital_id", "")
                val bundle = bundleOf("message" to message)
                navigateTo(LoginActivity::class.java, true, bundle, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        })
    }
}
