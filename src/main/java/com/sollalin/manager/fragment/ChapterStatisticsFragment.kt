/*
 * Shows a two-level, expandable list of chapter statistics. The argument bundle carries a JSON
 * array that is parsed into Child items, and initData hands that list to the inherited list code.
 * Each chapter row shows its question count, wrong count and a rate, and holds its own
 * RecyclerView of ChildX score rows, which convertChild binds. Tapping a row flips Child.isOpen
 * and asks for a payload update, which onBindWithPayloads handles by syncing only the checkbox and
 * the nested list's visibility.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.ruffian.library.widget.RCheckBox
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.BasicListViewBinding
import com.sollalin.manager.model.Child
import com.sollalin.manager.model.ChildX
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.view_model.ChapterStatisticsViewModel

class ChapterStatisticsFragment : BasicListFragment<Child, ChapterStatisticsViewModel, BasicListViewBinding>() {
    /**
     * Filled by onArgumentsReceived; initData shows an empty list unless the arguments were parsed
     * before it runs.
     */
    private var children: List<Child> = emptyList()
    override fun initData() {
        setData(children)
    }

    override fun onArgumentsReceived(bundle: Bundle) {
       // A missing child_json key falls back to the text [], so the parse gives an empty list.
       children = JsonUtil.parseList(bundle.getString("child_json","[]"),Array<Child>::class.java) as List<Child>
    }
    override fun getItemLayoutResId(): Int {
        return R.layout.item_chapter_first
    }
    override fun onItemClickIndex(adapter: BaseQuickAdapter<*, *>, index: Int) {
        (adapter.getItem(index) as Child?)?.let {
            // The open flag lives on the model item rather than the view, so it survives
            // recycling, and both bind methods read it back.
            it.isOpen = !it.isOpen
            // Passing a payload marks this as a partial change, the case onBindWithPayloads
            // handles, so one tap does not rebuild the nested adapter.
            adapter.notifyItemChanged(index,0)
        }
    }

    override fun createViewModel(): ChapterStatisticsViewModel {
        return ViewModelProvider(this)[ChapterStatisticsViewModel::class.java]
    }

    override fun onBind(holder: QuickViewHolder, position: Int, data: Any?) {
        (data as Child?)?.let { child->
            holder.setText(R.id.tv_title,child.title)
                .setText(R.id.tv_all,"共${child.question_count}题")
                .setText(R.id.tv_wrong,"错${child.wrong_count}题")
                .setVisible(R.id.img_warn,"100%" == child.wrong_rate)
            val checkBox = holder.getView<RCheckBox>(R.id.rb_open)
            checkBox.isChecked = child.isOpen
            // The rate is shown as a correct rate only when nothing was wrong: a wrong_rate of 0%
            // is shown as 100% in green under the 正确率 label. A wrong_rate of 100% is shown as is,
            // in red, and the warning icon appears. Any other value, say 35%, is shown unchanged
            // in grey.
            when (child.wrong_rate) {
                "0%" -> {
                    holder.setText(R.id.tv_wrong_rate,"100%")
                        .setText(R.id.tv_tag,"正确率：")
                        .setTextColor(R.id.tv_wrong_rate,ContextCompat.getColor(requireContext(), R.color.color_5FCA71))
                }
                "100%" -> {
                    holder.setText(R.id.tv_wrong_rate,child.wrong_rate)
                        .setText(R.id.tv_tag,"错误率：")
                        .setTextColor(R.id.tv_wrong_rate,ContextCompat.getColor(requireContext(), R.color.color_DD594A))
                }
                else -> {
                    holder.setText(R.id.tv_wrong_rate,child.wrong_rate)
                        .setText(R.id.tv_tag,"错误率：")
                        .setTextColor(R.id.tv_wrong_rate,ContextCompat.getColor(requireContext(), R.color.color_909090))
                }
            }
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerview)
            // A chapter with no sub-items never shows the nested list, whatever isOpen says.
            if (child.child.isEmpty()) {
                recyclerView.visibility = View.GONE
            } else {
                recyclerView.layoutManager = LinearLayoutManager(context)
                // A new layout manager and adapter are attached on every full bind, so a recycled
                // holder never keeps the previous chapter's sub-items.
                val adapter = CommonAdapter<ChildX>(R.layout.item_chapter_second).apply {
                    bindCallback = { holder,position,data->
                        convertChild(holder,position,data)
                    }
                }
                recyclerView.adapter = adapter
                adapter.submitList(child.child)
                recyclerView.visibility = if (child.isOpen) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onBindWithPayloads(
        holder: QuickViewHolder,
        position: Int,
        data: Any?,
        payloads: List<Any?>
    ) {
        (data as Child?)?.let { child->
            val checkBox = holder.getView<RCheckBox>(R.id.rb_open)
            // Only the toggle state is refreshed here; the titles, counts and nested adapter set
            // in onBind stay as they are.
            checkBox.isChecked = child.isOpen
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerview)
            if (child.child.isEmpty()) {
                recyclerView.visibility = View.GONE
            } else {
                recyclerView.visibility = if (child.isOpen) View.VISIBLE else View.GONE
            }
        }
    }

    private fun convertChild(holder: QuickViewHolder, position: Int, data: ChildX?) {
        data?.let { child->
            holder.setText(R.id.tv_title,child.title)
                .setText(R.id.tv_score,"得分：${child.right_question_score}分")
                .setText(R.id.tv_all_score,"满分：${child.question_score}分")
            // Unlike the chapter rate, the score rate text is always shown as given. Only its
            // color changes: red at 0%, green at 100% and grey for anything in between.
            when (child.right_question_score_rate) {
                "0%" -> {
                    holder.setText(R.id.tv_scoring_rate,child.right_question_score_rate)
                        .setTextColor(R.id.tv_scoring_rate,ContextCompat.getColor(requireContext(), R.color.color_DD594A))
                }
                "100%" -> {
                    holder.setText(R.id.tv_scoring_rate,child.right_question_score_rate)
                        .setTextColor(R.id.tv_scoring_rate,ContextCompat.getColor(requireContext(), R.color.color_5FCA71))
                }
                else -> {
                    holder.setText(R.id.tv_scoring_rate,child.right_question_score_rate)
                        .setTextColor(R.id.tv_scoring_rate,ContextCompat.getColor(requireContext(), R.color.color_909090))
                }
            }
        }
    }

    override fun onClick(v: View) {
    }
    companion object ChapterStatisticsFactory {
        /**
         * A null bundle leaves arguments unset, and then the fragment has no child_json to parse.
         */
        fun newInstance(bundle: Bundle?): ChapterStatisticsFragment {
            val fragment = ChapterStatisticsFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BasicListViewBinding {
        val binding = BasicListViewBinding.inflate(layoutInflater)
        return binding
    }

}
