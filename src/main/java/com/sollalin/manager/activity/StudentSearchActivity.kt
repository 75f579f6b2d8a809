/*
 * Searches the students of one exam by name, lists them, and lets the manager remove a student
 * from the exam or reset their exam attempts. The exam id comes in through the launch bundle, and
 * loadData sends it with an empty mobile filter. Confirming a typed name stores it as the
 * highlight keyword, adds it as the realname filter and refreshes the list. Each row's more button
 * opens an action list, then a confirmation, then a view-model call. The observers react to each
 * result by removing the row, or by patching its status, or by explaining why a reset was refused.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ruffian.library.widget.RCheckBox
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityStudentSearchBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.dialog.SingleOperatorDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.model.ManagerStudentModel
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.view_model.StudentSearchViewModel

class StudentSearchActivity :
    BasicListActivity<ManagerStudentModel, StudentSearchViewModel, ActivityStudentSearchBinding>() {

    private var searchName: String = ""
    /**
     * Row and name of the last reset request, kept so the reset observer knows which row to patch
     * or which student to name; only the reset branch sets them.
     */
    private var selectedPosition = -1
    private var selectedRealname: String? = ""
    /**
     * Lateinit, so reading it before onParamsReceived has run throws instead of sending an empty
     * id.
     */
    private lateinit var examId:String

    override fun loadData() {
        putParam("exam_id",examId)
        putParam("mobile","")
    }

    override fun onParamsReceived(params: Bundle) {
        examId = params.getString("exam_id","")
    }

    override fun getInputHintRes(): Int {
        return R.string.please_input_name
    }

    override fun hideKeyboard(v: View, etInput: EditText) {
        super.hideKeyboard(v, etInput)
        // Null text becomes an empty string, and surrounding spaces are dropped, so "  Li "
        // searches for "Li".
        val name = etInput.text?.toString()?.trim()
            ?: ""
        // Blank input only shows a hint, so the previous realname filter and results stay as they
        // were.
        if(name.isEmpty()){
            showToastRes(R.string.please_input_name)
            return
        }else{
            searchName = name
            putParam("realname",name)
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }
    }

    override fun childClickIds(): Array<Int> {
        return arrayOf(
            R.id.img_more,
        )
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_student_list
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The outer position is the tapped row; position2 is the chosen action, where 0 removes
        // and any other index resets.
        OperatorListDialog(this)
            .setOperatorText("取消")
            .setData(mutableListOf("移除考试","重置考试次数"))
            .setOnItemClick { _, position2, _ ->
                val subTitle = if(position2 == 0)"移除后该学员无法参加此次考试，是否移除？"
                else "重置后考试可以重新考试，是否重置?"
                TwoButtonDialog(this)
                    .setTitle("温馨提示")
                    .setSubTitle(subTitle)
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setRightClick {
                        // The row is looked up again when the user confirms, and a null item makes
                        // both branches do nothing.
                        val item = adapter.getItem(position) as ManagerStudentModel?
                        if(position2 == 0) item?.userId?.let {
                            viewModel.deleteExam(examId,it,position)
                        }else {
                            item?.let {
                                EventTracker.trackEvent("YKB_Test_ResetTestTime")
                                selectedPosition = position
                                selectedRealname = it.realname
                                viewModel.resetExam(examId,it.userId)
                            }
                        }
                    }
                    .show()
            }
            .show()
    }

    fun getSpanCount(): Int {
       return 1
    }

    override fun onBind(holder: QuickViewHolder, position: Int, model: Any?) {
        if(model is ManagerStudentModel) {
            // The current search keyword is marked inside the student's name; before any search
            // the keyword is empty.
            val highlightedName = HtmlUtil.highlightKeyword(model.realname,searchName)
            holder.setText(R.id.tv_name,highlightedName)
                .setText(R.id.tv_phone_number,model.mobile)
                .setVisible(R.id.v_top,position != 0)
                .setText(R.id.tv_status,if(model.joinStatus == 1) "已参加" else "未参加")
            // The status checkbox is checked exactly when joinStatus is 1, and any other value
            // shows as not joined.
            holder.getView<RCheckBox>(R.id.tv_status).isChecked = model.joinStatus == 1
            ImageLoader.loadImageWithPlaceholder(
                holder.getView(R.id.img_avatar),
                model.avatar,
                R.mipmap.icon_default_avatar
            )
        }
    }

    override fun onBindWithPayloads(
        holder: QuickViewHolder,
        position: Int,
        model: Any?,
        payloads: List<Any?>
    ) {
        // Payload 0 comes from the reset observer's notifyItemChanged call, and it rebinds only
        // the status text and checkbox, so the name and avatar are not reloaded.
        payloads.forEach {
            when(it as Int){
                0 -> {
                    if (model is ManagerStudentModel) {
                        holder.setText(R.id.tv_status,if(model.joinStatus == 1) "已参加" else "未参加")
                        holder.getView<RCheckBox>(R.id.tv_status).isChecked = model.joinStatus == 1
                    }
                }
            }
        }
    }

    override fun createBinding() = ActivityStudentSearchBinding.inflate(layoutInflater)

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.deleteResultLiveData.observe(this){
            showToast("移除成功！")
            // The emitted value is the position that was handed to deleteExam.
            removeItemAt(it)
        }
        viewModel.resetResultLiveData.observe(this){
            // An empty reset result counts as success; anything else is treated as a refusal.
            if(it.isEmpty()){
                showToast("重置成功")
                getItem(selectedPosition)?.also {
                    // Setting joinStatus to 2 makes the row render as not joined, because only 1
                    // counts as joined.
                    it.joinStatus = 2
                    notifyItemChanged(selectedPosition,0)
                }
            }else{
                // The refusal dialog names the student remembered when the reset was confirmed.
                SingleOperatorDialog(this)
                    .setTitle("温馨提示")
                    .setSubTitle("${selectedRealname}学员上次考试时长已用完，无法重置，如需重置可延长考试时长后重置继续考试")
                    .setOperatorText("确定")
                    .show()
            }
        }
    }

    override fun onClick(view: View) {

    }

    override fun createViewModel() = ViewModelProvider(this)[StudentSearchViewModel::class.java]




}
