/*
 * Shows the question-type breakdown of one test paper: a total-score header and one row per type,
 * with its count and score each followed by its rate in parentheses. It loads data through
 * QuestionViewModel.loadQuestion in the same way as QuestionSetFragment. ViewModelProvider(this)
 * scopes the ViewModel to this fragment, so each fragment holds its own instance and issues its
 * own load.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicFragment
import com.sollalin.manager.databinding.FragmentQuestionTypeBinding
import com.sollalin.manager.model.QuestionTypeModel
import com.sollalin.manager.view_model.QuestionViewModel

class QuestionTypeFragment : BasicFragment<QuestionViewModel, FragmentQuestionTypeBinding>() {
    private var testPaperId: String = ""

    /**
     * Created in initOnCreate and attached in initListeners; because it is lateinit, reading it
     * before initOnCreate throws.
     */
    private lateinit var adapter: CommonAdapter<QuestionTypeModel>

    companion object {
        fun newInstance(argument: Bundle?): QuestionTypeFragment {
            return QuestionTypeFragment().apply {
                argument?.run { arguments = this }
            }
        }
    }

    override fun onIntentExtras(bundle: Bundle) {
        testPaperId = bundle.getString("test_paper_id", "")
    }

    override fun initData() {
        viewModel.loadQuestion(testPaperId)
    }

    override fun initOnCreate() {
        adapter = CommonAdapter(R.layout.item_question_type)
        adapter.bindCallback = { holder, position, item ->
            item?.let {
                // Example: num 5 with num_rate "25%" renders as 5（25%）, using full-width
                // parentheses.
                holder.setText(R.id.tv_type, it.type)
                    .setText(R.id.tv_question_num, "${it.num}（${it.num_rate}）")
                    .setText(R.id.tv_score, "${it.score}（${it.score_rate}）")
            }
        }
    }

    override fun initListeners() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@QuestionTypeFragment.adapter
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The header and the list are refreshed from the same emission, so they always describe
        // the same paper.
        viewModel.questionData.observe(viewLifecycleOwner){
            binding.tvTotalScore.text = "总分：${it.score}"
            adapter.submitList(it.question_type_list)
        }
    }

    override fun onClick(v: View) {

    }

    override fun createViewModel(): QuestionViewModel {
        return ViewModelProvider(this)[QuestionViewModel::class.java]

    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentQuestionTypeBinding {
        return FragmentQuestionTypeBinding.inflate(layoutInflater, container, false)
    }
}
