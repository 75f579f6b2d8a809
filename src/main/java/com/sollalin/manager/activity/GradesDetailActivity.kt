/*
 * Shows one user's result for one exam. The header fields come straight from the launch bundle,
 * and the per-question answer grid comes from ScoreViewModel. loadData asks for the reviews by
 * user id, exam id and id. When scoreData publishes the list, the observer fills the grid and
 * counts the right and wrong answers. initView must run before initListeners and observeViewModel,
 * because both use answerAdapter, and reading an unset lateinit throws.
 */
package com.sollalin.manager.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityGradesDetailBinding
import com.sollalin.manager.model.ExamReviewModel
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.view_model.ScoreViewModel

class GradesDetailActivity : BasicActivity<ScoreViewModel, ActivityGradesDetailBinding>() {

    /**
     * Created in initView. Attaching it in initListeners or submitting to it in the observer
     * before that throws.
     */
    private lateinit var answerAdapter: CommonAdapter<ExamReviewModel>

    /**
     * Every field defaults to an empty string when its bundle key is missing, so the header shows
     * empty text rather than failing.
     */
    private var userId = ""
    private var id = ""
    private var examId = ""
    private var imgAvatar = ""
    private var userName = ""
    private var result = ""
    private var score = ""
    private var examTime = ""
    private var rightRate = ""

    override fun onParamsReceived(params: Bundle) {
        id = params.getString("id", "")
        userId = params.getString("user_id", "")
        examId = params.getString("exam_id", "")
        imgAvatar = params.getString("img_avatar", "")
        userName = params.getString("user_name", "")
        result = params.getString("result", "")
        score = params.getString("score", "")
        examTime = params.getString("exam_time", "")
        rightRate = params.getString("right_rate", "")
    }

    override fun loadData() {
        // Review items arrive through scoreData, observed in observeViewModel.
        viewModel.loadReviews(userId, examId, id)
    }

    override fun getTitleRes(): Int = R.string.see_detail

    @SuppressLint("SetTextI18n")
    override fun initView() {
        answerAdapter = CommonAdapter(R.layout.item_answer_sheet)
        // A null item matches nothing, so the cell keeps whatever the recycled view last showed.
        answerAdapter.bindCallback = { holder: QuickViewHolder, position: Int, item: ExamReviewModel? ->
            item?.let {
                val view = holder.getView<RTextView>(R.id.tv_number)
                // Positions count from zero, so the first cell shows 1.
                view.text = (position + 1).toString()
                // Only the string "1" counts as right. Any other value, including null or "0", is
                // styled as wrong. In dark mode both cases get the same background and differ only
                // in text color.
                view.helper.backgroundColorNormal =
                    if (it.is_right == "1") {
                        if (ThemeHelper.isDarkMode(this)) {
                            ContextCompat.getColor(this, R.color.color_131313)
                        } else {
                            ContextCompat.getColor(this, R.color.color_F2FFFA)
                        }
                    } else {
                        if (ThemeHelper.isDarkMode(this)) {
                            ContextCompat.getColor(this, R.color.color_131313)
                        } else {
                            ContextCompat.getColor(this, R.color.color_FFF4F2)
                        }
                    }
                view.setTextColor(
                    if (it.is_right == "1") {
                        if (ThemeHelper.isDarkMode(this)) {
                            ContextCompat.getColor(this, R.color.color_00C281)
                        } else {
                            ContextCompat.getColor(this, R.color.color_00A870)
                        }
                    } else {
                        if (ThemeHelper.isDarkMode(this)) {
                            ContextCompat.getColor(this, R.color.color_E16C5F)
                        } else {
                            ContextCompat.getColor(this, R.color.color_DD594A)
                        }
                    }
                )
            }
        }
    }

    override fun createBinding(): ActivityGradesDetailBinding {
        return ActivityGradesDetailBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): ScoreViewModel {
        return ViewModelProvider(this).get(ScoreViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        binding.recyclerView.apply {
            // Five cells per row. For example, 12 questions fill three rows of 5, 5 and 2.
            layoutManager = GridLayoutManager(context, 5)
            adapter = answerAdapter
        }
        // When the avatar string is empty or the image fails to load, the default avatar resource
        // is shown.
        ImageLoader.loadImageWithPlaceholder(binding.imgAvatar, imgAvatar, R.mipmap.icon_default_avatar)
        binding.tvName.text = userName
        // The result must equal one of three exact strings to get matching border, background and
        // text colors. Any other value keeps the layout's default styling but is still shown as
        // text below.
        if (result == "及格"){
            binding.tvPass.helper.borderColorNormal = ContextCompat.getColor(this,R.color.color_D7F4E1)
            binding.tvPass.helper.backgroundColorNormal = ContextCompat.getColor(this,R.color.color_EBF9F1)
            binding.tvPass.setTextColor(ContextCompat.getColor(this,R.color.color_5FCA71))
        }else if (result == "漏考"){
            binding.tvPass.helper.borderColorNormal = ContextCompat.getColor(this,R.color.color_554693F7)
            binding.tvPass.helper.backgroundColorNormal = ContextCompat.getColor(this,R.color.color_104693F7)
            binding.tvPass.setTextColor(ContextCompat.getColor(this,R.color.color_4693F7))
        }else if (result == "不及格"){
            binding.tvPass.helper.borderColorNormal = ContextCompat.getColor(this,R.color.color_F9DCDC)
            binding.tvPass.helper.backgroundColorNormal = ContextCompat.getColor(this,R.color.color_FCEEED)
            binding.tvPass.setTextColor(ContextCompat.getColor(this,R.color.color_EB5C55))
        }
        binding.tvPass.text = result
        // Score and duration are shown exactly as received, with no parsing, so a missing value
        // leaves only the label.
        binding.tvScore.text = "得分：$score"
        binding.tvTime.text = "答题时长：$examTime"
        // A percentage such as "85%" gives 85 for both the label and the progress bar; a decimal
        // is truncated and a missing or unreadable value gives 0.
        val rate = rightRate.replace("%", "").toDoubleOrNull()?.toInt() ?: 0
        binding.tvProgress.text = rate.toString()
        binding.progressbar.setProgress(rate)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.scoreData.observe(this) {
            // The list is handed to the adapter and then counted on the same pass of the observer,
            // so the grid and the totals always come from one list.
            answerAdapter.submitList(it)
            // Every item adds to exactly one counter, so yes plus no equals the list size. For
            // example, values "1", "0", "1" give 2 right and 1 wrong, and an empty list shows 0
            // and 0.
            var yes = 0
            var no = 0
            for (i in it) {
                if (i.is_right == "1") {
                    yes += 1
                }else{
                    no += 1
                }
            }
            binding.tvRight.text = "正确（$yes）"
            binding.tvWrong.text = "错误（$no）"
        }
    }

    override fun onClick(v: View?) {

    }


}
