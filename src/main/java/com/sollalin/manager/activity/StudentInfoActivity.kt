/*
 * Lets the user view and edit a student profile: it shows the data from viewModel.loadProfile,
 * replaces the avatar and links to nickname editing. Tapping the avatar row checks permissions,
 * then opens a picker that feeds either the camera launcher or the album launcher. Both sources go
 * to a 1:1 crop, whose output is uploaded. A non-empty upload path from verifyResult triggers
 * updateAvatar, and passwordResult then shows the new image and broadcasts it. The nickname is
 * cached from the profile and from event 48, so the edit screen opens with the current value.
 */
package com.sollalin.manager.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.common.CropImage
import com.sollalin.manager.databinding.ActivityStudentInfoBinding
import com.sollalin.manager.dialog.PhotoPickerDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.model.CropImageResult
import com.sollalin.manager.model.StudentInfoModel
import com.sollalin.manager.util.FileUtil
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.UserViewModel
import event.EventBusHelper

class StudentInfoActivity : BasicActivity<UserViewModel, ActivityStudentInfoBinding>() {

    /**
     * Set by the picker callback before the camera runs, and read when TakePicture returns. If it
     * is still null, a successful capture is dropped.
     */
    private var photoUri: Uri? = null

    /**
     * Cached so the nickname row can pass the current value to ChangeNameActivity. It is refreshed
     * by both the profile load and event 48.
     */
    private var nickname = ""

    private lateinit var cropLauncher: ActivityResultLauncher<CropImageResult>
    private lateinit var albumLauncher: ActivityResultLauncher<Intent>
    private lateinit var takePhotoLauncher: ActivityResultLauncher<Uri>

    override fun needsEventBus(): Boolean = true

    /**
     * Only event 48 with a String payload is handled. Any other code or payload type is ignored.
     */
    override fun onMessageEvent(what: Int, message: Any?) {
        when (what) {
            48 -> {
                if (message is String) {
                    nickname = message
                    binding.tvNickName.text = message
                }
            }
        }
    }

    override fun getTitleRes(): Int = R.string.checking_data

    override fun initView() {
        // AndroidX requires these registrations before the activity reaches STARTED, so they are
        // made during setup and not inside click handlers.
        cropLauncher = registerForActivityResult(CropImage()) { result ->
            if (!result.isSuccess) return@registerForActivityResult

            // The cropped content Uri is resolved to a file path, because uploadFile takes a path.
            val path = FileUtil.getPath(this, result.uri)
            LogUtil.printLongDebug(className, "裁剪后的路径：$path")

            viewModel.uploadFile(path)
        }

        albumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val selectedUri = result.data?.data ?: return@registerForActivityResult
            startCrop(selectedUri)
        }

        takePhotoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                photoUri?.let { startCrop(it) }
            } else LogUtil.printLongDebug(className, "没有拿到拍照返回结果")
        }
    }

    override fun createBinding(): ActivityStudentInfoBinding = ActivityStudentInfoBinding.inflate(layoutInflater)

    override fun createViewModel(): UserViewModel = ViewModelProvider(this)[UserViewModel::class.java]

    override fun onPermissionsResult(permissionsMap: Map<String, Boolean>) {
        // A single denied entry aborts with a toast. An empty map shows the picker.
        for ((_, value) in permissionsMap) {
            if (!value) {
                showToast("权限被拒绝，请到设置界面手动开启")
                return
            }
        }

        PhotoPickerDialog(this, takePhotoLauncher, albumLauncher)
            .setTakePhotoUriCallback { photoUri = it }
            .build()
            .show()
    }

    /**
     * Both photo sources meet here, so every avatar is cropped square (1:1) and scaled to 300×300.
     */
    private fun startCrop(uri: Uri) {
        val inputData = CropImageResult().also {
            it.uri = uri
            it.aspectX = 1
            it.aspectY = 1
            it.outputX = 300
            it.outputY = 300
        }
        cropLauncher.launch(inputData)
    }

    override fun initListeners() {
        // Both rows are routed through the debounced listener to onClick, which limits rapid
        // repeat taps.
        ViewClickUtils.setDebouncedClickListener(this, binding.llAvatar, binding.llNickName)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 个人信息
        viewModel.codeResult.observe(this) { data ->
            data as StudentInfoModel
            nickname = data.nickname
            ImageLoader.loadImageWithPlaceholder(binding.imgAvatar, data.avatar, R.mipmap.icon_default_avatar)

            binding.tvRealName.text = data.realname
            binding.tvNickName.text = data.nickname

            // Group titles come only from the hospital chosen below, and an empty list switches
            // the UI to the empty-group text.
            val groupList = ArrayList<String>()
            var hospitalName = "暂无医院"

            // With several hospitals, only the one whose id equals hospital_id is used. For
            // example, ids [3, 7] with hospital_id 7 show hospital 7 and its groups, while
            // hospital_id 9 leaves the placeholder and no groups. With one hospital, it is used
            // whatever hospital_id is.
            if (data.hospital.size > 1) {
                data.hospital.forEach {
                    if (data.hospital_id == it.id) {
                        hospitalName = it.title
                        it.group.forEach { group -> groupList.add(group.title) }
                    }
                }
                binding.tvHospital.text = hospitalName
            } else {
                if (data.hospital.isNotEmpty()) {
                    binding.tvHospital.text = data.hospital[0].title
                    data.hospital[0].group.forEach { group -> groupList.add(group.title) }
                } else {
                    binding.tvHospital.text = hospitalName
                }
            }


            if (groupList.isEmpty()) {
                binding.tvGroupEmpty.visibility = View.VISIBLE
                binding.flGroup.visibility = View.GONE
            } else {
                binding.tvGroupEmpty.visibility = View.GONE
                binding.flGroup.visibility = View.VISIBLE

                // Clearing first keeps a repeated codeResult emission from stacking duplicate
                // group chips.
                binding.flGroup.removeAllViews()
                groupList.forEach { s ->
                    val view = LayoutInflater.from(this).inflate(R.layout.layout_rtext_view_three, binding.flGroup, false)
                    val textView = view.findViewById<RTextView>(R.id.tv_title)
                    textView.text = s
                    binding.flGroup.addView(view)
                }
            }

            val identity = data.identity
            binding.tvIdentity.text = if (identity.isEmpty()) "暂无身份" else identity
            // A level of zero or below shows the placeholder text instead of the number.
            binding.tvGrade.text = if (data.level > 0) data.level.toString() else "暂无年级"
        }
        viewModel.verifyResult.observe(this) {
            // The upload result leads into the avatar update, and a null result or an empty path
            // stops the chain.
            if (it != null && it.path.isNotEmpty()) viewModel.updateAvatar(it.path)
        }
        // 头像修改成功
        viewModel.passwordResult.observe(this) {
            showToast("修改成功！")

            // The new avatar value is broadcast under code 49. The next line casts the same value
            // to String to load it.
            EventBusHelper.post(49, it)
            ImageLoader.loadImageWithPlaceholder(binding.imgAvatar, it as String, R.mipmap.icon_default_avatar)
        }
    }

    override fun loadData() {
        viewModel.loadProfile()
    }

    override fun onClick(view: View) {
        when (view) {
            binding.llAvatar -> {
                // Below API 33 the legacy storage permissions are requested. From API 33 on, the
                // media permissions are requested. CAMERA is included in both cases.
                val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                    // Android 13+
                } else {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.CAMERA
                    )
                }

                val ungrantedPermissions = mutableListOf<String>()
                permissions.forEach { permission ->
                    if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                        ungrantedPermissions.add(permission)
                    }
                }

                // Both branches end in requestPermissions. When nothing is missing, the request
                // goes straight through. Otherwise a dialog explains the request first, and only
                // its right button makes the request.
                if (ungrantedPermissions.isEmpty()) {
                    requestPermissions(permissions)
                } else {
                    val appName = getString(R.string.app_name)

                    TwoButtonDialog(this)
                        .setTitle("申请获取权限")
                        .setSubTitle("为了您在APP内正常使用上传图片/头像功能，请允许《$appName》使用存储（读取）内存权限和相机权限")
                        .setLeftText("拒绝")
                        .setRightText("允许")
                        .setRightClick { requestPermissions(permissions) }
                        .show()
                }
            }
            // Passes the cached nickname under the "nickname" key.
            binding.llNickName -> launchActivity(ChangeNameActivity::class.java,
                extras = bundleOf(Pair("nickname", nickname)))
        }
    }
}
