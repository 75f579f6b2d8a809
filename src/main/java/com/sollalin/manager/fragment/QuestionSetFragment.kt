/*
 * Lists the score-setting entries of one test paper and colors every digit in each entry. The
 * paper id comes from the argument bundle, and QuestionViewModel loads that paper. The observer in
 * observeViewModel then pushes its score_set_list into a CommonAdapter, whose bind callback builds
 * the colored text. The adapter is created in initOnCreate and attached to the RecyclerView in
 * initListeners, so both steps must run before the list is used.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicFragment
import com.sollalin.manager.databinding.FragmentQuestionSetBinding
import com.sollalin.manager.view_model.QuestionViewModel
import java.util.regex.Pattern

class QuestionSetFragment : BasicFragment<QuestionViewModel, FragmentQuestionSetBinding>() {
    /**
     * Filled from the bundle in onIntentExtras; a bundle without test_paper_id leaves it as the
     * empty default.
     */
    private var testPaperId: String = ""
    private lateinit var adapter: CommonAdapter<String>

    companion object {
        fun newInstance(argument: Bundle?): QuestionSetFragment {
            return QuestionSetFragment().apply {
                // A null argument leaves arguments unset instead of assigning null.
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
        adapter = CommonAdapter(R.layout.item_question_set)
        adapter.bindCallback = { holder, position, item ->
            item?.let {
                val tempBuilder = SpannableStringBuilder(it)
                //获取需要匹配的数字
                val pattern = Pattern.compile("[0-9]")
                val matcher = pattern.matcher(it)

                //将所有的数字进行染色
                while (matcher.find()) {
                    tempBuilder.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(requireContext(), R.color.color_DD594A)
                        ),
                        matcher.start(0),
                        matcher.end(0),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                // Runs only for non-null items; a null item leaves the row's text as it was last
                // bound.
                holder.setText(R.id.tv_desc, tempBuilder)
            }
        }
    }

    override fun initListeners() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@QuestionSetFragment.adapter
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // recreated view does not add a second one.
        viewModel.questionData.observe(viewLifecycleOwner) {
            adapter.submitList(it.score_set_list)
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
    ): FragmentQuestionSetBinding {
        return FragmentQuestionSetBinding.inflate(layoutInflater, container, false)
    }
}
