/*
 * Shows one exam question of a mock test and records the user's answer to it. onArgumentsReceived
 * looks the question up in AppConfig.cachedQuestions and reads its position and the total count.
 * initOnCreate sets up the option adapter's full-bind and payload callbacks. initListeners reads
 * questionModel, so it must run after the arguments arrive; it derives the multiple-choice flag,
 * fills the header, title and option list, and wires the clicks. Option taps and the submit button
 * change the shared option list in place, set ownAns and isRight on the question, and post the
 * question with its index through EventBusHelper.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.util.SmartGlideImageLoader as e_2
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicFragment
import com.sollalin.manager.databinding.FragmentMockTestBinding
import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.OptionModel
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.ExamViewModel
import imageviewer.ImageViewerDefaults
import config.AppConfig
import event.EventBusHelper

/**
 * Hosts a single question; the click handlers change the options list that the adapter shows, and
 * then refresh the rows so the changes appear.
 */
class MockTestFragment : BasicFragment<ExamViewModel, FragmentMockTestBinding>() {

    /**
     * Set in onArgumentsReceived; being lateinit, initListeners, onClick and onOptionClick all
     * need it set first. Its options list is the same list later passed to the adapter.
     */
    private lateinit var questionModel: ExamQuestionModel

    /**
     * Total shown after the slash in the header; 0 when the "question_count" argument is absent.
     */
    private var questionCount = 0

    /**
     * Zero-based index of this question; shown as position + 1 and sent as "index" in every posted
     * bundle.
     */
    private var position = 0

    /**
     * Built in initOnCreate, then used by initListeners and onDestroy.
     */
    private lateinit var optionAdapter: CommonAdapter<OptionModel>

    companion object {
        // A null bundle leaves the fragment without arguments.
        fun newInstance(bundle: Bundle?): MockTestFragment {
            val fragment = MockTestFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun initData() {

    }

    override fun onArgumentsReceived(bundle: Bundle) {
        val id = bundle.getString("question_id", "")
        val datas = AppConfig.cachedQuestions
            .filter { it.id == id }
        // Only exactly one match is accepted. No match or duplicate ids (two cached questions
        // sharing one id) are logged and replaced by a blank ExamQuestionModel, so the page shows
        // an empty question.
        questionModel = if (datas.isNotEmpty() && datas.size <= 1) {
            datas[0]
        } else {
            LogUtil.printLongDebug(TAG, "数据有问题:$datas，传递过来的id为:$id")
            ExamQuestionModel()
        }

        position = bundle.getInt("position", 0)
        questionCount = bundle.getInt("question_count", 0)
    }

    override fun initOnCreate() {
        optionAdapter = CommonAdapter(R.layout.item_question_select)
        // Full bind of one option row: label, selection icon and optional image. Rows whose model
        // is null are left untouched.
        optionAdapter.bindCallback = { holder, data, model ->
            if (null != model) {
                val textView = holder.getView<TextView>(R.id.tv_title)
                val webView = holder.getView<WebView>(R.id.web_question_title)

                // new_key wins unless it is empty; new_key "" and key "B" give the prefix "B.".
                var key = model.new_key
                if (key.isEmpty()) {
                    key = model.key
                }
                val title = model.title

                // HTML titles go to the WebView with the key inserted by HtmlUtil.insertAt at
                // offset 3; plain titles go to the TextView as "B.text". Only one of the two views
                // is left visible.
                if (HtmlUtil.containsHtml(title)) {
                    val content = HtmlUtil.insertAt(title, 3, "$key.")
                    textView.visibility = View.GONE
                    webView.visibility = View.VISIBLE
                    webView.settings.domStorageEnabled = true
                    webView.isVerticalScrollBarEnabled = false
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    // The prepended style makes the WebView's text colour and background follow
                    // dark or light mode.
                    webView.loadDataWithBaseURL(
                        null, if (ThemeHelper.isDarkMode(requireContext()))
                            "<style>* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}</style>$content"
                        else
                            "<style>* {font-size:18px;color:#303030;background:#FFFFFF;}</style>$content",
                        "text/html", "UTF-8", null
                    )
                } else {
                    val text = "$key.${model.title}"
                    textView.visibility = View.VISIBLE
                    webView.visibility = View.GONE
                    textView.text = text
                }

                val imgSelect = holder.getView<ImageView>(R.id.img_select)
                // The icon depends on type ("1" marks a selected option, as the selection counts
                // elsewhere show), isMultiple and dark mode. Any other type value keeps whatever
                // icon the recycled row already had.
                if (model.type == "0") {
                    if (ThemeHelper.isDarkMode(requireContext())) {
                        if (model.isMultiple) {
                            imgSelect.setImageResource(R.mipmap.icon_multiple_default_night)
                        } else {
                            imgSelect.setImageResource(R.mipmap.icon_question_default_night)
                        }
                    } else {
                        if (model.isMultiple) {
                            imgSelect.setImageResource(R.mipmap.icon_multiple_default)
                        } else {
                            imgSelect.setImageResource(R.mipmap.icon_question_default)
                        }
                    }
                } else if (model.type == "1") {
                    if (ThemeHelper.isDarkMode(requireContext())) {
                        if (model.isMultiple) {
                            imgSelect.setImageResource(R.mipmap.icon_multiple_select_night)
                        } else {
                            imgSelect.setImageResource(R.mipmap.icon_question_select_night)
                        }
                    } else {
                        if (model.isMultiple) {
                            imgSelect.setImageResource(R.mipmap.icon_multiple_select)
                        } else {
                            imgSelect.setImageResource(R.mipmap.icon_question_select)
                        }
                    }
                }

                val imgUrl = model.img
                // A literal "null" string is treated as no image as well. Hiding the view stops a
                // recycled row from keeping an earlier option's image.
                if (!imgUrl.isNullOrEmpty() && imgUrl != "null") {
                    holder.setGone(R.id.img_question, false)
                    ImageLoader.loadImage(holder.getView<ImageView>(R.id.img_question), imgUrl)
                } else {
                    holder.setGone(R.id.img_question, true)
                }
            }
        }
        // Repeats only the icon choice of bindCallback, leaving text, WebView and image alone;
        // notifyItemRangeChanged in onOptionClick passes a payload for these rebinds.
        optionAdapter.payloadCallback = { holder, data, model, position ->
            if (model != null) {
                val imgSelect = holder.getView<ImageView>(R.id.img_select)

                if (model.type == "0") {
                    if (ThemeHelper.isDarkMode(requireContext())) {
                        if (model.isMultiple) {
                            imgSelect.setImageResource(R.mipmap.icon_multiple_default_night)
                        } else {
                            imgSelect.setImageResource(R.mipmap.icon_question_default_night)
                        }
                    } else {
                        if (model.isMultiple) {
                            imgSelect.setImageResource(R.mipmap.icon_multiple_default)
                        } else {
                            imgSelect.setImageResource(R.mipmap.icon_question_default)
                        }
                    }
                } else if (model.type == "1") {
                    if (ThemeHelper.isDarkMode(requireContext())) {
                        if (model.isMultiple) {
                            imgSelect.setImageResource(R.mipmap.icon_multiple_select_night)
                        } else {
                            imgSelect.setImageResource(R.mipmap.icon_question_select_night)
                        }
                    } else {
                        if (model.isMultiple) {
                            imgSelect.setImageResource(R.mipmap.icon_multiple_select)
                        } else {
                            imgSelect.setImageResource(R.mipmap.icon_question_select)
                        }
                    }
                }
            }
        }
    }

    override fun initListeners() {
        // Type codes in this list count as multiple-answer. The flag is copied onto every option
        // because onOptionClick and both callbacks read option.isMultiple; it is set before
        // submitList so the first bind sees it.
        val multipleTypes = listOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "18", "19")
        questionModel.isMultiple = multipleTypes.contains(questionModel.type)
        val options = questionModel.options
        options.forEach {
            it.isMultiple = questionModel.isMultiple
        }

        // An empty type and an unknown type (getTypeName returning "") each get their own message.
        val typeText = if (questionModel.type.isEmpty()) {
            "试题类型为空"
        } else {
            val name = questionModel.type.getTypeName()
            name.ifEmpty {
                "试题类型错误"
            }
        }

        binding.tvType.text = typeText
        val scoreText = "${questionModel.score}分"
        binding.tvScore.text = scoreText
        // For position 4 and questionCount 20, the header reads "5" and "/20".
        binding.tvSerial.text = "${position + 1}"
        binding.tvAll.text = "/$questionCount"

        val title = questionModel.title
        if (HtmlUtil.containsHtml(title)) {
            // The question number goes into the HTML the same way the option keys do.
            val content = HtmlUtil.insertAt(title, 3, "${position + 1}.")
            binding.tvTitle.visibility = View.GONE
            binding.webTitle.visibility = View.VISIBLE
            binding.webTitle.settings.domStorageEnabled = true
            binding.webTitle.isVerticalScrollBarEnabled = false
            binding.webTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.webTitle.loadDataWithBaseURL(
                null, if (ThemeHelper.isDarkMode(requireContext()))
                    "<style>* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}</style>$content"
                else
                    "<style>* {font-size:18px;color:#303030;background:#FFFFFF;}</style>$content",
                "text/html", "UTF-8", null
            )
        } else {
            val text = "${position + 1}.${questionModel.title}"
            binding.tvTitle.visibility = View.VISIBLE
            binding.webTitle.visibility = View.GONE
            binding.tvTitle.text = text
        }

        val titleImageUrl = questionModel.title_img
        binding.imgTitle.visibility = if (titleImageUrl.isNullOrEmpty())
            View.GONE else View.VISIBLE
        if (!titleImageUrl.isNullOrEmpty()) {
            ImageLoader.loadImage(binding.imgTitle, titleImageUrl)
        }

        // Only multiple choice needs a submit step; single choice is recorded as soon as an option
        // is tapped.
        binding.tvSubmitAnswer.visibility =
            if (questionModel.isMultiple) View.VISIBLE else View.GONE

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = optionAdapter
        optionAdapter.submitList(options)
        // Passes this fragment and the same options list, so the handler changes what the adapter
        // displays.
        optionAdapter.setOnItemClickListener { adapter, view, position ->
            onOptionClick(options, this, adapter, view, position)
        }
        optionAdapter.addOnItemChildClickListener(R.id.img_question, { adapter, view, position ->
            onImageClick(this, adapter, view, position)
        })

        // Clicks on the submit button and the title image reach onClick through ViewClickUtils.
        ViewClickUtils.setDebouncedClickListener(this, binding.tvSubmitAnswer, binding.imgTitle)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMockTestBinding {
        return FragmentMockTestBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): ExamViewModel {
        return ViewModelProvider(this)[ExamViewModel::class.java]
    }

    /**
     * Maps a numeric type code to the 1-based exam_type array. "3" gives type[2]; "0" or negatives
     * give "". A code one past the array size also gives the last entry, and anything larger gives
     * "". Text that does not match the regex gives "". It is defined inside the fragment because
     * it needs resources.
     */
    fun String.getTypeName(): String {
        val type = resources.getStringArray(R.array.exam_type)
        if (this.matches("-?\\d+.?\\d*".toRegex())) {
            val index = this.toInt()
            if (index < 1) {
                return ""
            }
            if (index - 1 < type.size) {
                return type[index - 1]
            } else if (index - 1 == type.size) {
                return type[type.size - 1]
            }
        }
        return ""
    }

    override fun onClick(view: View) {
        when (view) {
            binding.tvSubmitAnswer -> {
                // Joins the keys of selected options (type "1") in list order.
                val sb = StringBuilder()
                val question = questionModel
                // With no options, submitting does nothing at all, not even a toast.
                if (question.options.isNotEmpty()) {
                    var count = 0
                    for (i in question.options.indices) {
                        if (question.options[i].type.isNotEmpty()) {
                            if (question.options[i].type == "1") {
                                sb.append(question.options[i].key.trim())
                                sb.append(if (i < question.options.size - 1) "," else "")
                                count++
                            }
                        }
                    }

                    // With nothing selected, a toast is shown and the question is left unchanged.
                    if (count == 0) {
                        showToastMessage("请选择答案")
                        return
                    }

                    question.ownAns = sb.toString()
                    val answer = (question.answer ?: "").replace(",", "").replace("，", "")
                        .trim()
                    val ownAnswer = sb.toString().replace(",", "")
                        .replace("，", "").trim()
                    // x is true when the answer key or the selection is empty, which always marks
                    // the answer wrong.
                    val x = question.answer.isNullOrEmpty() || sb.toString().isEmpty()
                    // Sorting the characters makes order irrelevant: answer "C,A" becomes "AC",
                    // selection "A,C" becomes "AC", so isRight is "1".
                    val a = answer.toCharArray()
                    val b = ownAnswer.toCharArray()
                    a.sort()
                    b.sort()
                    question.isRight = if (x || !TextUtils.equals(String(a), String(b))) "0" else "1"
                    // The index and the changed question are posted with code 53.
                    val bundle = HashMap<String, Any>()
                    bundle["index"] = position
                    bundle["question"] = question
                    EventBusHelper
                        .post(53, bundle)
                }
            }
            binding.imgTitle -> {
                val imgUrl = questionModel.title_img
                // e_2 is the import alias of SmartGlideImageLoader; the viewer animates from
                // binding.imgTitle.
                ImageViewerDefaults
                    .Builder(context)
                    .load(binding.imgTitle, imgUrl, e_2())
                    .show()
            }
        }
    }

    /**
     * Blanks and destroys the title WebView, then each attached row's WebView. findViewByPosition
     * returns only rows currently laid out, and the cast needs the row root to be a LinearLayout.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webTitle.loadDataWithBaseURL(null, "", "text/html", "utf_8", null)
        binding.webTitle.destroy()
        val manager = binding.recyclerView.layoutManager
        for (i in 0 until optionAdapter.itemCount) {
            val view = manager?.findViewByPosition(i)
            if (view != null) {
                val webView = view.findViewById<WebView>(R.id.web_question_title)
                (view as LinearLayout).removeView(webView)
                webView.destroy()
            }
        }
    }

    /**
     * Toggles or sets option types in the shared list, recomputes ownAns and isRight, posts the
     * question, then rebinds every row.
     */
    private fun onOptionClick(
        options: List<OptionModel>,
        fragment: MockTestFragment, adapter: BaseQuickAdapter<OptionModel, *>,
        view: View, position: Int
    ) {
        // The tapped row goes through ViewClickUtils.disableViewBriefly before any state changes.
        ViewClickUtils.disableViewBriefly(view)
        val option = adapter.getItem(position)
        if (null != option) {
            // The "wrong" marker, used wherever a choice does not match.
            val isRight = "0"
            val question = fragment.questionModel
            if (option.isMultiple) {
                // Multiple choice flips just the tapped option, leaving the others as they are.
                option.type = if ("1" == option.type) "0" else "1"
                val sb = StringBuilder()
                options.forEachIndexed { index, item ->
                    if ("1" == item.type) {
                        sb.append(item.key.trim())
                        val comma = if (index < options.size - 1) "," else ""
                        sb.append(comma)
                    }
                }
                // Compare the sorted answer letters, ignoring separators
                val a = question.answer
                    ?.replace(",", "")
                    ?.replace("，", "")?.trim()?.toCharArray() ?: "".toCharArray()
                val b = sb.toString()
                    .replace(",", "")
                    .replace("，", "")?.trim()?.toCharArray() ?: "".toCharArray()
                a.sort()
                b.sort()
                // Both branches store ownAns and post code 54; only isRight differs. The event
                // fires on every toggle, including partial selections.
                if (TextUtils.equals(String(a), String(b))) {
                    question.ownAns = sb.toString()
                    question.isRight = "1"
                    val bundle = HashMap<String, Any>()
                    bundle["index"] = fragment.position
                    bundle["question"] = question
                    EventBusHelper
                        .post(54, bundle)
                } else {
                    question.ownAns = sb.toString()
                    question.isRight = isRight
                    val bundle = HashMap<String, Any>()
                    bundle["index"] = fragment.position
                    bundle["question"] = question
                    EventBusHelper
                        .post(54, bundle)
                }
            } else {
                // Single choice: count how many options are already selected.
                val optionSize = options.size
                var selectSize = 0
                for (i in 0 until optionSize) {
                    if ("1" == options[i].type) {
                        ++selectSize
                    }
                }

                // Tapping the selected option clears it, sets ownAns to "" and isRight to "0", and
                // posts nothing. Tapping another option clears all of them, selects it and posts
                // code 55.
                if (selectSize > 0) {
                    if ("1" == option.type) {
                        option.type = "0"
                        question.ownAns = ""
                        question.isRight = isRight
                    } else {
                        for (i in 0 until optionSize) {
                            options[i].type = "0"
                        }
                        option.type = "1"
                        question.ownAns = option.key
                        // Right only when the key equals the answer string exactly, e.g. key "B"
                        // with answer "B".
                        question.isRight = if (option.key == question.answer) "1" else isRight
                        val bundle = HashMap<String, Any>()
                        bundle["index"] = fragment.position
                        bundle["question"] = question
                        EventBusHelper
                            .post(55, bundle)
                    }
                } else {
                    // First selection of a single-choice question.
                    option.type = "1"
                    question.ownAns = option.key
                    question.isRight = if (option.key == question.answer) "1" else isRight
                    val bundle = HashMap<String, Any>()
                    bundle["index"] = fragment.position
                    bundle["question"] = question
                    EventBusHelper
                        .post(55, bundle)
                }
            }
            // Rebinds every row with payload 0, since one tap can clear other options too.
            adapter.notifyItemRangeChanged(0, adapter.itemCount, 0)
        }
    }

    /**
     * Opens the viewer on an option's image. view is the clicked img_question child, so the
     * ImageView cast matches the registration in initListeners.
     */
    private fun onImageClick(
        fragment: MockTestFragment,
        adapter: BaseQuickAdapter<OptionModel, *>,
        view: View,
        position: Int
    ) {
        val imgView = view as ImageView
        val optionModel = adapter.getItem(position)
        if (null != optionModel) {
            ImageViewerDefaults
                .Builder(fragment.context)
                .load(
                    imgView, optionModel.img,
                    e_2()
                )
                .show()
        }
    }

}
