/*
 * Shows a bottom-anchored answer sheet with a five-column grid of numbered question cells and an
 * optional score header showing right and wrong counts. Callers configure it through the chained
 * setters. setData numbers each question from 1, fills the counts and the wrong-only list, then
 * submits the full list to the adapter. convertItem colours each cell from the current mode, the
 * item's ownAns and isRight, and the dark-mode flag. The only-wrong button swaps the adapter
 * between the wrong list and the full list, and tapping a cell dismisses the dialog before passing
 * the position and item to the registered listener.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils

import app.binding.AnimationStyles

/**
 * The dialog is also the adapter's item-click listener, so cell taps arrive in onClick(adapter,
 * view, position) below.
 */
class AnswerSheetDialog(context: Context) : BasicDialog.BaseDialogView(context),
  BaseQuickAdapter.OnItemClickListener<ExamQuestionModel> {
  val titleView by lazy {
    findViewById<TextView>(R.id.tv_title)
  }
  val closeView by lazy {
    findViewById<ImageView>(R.id.img_close)
  }
  val scoreLayout by lazy {
    findViewById<LinearLayout>(R.id.ll_score)
  }

  val scoreView by lazy {
    findViewById<TextView>(R.id.tv_score)
  }
  val rightView by lazy {
    findViewById<TextView>(R.id.tv_right)
  }
  val wrongView by lazy {
    findViewById<TextView>(R.id.tv_wrong)
  }
  val onlyWrongView by lazy {
    findViewById<TextView>(R.id.tv_only_wrong)
  }
  val answerRecycler by lazy {
    findViewById<RecyclerView>(R.id.answer_recycler)
  }
  private val adapter by lazy {
    CommonAdapter<ExamQuestionModel>(R.layout.item_answer_sheet)
  }
  /**
   * Holds the last list given to setData, and the toggle resubmits it when leaving the wrong-only
   * view.
   */
  private var allList: List<ExamQuestionModel> = emptyList()
  /**
   * Filled by setData only while the score header is visible, so with the header hidden it stays
   * empty after the clear.
   */
  private val wrongList = arrayListOf<ExamQuestionModel>()
  private var itemClickListener: ((Int, ExamQuestionModel?) -> Unit)? = null
  /**
   * setData reads this flag, so setScoreVisible must be called before setData for the counting and
   * the wrong-list filling to follow it.
   */
  private var visible = true
  /**
   * 0 colours cells by whether they were answered, 2 gives every cell one neutral style, and any
   * other value colours cells by isRight.
   */
  private var mode = 0
  init {
    setLayout(R.layout.dialog_answer_sheet)
    setAnimationStyle(AnimationStyles.Styles.bottomStyle)
    setCancelable(true)
    setCanceledOnTouchOutside(true)
    setGravity(Gravity.BOTTOM)
    setClickViews(closeView, onlyWrongView)
    // Lays out five cells per row.
    answerRecycler?.layoutManager = GridLayoutManager(context, 5)
    // The adapter calls convertItem to bind each cell.
    adapter.bindCallback = this@AnswerSheetDialog::convertItem
    adapter.setOnItemClickListener(this)
    answerRecycler?.adapter = adapter
  }

  private fun convertItem(holder: QuickViewHolder, position: Int, item: ExamQuestionModel?) {
    item?.apply {
      holder.setText(R.id.tv_number, index)
      val numberView = holder.getView<RTextView>(R.id.tv_number)
      // Example: mode 1 in the light theme with isRight "0" gives background color_FFF4F2 and text
      // color_DD594A, while mode 0 with an empty ownAns gives color_F7F8FA and color_303030.
      var bgColor = if (mode == 0) {
        if (ownAns.isEmpty()) {
          if (ThemeHelper.isDarkMode(context)) ContextCompat.getColor(
            context,
            R.color.color_131313
          ) else ContextCompat.getColor(
            context,
            R.color.color_F7F8FA
          )
        } else {
          if (ThemeHelper.isDarkMode(context)) ContextCompat.getColor(
            context,
            R.color.color_191919
          ) else ContextCompat.getColor(
            context,
            R.color.color_20F5BC41
          )
        }
      } else if (mode == 2) {
        if (ThemeHelper.isDarkMode(context)) ContextCompat.getColor(
          context,
          R.color.color_131313
        ) else ContextCompat.getColor(
          context,
          R.color.color_F7F8FA
        )
      } else {
        // Only the exact string "1" counts as right, and any other value, including an empty one,
        // takes the wrong-answer colours.
        if (isRight == "1") {
          if (ThemeHelper.isDarkMode(context)) ContextCompat.getColor(
            context,
            R.color.color_131313
          ) else ContextCompat.getColor(
            context,
            R.color.color_F2FFFA
          )
        } else {
          if (ThemeHelper.isDarkMode(context)) ContextCompat.getColor(
            context,
            R.color.color_131313
          ) else ContextCompat.getColor(
            context,
            R.color.color_FFF4F2
          )
        }
      }
      var textColor = if (mode == 0) {
        if (ownAns.isEmpty()) {
          if (ThemeHelper.isDarkMode(context)) ContextCompat.getColor(
            context,
            R.color.color_CFCFCF
          ) else ContextCompat.getColor(
            context,
            R.color.color_303030
          )
        } else {
          if (ThemeHelper.isDarkMode(context)) ContextCompat.getColor(
            context,
            R.color.color_F6C559
          ) else ContextCompat.getColor(
            context,
            R.color.color_F5BC41
          )
        }
      } else if (mode == 2) {
        if (ThemeHelper.isDarkMode(context)) ContextCompat.getColor(
          context,
          R.color.color_CFCFCF
        ) else ContextCompat.getColor(
          context,
          R.color.color_303030
        )
      } else {
        if (isRight == "1") {
          if (ThemeHelper.isDarkMode(context)) ContextCompat.getColor(
            context,
            R.color.color_00C281
          ) else ContextCompat.getColor(
            context,
            R.color.color_00A870
          )
        } else {
          if (ThemeHelper.isDarkMode(context)) ContextCompat.getColor(
            context,
            R.color.color_E16C5F
          ) else ContextCompat.getColor(
            context,
            R.color.color_DD594A
          )
        }
      }
      // Sets the background through the RTextView helper's normal-state colour.
      numberView.helper.setBackgroundColorNormal(bgColor)
      numberView.setTextColor(textColor)
    }
  }

  override fun onClick(adapter: BaseQuickAdapter<ExamQuestionModel, *>, view: View, position: Int) {
    // The dialog is dismissed first and then the position is reported. The position indexes the
    // list currently shown, so in the wrong-only view it counts within wrongList, while the item's
    // index field still carries its number in the full list.
    dismiss()
    itemClickListener?.invoke(position, adapter.getItem(position))
  }

  override fun onClick(view: View) {
    // Disables the tapped view briefly before the click is handled.
    ViewClickUtils.disableViewBriefly(view)
    when (view) {
      onlyWrongView -> {
        //只看错题的点击
        showAll = !showAll
        if (showAll) {
          adapter.submitList(wrongList)
          onlyWrongView?.text = "查看全部"
        } else {
          // This tracking event fires only when switching back to the full list.
          EventTracker.trackEvent("YKB_Student_ExamLookBackPaper_AnswerSheet_lookAnswer")
          adapter.submitList(allList)
          onlyWrongView?.text = "只看错题"
        }
      }

      closeView -> {
        dismiss()
      }
    }
  }

  var showAll =
    false//true时只显示错题 按钮显示查看全部 false时显示全部 按钮显示只看错题


  /**
   * Appends 分 to the given score text.
   */
  fun setScore(score: String): AnswerSheetDialog {
    scoreView?.text = "${score}分"
    return this
  }

  fun setItemClickListener(itemClick: ((Int, ExamQuestionModel?) -> Unit)): AnswerSheetDialog {
    itemClickListener = itemClick
    return this
  }

  fun setData(data: List<ExamQuestionModel>): AnswerSheetDialog {
    // The list is cleared on every call, so calling setData again does not add to the previous
    // wrong answers.
    wrongList.clear()
    if (visible) {
      var rightCount = 0
      var wrongCount = 0
      // Example: isRight values "1", "0" and "" give one right and two wrong, and they get the
      // indexes "1", "2" and "3".
      data.forEachIndexed { index, questionModel ->
        questionModel.index = (index + 1).toString()
        if (questionModel.isRight == "1") {
          rightCount++
        } else {
          wrongCount++
          wrongList.add(questionModel)
        }
      }
      rightView?.text = "做对（${rightCount}）"
      wrongView?.text = "做错（${wrongCount}）"
    } else {
      data.forEachIndexed { index, questionModel -> questionModel.index = (index + 1).toString() }
    }
    allList = data
    adapter.submitList(allList)
    return this
  }

  fun setScoreVisible(visible: Boolean): AnswerSheetDialog {
    this.visible = visible
    // GONE also removes the header's space from the layout.
    scoreLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    return this
  }

  fun setMode(mode: Int): AnswerSheetDialog {
    this.mode = mode//决定题号的背景色和文字颜色
    return this
  }
}
