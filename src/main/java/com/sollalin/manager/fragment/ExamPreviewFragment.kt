/*
 * Shows a read-only review of one exam question: its type, score, position, title, the options
 * marked by correctness, the user's answer against the correct one, difficulty stars, statistics,
 * outline, restoration text and answer explanation. onArgumentsReceived looks the question up by
 * id in AppConfig.cachedQuestions and stores it in the lateinit questionModel, so it must run
 * before initOnCreate, initListeners or onClick read that field. initOnCreate builds
 * optionAdapter, tags each option's type and sets the row bind callback; initListeners then fills
 * the header views and hands the options to that adapter, so it needs initOnCreate to have run
 * first. observeViewModel refreshes the outline text from ExamViewModel. onDestroy clears and
 * destroys every WebView the screen created.
 */
package com.sollalin.manager.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.util.SmartGlideImageLoader as e_2
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicFragment
import com.sollalin.manager.databinding.FragmentExamPreviewBinding
import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.ManagerOutlineModel
import com.sollalin.manager.model.OptionModel
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.ExamViewModel
import config.AppConfig
import imageviewer.ImageViewerDefaults
import java.util.regex.Pattern
import span.ClickableColorSpan
import span.CenterImageSpan

/**
 * Rich text (title, restoration, explanation, option titles) is shown either in a TextView or a
 * WebView depending on whether HtmlUtil detects HTML, so each pair of views is toggled together.
 */
class ExamPreviewFragment : BasicFragment<ExamViewModel, FragmentExamPreviewBinding>() {

    companion object {

        /**
         * The Bundle is applied as arguments only when non-null; a null argument leaves the
         * fragment with no arguments at all.
         */
        fun newInstance(arg: Bundle?): ExamPreviewFragment {

            return ExamPreviewFragment().apply {
                arg?.let {
                    arguments = it
                }
            }
        }

    }

    /**
     * 问题数据
     */
    private lateinit var questionModel: ExamQuestionModel

    /**
     * Zero-based index of this question in the exam; shown to the user as position + 1.
     */
    private var position = 0

    /**
     * Total number of questions, shown after a slash next to the serial number; defaults to 0 when
     * the argument is absent.
     */
    private var questionCount = 0

    /**
     * Created in initOnCreate and filled in initListeners; onDestroy walks its item count to
     * destroy row WebViews.
     */
    private lateinit var optionAdapter: CommonAdapter<OptionModel>



    override fun initData() {

    }

    override fun initOnCreate() {
        optionAdapter = CommonAdapter(R.layout.item_question_select)

        // A null answer becomes an empty string, so every letter loop below simply does nothing.
        val answer = questionModel.answer ?: ""
        val ownAns = questionModel.ownAns

        val options = questionModel.options
        val multiple = questionModel.isMultiple

        //清理答案
        val answerClean = answer.replace(",", "").replace("，", "").trim()
        // Commas, both ASCII and full-width, are stripped so "A,C" and "A，C" both become "AC", one
        // letter per option.
        val ownAnsClean = ownAns.replace(",", "").replace("，", "").trim()

        // Each option's type string drives the row icon in the bind callback: "2" and "4" show the
        // right icon, "3" the fail icon, anything else the default icon.
        if (options.isNotEmpty()) {
            if (multiple) {
                // Nothing submitted on a multiple-choice question: every correct letter is tagged
                // "4". A letter maps to an index by subtracting the code of 'A', so 'A' is 0 and
                // 'C' is 2; letters outside the option range are ignored.
                if (ownAnsClean.isEmpty()) {
                    val answerChars = answerClean.toCharArray()
                    answerChars.forEach { c ->
                        val index = c.code - 65
                        if (index < options.size && index >= 0) {
                            options[index].type = "4"
                        }
                    }
                } else {

                    // Both strings are walked letter by letter so every chosen option and every
                    // correct option ends up tagged.
                    val answerChars = answerClean.toCharArray()
                    val ansChars = ownAnsClean.toCharArray()

                    // Each chosen option is first tagged "3"; if it is also correct, the inner
                    // loop immediately upgrades it to "2". Example: answer "AC", own "AB" gives A
                    // = "2", C = "4", B = "3" after both passes.
                    ansChars.forEach { ansChar ->
                        val ansIndex = ansChar.code - 65
                        if (ansIndex < options.size && ansIndex >= 0) {
                            options[ansIndex].type = "3"
                        }
                        // Correctness is decided by comparing the trimmed keys of the correct
                        // option and the chosen option, so it relies on option keys being
                        // distinct. A "2" once set is never downgraded to "4" by a later chosen
                        // letter.
                        answerChars.forEach { answerChar ->
                            val answerIndex = answerChar.code - 65
                            if (answerIndex < options.size && answerIndex >= 0) {
                                //对的，优先满足
                                if (options[answerIndex].key.trim() == options.getOrNull(ansIndex)?.key?.trim()) {
                                    options[answerIndex].type = "2"
                                } else if ("2" != options[answerIndex].type) {//选择了，没匹配上，
                                    options[answerIndex].type = "4"
                                }
                            }
                        }


                    }

                }
            } else {

                // Single choice only looks at the first letter of the correct answer.
                val answerChars = answerClean.toCharArray()
                // No submitted answer: the correct option alone is tagged "4".
                if (ownAnsClean.isEmpty()) {
                    if (answerChars.isNotEmpty()) {
                        val index = answerChars[0].code - 65
                        if (index < options.size && index >= 0) {
                            options[index].type = "4"
                        }
                    }
                } else {
                    // The correct option is always tagged "2"; the user's first letter is tagged
                    // "3" only when the cleaned strings differ. Example: answer "B", own "D" gives
                    // B = "2" and D = "3"; own "B" leaves B = "2" only.
                    if (answerChars.isNotEmpty()) {
                        val index = answerChars[0].code - 65
                        if (index < options.size && index >= 0) {
                            options[index].type = "2"
                        }
                        if (!TextUtils.equals(answerClean, ownAnsClean)) {
                            val ownAnskeys = ownAnsClean.toCharArray()
                            val own = ownAnskeys[0].code - 65
                            if (own < options.size && own >= 0) {
                                options[own].type = "3"
                            }
                        }
                    }

                }
            }
        }


        // Binds one option row: title as HTML or plain text, the icon picked from type, multiple
        // flag and dark mode, and an optional picture.
        optionAdapter.bindCallback = { viewHolder, position, model ->
            model?.let {
                val title = it.title
                val webView: WebView = viewHolder.getView(R.id.web_question_title)
                val tvTitle: TextView = viewHolder.getView(R.id.tv_title)
                // For HTML titles the option key and a dot are inserted through HtmlUtil.insertAt,
                // then the title is wrapped in a style block whose text and background colours
                // follow dark mode.
                if (HtmlUtil.containsHtml(title)) {
                    val builder = HtmlUtil.insertAt(title, 3, "${it.key}.")
                    tvTitle.visibility = View.GONE
                    webView.visibility = View.VISIBLE

                    webView.settings.domStorageEnabled = true
                    webView.isVerticalScrollBarEnabled = false
                    // Software layering is set on each row WebView before its content is loaded.
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                    val data = if (ThemeHelper.isDarkMode(requireContext())) {
                        "<style>* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}</style>${builder}"
                    } else {
                        "<style>* {font-size:18px;color:#303030;background:#FFFFFF;}</style>${builder}"
                    }
                    webView.loadDataWithBaseURL(
                        null,
                        data,
                        "text/html",
                        "UTF-8",
                        null
                    )
                } else {
                    // Plain titles are shown as key, dot, title, for example "A.Aspirin".
                    val text = "${it.key}.${it.title}"
                    tvTitle.visibility = View.VISIBLE
                    webView.visibility = View.GONE
                    tvTitle.text = text
                }
                val selectBtn: ImageView = viewHolder.getView(R.id.img_select)
                // The eight icon resources form a grid of correct/wrong/default by single/multiple
                // by day/night.
                when (it.type) {
                    "2", "4" -> {

                        if (ThemeHelper.isDarkMode(requireContext())) {
                            if (it.isMultiple) {
                                selectBtn.setImageResource(R.mipmap.icon_multiple_right_night)
                            } else {
                                selectBtn.setImageResource(R.mipmap.icon_question_right_night)
                            }
                        } else {

                            if (it.isMultiple) {
                                selectBtn.setImageResource(R.mipmap.icon_multiple_right)
                            } else {
                                selectBtn.setImageResource(R.mipmap.icon_question_right)
                            }
                        }
                    }
                    "3" -> {
                        if (ThemeHelper.isDarkMode(requireContext())) {
                            if (it.isMultiple) {
                                selectBtn.setImageResource(R.mipmap.icon_multiple_fail_night)
                            } else {
                                selectBtn.setImageResource(R.mipmap.icon_question_fail_night)
                            }
                        } else {
                            if (it.isMultiple) {
                                selectBtn.setImageResource(R.mipmap.icon_multiple_fail)
                            } else {
                                selectBtn.setImageResource(R.mipmap.icon_question_fail)
                            }
                        }
                    }
                    else -> {

                        if (ThemeHelper.isDarkMode(requireContext())) {
                            if (it.isMultiple) {
                                selectBtn.setImageResource(R.mipmap.icon_multiple_default_night)
                            } else {

                                selectBtn.setImageResource(R.mipmap.icon_question_default_night)
                            }
                        } else {

                            if (it.isMultiple) {
                                selectBtn.setImageResource(R.mipmap.icon_multiple_default)
                            } else {
                                selectBtn.setImageResource(R.mipmap.icon_question_default)
                            }
                        }
                    }
                }

                // The literal text "null" is treated like a missing picture, so the row hides its
                // image view.
                if (!it.img.isNullOrEmpty() && it.img != "null") {
                    viewHolder.setGone(
                        R.id.img_question,
                        false
                    )
                    ImageLoader.loadImage(
                        viewHolder.getView(R.id.img_question),
                        it.img
                    )
                } else {
                    viewHolder.setGone(R.id.img_question, true)
                }
            }
        }
    }

    override fun initListeners() {


        // Question types in this list are flagged as multiple choice; the flag is copied onto
        // every option so the row binder picks the multiple-choice icons.
        val typeId = questionModel.type
        //以下题型按多选处理
        val questionTypes = listOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "18", "19")
        questionModel.isMultiple = questionTypes.contains(typeId)
        val options = questionModel.options
        options.forEach {
            it.isMultiple = questionModel.isMultiple
        }

        // The type name comes from the exam_type string array via getExamTypeName, which yields an
        // empty string for unknown types.
        val examTypeName = getExamTypeName(typeId)
        binding.typeText.text = examTypeName

        val text = "${questionModel.score}分"
        binding.scoreText.text = text

        // Serial number is one-based while position is zero-based.
        val text1 = (position + 1).toString()
        binding.serialText.text = text1

        val text2 = "/$questionCount"
        binding.allText.text = text2

        val title = questionModel.title
        if (HtmlUtil.containsHtml(title)) {
            // Same HTML or plain-text switch as the option rows, but prefixed with the question's
            // serial number instead of an option key.
            val builder = HtmlUtil.insertAt(title, 3, "${position + 1}.")
            binding.titleText.visibility = View.GONE
            binding.webTitle.visibility = View.VISIBLE

            binding.webTitle.settings.domStorageEnabled = true
            binding.webTitle.isVerticalScrollBarEnabled = false
            binding.webTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            val data = if (ThemeHelper.isDarkMode(requireContext())) {
                "<style>* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}</style>${builder}"
            } else {
                "<style>* {font-size:18px;color:#303030;background:#FFFFFF;}</style>${builder}"
            }
            binding.webTitle.loadDataWithBaseURL(
                null,
                data,
                "text/html",
                "UTF-8",
                null
            )
        } else {
            val text4 = "${position + 1}.${questionModel.title}"
            binding.titleText.visibility = View.VISIBLE
            binding.webTitle.visibility = View.GONE
            binding.titleText.text = text4
        }

        // The title image view is hidden when there is no image; onClick opens the same image in a
        // full-screen viewer.
        val titleImg = questionModel.title_img
        if (titleImg.isNullOrEmpty()) {
            binding.titleImage.visibility = View.GONE
        } else {
            binding.titleImage.visibility = View.VISIBLE

            ImageLoader.loadImage(binding.titleImage, titleImg)
        }

        val manager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = optionAdapter

        // The options already carry the types set in initOnCreate, so the list is submitted with
        // its marks in place.
        optionAdapter.submitList(options)

        // Tapping a row's picture opens that option's image in the image viewer, using the tapped
        // view as the source view.
        optionAdapter.addOnItemChildClickListener(R.id.img_question) { adapter, view, position ->
            adapter.getItem(position)?.let { item ->
                ImageViewerDefaults.Builder(requireContext())
                    .load(view as ImageView, item.img, e_2())
                    .show()
            }

        }
        // With no own answer the display text falls back to a fixed "not submitted" label, so
        // answer is never empty here and the first branch always runs.
        val origin = questionModel.answer ?: ""
        val isAnswer = questionModel.isRight
        val answer = if (questionModel.ownAns.isNotEmpty()) {
            questionModel.ownAns.replace(",", "").replace("，", "").trim()
        } else {
            "未提交答案"
        }
        if (answer.isNotEmpty()) {
            val text5 = "正确答案：${origin}  你的答案：${answer}"
            // s is where the user's answer starts, so only that tail is coloured. Example: answer
            // "B" in a text of length 15 colours characters 14 to 15.
            val s = text5.length - answer.length
            // isRight equal to "1" picks color_00A870, any other value picks color_DD594A.
            val colorStateList = ContextCompat.getColorStateList(
                requireContext(), if ("1" == isAnswer) {
                    R.color.color_00A870
                } else {
                    R.color.color_DD594A
                }
            )
            val endSpan = TextAppearanceSpan(
                null, Typeface.NORMAL, 0, colorStateList, null
            )
            val builder = SpannableStringBuilder(text5)
            builder.setSpan(
                endSpan, s, text5.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.answerText.text = builder
        } else {
            //只显示正确的答案
            val text5 = "正确答案：${origin}"
            binding.answerText.text = text5
        }
        //显示难度
        val difficulty = questionModel.difficulty
        binding.difficultyLayout.removeAllViews()
        // One LayoutParams object is shared by all five difficulty icons, each getting a dp_4 end
        // margin.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            setMarginEnd(
                requireContext().resources.getDimension(R.dimen.dp_4).toInt()
            )
        }
        // Always five icons; the first difficulty of them are selected. Example: difficulty 3
        // gives three selected and two unselected icons; a value above 4 selects all five.
        for (i in 0..4) {

            ImageView(requireContext()).apply {
                if (i < difficulty) {

                    setImageResource(R.mipmap.icon_diff_select)
                } else {
                    if (ThemeHelper.isDarkMode(requireContext())) {
                        setImageResource(R.mipmap.icon_diff_unselect_night)
                    } else {
                        setImageResource(R.mipmap.icon_diff_unselect)
                    }
                }
                setLayoutParams(layoutParams)
            }.also {
                binding.difficultyLayout.addView(it)
            }
        }


        //统计信息 等等、
        val rightCount = questionModel.right_count
        // The total is derived from right plus wrong counts rather than read from the model;
        // accuracy is appended as given, followed by a percent sign.
        val wrongCount = questionModel.wrong_count
        val allCount = rightCount + wrongCount
        val accuracy = questionModel.accuracy

        val builder = StringBuilder()
        builder.append("全部考生答")
            .append(allCount)
            .append("次，")
        builder.append("对")
            .append(rightCount)
            .append("次，")
        builder.append("正确率")
            .append(accuracy)
            .append("%。")

        val s = builder.toString()


        // The built text always contains its fixed labels, so the empty fallback only applies if
        // the builder produced nothing.
        binding.statisticsText.text = s.ifEmpty {
            "暂无统计"
        }

        val outlines = questionModel.outlines
        binding.outlineText.text = if (!outlines.isNullOrEmpty()) {
            outlines
        } else {
            "暂无考试大纲"
        }
        val restorationText = questionModel.restore
        val number = questionModel.number

        val appId = questionModel.appId

        val hospitalId = questionModel.hospitalId
        // hospitalId "0" always uses the spanned TextView with clickable restoration icons; other
        // values use the WebView when the text contains HTML.
        if (hospitalId == "0") {
            binding.restorationText.isVisible = true
            binding.webRestoration.isVisible = false
            binding.restorationText.text =
                buildRestoration(restorationText, number, appId, binding.restorationText)

        } else {
            if (HtmlUtil.containsHtml(restorationText ?: "")) {
                binding.restorationText.isVisible = false
                binding.webRestoration.isVisible = true

                binding.webRestoration.settings.domStorageEnabled = true
                binding.webRestoration.isVerticalScrollBarEnabled = false
                binding.webRestoration.setLayerType(
                    View.LAYER_TYPE_SOFTWARE,
                    null
                )
                // The restoration and explanation WebViews use their own background colours,
                // different from the title's.
                val data = if (ThemeHelper.isDarkMode(requireContext())) {
                    "<style>* {font-size:18px;color:#CFCFCF;background:#1C1C1C;}</style>${restorationText}"
                } else {
                    "<style>* {font-size:18px;color:#303030;background:#FAF4E6;}</style>${restorationText}"
                }
                binding.webRestoration.loadDataWithBaseURL(
                    null,
                    data,
                    "text/html",
                    "UTF-8",
                    null
                )
            } else {
                binding.restorationText.isVisible = true
                binding.webRestoration.isVisible = false

                binding.restorationText.text =
                    buildRestoration(restorationText, number, appId, binding.restorationText)
            }
        }

        val explain = questionModel.explain
        val explainImg = questionModel.explain_img

        // The explanation follows the same rule: hospitalId "0" forces the spanned text, otherwise
        // HTML goes to its WebView.
        if (hospitalId == "0") {
            binding.answerKeyText.isVisible = true
            binding.webAnswerKey.isVisible = false
            binding.answerKeyText.text = buildAnswerKey(explain, explainImg, binding.answerKeyText)
        } else {
            if (HtmlUtil.containsHtml(explain ?: "")) {
                binding.answerKeyText.isVisible = false
                binding.webAnswerKey.isVisible = true

                binding.webAnswerKey.settings.domStorageEnabled = true
                binding.webAnswerKey.isVerticalScrollBarEnabled = false
                binding.webAnswerKey.setLayerType(
                    View.LAYER_TYPE_SOFTWARE,
                    null
                )
                val data = if (ThemeHelper.isDarkMode(requireContext())) {
                    "<style>* {font-size:18px;color:#CFCFCF;background:#1C1C1C;}</style>${explain}"
                } else {
                    "<style>* {font-size:18px;color:#303030;background:#FAF4E6;}</style>${explain}"
                }
                binding.webAnswerKey.loadDataWithBaseURL(
                    null, data, "text/html", "UTF-8", null
                )
            } else {
                binding.answerKeyText.isVisible = true
                binding.webAnswerKey.isVisible = false

                binding.answerKeyText.text =
                    buildAnswerKey(explain, explainImg, binding.answerKeyText)
            }
        }

        // The fragment itself is the click listener; onClick reacts only to the title image.
        ViewClickUtils.setDebouncedClickListener(this, binding.titleImage)

    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The outline text is replaced by the title of the emitted value, which is cast to
        // ManagerOutlineModel; an empty title shows the fixed "no outline" label.
        viewModel.examTime.observe(viewLifecycleOwner) { timeModel ->
            binding.outlineText.text = if (!(timeModel as ManagerOutlineModel).title.isNullOrEmpty()) {
                timeModel.title
            } else {
                "暂无考试大纲"
            }
        }
        // Any submit status emission restores the outline from the question model, dropping
        // whatever examTime had set.
        viewModel.submitStatus.observe(viewLifecycleOwner) {
            val text =
                if (!questionModel.outlines.isNullOrEmpty()) {
                    questionModel.outlines
                } else {
                    "暂无考试大纲"
                }
            binding.outlineText.text = text
        }
    }

    //构建答案解析格式化
    private fun buildAnswerKey(
        answerKey: String?,
        answerKeyImg: String?,
        answerKeyText: TextView,
    ): SpannableStringBuilder {
        // A null or empty explanation yields a fixed placeholder and no spans or icon.
        if (answerKey.isNullOrEmpty()) {
            return SpannableStringBuilder("暂无答案解析")
        }

        // The regex matches a half- or full-width opening bracket, an optional run of word
        // characters or asterisks, a capital letter, one or more of 对, 错 or |, and a closing
        // bracket; each match is made bold.
        var builder = SpannableStringBuilder(answerKey)
        // 匹配括号内的正确和错误信息
        val pattern = Pattern.compile("[(（]([\\w*]+)?[A-Z][对|错]+[)）]")
        val matcher = pattern.matcher(answerKey)
        val colorStateList = ContextCompat.getColorStateList(
            requireContext(),
            R.color.color_303030
        )

        // With an explanation image, an "&" placeholder is prepended and covered by both an icon
        // span and a clickable span, so tapping the icon opens answerKeyImg in the image viewer.
        if (!answerKeyImg.isNullOrEmpty()) {
            val text2 = "&${answerKey}"
            builder = SpannableStringBuilder(text2)

            val drawable =
                ContextCompat.getDrawable(requireContext(), R.mipmap.icon_exam_restore)!!.also {

                    // The icon is scaled to the text line: height = ceil(descent - top) + 2, then
                    // both sides are taken to 4/5 keeping the aspect ratio. Example: line height
                    // 28 gives 30, a 40x40 icon gets bounds 24x24 after the integer divisions.
                    val fontMetrics = answerKeyText.paint.fontMetrics

                    val height = Math.ceil((fontMetrics.descent - fontMetrics.top).toDouble())
                        .toInt() + 2

                    //控制图标大小在理想范围内，这里是设置为文字高度的4/5
                    it.setBounds(
                        0, 0, it.intrinsicWidth * height / it.intrinsicHeight / 5 * 4, height / 5 * 4
                    )
                }
            // The image span replaces the placeholder character at offset 0 only.
            builder.setSpan(CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(
                ClickableColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.color_DD594A),
                    click = {
                        ImageViewerDefaults.Builder(requireContext())
                            .load(null, answerKeyImg, e_2())
                            .show()
                    }),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod is needed for the clickable span to receive taps.
            answerKeyText.movementMethod = LinkMovementMethod.getInstance()
        }

        // The matcher ran on the original explanation, so its offsets are shifted by the builder's
        // extra length, 1 when the placeholder was added and 0 otherwise. Example: a match at 5 to
        // 9 is spanned at 6 to 10.
        while (matcher.find()) {
            // 提取匹配的内容（正确或错误）
            val start = matcher.start(0) + builder.length - answerKey.length
            val end = matcher.end(0) + builder.length - answerKey.length
            // 使用 SpannableString 创建自定义样式
            builder.setSpan(
                TextAppearanceSpan(
                    null, Typeface.BOLD, 0, colorStateList, null
                ), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return builder
    }

    //构建考点还原需要的格式化
    private fun buildRestoration(
        restoration: String?,
        number: String?,
        appId: String?,
        restorationText: TextView,
    ): SpannableStringBuilder {
        // A null or empty restoration yields a fixed placeholder and no icons.
        if (restoration.isNullOrEmpty()) {
            return SpannableStringBuilder("暂无考点还原")
        }

        // The regex matches page markers such as (P1), (P2-3) or (P1-2) in half- or full-width
        // brackets, optionally with a leading word prefix.
        var newStr: String = restoration
        // 定义正则表达式匹配(P1)或(P2-3)或(P1-2)的格式
        val pattern = Pattern.compile("[(（]([\\w*]+)?P[0-9]+(-P?([0-9]+)?)?+[)）]")
        // The matcher keeps reading the original text even after newStr is reassigned, so each
        // insertion point is the original match end plus the count of "&" characters already
        // inserted.
        val matcher = pattern.matcher(newStr)

        val colorResource = ContextCompat.getColor(requireContext(), R.color.color_DD594A)
        val images = mutableListOf<String>()

        // index counts insertions so far; after the increment it is also the one-based match
        // number used in the image address.
        var index = 0
        while (matcher.find()) {

            // 获取匹配的内容，例如 "(P2-3)" 或 "(P1-2)" 或 "(P1)"
            val matchedString = matcher.group()
            // Example: in "x(P1)y(P2-3)" the first match ends at 5 and gives "x(P1)&y(P2-3)"; the
            // second ends at 12 in the original, plus 1, so "&" goes after "(P2-3)".
            val prefixLength =
                matcher.end(0) + index
            // 获取匹配到的前缀
            val prefix = newStr.substring(0, prefixLength)
            val suffixLength = matcher.end(0) + index
            // 获取匹配到的后缀
            val suffix = newStr.substring(suffixLength)

            // 在匹配内容后插入图标占位符
            newStr = "${prefix}&${suffix}"

            // 括号内的内容
            val digits = matchedString.substring(1, matchedString.length - 1)
            // The image address combines appId, number, the bracket content (for example "P2-3")
            // and the one-based match number, and is stored in images in match order.
            index++
            val imgUrl =
                "https://app-files.example/question/restore/$appId/${number}${digits}-${index}.jpg?x-oss-process=style/water_mark"
            images.add(imgUrl)

        }
        //图标选择
        val newMatcher = pattern.matcher(newStr)

        //准备字号大小图标
        val drawable =
            ContextCompat.getDrawable(requireContext(), R.mipmap.icon_exam_restore)!!.also {
                val fontMetrics = restorationText.paint.fontMetrics
                val height = Math.ceil((fontMetrics.descent - fontMetrics.top).toDouble())
                    .toInt() + 2

                //控制图标大小在理想范围内，这里是设置为文字高度的4/5
                it.setBounds(
                    0, 0, it.intrinsicWidth * height / it.intrinsicHeight / 5 * 4, height / 5 * 4
                )
            }

        // A second matcher over the text with placeholders finds the same markers in the same
        // order, so the nth match lines up with images[n].
        val builder = SpannableStringBuilder(newStr)
        var num = 0
        while (newMatcher.find()) {
            // The counter is copied into a val so each click lambda keeps its own image index
            // rather than the final value of num.
            val finalIndex = num

            // 设置可点击的前景色
            val blueSpan = ClickableColorSpan(colorResource, click = {
                val str = images[finalIndex]
                LogUtil.printLongDebug("ExamReviewAdapter", "图片地址为：$str")
                ImageViewerDefaults.Builder(requireContext())
                    .load(null, str, e_2())
                    .show()
            })

            //关键字设置span
            builder.setSpan(
                blueSpan, newMatcher.start(0), newMatcher.end(0),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Each marker is made clickable in color_DD594A and the "&" right after it is replaced
            // by the scaled icon, which is why one placeholder was inserted per match.
            builder.setSpan(
                CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                newMatcher.end(0), newMatcher.end(0) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 设置 TextView 的 MovementMethod 以处理点击事件
            restorationText.setHighlightColor(Color.parseColor("#00ffffff"))
            // The highlight colour is fully transparent so tapping a marker shows no selection
            // background; the movement method lets the clickable spans receive taps.
            restorationText.movementMethod = LinkMovementMethod.getInstance()
            num++
        }

        // 匹配括号内的字母加上对或错
        val pattern1 = Pattern.compile("[(（]([\\w*]+)?[A-Z][对|错]+[)）]")
        // Same bold pattern as buildAnswerKey, but run on newStr, so its offsets already match the
        // builder and need no shift.
        val matcher1 = pattern1.matcher(newStr)

        val colorStateList = ContextCompat.getColorStateList(
            requireContext(),
            R.color.color_303030
        )
        while (matcher1.find()) {
            // 提取匹配的内容（正确或错误）
            val start = matcher1.start(0)
            val end = matcher1.end(0)
            // 使用 SpannableString 创建自定义样式
            builder.setSpan(
                TextAppearanceSpan(
                    null, Typeface.BOLD, 0, colorStateList, null
                ), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return builder
    }

    /**
     * Exactly one cached question must have the id; zero or several matches log the list and fall
     * back to an empty ExamQuestionModel.
     */
    override fun onArgumentsReceived(arguments: Bundle) {
        val id = arguments.getString("question_id", "")
        questionModel = AppConfig.cachedQuestions.filter {
            it.id == id
        }.let {
            if (it.isNotEmpty() && it.size <= 1) {
                it[0]
            } else {
                LogUtil.printLongDebug(TAG, "数据有问题:$it，传递过来的id为:$id")
                ExamQuestionModel()
            }
        }
        // Both counters default to 0 when missing.
        position = arguments.getInt("position", 0)
        questionCount = arguments.getInt("question_count", 0)
    }

    /**
     * Maps a type id to a name in the exam_type array by one-based index. Example: "1" gives the
     * first entry; a value exactly one past the array's end reuses the last entry, and anything
     * below 1 or further past the end gives an empty string.
     */
    private fun getExamTypeName(type: String): String {
        val list = requireContext().resources.getStringArray(R.array.exam_type)
        // The check accepts an optional minus sign, digits, then optionally any single character
        // followed by more digits before toInt is attempted.
        if (type.matches("-?\\d+.?\\d*".toRegex())) {
            val typeId = type.toInt()
            if (typeId < 1) {
                return ""
            }
            if (typeId - 1 < list.size) {
                return list[typeId - 1]
            } else if ((typeId - 1) == list.size) {
                return list[list.size - 1]
            }
        }
        return ""
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): FragmentExamPreviewBinding {
        return FragmentExamPreviewBinding.inflate(inflater, parent, false)
    }

    override fun createViewModel(): ExamViewModel {
        // The ViewModel is scoped to this fragment, not shared with the activity.
        return ViewModelProvider(this)[ExamViewModel::class.java]
    }

    /**
     * Only the title image opens the viewer, loading title_img with the image view as the source
     * view.
     */
    override fun onClick(v: View?) {
        if (v == binding.titleImage) {
            val titleImg = questionModel.title_img
            ImageViewerDefaults.Builder(requireContext())
                .load(binding.titleImage, titleImg, e_2())
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each WebView is loaded with empty content before being destroyed.
        binding.webTitle.loadDataWithBaseURL(
            null,     // baseUrl
            "",   // data
            "text/html",              // mimeType
            "utf_8",                  // encoding
            null               // historyUrl
        )
        binding.webTitle.destroy()

        binding.webRestoration.loadDataWithBaseURL(
            null,     // baseUrl
            "",   // data
            "text/html",              // mimeType
            "utf_8",                  // encoding
            null               // historyUrl
        )
        binding.webRestoration.destroy()

        binding.webAnswerKey.loadDataWithBaseURL(
            null,     // baseUrl
            "",   // data
            "text/html",              // mimeType
            "utf_8",                  // encoding
            null               // historyUrl
        )
        binding.webAnswerKey.destroy()

        // Only rows the layout manager currently has a view for are visited; findViewByPosition
        // returns null for the others, which are skipped.
        val layoutManager = binding.recyclerView.layoutManager
        for (i in (0 until optionAdapter.itemCount)) {
            val childView = layoutManager?.findViewByPosition(i)
            childView?.let {
                val webView: WebView = it.findViewById(R.id.web_question_title)
                // Each row root is cast to LinearLayout so its title WebView can be detached
                // before it is destroyed.
                val parent = it as LinearLayout
                parent.removeView(webView)
                webView.destroy()
            }
        }
    }

}
