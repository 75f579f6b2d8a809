/*
 * Implements a student search screen on top of BasicListActivity: nothing loads at start, and a
 * search only runs when the keyboard is dismissed with a non-blank name or phone number. That text
 * is saved in searchKeyword, sent as the "query" parameter, and a refresh of the
 * SmartRefreshLayout is triggered. onBind then fills each row and highlights the keyword in the
 * name and mobile fields. Tapping a row opens an edit/delete menu. Edit opens
 * AddOrUpdateStudentActivity with the student's fields. Delete asks for confirmation, then calls
 * queryUserStatus with the row position. When resultStatus later emits that position, the row is
 * removed.
 */
package com.sollalin.manager.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ruffian.library.widget.RTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityStudentManagerSearchBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.model.StudentManagerModel
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.view_model.StudentManagerSearchViewModel

/**
 * The model, view model and binding types here must match what the BasicListActivity base expects.
 */
class StudentManagerSearchActivity : BasicListActivity<StudentManagerModel, StudentManagerSearchViewModel, ActivityStudentManagerSearchBinding>() {
    

    /**
     * 搜索关键词
     */
    var searchKeyword: String = ""

    override fun itemLayoutId(): Int {
        return R.layout.item_student_manager
    }

    override fun createViewModel(): StudentManagerSearchViewModel = ViewModelProvider(this)[StudentManagerSearchViewModel::class.java]

    override fun createBinding(): ActivityStudentManagerSearchBinding {
        val binding = ActivityStudentManagerSearchBinding.inflate(layoutInflater)
        return binding
    }

    override fun getInputHint(): String = "请输入学生姓名或手机号"

    override fun hideKeyboard(v: View, etInput: EditText) {
        super.hideKeyboard(v, etInput)
        // Null text becomes "" and the text is trimmed, so input made only of spaces shows the
        // toast and no request is sent.
        val name = etInput.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            showToast("请输入学生姓名或手机号")
            return
        }

        // Stored before the refresh so onBind highlights the new results with this keyword.
        searchKeyword = name
        // The keyword is put under "query" before onRefresh, so the refresh request carries it.
        putParam("query", name)
        onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
    }

    /**
     * Left empty, so the list stays blank until the first search.
     */
    override fun loadData() {
    }

    override fun onBind(holder: QuickViewHolder, position: Int, model: Any?) {
        (model as StudentManagerModel?)?.let {
            // The keyword only changes through hideKeyboard, which rejects blank input, so after
            // the first search both name and mobile always go through highlightKeyword.
            holder.setText(R.id.tv_name, if (searchKeyword.isBlank()) it.realname else HtmlUtil.highlightKeyword(it.realname,searchKeyword))
                .setText(R.id.tv_mobile, if (searchKeyword.isBlank()) it.mobile else HtmlUtil.highlightKeyword(it.mobile,searchKeyword))
                .setText(R.id.tv_grade, if (it.level.isEmpty() || it.level == "0") "暂无年级" else it.level)
                .setText(R.id.tv_identity, it.identityTitle.ifEmpty { "暂无身份" })
                .setVisible(R.id.v_top, position != 0)
                .setText(R.id.tv_status, if (it.status == 0) "停用" else "正常")
                .setSelected(R.id.tv_status, it.status == 0)

            // 头像加载，使用带占位图的方法
            val avatarImg = holder.getView<ImageView>(R.id.img_avatar)
            ImageLoader.loadImageWithPlaceholder(avatarImg, it.avatar, R.mipmap.icon_default_avatar)

            val flGruop = holder.getView<FlexboxLayout>(R.id.fl_group)
            // A null or empty group list hides the tag row and leaves the let block, so no old
            // tags stay visible.
            val groups = it.group.orEmpty().ifEmpty {
                flGruop.visibility = View.GONE
                return@let
            }

            flGruop.visibility = View.VISIBLE
            // Holders are reused across rows, so old tags are cleared first; without this, tags
            // from earlier rows would pile up.
            flGruop.removeAllViews()
            groups.forEach { group ->
                val element = LayoutInflater.from(this).inflate(R.layout.layout_student_manager_rtext, flGruop, false)
                val tv_title = element.findViewById<RTextView>(R.id.tv_title)
                tv_title.text = group
                flGruop.addView(element)
            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        (adapter.getItem(position) as StudentManagerModel?)?.let {
            OperatorListDialog(this)
                .setData(mutableListOf<String>("编辑","删除"))
                .setOperatorText("取消")
                .setOnItemClick { dialog, p, _ ->
                    if (p == 0) {
                        EventTracker.trackEvent("YKB_MineWork_EidStudent")
                        // 跳转到编辑页
                        val idsStr = it.groupIds.orEmpty().joinToString(",")
                        val group = it.group.orEmpty().joinToString("，")
                        launchActivity(
                            AddOrUpdateStudentActivity::class.java,
                            false,
                            bundleOf(
                                "jumpType" to 2,
                                "groupIds" to idsStr,
                                "groupStr" to group,
                                "mobile" to it.mobile,
                                "nickName" to it.nickname,
                                "realName" to it.realname,
                                "remark" to it.remark,
                                "status" to it.status.toString(),
                                "userId" to it.userId,
                                "level" to it.level,
                                "identity" to it.identity,
                                "identity_name" to it.identityTitle
                            )
                        )
                    } else if (p == 1) {
                        EventTracker.trackEvent("YKB_MineWork_DelStudent")
                        TwoButtonDialog(this)
                            .setTitle("温馨提示")
                            .setSubTitle("删除后无法恢复是否删除？")
                            .setLeftText("取消")
                            .setRightText("确认")
                            .setRightClick { _ ->
                                (viewModel as StudentManagerSearchViewModel).queryUserStatus(it.userId,position)
                            }
                            .show()
                    }
                }
                .show()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        (viewModel as StudentManagerSearchViewModel).resultStatus.observe(this) {
            showToast("删除成功！")
            removeItemAt(it)
        }
    }

    /**
     * Click handling is left empty here.
     */
    override fun onClick(view: View) {
    }

}
