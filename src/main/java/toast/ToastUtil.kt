package toast

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.sollalin.manager.YkbApplication

/**
 * Shows short toasts, in the layout and at the gravity set last. The layout's text view has the
 * id android.R.id.message.
 */
object ToastUtil {
    private var layoutId = 0
    private var gravity = Gravity.BOTTOM

    fun setLayout(layoutId: Int) {
        this.layoutId = layoutId
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun showRes(textRes: Int) = show(YkbApplication.context.getString(textRes))

    @Suppress("DEPRECATION")
    fun show(text: CharSequence?) {
        // Nothing is shown for an empty text.
        if (text.isNullOrEmpty()) return
        val context = YkbApplication.context
        val toast = if (layoutId != 0) Toast(context) else Toast.makeText(context, text, Toast.LENGTH_SHORT)
        if (layoutId != 0) {
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            view.findViewById<TextView>(android.R.id.message).text = text
            toast.view = view
            toast.setGravity(gravity, 0, 0)
        } else {
            toast.setText(text)
        }
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}
