/*
 * Colours a clickable run of text and, when it is tapped, calls the click lambda if one is set.
 */
package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable text in a colour, without an underline.
 */
class ClickableColorSpan(private val color: Int, private var click: ((View) -> Unit)? = null) : ClickableSpan() {

    fun setOnClickListener(click: (View) -> Unit) {
        this.click = click
    }

    override fun onClick(widget: View) {
        click?.invoke(widget)
    }

    /**
     * Replaces the default link look without calling super: the given colour and no underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
