/*
 * Lists the answer records of one exam under a header of student counts. The exam id arrives
 * through onIntentExtras. It is passed to the view model's people-count load and stored as the
 * exam_id list parameter before the inherited list loading starts, and a refresh reloads the
 * counts along with the base refresh. Each row shows a student's name, score, duration, phone and
 * a colored result badge. Tapping a row opens GradesDetailActivity with that record's fields,
 * unless the student missed the exam.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.activity.GradesDetailActivity
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.FragmentGradesBinding
import com.sollalin.manager.model.AnswerModel
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.view_model.GradesViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout as f_2

class GradesFragment : BasicListFragment<AnswerModel, GradesViewModel, FragmentGradesBinding>() {
    /**
     * Empty until onIntentExtras runs; the count loads, the list parameter and the detail
     * navigation all use this value.
     */
    private var examId :String = ""
    override fun onIntentExtras(it: Bundle) {
        examId = it.getString("exam_id", "")

    }

    override fun initData() {
        viewModel.loadPeopleCount(examId)
        // Stored before super.initData so that exam_id is already among the parameters when the
        // inherited loading runs.
        putParam("exam_id", examId)
        super.initData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to viewLifecycleOwner, so header updates stop when the view is destroyed even if
        // the fragment itself lives on.
        viewModel.peopleCount.observe(viewLifecycleOwner) {
            binding.tvAllStudent.text = "${it?.count}人"
            binding.tvJoinStudent.text = "${it?.join}人"
            binding.tvPassStudent.text = "${it?.pass}人"
        }
    }

    override fun getPageSizetMode(): Int {
        return 1
    }
    override fun getItemLayoutResId(): Int {
        return  R.layout.item_grades
    }
    override fun onItemClickIndex(adapter: BaseQuickAdapter<*, *>, index: Int) {
        (adapter.getItem(index) as AnswerModel?)?.let {
            // Tracked before the result check, so a tap on a missed-exam row is counted too.
            EventTracker.trackEvent("YKB_Test_TestPerformance_Detail")
            // A 漏考 (missed exam) record has no answer details, so a toast is shown instead of
            // navigating.
            if("漏考" == it.result){
                showToastMessage("因该学员漏考，所以暂无答题详情")
            }else{
                // The detail screen gets the record id, the user id and the exam id. It also gets
                // the name, avatar, result, score, duration and right rate that this row already
                // holds.
                navigateTo(GradesDetailActivity::class.java, bundle = bundleOf(
                    Pair("id", it.id),
                    Pair("user_id", it.user_id),
                    Pair("exam_id", examId),
                    Pair("img_avatar", it.avatar),
                    Pair("user_name", it.realname),
                    Pair("result", it.result),
                    Pair("score", it.score),
                    Pair("exam_time", it.exam_time_str),
                    Pair("right_rate", it.right_rate)))
            }
        }
    }

    override fun onRefresh(refreshLayout: f_2) {
        // The summary counts are reloaded along with the list, so the header and the rows refresh
        // together.
        viewModel.loadPeopleCount(examId)
        super.onRefresh(refreshLayout)
    }
    override fun onClick(v: View) {
    }
    companion object GradesFactory {
        fun newInstance(bundle: Bundle?): GradesFragment {
            val fragment = GradesFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGradesBinding {
        return FragmentGradesBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): GradesViewModel {
        return ViewModelProvider(this)[GradesViewModel::class.java]
    }

    /**
     * Fills one record row; the v_top view is kept only for the first row (position 0) and is gone
     * for every other row.
     */
    override fun onBind(holder: QuickViewHolder, position: Int, data: Any?) {
        (data as AnswerModel?)?.let { it ->
            holder.setText(R.id.tv_name, it.realname)
                .setText(R.id.tv_score,"得分：${it.score}")
                .setText(R.id.tv_time,"答题时长：${it.exam_time_str}")
                .setText(R.id.tv_phone_number,it.mobile)
                .setText(R.id.tv_pass,it.result)
                .setGone(R.id.v_top,position != 0)
            val imgAvatar = holder.getView<ImageView>(R.id.img_avatar)
            // Passes the default avatar image as the placeholder for this load.
            ImageLoader.loadImageWithPlaceholder(imgAvatar, it.avatar,R.mipmap.icon_default_avatar)
            val tvPass = holder.getView<RTextView>(R.id.tv_pass)
            // The badge text comes straight from result, and only its border, fill and text colors
            // are chosen here: green shades for 及格 (pass), red for 不及格 (fail) and blue for 漏考
            // (missed).
            when (it.result) {
                "及格" -> {
                    tvPass.helper.run {
                        setBorderColorNormal(ContextCompat.getColor(requireContext(), R.color.color_D7F4E1))
                        setBackgroundColorNormal(ContextCompat.getColor(requireContext(), R.color.color_EBF9F1))
                    }
                    tvPass.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_5FCA71))
                }
                "不及格" -> {
                    tvPass.helper.run {
                        setBorderColorNormal(ContextCompat.getColor(requireContext(), R.color.color_F9DCDC))
                        setBackgroundColorNormal(ContextCompat.getColor(requireContext(), R.color.color_FCEEED))
                    }
                    tvPass.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_EB5C55))
                }
                "漏考" -> {
                    tvPass.helper.run {
                        setBorderColorNormal(ContextCompat.getColor(requireContext(), R.color.color_554693F7))
                        setBackgroundColorNormal(ContextCompat.getColor(requireContext(), R.color.color_104693F7))
                    }
                    tvPass.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_4693F7))
                }
            }
        }
    }


}
