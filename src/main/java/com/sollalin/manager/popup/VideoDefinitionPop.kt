/*
 * A bottom popup that lists definition choices in a grid-like RecyclerView and closes on either
 * the close icon or a choice. The adapter, built lazily, sets each row's left margin, shows its
 * title and selected state, and on tap passes the position and item to the registered callback. It
 * then marks only that entry selected in the caller's list, redraws and dismisses. The list is
 * changed in place, so the caller sees the new flags after the popup closes.
 */
package com.sollalin.manager.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.model.CommonSelectModel
import com.sollalin.manager.util.ViewClickUtils

/**
 * <p>描述：VideoDefinitionPop</p>
 */
@SuppressLint("ViewConstructor", "NotifyDataSetChanged")
class VideoDefinitionPop(
    context: Context,
    val data: ArrayList<CommonSelectModel>
) :
    BottomPopupView(context) {
    private val adapter: CommonAdapter<CommonSelectModel> by lazy {
        CommonAdapter<CommonSelectModel>(R.layout.item_video_filter).apply {
            // Margins are set before the null check, so even rows without an item keep the grid
            // spacing. Rows group by three: position 4 gives 4 % 3 = 1 and gets dp_12, while
            // position 3 gives 0 and gets none.
            bindCallback = setOnBind@{ holder, _, item ->
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                    // 每行第一个不留左边距
                    leftMargin = if (holder.layoutPosition != 0 && holder.layoutPosition % 3 != 0) {
                        holder.itemView.resources.getDimensionPixelSize(R.dimen.dp_12)
                    } else {
                        0
                    }
                    // Assigning the params back requests a layout so the new margin takes effect
                    // on recycled views too.
                    holder.itemView.layoutParams = this
                }
                if (item == null) return@setOnBind
                (holder.itemView as RTextView).apply {
                    isSelected = item.isSelect
                    text = item.title.takeIf {
                        it.isNotEmpty()
                    } ?: item.title
                }
            }
            // The callback runs before the flags change, so it runs while the earlier selection is
            // still marked.
            setOnItemClickListener { baseQuickAdapter, view, position ->
                ViewClickUtils.disableViewBriefly(view)

                // 回调点击的数据和点击的位置
                baseQuickAdapter.getItem(position)?.let { current ->
                    onItemClick?.invoke(position, current)
                }

                // 修改集合的标识
                data.forEachIndexed { index, b -> b.isSelect = index == position }

                notifyDataSetChanged()
                // Qualified because inside apply the receiver is the adapter, and the popup itself
                // must be dismissed.
                this@VideoDefinitionPop.dismiss()
            }

        }

    }
    /**
     * Null until setOnItemClick is called; taps still reset the selection and dismiss.
     */
    private var onItemClick: ((Int, CommonSelectModel) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_video_definition
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close).setOnClickListener {
            onCloseClick()
        }
        val rvVideoDefinition: RecyclerView = findViewById(R.id.rvVideoDefinition)

        // The list goes in before the adapter is attached, so the first layout already has the
        // items.
        adapter.submitList(data)
        rvVideoDefinition.adapter = adapter
    }

    private fun onCloseClick() {
        dismiss()
    }

    fun setOnItemClick(itemClick: (Int, CommonSelectModel) -> Unit) {
        this.onItemClick = itemClick
    }
}
