/*
 * Adds or edits a student: launch extras fill the fields, the form and pickers change them, and
 * the confirm click sends them as a string map to the view model. When jumpType is 2 the form is
 * prefilled and the mobile locked; saveStudent receives true only when jumpType is 1. Group and
 * identity options load on first tap: the view model's observer stores the list and opens the
 * dialog, and later taps reuse the stored list. An 11-character mobile starts a user lookup whose
 * nickname is shown, and is sent only if the mobile is unchanged at submit. On success the message
 * is toasted, event 25 is posted and the screen closes.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityAddOrUpdateStudentBinding
import com.sollalin.manager.dialog.CommonListDialog
import com.sollalin.manager.dialog.MultiSelectDialog
import com.sollalin.manager.model.CommonSelectModel
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.OperatorViewModel
import event.EventBusHelper

class AddOrUpdateStudentActivity : BasicActivity<OperatorViewModel, ActivityAddOrUpdateStudentBinding>() {

    /**
     * Comma-joined ids from the group dialog, sent as group_ids.
     */
    private var groupIds = ""
    private var mobile = ""
    private var nickName = ""
    private var realName = ""
    private var remark = ""
    private var status = ""
    /**
     * Trimmed mobile last sent to searchUser, or empty when the field is not 11 characters;
     * onClick compares it to decide whether the lookup's nickname still belongs to the typed
     * mobile.
     */
    private var lookedUpMobile = ""

    private var groupStr = ""
    private var userId = ""
    private var jumpType = 1
    private var level = ""
    private var identity = ""
    private var identityName = ""
    /**
     * Stays empty until loadIdentityOptions delivers a list; onClick uses that emptiness to choose
     * between loading and showing the dialog.
     */
    private var identityList = listOf<CommonSelectModel>()

    private val gradeList = mutableListOf<CommonSelectModel>()
    private var groupList: List<CommonSelectModel> = listOf()

    /**
     * Reads jumpType, so the title matches the mode only when asked after onParamsReceived has set
     * it.
     */
    override fun getTitleText(): String =
        when (jumpType) {
            2 -> "编辑学员"
            else -> "新增学员"
        }

    override fun onParamsReceived(params: Bundle) {
        groupIds = params.getString("groupIds") ?: ""
        mobile = params.getString("mobile") ?: ""
        nickName = params.getString("nickName") ?: ""
        realName = params.getString("realName") ?: ""
        remark = params.getString("remark") ?: ""
        // A missing status becomes "1", which the add branch of initListeners uses to pre-check
        // cbNormal.
        status = params.getString("status") ?: "1"
        // getInt yields 0 when the key is absent.
        jumpType = params.getInt("jumpType")
        groupStr = params.getString("groupStr") ?: ""
        userId = params.getString("userId") ?: ""
        level = params.getString("level") ?: "0"
        // The two-argument getString returns the default when the key is absent.
        identity = params.getString("identity", "0")
        identityName = params.getString("identity_name", "")
    }

    override fun loadData() {

    }

    override fun initView() {
        // Each recent year becomes an option, and the one equal to level starts selected; for
        // example, level "2023" preselects "2023", while "0" selects none.
        DateUtils.getRecentYears().forEach { year ->
            gradeList.add(
                CommonSelectModel().apply {
                    title = year
                    isSelect = year == level
                }
            )
        }
    }

    private fun showGradeDialog() {
        CommonListDialog(this)
            .setData(gradeList)
            .setTitle("年级")
            .setOnItemClick { _, _: String, grade: String ->
                level = grade.ifEmpty { "0" }
                binding.tvGrade.text = grade.ifEmpty { getString(R.string.please_select_grade) }
            }
            .show()
    }

    private fun showGroupDialog() {
        MultiSelectDialog(this)
            .setTitle("所属分组")
            .setOperatorText("确定")
            .setData(groupList)
            .setOnOperatorClick { _, ids: List<String>, titles: List<String> ->
                groupIds = ids.joinToString(",")
                val groupTags = titles.joinToString("，")
                binding.tvGroup.text = groupTags.ifEmpty { getString(R.string.please_select_group) }
            }
            .show()
    }

    private fun showIdentityDialog() {
        CommonListDialog(this)
            .setData(identityList)
            .setTitle("身份")
            .setOnItemClick { _, id: String, title: String ->
                identity = id
                binding.tvIdentity.text = title.ifEmpty { getString(R.string.please_select_identity) }
            }
            .show()
    }

    override fun createBinding(): ActivityAddOrUpdateStudentBinding {
        return ActivityAddOrUpdateStudentBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): OperatorViewModel {
        return ViewModelProvider(this).get(OperatorViewModel::class.java)
    }

    override fun initListeners() {
        // One debounced listener sends clicks on these four views to onClick.
        ViewClickUtils.setDebouncedClickListener(
            this,
            binding.tvConfirm,
            binding.llBelongGroup,
            binding.llGrade,
            binding.llIdentity
        )
        // The two boxes act as a radio pair: checking one sets status and unchecks the other, and
        // unchecking changes nothing, so status keeps the last checked value.
        binding.cbNormal.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
            if (checked) {
                status = "1"
                binding.cbStop.isChecked = false
            }
        }
        binding.cbStop.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
            if (checked) {
                status = "0"
                binding.cbNormal.isChecked = false
            }
        }
        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any length other than 11 clears lookedUpMobile, so an older lookup result is not
                // sent with a different mobile.
                if (s != null && s.length == 11) {
                    lookedUpMobile = s.toString().trim()
                    // The lookup gets the untrimmed text, while lookedUpMobile holds the trimmed
                    // form.
                    viewModel.searchUser(s.toString())
                } else {
                    lookedUpMobile = ""
                }
            }
        })

        // The TextWatcher is already attached, so setText on etMobile with an 11-character mobile
        // starts a lookup right away.
        if (jumpType == 2) {
            binding.etMobile.setText(mobile)
            binding.etMobile.isEnabled = false
            binding.tvNickName.text = nickName
            binding.etRealName.setText(realName)
            binding.tvGroup.text = groupStr.ifEmpty { getString(R.string.please_select_group) }
            // Setting checked fires the listeners above, which keep status and the other box in
            // step.
            binding.cbNormal.isChecked = status == "1"
            binding.cbStop.isChecked = status == "0"
            // Both an empty level and "0" mean no grade and show the prompt.
            binding.tvGrade.text = if (level.isEmpty() || level == "0") {
                getString(R.string.please_select_grade)
            } else {
                level
            }
            binding.tvIdentity.text = identityName.ifEmpty { getString(R.string.please_select_identity) }
            if (remark.isEmpty()) {
                binding.etRemark.hint = getString(R.string.please_input_remark)
            } else {
                binding.etRemark.setText(remark)
            }
        } else {
            binding.cbNormal.isChecked = status == "1"
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // A save message means success: the other screens are notified through event 25 before
        // this one closes.
        viewModel.studentMessage.observe(this) { message ->
            showToast(message)
            EventBusHelper.post(25)
            finish()
        }

        viewModel.searchUserResult.observe(this) { user ->
            binding.tvNickName.text = user?.nickname
        }

        viewModel.searchUserMessage.observe(this) { message ->
            binding.tvNickName.text = message
        }

        viewModel.groupSelectList.observe(this) { list ->
            groupList = list
            showGroupDialog()
        }

        viewModel.identitySelectList.observe(this) { list ->
            identityList = list
            showIdentityDialog()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> {
                mobile = binding.etMobile.text?.toString().orEmpty().trim()
                // The looked-up user's nickname; none when the lookup found no user or was for
                // another mobile.
                nickName = if (mobile == lookedUpMobile) {
                    // Null when the lookup found no user, which gives an empty nickname.
                    viewModel.searchUserResult.value?.nickname.orEmpty()
                } else {
                    ""
                }
                realName = binding.etRealName.text?.toString().orEmpty().trim()
                remark = binding.etRemark.text?.toString().orEmpty().trim()

                // Checks run in order (mobile, real name, status), and the first failure toasts
                // and stops without saving.
                if (mobile.isEmpty()) {
                    showToastRes(R.string.please_input_mobile)
                    return
                }
                if (realName.isEmpty()) {
                    showToastRes(R.string.please_input_real_name)
                    return
                }
                if (status.isEmpty()) {
                    showToastRes(R.string.please_select_status)
                    return
                }

                val params = hashMapOf<String, String>().apply {
                    this["group_ids"] = groupIds
                    this["mobile"] = mobile
                    this["nickname"] = nickName
                    this["realname"] = realName
                    this["remark"] = remark
                    this["status"] = status
                    this["level"] = level
                    this["identity"] = identity
                    // user_id is added only when one was passed in; otherwise the key is left out.
                    if (userId.isNotEmpty()) {
                        this["user_id"] = userId
                    }
                }
                // The second argument is true only when jumpType is 1.
                viewModel.saveStudent(params, jumpType == 1)
            }

            R.id.ll_belong_group -> {
                if (groupList.isEmpty()) {
                    // The current groupIds are passed along; the dialog opens from the
                    // groupSelectList observer once the list arrives.
                    viewModel.loadGroupOptions(groupIds)
                } else {
                    showGroupDialog()
                }
            }

            R.id.ll_identity -> {
                if (identityList.isEmpty()) {
                    // The current identity is passed along; showIdentityDialog runs from the
                    // identitySelectList observer.
                    viewModel.loadIdentityOptions(identity)
                } else {
                    showIdentityDialog()
                }
            }

            // The grade list is built in initView, so it needs no loading.
            R.id.ll_grade -> showGradeDialog()
        }
    }
}
