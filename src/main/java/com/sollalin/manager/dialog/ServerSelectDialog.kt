/*
 * Centered dialog that makes the user choose between a test server set and a production server
 * set. A tap on either option writes all three ApiConfig endpoints, logs them, passes the tapped
 * option's text to the listener and then closes the dialog.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.sollalin.manager.R
import com.sollalin.manager.network.ApiConfig
import com.sollalin.manager.util.LogUtil

class ServerSelectDialog(context: Context) :
    BasicDialog.BaseDialogView(context) {
    private val debugText: TextView? by lazy { findViewById(R.id.tv_debug) }
    private val releaseText: TextView? by lazy { findViewById(R.id.tv_release) }

    private var onSelectListener: ((String) -> Unit)? = null

    init {
        setLayout(R.layout.dialog_select_url)
        setGravity(Gravity.CENTER)
        // Neither an outside touch nor the back key closes it, so within this class onClick is the
        // only path to dismiss.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setClickViews(debugText, releaseText)
    }

    fun setOnSelectListener(onSelect: (String) -> Unit): ServerSelectDialog {
        this.onSelectListener = onSelect
        return this
    }

    // The debug option points every endpoint at the test servers, anything else at production
    override fun onClick(view: View) {
        // All three ApiConfig values are written before the listener runs, so the listener already
        // sees the chosen endpoints.
        ApiConfig.examApiUrl =
            if (view == debugText) "http://exam-api-test.example/" else "https://exam-api.example/"
        ApiConfig.wsUrl =
            if (view == debugText) "ws://exam-test.example/ws?" else "wss://exam.example/ws?"
        ApiConfig.baseUrl =
            if (view == debugText) "http://h5-da-test.example/" else "https://h5-da.example/"

        LogUtil.printLongDebug("SelectUrlDialog", "地址为>>>>>>>" + ApiConfig.examApiUrl)
        LogUtil.printLongDebug("SelectUrlDialog", "长链接地址为>>>>>>>" + ApiConfig.wsUrl)
        LogUtil.printLongDebug("SelectUrlDialog", "图表地址为>>>>>>>" + ApiConfig.baseUrl)

        // The cast holds because only the two TextViews are registered as click views.
        onSelectListener?.let { it((view as TextView).text.toString()) }
        dismiss()
    }
}
