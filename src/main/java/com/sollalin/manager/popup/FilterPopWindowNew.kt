/*
 * A partial-shadow popup that lists filter options and reports which one is tapped. The adapter is
 * built lazily and attached in onCreate, and its click listener reads onItemClick only when a tap
 * happens, so setOnItemClick may be called any time before then. A tap sends the position and item
 * to the callback, marks only that entry selected, redraws the list and closes the popup.
 * Selection flags are written straight into the caller's list, so a later popup built from the
 * same list shows the last choice.
 */
package com.sollalin.manager.popup

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.util.ViewClickUtils

/**
 * <p>描述：视频筛选弹框</p>
 */
@SuppressLint("ViewConstructor", "NotifyDataSetChanged")
class FilterPopWindowNew(
    context: Context,
    private val data: List<FilterModel>
) :
    PartShadowPopupView(context) {
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }
    private val adapter: CommonAdapter<FilterModel> by lazy {
        CommonAdapter<FilterModel>(R.layout.item_video_filter).apply {
            bindCallback = setOnBind@{ holder, _, item ->
                if (item == null) return@setOnBind
                (holder.itemView as RTextView).apply {
                    isSelected = item.isSelect
                    // A non-empty label wins; an empty label such as "" falls back to the title.
                    text = item.label.takeIf {
                        it.isNotEmpty()
                    } ?: item.title
                }
            }
            // The callback runs before the flags are reset, so it runs while the earlier selection
            // is still marked.
            setOnItemClickListener { baseQuickAdapter, view, position ->
                ViewClickUtils.disableViewBriefly(view)

                // 回调点击的数据和点击的位置
                baseQuickAdapter.getItem(position)?.let { current ->
                    onItemClick?.invoke(position, current)
                }

                // 修改集合的标识
                data.forEachIndexed { index, b -> b.isSelect = index == position }

                // A full refresh redraws both the row that lost selection and the row that gained
                // it.
                notifyDataSetChanged()
                dismiss()
            }
        }
    }
    /**
     * Stays null until setOnItemClick is called; taps still update the selection and dismiss
     * without it.
     */
    private var onItemClick: ((Int, FilterModel) -> Unit)? = null

    override fun getImplLayoutId() = R.layout.dialog_video_filter

    override fun onCreate() {
        super.onCreate()
        recyclerView?.adapter = adapter
        adapter.submitList(data)
    }

    /**
     * Caps the popup height at the dp_300 dimension, truncated to whole pixels.
     */
    override fun getMaxHeight() = context.resources.getDimension(R.dimen.dp_300).toInt()

    fun setOnItemClick(itemClick: (Int, FilterModel) -> Unit) {
        this.onItemClick = itemClick
    }

}
