/*
 * Searches people by name or phone number within one app id and lists their exercise statistics,
 * with paging and refresh left to BasicListActivity. The request carries app_id from loadData and
 * user_name once a search is submitted. Submitting the input stores the keyword and refreshes the
 * list, and onBind then highlights the matched name or number. Tapping a row opens
 * ExerciseDetailActivity with that person's fields.
 */
package com.sollalin.manager.activity

import android.os.Bundle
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
import com.sollalin.manager.databinding.ActivityExerciseSearchBinding
import com.sollalin.manager.model.ExerciseStatisticsModel
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.view_model.ExerciseSearchViewModel

class ExerciseSearchActivity: BasicListActivity<ExerciseStatisticsModel, ExerciseSearchViewModel,ActivityExerciseSearchBinding>() {
    private var appId:String = ""
    /**
     * Holds the last submitted search text. onBind reads it to decide which field to highlight, so
     * it is set before the refresh that rebinds the rows.
     */
    private var keyword:String = ""
    override fun onParamsReceived(params: Bundle) {
        appId = params.getString("app_id", "")
    }
    override fun getInputHint(): String {
        return "请输入姓名或者手机号"
    }
    override fun itemLayoutId(): Int {
        return R.layout.item_exercise_search
    }
    override fun loadData() {
        // Only app_id is set here; user_name is added on each search.
        putParam("app_id",appId)
    }

    /**
     * After the base behaviour, the input is trimmed, so " 138 " becomes "138". Empty input shows
     * a toast and leaves the previous keyword and results unchanged.
     */
    override fun hideKeyboard(v:View,etInput: EditText){
        super.hideKeyboard(v,etInput)
        val ykbNumber = etInput.text?.toString()?.trim() ?: ""
        if (ykbNumber.isEmpty()) {
            this.showToast("请输入姓名或者手机号")
        } else {
            keyword = ykbNumber
            // Name and number searches both go under the user_name key.
            putParam("user_name",ykbNumber)
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }
    }

    override fun onClick(v: View?) {

    }
    /**
     * A null item is ignored. group_name is copied into a new ArrayList, with null becoming empty,
     * so the bundle carries a string ArrayList.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val data = adapter.getItem(position) as ExerciseStatisticsModel?
        if (data != null) {
            launchActivity(ExerciseDetailActivity::class.java, extras = bundleOf(
                Pair("user_id",data.user_id),
                Pair("avatar",data.avatar),
                Pair("user_name",data.realname),
                Pair("mobile",data.mobile),
                Pair("project_name",data.app_name),
                Pair("group_name",ArrayList(data.group_name ?:ArrayList())),
                Pair("app_id",data.app_id)
            ))
        }
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        // Items of any other type are skipped.
        if (item !is ExerciseStatisticsModel?) return
        item?.let {
            // A keyword that looks like a phone number highlights the mobile, otherwise the name
            val nickname = if (HtmlUtil.isDigits(keyword)) {
                it.realname
            } else {
                HtmlUtil.highlightKeyword(
                    item.realname,
                    keyword
                )
            }
            // The same digit test, so for example "138" highlights the mobile and leaves the name
            // plain.
            val phoneNumber = if (HtmlUtil.isDigits(keyword)) {
                HtmlUtil.highlightKeyword(
                    item.mobile,
                    keyword
                )
            } else {
                it.mobile
            }
            holder.setText(R.id.tv_name, nickname)
                .setText(R.id.tv_phone_number, phoneNumber)
                .setText(R.id.tv_id, "ID：${it.user_id}")
                .setText(R.id.tv_project, "项目：${it.app_name}")
                .setText(R.id.tv_exercise_num, it.count_num)
                .setText(R.id.tv_accuracy, it.accuracy)
                .setGone(R.id.v_top, position != 0)

            val flexboxLayout = holder.getView<FlexboxLayout>(R.id.fl_group)
            val list = it.group_name
            // A null or empty group list hides the tag area.
            if(list.isNullOrEmpty()){
                flexboxLayout.visibility = View.GONE
            }else{
                flexboxLayout.visibility = View.VISIBLE
                // Holders are recycled, so the tags are rebuilt each bind; without this, tags from
                // an earlier item would pile up.
                flexboxLayout.removeAllViews()
                for (text in list){
                    // The tag is inflated against the flexbox but not attached, so it gets flexbox
                    // layout params before addView.
                    val groupView = LayoutInflater.from(this).inflate(R.layout.layout_rtext_view,flexboxLayout,false)
                    val rTextView = groupView.findViewById<RTextView>(
                        R.id.tv_title)
                    rTextView.text = text
                    flexboxLayout.addView(groupView)
                }
            }
            val imageView = holder.getView<ImageView>(R.id.img_avatar)
            // The default avatar shows as the placeholder.
            ImageLoader.loadImageWithPlaceholder(imageView,it.avatar,R.mipmap.icon_default_avatar)
        }
    }

    override fun createBinding(): ActivityExerciseSearchBinding {
        return ActivityExerciseSearchBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): ExerciseSearchViewModel {
        return ViewModelProvider(this)[ExerciseSearchViewModel::class.java]
    }

}
