/*
 * Shows a collapsible list of second-level chapters parsed from a JSON array in the fragment
 * arguments, where each row can expand to a nested list of third-level entries. initData shows
 * whatever onArgumentsReceived parsed. Tapping a row flips its isOpen flag and posts a partial
 * rebind with payload 0. onBindWithPayloads handles that rebind by updating only the visibility,
 * checked and selected states, while a full onBind also rebuilds the nested list.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.ruffian.library.widget.RCheckBox
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.BasicListViewBinding
import com.sollalin.manager.model.ChapterSecondModel
import com.sollalin.manager.model.ChapterThirdModel
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.view_model.ChapterViewModel

class QuestionChapterChildFragment :
    BasicListFragment<ChapterSecondModel, ChapterViewModel, BasicListViewBinding>() {

    /**
     * Raw JSON taken from the "child_json" argument; it falls back to the empty array text "[]"
     * when the key is missing.
     */
    private var childJson: String = ""

    /**
     * Stays empty until onArgumentsReceived runs, so initData shows no rows if no arguments were
     * delivered.
     */
    private var chapters: List<ChapterSecondModel> = emptyList()

    override fun onArgumentsReceived(args: Bundle) {
        childJson = args.getString("child_json", "[]")
        // The parsed result is cast to a List of ChapterSecondModel, and this list becomes the
        // fragment's whole data set.
        chapters = JsonUtil.parseList(childJson, Array<ChapterSecondModel>::class.java) as List<ChapterSecondModel>
    }

    override fun initData() {
        setData(chapters)
    }

    override fun initListeners() {
        super.initListeners()
        // Turns off nested scrolling for this list so it does not dispatch nested scroll events to
        // a scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
    }

    override fun getItemLayoutResId(): Int = R.layout.item_distributon_first
    override fun createViewModel(): ChapterViewModel = ViewModelProvider(this)[ChapterViewModel::class.java]
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): BasicListViewBinding
        = BasicListViewBinding.inflate(inflater, parent, false)

    /**
     * The item is changed in place before the notify, so the partial rebind reads the new isOpen
     * value; the payload 0 must match the case handled in onBindWithPayloads.
     */
    override fun onItemClickIndex(adapter: BaseQuickAdapter<*, *>, index: Int) {
        (adapter.getItem(index) as ChapterSecondModel?)?.apply {
            isOpen = !isOpen
            //局部刷新展开状态
            adapter.notifyItemChanged(index, 0)
        }
    }

    /**
     * A full bind creates a new CommonAdapter and LinearLayoutManager for the nested list every
     * time the row binds, then submits item.child to it.
     */
    override fun onBind(holder: QuickViewHolder, position: Int, model: Any?) {
        val item = model as ChapterSecondModel? ?: return
        holder.setGone(R.id.recycler_view, !item.isOpen)
        //选中状态
        holder.getView<RCheckBox>(R.id.rb_open).setChecked(item.isOpen)
        //标题
        holder.getView<RTextView>(R.id.tv_title).apply {
            text = item.title
            isSelected = item.isOpen
        }
        //子项recycleView
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val questionAdapter = CommonAdapter<ChapterThirdModel>(R.layout.item_distribution_second)
        questionAdapter.bindCallback = bindCallback@{ holder, _, item ->
            if (item == null) {
                return@bindCallback
            }
            // Joins the ids with a full-width comma and none after the last, so ids [3, 7, 9]
            // become "3，7，9"; an empty id list leaves only the label.
            val idString =  StringBuilder()
            item.id.forEachIndexed { index, cell ->
                if (index < item.id.size - 1) {
                    idString.append("$cell，")
                } else {
                    idString.append("$cell")
                }
            }

            holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_score_rate, "分值占比：${item.score}（${item.score_rate}）  ")
                .setText(R.id.tv_number_rate, "题数占比：${item.question_count}（${item.question_count_rate}）")
                .setText(R.id.tv_number, "试题编号：$idString")
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = questionAdapter
        questionAdapter.submitList(item.child)
    }

    override fun onBindWithPayloads(
        holder: QuickViewHolder,
        position: Int,
        model: Any?,
        payloads: List<Any?>
    ) {
        // Partial bind path that leaves the title text and the nested list untouched.
        val item = model as ChapterSecondModel?
        payloads.forEach { payload ->
            when (payload as Int) {
                0 -> {
                    // Skips only this payload and moves on to the next one.
                    if (item == null) { return@forEach }
                    //展开、收起
                    holder.setGone(R.id.recycler_view, !item.isOpen)
                    //选中状态
                    holder.getView<RCheckBox>(R.id.rb_open).setChecked(item.isOpen)
                    holder.getView<RTextView>(R.id.tv_title).isSelected = item.isOpen
                }
            }
        }
    }

    override fun onClick(view: View?) {}

    companion object Factory {
        /**
         * The bundle is attached only when it is non-null; otherwise the fragment is returned
         * without arguments.
         */
        fun newInstance(args: Bundle?): QuestionChapterChildFragment {
            val fragment = QuestionChapterChildFragment()
            args?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

}
