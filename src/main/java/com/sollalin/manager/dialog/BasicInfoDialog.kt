/*
 * Shows a bottom-anchored dialog that summarises one question store entry. The constructor fixes
 * the layout, position, animation and close button. bindQuestionStore then copies the model's
 * fields into lazily found views, rebuilds a row of difficulty icons and returns the dialog so the
 * call can be chained.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.AnimationStyles
import com.sollalin.manager.R
import com.sollalin.manager.model.QuestionStoreModel
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.ThemeHelper

class BasicInfoDialog(context: Context) : BasicDialog.BaseDialogView(context) {

    private val tvChapter by lazy { findViewById(R.id.tv_chapter) as TextView? }
    private val tvYear by lazy { findViewById(R.id.tv_year) as TextView? }
    private val tvScore by lazy { findViewById(R.id.tv_score) as TextView? }
    private val tvCreateAdmin by lazy { findViewById(R.id.tv_create_admin) as TextView? }
    private val tvType by lazy { findViewById(R.id.tv_type) as TextView? }
    private val tvQuestionNumber by lazy { findViewById(R.id.tv_question_number) as TextView? }
    private val tvCreateTime by lazy { findViewById(R.id.tv_create_time) as TextView? }
    private val tvExplain by lazy { findViewById(R.id.tv_explain) as TextView? }

    private val llDifficulty by lazy { findViewById(R.id.ll_difficulty) as LinearLayout? }

    private val imgClose by lazy { findViewById(R.id.img_close) as ImageView? }

    init {
        setLayout(R.layout.dialog_basic_info)
        setGravity(Gravity.BOTTOM)
        setAnimationStyle(AnimationStyles.Styles.bottomStyle)
        // Reading imgClose here runs its lazy lookup, which is why the layout is set on the line
        // above.
        setClickViews(imgClose)
    }

    override fun onClick(view: View) {
        // Only the close icon is registered for clicks, so no other view reaches this branch.
        when (view) {
            imgClose -> {
                dismiss()
            }
        }
    }

    fun bindQuestionStore(questionStoreModel: QuestionStoreModel): BasicInfoDialog {
        tvChapter?.text = questionStoreModel.chapterStr
        // A null year counts as empty, and both an empty year and "0" show a placeholder. Any
        // other value is shown as given.
        val year = questionStoreModel.year ?: ""
        tvYear?.text = if (year.isEmpty() || "0" == year) "暂无年份" else year
        tvScore?.text = questionStoreModel.score
        tvCreateAdmin?.text = questionStoreModel.createdAdmin
        tvType?.text = questionStoreModel.typeStr
        tvQuestionNumber?.text = questionStoreModel.number
        // Converts the creation time from dash-separated to slash-separated date form and keeps
        // the time part.
        tvCreateTime?.text = DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", questionStoreModel.createdAt)
        tvExplain?.text = questionStoreModel.outlines

        // Clearing first keeps repeated binds from stacking extra icons.
        llDifficulty?.removeAllViews()
        // All five icons share this one params object: natural width, full row height and a dp_4
        // gap after each.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        layoutParams.marginEnd = context.resources.getDimension(R.dimen.dp_4).toInt()

        // Five difficulty stars, the first `difficulty` of them highlighted
        for (i in 0 until 5) {
            val imageView = ImageView(context)
            when {
                // With difficulty 3, indexes 0 to 2 get the selected icon and 3 and 4 the
                // unselected one. A difficulty of 5 or more selects all five, and 0 or less
                // selects none.
                i < questionStoreModel.difficulty -> imageView.setImageResource(R.mipmap.icon_diff_select)
                else -> {
                    // Unselected icons use a night variant while dark mode is on.
                    if (ThemeHelper.isDarkMode(context)) {
                        imageView.setImageResource(R.mipmap.icon_diff_unselect_night)
                    } else {
                        imageView.setImageResource(R.mipmap.icon_diff_unselect)
                    }
                }
            }

            imageView.layoutParams = layoutParams
            llDifficulty?.addView(imageView)
        }
        return this
    }
}
