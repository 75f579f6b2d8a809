/*
 * Shows a centered loading view from its own layout that back press and outside touches cannot
 * dismiss, so it stays up until code closes it.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.sollalin.manager.R

class LoadingDialog(context: Context) : BasicDialog.BaseDialogView(context) {
    private val loadingView : TextView ?by lazy {
        findViewById(R.id.tv_loading) as TextView?
    }

    init {
        setLayout(R.layout.dialog_loading_view)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setGravity(Gravity.CENTER)
    }
}
