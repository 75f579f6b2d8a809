/*
 * Presents a bottom-anchored, cancelable list of strings together with one operator button.
 * Callers fill the list through setData, which feeds a CommonAdapter that init attaches to a
 * RecyclerView, and they register an item callback. Tapping a row dismisses the dialog and then
 * reports the row's index and text. Back press or an outside touch also closes it.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnimationStyles
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.util.ViewClickUtils

class OperatorListDialog(context: Context) : BasicDialog.BaseDialogView(context) {
    private val operatorView : TextView ?by lazy {
        findViewById(R.id.tv_operator) as TextView?
    }

    private val recyclerView : RecyclerView ?by lazy {
        findViewById(R.id.recycler_view) as RecyclerView?
    }

    private var operatorClick : ((dialog : BasicDialog) -> Unit) ?= null
    private var onItemClick : ((dialog : BasicDialog, index : Int, item : String) -> Unit) ?= null

    /**
     * The adapter is built on first access, which normally happens in init when it is attached to
     * the RecyclerView. Each row shows its string in tv_title.
     */
    private val adapter : CommonAdapter<String> by lazy {
        CommonAdapter<String>(R.layout.item_common_operator).apply {
            bindCallback = { holder, index, item ->
                holder.setText(R.id.tv_title, item)
            }
            this.setOnItemClickListener { adapter, view, index ->
                ViewClickUtils.disableViewBriefly(view)
                dismiss()
                // Dismissal happens before the callback runs. A null item from getItem is passed
                // as an empty string, so tapping index 2 of ["a","b","c"] yields (2, "c").
                onItemClick?.invoke(this@OperatorListDialog.dialog, index, adapter.getItem(index) ?: "")
            }
        }
    }

    init {
        setLayout(R.layout.dialog_common_operator)
        setGravity(Gravity.BOTTOM)
        setAnimationStyle(AnimationStyles.Styles.bottomStyle)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setClickViews(operatorView)

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }

    fun setData(data : MutableList<String>) : OperatorListDialog {
        adapter.submitList(data)
        return this
    }

    fun setOnItemClick(onItemClick : ((dialog : BasicDialog, index : Int, item : String) -> Unit)) : OperatorListDialog {
        this.onItemClick = onItemClick
        return this
    }

    fun setOperatorText(operatorStr : String) : OperatorListDialog {
        operatorView?.text = operatorStr
        return this
    }

    override fun onClick(view: View) {
        ViewClickUtils.disableViewBriefly(view)
        // The operator button is matched by reference rather than by id.
        if (view == operatorView){
            dismiss()
            operatorClick?.invoke(this.dialog)
        }
    }
}
