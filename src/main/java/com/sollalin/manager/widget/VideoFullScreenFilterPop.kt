/*
 * Shows a drawer popup that lists CommonSelectModel options, with the title chosen by isSpeedMode.
 * Tapping a row closes the drawer and reports the item and its adapter position to the
 * ItemClickListener. Selected items are tinted red and others white. The list is bound once in
 * onCreate from the data passed in.
 */
package com.sollalin.manager.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lxj.xpopup.core.DrawerPopupView
import com.sollalin.manager.R
import com.sollalin.manager.model.CommonSelectModel

/**
 * @Description: 清晰度/倍速选择弹窗
 */

@SuppressLint("ViewConstructor")
class VideoFullScreenFilterPop(
    context: Context,
    private val isFullScreen: Boolean,
    private val isSpeedMode: Boolean,
    val data: ArrayList<CommonSelectModel>,
    val l: ItemClickListener
) : DrawerPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.video_filter_pop


    override fun onCreate() {
        super.onCreate()
        val rvList: RecyclerView = findViewById(R.id.rvList)
        findViewById<TextView>(R.id.tv_filter_title).text = if (isSpeedMode) "切换倍速" else "清晰度"

        val fileterAdapter = object : BaseQuickAdapter<CommonSelectModel, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                // Inflates with a null parent, so the row's root view, which is used as a TextView
                // below, is not attached yet.
                val inflate = inflate(context, R.layout.item_video_land_filter, null)
                return QuickViewHolder(inflate)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: CommonSelectModel?
            ) {
                val tvItem = holder.itemView as TextView
                // The popup is dismissed before the listener runs. layoutPosition is read at click
                // time, so it is the row's current position, not the one it was bound at.
                tvItem.setOnClickListener {
                    dismiss()
                    l.onSelect(item!!, holder.layoutPosition)
                }
                if (item == null) {
                    return
                }
                tvItem.text = item.title
                // isSelect alone decides the colour, so several items marked selected are all
                // highlighted.
                val selectColor = if (item.isSelect) {
                    "#DD594A"
                } else {
                    "#FFFFFF"
                }
                tvItem.setTextColor(Color.parseColor(selectColor))
            }
        }

        // The list is submitted once. Changes made to data after onCreate are not shown unless the
        // popup is rebuilt.
        fileterAdapter.submitList(data)
        rvList.adapter = fileterAdapter
    }


    interface ItemClickListener {
        fun onSelect(item: CommonSelectModel, position: Int)
    }
}
