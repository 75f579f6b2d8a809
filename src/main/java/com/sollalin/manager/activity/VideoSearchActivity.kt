/*
 * Search screen for learning videos, built on BasicListActivity: the user types a title, and a
 * refresh loads StudentVideoModel rows into the list. initView wires both the search button and
 * the keyboard search action to performSearch, which stores the text as the "title" param, empties
 * the list and refreshes. The screen also refreshes once in initView, and loadData adds a second
 * refresh after a delay. onBind fills each row with status badges, a pin marker, times and
 * progress, using formatDuration for hh:mm:ss values. Tapping a row opens LearnVideoDetailActivity
 * with the videoId passed as an "id" string extra.
 */
package com.sollalin.manager.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActVideoSearchBinding
import com.sollalin.manager.model.StudentVideoModel
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.view_model.VideoSearchViewModel

/**
 * description ：视频学习搜索
 */
class VideoSearchActivity
    : BasicListActivity<StudentVideoModel, VideoSearchViewModel, ActVideoSearchBinding>() {

    // These views are looked up by id on first use, so the first access must come after the layout
    // is set.
    private val etSearch by lazy { findViewById<EditText>(R.id.et_input) }
    private val tvSearch by lazy { findViewById<TextView>(R.id.tv_search) }

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        val darkTheme = ThemeHelper.isDarkMode(this)
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(!darkTheme)
            .navigationBarDarkIcon(!darkTheme)
            .navigationBarColor(if (darkTheme) R.color.color_0D0D0D else R.color.white)
            .titleBar(binding.search.root)
            .init()
    }

    override fun itemLayoutId(): Int = R.layout.item_learning_video

    override fun createEmptyView(): View = View.inflate(this, R.layout.empty_video_data, null)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        super.onItemClick(adapter, position)
        val item = getItem(position)
        // A null item makes videoId.toString() produce the string "null" as the id extra.
        launchActivity(
            LearnVideoDetailActivity::class.java,
            extras = bundleOf("id" to item?.videoId.toString())
        )
    }

    /**
     * Called once, on first display. It skips the base list's own load: this refresh runs 1 s
     * after first display, in addition to the one already made in initView.
     */
    override fun loadData() {
        // Posting on a view puts the refresh on the main thread's queue.
        tvSearch.postDelayed({
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }, 1000L)
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        // A null item returns here and leaves the row unbound.
        val model = item as StudentVideoModel? ?: return
        ImageLoader.loadImage(holder.getView<ImageView>(R.id.iv_thumb), model.thumb)
        // Exactly one of the three status labels shows when study_status is 1, 2 or 3; any other
        // value hides all three.
        holder.setGone(R.id.tv_not_start, model.study_status != 1)
            .setGone(R.id.tv_ongoing, model.study_status != 2)
            .setGone(R.id.tv_complete, model.study_status != 3)
            .setGone(R.id.tv_top, model.topping == 2)
            .setText(R.id.tv_title, model.title)
            .setText(
                R.id.tv_total_time,
                String.format("累积时长 %d分钟", model.accumulatedViewingDuration / 60)
            )
            .setText(
                R.id.tv_view_time,
                String.format("已观看 %s", formatDuration(model.viewingDuration))
            )
            .setText(
                R.id.tv_learn_progress,
                "学习进度 ${String.format("%.2f", model.studyRate).trimEnd('0').trimEnd('.')}%"
            )
            .setText(R.id.tv_video_duration, formatDuration(model.duration))
    }

    // Both the button and the keyboard action call this only when the input is non-empty.
    fun performSearch() {
        putParam("title", etSearch.text.toString())
        replaceData(emptyList())
        onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
    }

    override fun initView() {
        super.initView()
        binding.search.apply {
            etSearch.hint = "请输入视频名称进行搜索"
            // Reads the theme's hint colour and falls back to #BFBFBF when the attribute is not
            // set; the TypedArray is recycled right after it is read.
            val typedArray = theme.obtainStyledAttributes(intArrayOf(R.attr.first_hint_text_color))
            etSearch.setHintTextColor(typedArray.getColor(0, Color.parseColor("#BFBFBF")))
            typedArray.recycle()
            // The activity itself is the click listener, and onClick filters for tv_search.
            tvSearch.setOnClickListener(this@VideoSearchActivity)
            etSearch.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etSearch.text)) {
                        performSearch()
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default keyboard
                // handling still runs.
                return@setOnEditorActionListener false
            }
        }
        // The initial load runs here, before any query is typed.
        onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        etSearch.requestFocus()
    }

    override fun createViewModel(): VideoSearchViewModel =
        ViewModelProvider(this)[VideoSearchViewModel::class.java]

    override fun createBinding(): ActVideoSearchBinding =
        ActVideoSearchBinding.inflate(layoutInflater)

    override fun onClick(view: View?) {
        if (view?.id == R.id.tv_search) {
            if (!TextUtils.isEmpty(etSearch.text)) {
                performSearch()
            }
        }
    }

    /**
     * 将秒数转换为 hh:mm:ss 格式的字符串
     * @param seconds 秒数，Int 数据类型
     * @return 格式化后的字符串 (hh:mm:ss)，如 "00:01:05"
     */
    fun formatDuration(seconds: Int): String {
        // For example, 3905 seconds gives 3905 / 3600 = 1, then 305 / 60 = 5, then 3905 % 60 = 5,
        // so the result is "01:05:05". Values of 100 hours or more print more than two hour
        // digits.
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60)
    }
}
