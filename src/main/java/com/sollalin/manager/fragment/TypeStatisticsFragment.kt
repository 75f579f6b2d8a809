/*
 * Lists per-question-type statistics for one exam. The exam id comes in through the fragment's
 * arguments via onIntentExtras and is added as a request parameter before the list loads. onBind
 * fills each row from a TypeStatisticsModel using the item_type_statistics layout. The list
 * loading, paging and adapter set-up belong to BasicListFragment, which this class configures
 * through its overrides.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.FragmentTypeStatisticsBinding
import com.sollalin.manager.model.TypeStatisticsModel
import com.sollalin.manager.view_model.TypeStatisticsViewModel

/**
 * Answer statistics of one exam grouped by question type, the third page of GradesActivity.
 */
class TypeStatisticsFragment :
    BasicListFragment<TypeStatisticsModel, TypeStatisticsViewModel, FragmentTypeStatisticsBinding>() {
    /**
     * Stays empty when no exam_id argument is given, and that empty value is still sent as the
     * parameter.
     */
    private var examId: String = ""

    companion object {
        fun newInstance(argument: Bundle?): TypeStatisticsFragment {
            return TypeStatisticsFragment().apply {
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
        // The parameter is put before super.initData runs, so it is already in place when the base
        // class continues its loading.
        putParam("exam_id", examId)
        super.initData()
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        (item as TypeStatisticsModel?)?.let {
            holder.setText(R.id.tv_type, it.typeStr)
                .setText(R.id.tv_count, "题量：${it.count}题")
                .setText(R.id.tv_number_rate, "占比：${it.countRate}")
                .setText(R.id.tv_difficulty, "难度：${it.difficulty}")
                .setText(R.id.tv_answer_number, "答题次数：${it.answerCount}次")
                .setText(R.id.tv_right, "正确：${it.right}次")
                .setText(R.id.tv_wrong, "错误：${it.wrong}次")
                .setText(R.id.tv_right_rate, it.rightRate)
                .setGone(R.id.v_top, position != 0)
        }
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.item_type_statistics
    }

    override fun createViewModel(): TypeStatisticsViewModel {
        return ViewModelProvider(this)[TypeStatisticsViewModel::class.java]
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTypeStatisticsBinding {
        return FragmentTypeStatisticsBinding.inflate(layoutInflater, container, false)
    }
}
