/*
 * Shows a bottom sheet list where the user picks at most one entry. Tapping an entry updates the
 * selection flags on the CommonSelectModel items, dismisses the dialog and passes the chosen id
 * and title to the listener set through setOnItemClick. setData hands the items to the adapter,
 * and its bind callback draws each row from the item's isSelect flag, so those flags are the only
 * selection state. The setters return the dialog so calls can be chained, and the listener must be
 * set before a tap to be notified.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnimationStyles
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.model.CommonSelectModel
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils

class CommonListDialog(context: Context) : BasicDialog.BaseDialogView(context) {
    /**
     * Views are found lazily, so setLayout in init has to run before any of them is first read.
     */
    private val titleView by lazy { findViewById<TextView>(R.id.tv_title) }
    private val closeView by lazy { findViewById<ImageView>(R.id.img_close) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    private val adapter by lazy { CommonAdapter<CommonSelectModel>(R.layout.item_common_list) }

    /**
     * Receives the dialog and the selected id and title; both strings stay empty when the tap
     * cleared the selection.
     */
    private var onItemClickListener: ((BasicDialog, String, String) -> Unit)? = null

    init {
        setLayout(R.layout.dialog_common_list)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setAnimationStyle(AnimationStyles.Styles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        // Reading closeView here resolves it after setLayout; onClick later compares the clicked
        // view against this same instance.
        setClickViews(closeView)

        setupRecyclerView()
    }

    fun setOnItemClick(onItemClick: (BasicDialog, String, String) -> Unit): CommonListDialog {
        this.onItemClickListener = onItemClick
        return this
    }

    private fun setupRecyclerView() {
        adapter?.bindCallback = { holder, _, item ->
            if (item != null) {
                // Colors are resolved on every bind, so rows follow the current dark mode setting.
                val defaultColor = ContextCompat.getColor(
                    context, if (ThemeHelper.isDarkMode(context)) R.color.color_CFCFCF else R.color.color_303030
                )
                val selectedColor = ContextCompat.getColor(
                    context, if (ThemeHelper.isDarkMode(context)) R.color.color_E16C5F else R.color.color_DD594A
                )
                holder.setText(R.id.tv_title, item.title)
                    .setVisible(R.id.img_select, item.isSelect)
                    .setTextColor(R.id.tv_title, if (item.isSelect) selectedColor else defaultColor)
            }
        }

        // Single choice: tapping the selected item clears it, otherwise it replaces the previous choice
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as CommonSelectModel?
            var selectedId = ""
            // Left empty when the tap deselects. Example: with A selected, tapping B clears A,
            // selects B and reports B's id and title, while tapping A again clears it and reports
            // both values empty.
            var selectedTitle = ""
            if (item != null) {
                if (item.isSelect) {
                    item.isSelect = false
                } else {
                    // Clearing every other flag keeps at most one item selected.
                    adapter.items.forEach {
                        if (it.isSelect) {
                            it.isSelect = false
                        }
                    }
                    item.isSelect = true
                    selectedId = item.id
                    selectedTitle = item.title
                }
                // Refreshes every row, because the previously selected row may be anywhere in the
                // list.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                // dismiss is called before the listener runs.
                dismiss()
                onItemClickListener?.invoke(this.dialog, selectedId, selectedTitle)
            }
        }

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }

    fun setData(data: List<CommonSelectModel>): CommonListDialog {
        adapter?.submitList(data)
        return this
    }

    fun setTitle(title: String): CommonListDialog {
        titleView?.text = title
        return this
    }

    /**
     * Each click first goes through disableViewBriefly; only closeView leads to dismissal here.
     */
    override fun onClick(view: View) {
        ViewClickUtils.disableViewBriefly(view)
        if (view == closeView) {
            dismiss()
        }
    }
}
