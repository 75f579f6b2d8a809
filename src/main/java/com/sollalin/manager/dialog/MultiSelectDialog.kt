/*
 * Shows a bottom sheet list where any number of entries can be toggled, then returns the ids and
 * titles of the selected entries when the operator button is tapped. Tapping a row flips isSelect
 * on its CommonSelectModel and sends a partial rebind with payload 0, which updates only the check
 * box; a full bind also sets the title text and color. The items given to setData stay the source
 * of truth, because onClick reads their flags. Selections set before submission are therefore kept
 * and returned. The close button dismisses without calling the listener.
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
import com.ruffian.library.widget.RCheckBox
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.model.CommonSelectModel
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils

class MultiSelectDialog(context: Context) : BasicDialog.BaseDialogView(context) {
    private val titleView by lazy { findViewById<TextView>(R.id.tv_title) }
    private val closeView by lazy { findViewById<ImageView>(R.id.img_close) }
    private val operatorView by lazy { findViewById<RTextView>(R.id.tv_operator) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    /**
     * The adapter is built lazily with its callbacks attached and is first read in init, after
     * setLayout.
     */
    private val adapter by lazy {
        CommonAdapter<CommonSelectModel>(R.layout.item_common_multiple).apply {
            bindCallback = { holder, _, item ->
                if (item != null) {
                    // Colors are resolved on each full bind, so the title follows the current dark
                    // mode setting.
                    val defaultColor = ContextCompat.getColor(
                        this@MultiSelectDialog.context,
                        if (ThemeHelper.isDarkMode(this@MultiSelectDialog.context)) R.color.color_CFCFCF else R.color.color_303030
                    )
                    val selectedColor = ContextCompat.getColor(
                        this@MultiSelectDialog.context,
                        if (ThemeHelper.isDarkMode(this@MultiSelectDialog.context)) R.color.color_E16C5F else R.color.color_DD594A
                    )
                    holder.setText(R.id.tv_title, item.title)
                        .setTextColor(R.id.tv_title, if (item.isSelect) selectedColor else defaultColor)
                    holder.getView<RCheckBox>(R.id.cb_select).isChecked = item.isSelect
                }
            }

            // Payload 0 only refreshes the check box state
            payloadCallback = { holder, _, item, payloads ->
                for (payload in payloads) {
                    // Each payload is cast to Int, so only Int payloads may be sent to this
                    // adapter; Int values other than 0 fall through without effect.
                    when (payload as Int) {
                        0 -> {
                            if (item != null) {
                                holder.getView<RCheckBox>(R.id.cb_select).isChecked = item.isSelect
                            }
                        }
                    }
                }
            }

            setOnItemClickListener { adapter, view, position ->
                ViewClickUtils.disableViewBriefly(view)
                val item = adapter.getItem(position) as CommonSelectModel?
                if (item != null) {
                    // Flipping the model flag is the only selection change, and the row is then
                    // redrawn through the payload path with 0 instead of a full bind.
                    item.isSelect = !item.isSelect
                    adapter.notifyItemChanged(position, 0)
                }
            }
        }
    }

    /**
     * Receives the dialog, then the ids and titles of the selected items, both in list order.
     */
    private var operatorClickListener: ((BasicDialog, ArrayList<String>, ArrayList<String>) -> Unit)? = null

    init {
        setLayout(R.layout.dialog_common_bottom_multiple)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setAnimationStyle(AnimationStyles.Styles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setClickViews(closeView, operatorView)

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }

    fun setTitle(title: String): MultiSelectDialog {
        titleView?.text = title
        return this
    }

    fun setData(data: List<CommonSelectModel>): MultiSelectDialog {
        adapter?.submitList(data)
        return this
    }

    fun setOnOperatorClick(onOperatorClick: (BasicDialog, ArrayList<String>, ArrayList<String>) -> Unit): MultiSelectDialog {
        this.operatorClickListener = onOperatorClick
        return this
    }

    fun setOperatorText(operatorText: String): MultiSelectDialog {
        operatorView?.text = operatorText
        return this
    }

    override fun onClick(view: View) {
        ViewClickUtils.disableViewBriefly(view)
        // Close dismisses without reporting any selection.
        if (view == closeView) {
            dismiss()
        } else if (view == operatorView) {
            // Both lists are filled in one pass, so index i in each refers to the same item, and
            // both are empty when nothing is selected. Example: items A, B, C with A and C
            // selected give ids [A.id, C.id] and titles [A.title, C.title].
            val selectResults: ArrayList<String> = ArrayList()
            val selectTitles: ArrayList<String> = ArrayList()
            adapter?.items?.forEach {
                if (it.isSelect) {
                    selectResults.add(it.id)
                    selectTitles.add(it.title)
                }
            }
            // dismiss is called before the listener receives the results.
            dismiss()
            this.operatorClickListener?.invoke(this.dialog, selectResults, selectTitles)
        }
    }
}
