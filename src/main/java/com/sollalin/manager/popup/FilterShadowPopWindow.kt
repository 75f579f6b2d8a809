/*
 * Shows a drop-down list of FilterModel options in a shadow popup and hands the tapped option to a
 * callback. The list view and its adapter are created lazily and attached in onCreate, and setData
 * replaces the list. A tap reports position and item and then closes the popup, which in turn
 * notifies the dismiss listener.
 */
package com.sollalin.manager.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.util.ViewClickUtils

/**
 * Description: 过滤选择弹窗
 */

class FilterShadowPopWindow(context: Context) : PartShadowPopupView(context) {

    //window消失监听
    private var dismissListener: (()->Unit)? = null
    //子项点击监听
    private var itemClickListener: ((position:Int, item: FilterModel) -> Unit)? = null
    //布局文件
    override fun getImplLayoutId() = R.layout.dialog_exam_filter
    //最大高度
    override fun getMaxHeight() = context.resources.getDimension(R.dimen.dp_300).toInt()

    private val recycle by lazy { findViewById<RecyclerView?>(R.id.recycler_view) }

    private val adapter by lazy {
        CommonAdapter<FilterModel>(R.layout.item_common_filter).apply {
            bindCallback = { holder, _, item ->
                if (item!=null){
                    holder.getView<RTextView>(R.id.tv_title).apply {
                        isSelected = item.isSelect
                    }
                    // Falls back to the title when the label is empty, so a row shows its label
                    // whenever it has one.
                    val title = if (item.label.isEmpty()) item.title else item.label
                    holder.setText(R.id.tv_title,title)
                        .setVisible(R.id.img_select,item.isSelect)
                }
            }
            setOnItemClickListener { adapter, view, i ->
                ViewClickUtils.disableViewBriefly(view)
                val item = adapter.getItem(i) as FilterModel?
                if (item!=null){
                    itemClickListener?.invoke(i,item)
                }
                // Dismisses even when the item is null, so every tap closes the popup.
                this@FilterShadowPopWindow.dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        dismissListener?.invoke()
    }

    override fun onCreate() {
        super.onCreate()
        recycle?.layoutManager = LinearLayoutManager(context)
        recycle?.adapter = adapter
    }

    fun setData(data:List<FilterModel>){
        // Goes through the lazy adapter, so data may be set before or after onCreate attaches it
        // to the list.
        adapter.submitList(data)
    }

    fun setOnDismiss(dismissListener:()->Unit){
        this.dismissListener = dismissListener
    }

    fun setOnItemClick(itemClick:(position:Int, item:FilterModel)->Unit){
        this.itemClickListener = itemClick
    }

}
