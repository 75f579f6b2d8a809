/*
 * Lists per-question answer statistics for one exam, with rows that expand and collapse on click.
 * The exam id is read from the bundle and handed to the list base class as a request parameter
 * before that class's initData runs. The base class supplies the adapter, which calls onBind for
 * full binds and onBindWithPayloads for partial ones. A click flips isOpen on the model itself and
 * asks for a payload rebind, which updates only the expand-related views instead of the whole row.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.ruffian.library.widget.RCheckBox
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.FragmentQuestionStatisticsBinding
import com.sollalin.manager.model.QuestionStatisticsModel
import com.sollalin.manager.view_model.QuestionStatisticsViewModel

class QuestionStatisticsFragment :
    BasicListFragment<QuestionStatisticsModel, QuestionStatisticsViewModel, FragmentQuestionStatisticsBinding>() {
    private var examId: String = ""

    companion object {
        fun newInstance(argument: Bundle?): QuestionStatisticsFragment {
            return QuestionStatisticsFragment().apply {
                argument?.run { arguments = this }
            }
        }
    }

    override fun onClick(v: View) {

    }

    override fun onIntentExtras(bundle: Bundle) {
        examId = bundle.getString("exam_id", "")
    }

    override fun initData() {
        // Set before super.initData so that the base call already sees exam_id among its
        // parameters.
        putParam("exam_id", examId)
        super.initData()
    }

    /**
     * The rate is parsed by removing every percent sign, converting to a double and truncating.
     * "85.5%" gives 85, "99.9%" gives 99 and "0.5%" gives 0. Text that does not parse also falls
     * back to 0.
     */
    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        (item as QuestionStatisticsModel?)?.let { it ->
            val rightRate = it.rightRate.replace("%", "", false).toDoubleOrNull()?.toInt() ?: 0
            val rightRateColor: Int
            // Only exactly 0 and 100 get their own colors; every other value, including 1 through
            // 99 after truncation, uses the third color.
            when (rightRate) {
                0 -> {
                    rightRateColor =
                        ContextCompat.getColor(requireContext(), R.color.color_EE726C)
                }
                100 -> {
                    rightRateColor =
                        ContextCompat.getColor(requireContext(), R.color.color_72D082)
                }
                else -> {
                    rightRateColor =
                        ContextCompat.getColor(requireContext(), R.color.color_909090)
                }
            }
            // The label is one-based, so position 0 shows as question 1. In the chain below, an
            // ykbId of "0" gives the self-built label and the unselected state, and any other
            // value gives the platform ones. ll_more is shown only while isOpen, and the top
            // spacer only on the first row.
            holder.setText(R.id.tv_number, "第${position + 1}题")
                .setText(R.id.tv_answer_number, "答题次数：${it.answerCount}次")
                .setText(R.id.tv_right_rate, it.rightRate)
                .setTextColor(R.id.tv_right_rate, rightRateColor)
                .setText(R.id.tv_title, it.title)
                .setText(R.id.tv_question_number, "题号：${it.id}")
                .setText(R.id.tv_culling_question, "精选试题：${if (it.highFrequency == 1) "是" else "否"}")
                .setSelected(R.id.tv_source, it.ykbId != "0")
                .setText(R.id.tv_source, if (it.ykbId != "0") "平台" else "自建")
                .setGone(R.id.ll_more, !it.isOpen)
                .setGone(R.id.v_top, position != 0)

            holder.getView<RCheckBox>(R.id.cb_open).isChecked = it.isOpen
            holder.getView<RatingBar>(R.id.rb_diff).rating = it.difficulty.toFloat()
        }
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.item_question_statistics
    }

    override fun onBindWithPayloads(
        holder: QuickViewHolder,
        position: Int,
        item: Any?,
        payloads: List<Any?>
    ) {
        (item as QuestionStatisticsModel?)?.let {
            // Must match the isOpen handling in onBind, because a partial rebind touches no other
            // view.
            holder.setGone(R.id.ll_more, !it.isOpen)
            holder.getView<RCheckBox>(R.id.cb_open).isChecked = it.isOpen
        }
    }

    override fun onItemClickIndex(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = adapter.getItem(position) as QuestionStatisticsModel?
        item?.let {
            it.isOpen = !it.isOpen
            // Any non-null payload routes the rebind to onBindWithPayloads; the value 0 itself is
            // never read.
            adapter.notifyItemChanged(position, 0)
        }
    }

    override fun createViewModel(): QuestionStatisticsViewModel {
        return ViewModelProvider(this)[QuestionStatisticsViewModel::class.java]
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentQuestionStatisticsBinding {
        return FragmentQuestionStatisticsBinding.inflate(layoutInflater, container, false)
    }
}
