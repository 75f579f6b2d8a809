package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.AnimationStyles
import com.sollalin.manager.R
import com.sollalin.manager.model.QuestionStoreModel

/**
 * Bottom sheet showing a stored question's exam outline; call setQuestion to fill it.
 */
class OutlineDialog(context: Context) : BasicDialog.BaseDialogView(context) {

    private val tvOutline by lazy { findViewById(R.id.tv_outline) as TextView? }
    private val imgClose by lazy { findViewById(R.id.img_close) as ImageView? }

    init {
        setLayout(R.layout.dialog_outline)
        setGravity(Gravity.BOTTOM)
        setAnimationStyle(AnimationStyles.Styles.bottomStyle)
        setClickViews(imgClose)
    }

    /**
     * Only imgClose is registered for clicks, so any click here closes the dialog.
     */
    override fun onClick(view: View) {
        dismiss()
    }

    fun setQuestion(questionStoreModel: QuestionStoreModel): OutlineDialog {
        // A null or empty outline shows the same placeholder as the preview screens.
        tvOutline?.text = questionStoreModel.outlines.takeUnless { it.isNullOrEmpty() } ?: "暂无考试大纲"
        return this
    }
}
