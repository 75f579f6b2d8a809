/*
 * Searches the question store by keyword and lists the results, opening a preview when a row is
 * tapped. A search runs when the keyboard is dismissed: the trimmed input becomes the keyword, is
 * passed as the "title" parameter, and triggers a refresh. The same keyword is used when binding
 * rows to highlight matches in plain-text titles. Titles that contain HTML are instead rendered in
 * a WebView styled for the current theme. The tapped question reaches the preview through
 * AppConfig.currentQuestion.
 */
package com.sollalin.manager.activity

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityQuestionSearchBinding
import com.sollalin.manager.model.QuestionStoreModel
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.view_model.QuestionSearchViewModel
import config.AppConfig

class QuestionSearchActivity : BasicListActivity<QuestionStoreModel, QuestionSearchViewModel, ActivityQuestionSearchBinding>() {

    /**
     * Shared by the search trigger and onBind; it stays empty until the first non-empty search.
     */
    private var keyword: String = ""

    override fun createBinding(): ActivityQuestionSearchBinding =
        ActivityQuestionSearchBinding.inflate(layoutInflater)

    override fun createViewModel(): QuestionSearchViewModel =
        ViewModelProvider(this).get(QuestionSearchViewModel::class.java)

    override fun loadData() {
    }

    override fun onClick(v: View?) {

    }

    override fun getInputHintRes(): Int = R.string.please_input_keyword

    override fun hideKeyboard(v: View, etInput: EditText) {
        super.hideKeyboard(v, etInput)
        // A null text gives "", so an empty or whitespace-only input shows the hint toast and runs
        // no search.
        val result = etInput.text?.toString()?.trim() ?: ""
        if (result.isEmpty()) {
            showToastRes(R.string.please_input_keyword)
            return
        }
        keyword = result
        putParam("title", keyword)
        // The refresh is driven through the layout looked up by id, so the list reloads with the
        // new "title" parameter.
        onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
    }

    override fun itemLayoutId(): Int = R.layout.item_question_store

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        val model = adapter.getItem(position) as QuestionStoreModel?
        model?.let {
            // 设置当前查看的题目
            AppConfig.currentQuestion = it
            // The question is handed over through the global AppConfig.currentQuestion rather than
            // extras, so it must be set before launching.
            launchActivity(QuestionPreviewActivity::class.java)
        }
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        (item as QuestionStoreModel?)?.let { question ->
            val rawTitle = question.title
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val webTitle = holder.getView<WebView>(R.id.web_title)
            // Only plain-text titles get keyword highlighting; HTML titles are shown as they are.
            if (HtmlUtil.containsHtml(rawTitle)) {
                // HTML格式标题：使用WebView渲染
                tvTitle.visibility = View.GONE
                webTitle.visibility = View.VISIBLE
                webTitle.settings.domStorageEnabled = true
                webTitle.isVerticalScrollBarEnabled = false
                // 使用软件层渲染
                webTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                // 根据主题设置不同的样式
                val isDarkMode = ThemeHelper.isDarkMode(this)
                // The style rule uses the * selector, so the font size and colours apply to every
                // element in the title, with dark or light colours chosen by the theme.
                val styledHtml = if (isDarkMode) {
                    "<style>* {font-size:16px;color:#CFCFCF;background:#0D0D0D;}</style>$rawTitle"
                } else {
                    "<style>* {font-size:16px;color:#303030;background:#FFFFFF;}</style>$rawTitle"
                }
                // With a null base URL, the HTML is loaded from the string itself as UTF-8.
                webTitle.loadDataWithBaseURL(null, styledHtml, "text/html", "UTF-8", null)
            } else {
                // 纯文本标题：使用TextView显示
                tvTitle.visibility = View.VISIBLE
                webTitle.visibility = View.GONE
                tvTitle.text = HtmlUtil.highlightKeyword(rawTitle, keyword)
            }
            // tv_self is shown only when ykbId is exactly "0". v_top is shown only for the first
            // row. A null or empty typeStr is shown as "暂无".
            holder.setText(R.id.tv_project, question.identityStr)
                .setGone(R.id.tv_self, question.ykbId != "0")
                .setText(R.id.tv_question_type, "题型：${question.typeStr.let { if (it.isNullOrEmpty()) "暂无" else question.typeStr }}")
                .setGone(R.id.v_top, position != 0)
            // difficulty is converted to float because RatingBar.rating takes a float.
            holder.getView<RatingBar>(R.id.rb_diff).rating = question.difficulty.toFloat()
        }
    }
}
