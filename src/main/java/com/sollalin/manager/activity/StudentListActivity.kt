/*
 * Lists the students taking one exam in a paged list, with a join-status filter, a search shortcut
 * and a per-row menu to remove a student or reset their exam. A row's more button opens a choice
 * dialog, then a confirm dialog, which calls `queryExamStatus` or `resetExam` on the view model.
 * The results come back through the observers in `observeViewModel`, which remove the row or patch
 * it in place. The reset path stores `position` and `studentName` before calling `resetExam`,
 * because the `students` observer reads them later to know which row to update and whom to name.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ruffian.library.widget.RCheckBox
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityStudentListBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.dialog.SingleOperatorDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.ManagerStudentModel
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.view_model.StudentListViewModel
import imageviewer.ImageViewerDefaults

class StudentListActivity : BasicListActivity<ManagerStudentModel, StudentListViewModel, ActivityStudentListBinding>(),
    CompoundButton.OnCheckedChangeListener {
    /**
     * Set only in `onParamsReceived`, which must run before `loadData`, or reading this lateinit
     * field throws.
     */
    private lateinit var examId: String
    /**
     * Holds the value of the chosen filter entry ("1", "2" or empty). It is kept so the popup can
     * re-mark the current choice and the filter button can show whether a filter is active.
     */
    private var joinFilter = ""
    private var position: Int = -1
    private var studentName = ""
    override fun loadData() {
        // Re-put on every load so each page request carries the exam id, not only the first.
        putParam("exam_id", examId)
        super.loadData()
    }

    override fun onParamsReceived(params: Bundle) {
        // A missing extra falls back to an empty id rather than leaving the lateinit field unset.
        examId = params.getString("exam_id", "")
    }

    override fun getTitleText(): String = "参考学员"

    override fun childClickIds(): Array<Int> {
        return arrayOf(R.id.img_more)
    }

    override fun itemLayoutId(): Int = R.layout.item_student_list
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        OperatorListDialog(this)
            .setOperatorText("取消")
            .setData(mutableListOf("移除考试", "重置考试"))
            .setOnItemClick { _, pos, _ ->
                val subTitle = if (pos == 0) "移除后该学员无法参加此次考试，是否移除？" else "重置后考试可以重新考试，是否重置?"
                TwoButtonDialog(this@StudentListActivity).setTitle("温馨提示")
                    .setSubTitle(subTitle)
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setRightClick {
                        // Looked up only when the user confirms, using the row index captured from
                        // the click.
                        val model = adapter.getItem(position) as ManagerStudentModel?
                        if (pos == 0) {
                            // Removal is skipped when `userId` is null. The row index goes to the
                            // view model and is expected back through `resultStatus`.
                            model?.userId?.let {
                                EventTracker.trackEvent("YKB_Test_DeleStudent")
                                viewModel.queryExamStatus(examId, it, position)
                            }
                        } else {
                            model?.let {
                                EventTracker.trackEvent("YKB_Test_ResetTestTime")
                                // Stored on the activity because the `students` observer has no
                                // other way to learn which row was reset.
                                this.position = position
                                studentName = it.realname
                                viewModel.resetExam(examId, it.userId)
                            }
                        }
                    }
                    .show()
            }.show()
    }

    override fun defaultPageSize(): Int = 20
    fun getStartPage(): Int = 1
    override fun initListeners() {
        super.initListeners()
        binding.rbQuestionType.setOnCheckedChangeListener(this)
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        (item as ManagerStudentModel?)?.let {
            // `v_top` is visible only on the first row (position 0).
            holder.setText(R.id.tv_name, it.realname)
                .setText(R.id.tv_phone_number, it.mobile)
                .setGone(R.id.v_top, position != 0)
                .setText(R.id.tv_status, if (it.joinStatus == 1) "已参加" else "未参加")
            (holder.getView(R.id.tv_status) as RCheckBox).isChecked = it.joinStatus == 1
            ImageLoader.loadImageWithPlaceholder(
                holder.getView(R.id.img_avatar) as ImageView,
                it.avatar,
                R.mipmap.icon_default_avatar
            )
        }
    }

    override fun onBindWithPayloads(
        holder: QuickViewHolder,
        position: Int,
        item: Any?,
        payloads: List<Any?>
    ) {
        // Every payload is cast to Int, so only Int payloads may be sent for this adapter. Payload
        // 0, from the reset observer, rebinds the status without reloading the avatar.
        for (payload in payloads) {
            // Payload 0 refreshes only the join status
            if ((payload as Int) == 0) {
                (item as ManagerStudentModel?)?.let {
                    holder.setText(R.id.tv_status, if (it.joinStatus == 1) "已参加" else "未参加")
                    (holder.getView(R.id.tv_status) as RCheckBox).isChecked = it.joinStatus == 1
                }
            }
        }
    }

    private fun showFilterPopup(arrays: List<FilterModel>) {
        val popView =
            FilterShadowPopWindow(this).apply {
                setData(arrays)
                setOnDismiss {
                    // Unchecking here lets the next tap check the button again and reopen the
                    // popup. The unchecked callback itself returns early in `onCheckedChanged`.
                    binding.rbQuestionType.isChecked = false
                    // Selected state marks an active filter: it is true for "1" or "2" and false
                    // once the no-filter entry is picked.
                    binding.rbQuestionType.isSelected = joinFilter.isNotEmpty()
                }
                setOnItemClick { _, item ->
                    joinFilter = item.value
                    if (joinFilter.isNotEmpty()) {
                        // The empty-value entry removes the parameter instead of sending an empty
                        // `join_status`.
                        putParam("join_status", joinFilter)
                    } else {
                        removeParam("join_status")
                    }
                    // Calls the base refresh handler after the parameter changes so the list is
                    // queried again with the new filter.
                    onRefresh(this@StudentListActivity.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
                }
            }
        val color = ContextCompat.getColor(this, R.color.color_60000000)
        ImageViewerDefaults.Builder(this)
            .setSrcView(binding.llFilter).setIndex(color)
            .applyConfig(popView).show()
    }

    override fun createBinding(): ActivityStudentListBinding {
        return ActivityStudentListBinding.inflate(layoutInflater)
    }

    override fun isRightOneVisible(): Boolean {
        return true
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.resultStatus.observe(this) {
            showToast("移除成功")
            // The observed value is used as the adapter index of the row to drop.
            removeItemAt(it)
        }
        viewModel.students.observe(this) {
            // An empty list is treated as a successful reset. A non-empty list means the reset was
            // refused, and the dialog explains that the last exam's time is used up.
            if (it.isEmpty()) {
                showToast("重置成功")
                getItem(position)?.run {
                    // Setting 2 makes the row read not joined. `notifyItemChanged` with payload 0
                    // routes through `onBindWithPayloads` for a partial rebind.
                    joinStatus = 2
                    notifyItemChanged(position, 0)
                }
            } else {
                val subTitle = "${studentName}学员上次考试时长已用完，无法重置，如需重置可延长考试时长后重置继续考试"
                SingleOperatorDialog(this).setTitle("温馨提示")
                    .setSubTitle(subTitle)
                    .setOperatorText("确定")
                    .show()
            }
        }
    }

    override fun createViewModel(): StudentListViewModel = ViewModelProvider(this)[StudentListViewModel::class.java]

    override fun onClick(v: View) {
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked) return
        val array = resources.getStringArray(R.array.student_status)
        val arrays = mutableListOf<FilterModel>()
        for (item in array) {
            val itemData = FilterModel()
            itemData.title = item
            // 1 = joined, 2 = not joined, empty = no filter
            itemData.value = if (item == "已参加") "1" else if (item == "未参加") "2" else ""
            // Marks the entry matching the current filter. Before any choice `joinFilter` is
            // empty, so the entry whose value is empty starts selected.
            itemData.isSelect = joinFilter == itemData.value
            arrays.add(itemData)
        }
        showFilterPopup(arrays)
    }

    override fun onRightOneClick(v: View) {
        super.onRightOneClick(v)
        EventTracker.trackEvent("YKB_Test_StudentSearch")
        val bundle = Bundle()
        bundle.putString("exam_id", examId)
        // The search screen gets the same exam id under the same key that `onParamsReceived`
        // reads.
        launchActivity(StudentSearchActivity::class.java, extras = bundle)
    }
}
