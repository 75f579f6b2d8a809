/*
 * A centered dialog that shows a title and an error message picked by the code it is given. Its
 * confirm button dismisses the dialog first, then notifies the supplied listener.
 */
package com.sollalin.manager.popup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.sollalin.manager.R
import com.lxj.xpopup.interfaces.OnConfirmListener as ConfirmCallback

@SuppressLint("ViewConstructor")
class VideoErrorPop(
    context: Context,
    val title: String?,
    val code: Int,
    private val confirmListener: ConfirmCallback
) :
    CenterPopupView(context) {


    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.title).text = title
        // Only code 301 shows the no-permission hint; any other value, such as 404 or 0, shows the
        // off-shelf hint.
        findViewById<TextView>(R.id.tv_message).text = if (code == 301) {
            context.resources.getString(R.string.video_no_permission_hint)
        } else {
            context.resources.getString(R.string.video_off_shelf_hint)
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Dismissal comes first, so the listener runs after the dialog has started to close.
            dismiss()
            confirmListener.onConfirm()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.video_detail_error
    }
}
