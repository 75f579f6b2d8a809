/*
 * Shows one exam question in review mode: the stem, options marked against the correct answer and
 * the user's answer, score, position, difficulty stars, a restoration text and an answer
 * explanation, then outline, statistics and video entries once the view model delivers the
 * question detail. onArgumentsReceived picks the question from AppConfig.cachedQuestions by id and
 * stores it in questionModel, which every later step reads. initOnCreate marks each option's type
 * and defines how option rows bind, initListeners fills the fixed views and submits the options,
 * and observeViewModel renders the detail that initData requests. HTML text goes to WebViews
 * styled for light or dark mode, plain text to TextViews with styled or clickable spans, and
 * onDestroy blanks and destroys those WebViews.
 */
package com.sollalin.manager.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.sollalin.manager.R
import com.sollalin.manager.activity.VideoPlayActivity
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicFragment
import com.sollalin.manager.databinding.FragmentExamReviewBinding
import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.OptionModel
import com.sollalin.manager.model.QuestionStatisticsDetailModel
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.ExamViewModel
import config.AppConfig
import imageviewer.ImageViewerDefaults
import java.util.regex.Pattern
import kotlin.math.ceil
import span.CenterImageSpan
import span.ClickableColorSpan

/**
 * Needs onArgumentsReceived to have run before initData, initOnCreate, initListeners,
 * observeViewModel's callback or onClick, since each reads the lateinit questionModel and reading
 * it unset throws.
 */
class ExamReviewFragment : BasicFragment<ExamViewModel, FragmentExamReviewBinding>() {

    companion object

    /**
     * Created in initOnCreate, attached and filled in initListeners and read again in onDestroy,
     * so it must be created before those two run.
     */
    private lateinit var optionAdapter: CommonAdapter<OptionModel>
    private lateinit var questionModel: ExamQuestionModel
    /**
     * Both come from the arguments: the page shows position + 1 over "/questionCount", and
     * position + 1 also prefixes the stem.
     */
    private var questionCount:Int = 0
    private var position:Int = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentExamReviewBinding
            = FragmentExamReviewBinding.inflate(inflater, container, false)

    /**
     * Passing the fragment as owner scopes the ExamViewModel to this fragment, so each review page
     * gets its own instance and its own examStatusData.
     */
    override fun createViewModel(): ExamViewModel {
        return ViewModelProvider(this)[ExamViewModel::class.java]
    }

    override fun initData() {
        // The result arrives through examStatusData and is rendered in observeViewModel; if the
        // arguments matched no single cached question, this asks with the id of a freshly built
        // ExamQuestionModel.
        viewModel.loadQuestionDetail(questionModel.id)
    }

    override fun onArgumentsReceived(bundle:Bundle) {
        // A missing key gives an empty id, which then matches only cached questions whose id is
        // empty.
        val questionId = bundle.getString("question_id", "")
        val questionList = ArrayList<ExamQuestionModel>()
        AppConfig.cachedQuestions.forEach {
            if (it.id == questionId) {
                questionList.add(it)
            }
        }

        // Exactly one match is required; with none or with duplicates the list and id are logged
        // and an empty ExamQuestionModel is used, so questionModel is still set for the later
        // steps.
        if (questionList.isEmpty() || questionList.size > 1) {
            LogUtil.printLongDebug(TAG, "数据有问题:$questionList，传递过来的id为:$questionId")
            questionModel = ExamQuestionModel()
        } else {
            questionModel = questionList[0]
        }
        // Both default to 0 when the key is absent, so the counter then reads "1" over "/0".
        position = bundle.getInt("position",0)
        questionCount = bundle.getInt("question_count",0)
    }

    /**
     * Writes a display type onto the option objects held in questionModel.options from the correct
     * answer and the user's answer, then defines the row binder that turns that type into an icon.
     */
    override fun initOnCreate() {
        optionAdapter = CommonAdapter(R.layout.item_question_select)

        // A null correct answer is treated as no answer, so no option is marked from it.
        var answer = questionModel.answer
        if (answer == null) {
            answer = ""
        }

        var ownAns = questionModel.ownAns
        if (ownAns.isEmpty()) {
            ownAns = ""
        }

        val optionList = questionModel.options
        val isMultiple = questionModel.isMultiple

        // ASCII and full-width commas and outer spaces are removed so each remaining char is one
        // option letter, e.g. "A，C" becomes "AC".
        answer = answer.replace(",","").replace("，","").trim()
        ownAns = ownAns.replace(",","").replace("，","").trim()

        // Types written here: "4" for a correct option, "3" for an option the user chose, "2" for
        // a correct option whose key equals a chosen one; the binder shows the right icon for "2"
        // and "4" and the fail icon for "3". A letter maps to an index by its code minus 65, so
        // 'A' is 0 and 'C' is 2; letters outside the list's range are skipped.
        if (optionList.isNotEmpty()) {
            if (isMultiple) {
                // With no submitted answer, only the correct options are marked, all as "4".
                if (ownAns.isEmpty()) {
                    val answerChars = answer.toCharArray()
                    for (answerChar in answerChars) {
                        //变成数字
                        val answerInt = answerChar.code - 65
                        if (answerInt < optionList.size && answerInt >= 0) {
                            optionList[answerInt].type = "4"
                        }
                    }
                } else {
                    // Each chosen option is first set to "3", then every correct option is
                    // compared with it by key. Trace with answer "AC" and own "AB": own A sets
                    // A=3, then A matches so A=2 and C=4; own B sets B=3, A stays "2" because of
                    // the guard and C stays 4. Result A=2, B=3, C=4.
                    val answerChars = answer.toCharArray()
                    val ownChars = ownAns.toCharArray()
                    for (ownChar in ownChars) {
                        //变成数字
                        val ownInt = ownChar.code - 65
                        if (ownInt < optionList.size && ownInt >= 0) {
                            optionList[ownInt].type = "3"
                        }

                        for (answerChar in answerChars) {
                            //变成数字
                            val answerInt = answerChar.code - 65
                            if (answerInt < optionList.size && answerInt >= 0) {
                                // Keys are compared trimmed; the ownInt range check keeps an
                                // out-of-range own letter from indexing past the list.
                                if (ownInt < optionList.size && ownInt >= 0 && optionList[answerInt].key.trim() == optionList[ownInt].key.trim()) {
                                    optionList[answerInt].type = "2"
                                } else if ("2" != optionList[answerInt].type) {
                                    optionList[answerInt].type = "4"
                                }
                            }
                        }
                    }
                }
            } else {
                // Single choice uses only the first char of each answer string.
                val answerChars = answer.toCharArray()
                if (ownAns.isEmpty()) {
                    if (answerChars.isNotEmpty()) {
                        val answerInt = (answerChars[0].code) - 65
                        if (answerInt < optionList.size && answerInt >= 0) {
                            optionList[answerInt].type = "4"
                        }
                    }
                } else {
                    // The correct option is set to "2" first; only when the whole strings differ
                    // is the user's first letter set to "3". E.g. answer "B", own "D": B=2, D=3;
                    // answer "B", own "B": only B=2. An empty correct answer leaves every option
                    // unmarked here.
                    if (answerChars.isNotEmpty()) {
                        val answerInt = (answerChars[0].code) - 65
                        if (answerInt < optionList.size && answerInt >= 0) {
                            optionList[answerInt].type = "2"
                        }

                        if (answer != ownAns) {
                            val ownChars = ownAns.toCharArray()
                            //变成数字
                            val ownInt = ownChars[0].code - 65
                            if (ownInt < optionList.size && ownInt >= 0) {
                                optionList[ownInt].type = "3"
                            }
                        }
                    }
                }
            }
        }

        // Runs for each option row; a null item leaves the row untouched.
        optionAdapter.bindCallback = { holder, _, item ->
            if (item != null) {
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val webView = holder.getView<WebView>(R.id.web_question_title)
                val title = item.title
                // HTML titles get "key." inserted through HtmlUtil.insertAt at offset 3 and load
                // into the row's WebView with the TextView hidden; plain titles show as
                // "key.title" in the TextView.
                if (HtmlUtil.containsHtml(title)) {
                    //包含则加载为html文本
                    val htmlStr = HtmlUtil.insertAt(title, 3, item.key + ".")
                    tvTitle.visibility = View.GONE
                    webView.visibility = View.VISIBLE
                    webView.settings.setDomStorageEnabled(true)
                    webView.isVerticalScrollBarEnabled = false
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null)
                    // The style rule sets every element to 18px with text and background colors
                    // chosen by ThemeHelper.isDarkMode, so the page follows the app theme.
                    val html = if(ThemeHelper.isDarkMode(requireContext()))
                        "<style>* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}</style>$htmlStr"
                    else
                        "<style>* {font-size:18px;color:#303030;background:#FFFFFF;}</style>$htmlStr"
                    webView.loadDataWithBaseURL(
                        null, html,
                        "text/html", "UTF-8", null
                    )
                } else {
                    //不包含则加载为文本
                    val titleStr = "${item.key}.${item.title}"
                    tvTitle.visibility = View.VISIBLE
                    webView.visibility = View.GONE

                    tvTitle.text = titleStr
                }
                val imgSelect = holder.getView<ImageView>(R.id.img_select)
                // The icon depends on three things: the type written in initOnCreate,
                // item.isMultiple (set in initListeners) and the dark-mode check.
                when (item.type) {
                    "2","4"->{
                        if(ThemeHelper.isDarkMode(requireContext())){
                            if (item.isMultiple) {
                                imgSelect.setImageResource(R.mipmap.icon_multiple_right_night)
                            } else {
                                imgSelect.setImageResource(R.mipmap.icon_question_right_night)
                            }
                        }else{
                            if (item.isMultiple) {
                                imgSelect.setImageResource(R.mipmap.icon_multiple_right)
                            } else {
                                imgSelect.setImageResource(R.mipmap.icon_question_right)
                            }
                        }
                    }
                    "3" ->{
                        if(ThemeHelper.isDarkMode(requireContext())){
                            if (item.isMultiple) {
                                imgSelect.setImageResource(R.mipmap.icon_multiple_fail_night)
                            } else {
                                imgSelect.setImageResource(R.mipmap.icon_question_fail_night)
                            }
                        }else{
                            if (item.isMultiple) {
                                imgSelect.setImageResource(R.mipmap.icon_multiple_fail)
                            } else {
                                imgSelect.setImageResource(R.mipmap.icon_question_fail)
                            }
                        }
                    }

                    else -> {
                        if(ThemeHelper.isDarkMode(requireContext())){
                            if (item.isMultiple) {
                                imgSelect.setImageResource(R.mipmap.icon_multiple_default_night)
                            } else {
                                imgSelect.setImageResource(R.mipmap.icon_question_default_night)
                            }
                        }else{
                            if (item.isMultiple) {
                                imgSelect.setImageResource(R.mipmap.icon_multiple_default)
                            } else {
                                imgSelect.setImageResource(R.mipmap.icon_question_default)
                            }
                        }
                    }
                }

                val img = item.img
                // A null, empty or literal "null" image value hides the image view; otherwise the
                // view is shown and loaded, and tapping it is handled by the child-click listener
                // set in initListeners.
                if (img.isNullOrEmpty() || item.img == "null") {
                    holder.setGone(R.id.img_question, true)
                } else {
                    //加载图片
                    holder.setGone(R.id.img_question, false)

                    val imgQuestion = holder.getView<ImageView>(R.id.img_question)
                    ImageLoader.loadImage(imgQuestion, item.img)
                }
            }
        }
    }

    /**
     * Fills the fixed views, submits the options and wires taps; the rows bound after submitList
     * read item.isMultiple, so it is copied onto every option first.
     */
    override fun initListeners() {
        val type = questionModel.type
        // A type code found in this fixed list marks the question as multiple choice; any other
        // code, including an empty one, counts as single choice.
        questionModel.isMultiple = listOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "18", "19").contains(type)

        val options = questionModel.options
        for (item in options) {
            item.isMultiple = questionModel.isMultiple
        }

        // getTypeName turns the numeric type code into a label from R.array.exam_type, or "" when
        // it cannot.
        binding.tvType.setText(getTypeName(type))
        binding.tvScore.setText("${questionModel.score}分")
        binding.tvSerial.setText("${position + 1}")
        binding.tvAll.setText("/$questionCount")

        val title = questionModel.title
        if (HtmlUtil.containsHtml(title)) {
            //包含则加载为html文本
            val htmlStr = HtmlUtil.insertAt(title, 3, "${position + 1}.")
            binding.tvTitle.visibility = View.GONE
            binding.webTitle.visibility = View.VISIBLE
            binding.webTitle.settings.setDomStorageEnabled(true)
            binding.webTitle.isVerticalScrollBarEnabled = false
            binding.webTitle.setLayerType(View.LAYER_TYPE_SOFTWARE,null)
            val html = if(ThemeHelper.isDarkMode(requireContext()))
                "<style>* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}</style>$htmlStr"
            else
                "<style>* {font-size:18px;color:#303030;background:#FFFFFF;}</style>$htmlStr"
            binding.webTitle.loadDataWithBaseURL(
                null, html,
                "text/html", "UTF-8", null
            )

        } else {
            //不包含则加载为文本
            val titleStr = "${position + 1}.${questionModel.title}"
            binding.tvTitle.visibility = View.VISIBLE
            binding.webTitle.visibility = View.GONE
            binding.tvTitle.setText(titleStr)
        }

        //题干的封面图
        val titleImg = questionModel.title_img
        // A null or empty cover hides the image; when shown, taps reach onClick through the
        // debounced listener set at the end of this method.
        if (titleImg.isNullOrEmpty()) {
            binding.imgTitle.visibility = View.GONE
        } else {
            binding.imgTitle.visibility = View.VISIBLE
            ImageLoader.loadImage(binding.imgTitle, titleImg)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = optionAdapter

        // The options carry the types set in initOnCreate, so the icons shown reflect the
        // comparison with the user's answer.
        optionAdapter.submitList(options)

        // Here position is the lambda's own parameter, the adapter index of the tapped row, and it
        // shadows the field of the same name; the tapped view is passed to the viewer as its
        // source image.
        optionAdapter.addOnItemChildClickListener(R.id.img_question) { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item != null) {
                ImageViewerDefaults.Builder(requireContext())
                    .load(view as ImageView, item.img, SmartGlideImageLoader())
                    .show()
            }
        }

        // 正确答案
        val rightAnswer = "${questionModel.answer ?: ""}"
        val isRight = questionModel.isRight
        // The user's answer is shown with commas stripped, or a fixed placeholder when none was
        // submitted; the correct answer is shown as stored.
        val yourAnswer = if (questionModel.ownAns.isNotEmpty()) {
            questionModel.ownAns.replace(",", "").replace("，", "").trim()
        } else {
            "未提交答案"
        }

        // The else branch is reached only when the stripped answer is empty, i.e. ownAns held only
        // commas or spaces.
        if (yourAnswer.isNotEmpty()) {
            val totalText = "正确答案：$rightAnswer  你的答案：$yourAnswer"
            // The colored range is the last yourAnswer.length chars, which is exactly the user's
            // answer at the end; e.g. "AB" ending a 20-char text spans 18 to 20.
            val start = totalText.length - yourAnswer.length
            val end = totalText.length
            // R.color.color_00A870 is used when isRight is "1", R.color.color_DD594A for every
            // other value.
            val answerColor =
                ContextCompat.getColorStateList(requireContext(), if ("1" == isRight) R.color.color_00A870 else R.color.color_DD594A)
            val builder1 = SpannableStringBuilder(totalText)
            // Only the color takes effect: family is null, style 0 is normal and a size of 0
            // leaves the text size unchanged.
            val textAppearanceSpan1 = TextAppearanceSpan(null,0,0, answerColor,null)
            builder1.setSpan(textAppearanceSpan1, start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.tvAnswer.setText(builder1)
        } else {
            val totalText = "正确答案：$rightAnswer  你的答案："
            binding.tvAnswer.setText(totalText)
        }

        //星级
        val difficulty = questionModel.difficulty
        // Views are cleared first so running this again does not stack a second row of stars.
        binding.llDifficulty.removeAllViews()
        // One LayoutParams object is shared by all five star views, each with an end margin from
        // R.dimen.dp_4.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.marginEnd = requireContext().resources.getDimension(R.dimen.dp_4).toInt()
        for (i in 0 until 5) {
            val imageView = ImageView(requireContext())
            // The first difficulty stars are selected, e.g. difficulty 3 gives three selected and
            // two unselected; 5 or more selects all, 0 or less none.
            if (i < difficulty) {
                imageView.setImageResource(R.mipmap.icon_diff_select)//选中的星
            } else {
                if(ThemeHelper.isDarkMode(requireContext())){
                    imageView.setImageResource(R.mipmap.icon_diff_unselect_night)//未选中的星
                }else{
                    imageView.setImageResource(R.mipmap.icon_diff_unselect)//未选中的星
                }
            }
            imageView.layoutParams = layoutParams
            binding.llDifficulty.addView(imageView)
        }

        val restore = questionModel.restore
        val number = questionModel.number
        val appId = questionModel.appId

        val hospitalId = questionModel.hospitalId
        // With hospitalId "0" the restoration always goes through buildRestorationSpans in the
        // TextView, even if it holds HTML; other ids use the WebView when HTML is found, with a
        // different background from the stem's.
        if (hospitalId == "0") {
            binding.tvExamRestoration.visibility = View.VISIBLE
            binding.webRestoration.visibility = View.GONE

            val restorationSpannable = buildRestorationSpans(restore,number,appId, binding.tvExamRestoration)
            binding.tvExamRestoration.setText(restorationSpannable)
        } else {
            //题目还原
            if (HtmlUtil.containsHtml(restore ?: "")) {
                binding.tvExamRestoration.visibility = View.GONE
                binding.webRestoration.visibility = View.VISIBLE
                binding.webRestoration.settings.setDomStorageEnabled(true)
                binding.webRestoration.isVerticalScrollBarEnabled = false
                binding.webRestoration.setLayerType(View.LAYER_TYPE_SOFTWARE,null)
                val html = if(ThemeHelper.isDarkMode(requireContext()))
                    "<style>* {font-size:18px;color:#CFCFCF;background:#1C1C1C;}</style>$restore"
                else
                    "<style>* {font-size:18px;color:#303030;background:#FAF4E6;}</style>$restore"
                binding.webRestoration.loadDataWithBaseURL(
                    null, html,
                    "text/html", "UTF-8", null
                )
            } else {
                binding.tvExamRestoration.visibility = View.VISIBLE
                binding.webRestoration.visibility = View.GONE

                val restorationSpannable = buildRestorationSpans(restore,number,appId, binding.tvExamRestoration)
                binding.tvExamRestoration.setText(restorationSpannable)
            }
        }

        //答案解析
        val explain = questionModel.explain
        val explainImg = questionModel.explain_img
        // Same choice as for the restoration: hospitalId "0" always builds spans, other ids load
        // HTML explanations into the WebView.
        if (hospitalId == "0") {
            binding.tvAnswerKey.visibility = View.VISIBLE
            binding.webAnswerKey.visibility = View.GONE

            val keySpannable = buildAnswerKeySpans(explain,explainImg, binding.tvAnswerKey)
            binding.tvAnswerKey.setText(keySpannable)
        } else {
            if (HtmlUtil.containsHtml(explain ?: "")) {
                binding.tvAnswerKey.visibility = View.GONE
                binding.webAnswerKey.visibility = View.VISIBLE
                binding.webAnswerKey.settings.setDomStorageEnabled(true)
                binding.webAnswerKey.isVerticalScrollBarEnabled = false
                binding.webAnswerKey.setLayerType(View.LAYER_TYPE_SOFTWARE,null)
                val html = if(ThemeHelper.isDarkMode(requireContext()))
                    "<style>* {font-size:18px;color:#CFCFCF;background:#1C1C1C;}</style>$explain"
                else
                    "<style>* {font-size:18px;color:#303030;background:#FAF4E6;}</style>$explain"
                binding.webAnswerKey.loadDataWithBaseURL(
                    null, html,
                    "text/html", "UTF-8", null
                )
            } else {
                binding.tvAnswerKey.visibility = View.VISIBLE
                binding.webAnswerKey.visibility = View.GONE
                val keySpannable = buildAnswerKeySpans(explain,explainImg, binding.tvAnswerKey)
                binding.tvAnswerKey.setText(keySpannable)
            }
        }

        // Routes taps on the stem cover to this fragment's onClick through a debounced listener.
        ViewClickUtils.setDebouncedClickListener(this,binding.imgTitle)
    }

    /**
     * Renders the detail delivered by examStatusData; each emission rewrites the outline,
     * statistics and video views.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // The cast throws ClassCastException if the live data ever emits another type.
        viewModel.examStatusData.observe(viewLifecycleOwner){ it->
            it as QuestionStatisticsDetailModel
            //大纲
            val outlines = if (it.outlines.isNullOrEmpty()) {
                if (questionModel.outlines.isNullOrEmpty()) {
                    "暂无考试大纲"
                } else {
                    questionModel.outlines
                }
            } else {
                it.outlines
            }
            binding.tvOutline.setText(outlines)

            //统计
            val statModel = it.stat
            // Statistics are written only when they belong to this question, so a detail for
            // another id leaves the view as it was.
            if(statModel.questionId == questionModel.id){
                val right = statModel.right
                val wrong = statModel.wrong
                val accuracy = statModel.accuracy
                // Total is right plus wrong, e.g. right 30 and wrong 10 give 40 answers, 30 right;
                // accuracy is shown as received, not computed here.
                val total = wrong + right

                val text = "全部考生答${total}次，" +
                        "对${right}次，" +
                        "正确率${accuracy}%。"

                binding.tvStatistics.setText(text.ifEmpty { "暂无统计" })
            }

            //视频解析
            val videoList = it.video
            // No videos hides the block; more than one builds a scrollable row of covers; exactly
            // one uses the single-cover view.
            if(videoList.isEmpty()){
                binding.flVideo.visibility = View.GONE
            }else{
                binding.flVideo.visibility = View.VISIBLE

                //判断是多个视频还是单个视频
                if(videoList.size > 1){
                    binding.hsVideo.visibility = View.VISIBLE
                    binding.flSingle.visibility = View.GONE

                    // Old covers are removed so a later emission does not add duplicates.
                    binding.llVideo.removeAllViews()

                    videoList.forEach{
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.item_video,binding.llVideo,false)

                        val imageView = view.findViewById<ImageView>(R.id.img_cover)
                        ImageLoader.loadImage(imageView,it.thumb)

                        // Each cover opens VideoPlayActivity with its own play URL and thumb plus
                        // the question title as extras.
                        ViewClickUtils.setDebouncedClickListener(View.OnClickListener { _ ->
                            val extras = bundleOf(
                                "video_url" to it.playUrl,
                                "cover_url" to it.thumb,
                                "title" to questionModel.title
                            )
                            navigateTo(VideoPlayActivity::class.java, false, extras)
                        },view)

                        binding.llVideo.addView(view)
                    }

                }else if(videoList.size == 1){
                    binding.hsVideo.visibility = View.GONE
                    binding.flSingle.visibility = View.VISIBLE

                    val model = videoList[0]
                    ImageLoader.loadImage(binding.imgCover,model.thumb)

                    ViewClickUtils.setDebouncedClickListener(View.OnClickListener { _ ->
                        val extras = bundleOf(
                            "video_url" to model.playUrl,
                            "cover_url" to model.thumb,
                            "title" to questionModel.title
                        )
                        navigateTo(VideoPlayActivity::class.java, false, extras)
                    },binding.flSingle)
                }
            }
        }
    }

    /**
     * Maps a 1-based numeric code to R.array.exam_type, e.g. "3" gives entry 2; a code of size + 1
     * also gives the last entry, while codes below 1, larger codes and non-numeric strings give
     * "".
     */
    private fun getTypeName(typeValue:String):String{
        val typeArray = requireContext().resources.getStringArray(R.array.exam_type)
        val regex = "-?\\d+.?\\d*".toRegex()
        if (typeValue.matches(regex)) {
            val index = typeValue.toInt()
            if (index < 1) {
                return ""
            }

            val result = index - 1
            return if (result < typeArray.size) {
                typeArray[result]
            } else if (result == typeArray.size) {
                typeArray[typeArray.size - 1]
            } else {
                ""
            }
        } else {
            return ""
        }
    }

    //答案解析的span
    private fun buildAnswerKeySpans(text: String?, imageUrl:String?, view:TextView): SpannableStringBuilder {
        // Empty or null text gives a placeholder instead of spans.
        if(text.isNullOrEmpty()){
            return SpannableStringBuilder("暂无答案解析")
        }

        // Matches a marker in ASCII or full-width parentheses: optional word chars or asterisks,
        // one uppercase letter, then 对 or 错 chars, e.g. "（A对）".
        val pattern = "[(（]([\\w*]+)?[A-Z][对|错]+[)）]"
        var spannableString = SpannableStringBuilder(text)
        val parentPattern = Pattern.compile(pattern)
        val matcher = parentPattern.matcher(text)
        // When an image is present an "&" is prepended, shifting every match found in the original
        // text by one; e.g. a match at 5..9 is styled at 6..10.
        val offset = if (imageUrl.isNullOrEmpty()) 0 else 1
        val textColor = ContextCompat.getColorStateList(requireContext(), R.color.color_303030)

        if (!imageUrl.isNullOrEmpty()) {
            spannableString = SpannableStringBuilder("&$text")

            val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.icon_exam_restore)!!
            val fontMetrics = view.paint.fontMetrics
            // The icon height is ceil(descent - top) + 2 cut to four fifths with integer steps,
            // and its width keeps the drawable's ratio; e.g. 20.3 gives 23, then 23 / 5 * 4 = 16.
            val result = ceil((fontMetrics.descent - fontMetrics.top).toDouble()).toInt() + 2
            drawable.setBounds(0, 0, drawable.intrinsicWidth * result / drawable.intrinsicHeight / 5 * 4, result / 5 * 4)
            // The icon and a clickable span both cover the prepended "&", so tapping the icon
            // opens the explanation image in the viewer.
            val imageSpan = CenterImageSpan(drawable, 1)
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val clickSpan = ClickableColorSpan(
                ContextCompat.getColor(requireContext(), R.color.color_DD594A)
            ) {
                ImageViewerDefaults.Builder(requireContext())
                    .load(null, imageUrl, SmartGlideImageLoader())
                    .show()
            }
            spannableString.setSpan(clickSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod lets clickable spans in this TextView receive taps.
            view.movementMethod = LinkMovementMethod.getInstance()
        }

        while (matcher.find()){
            // Style 1 makes each matched marker bold, in R.color.color_303030.
            spannableString.setSpan(TextAppearanceSpan(null,1,0,textColor,null),matcher.start(0) + offset,matcher.end(0) + offset,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        return spannableString
    }

    /**
     * Works in two passes: the first copies the text with an "&" inserted after each P marker and
     * builds one image URL per marker; the second rematches that copy, puts a clickable colored
     * span on each marker and an icon on the "&" after it, the i-th marker opening the i-th URL.
     */
    private fun buildRestorationSpans(text: String?, number:String?, appId:String?, view: TextView): SpannableStringBuilder {
        if(text.isNullOrEmpty()){
            return SpannableStringBuilder("暂无考点还原")
        }

        // 匹配P1-P4格式的字符串
        val pattern = "[(（]([\\w*]+)?P[0-9]+(-P?([0-9]+)?)?+[)）]"
        var spannableString: SpannableStringBuilder? = null
        val parentPattern = Pattern.compile(pattern)
        val parentMatcher = parentPattern.matcher(text)
        val pTextColor = ContextCompat.getColor(requireContext(), R.color.color_DD594A)
        val imageUrlList = ArrayList<String>()
        var content: String = text

        var count = 0
        while (parentMatcher.find()) {
            val key = parentMatcher.group()
            // Matcher positions refer to the original text, so count, the number of "&" already
            // inserted, is added. E.g. "a(P1)b(P2)": the first end is 5, giving "a(P1)&b(P2)"; the
            // second end 10 plus 1 is 11, giving "a(P1)&b(P2)&".
            val preContent = content.substring(0, parentMatcher.end(0) + count)
            val nextContent = content.substring(parentMatcher.end(0) + count)
            count++
            content = "$preContent&$nextContent"
            // The marker without its outer parentheses, together with appId, number and the
            // 1-based count, forms the image URL.
            val value = key.substring(1,key.length - 1)
            val imageUrl = "https://app-files.example/question/restore/$appId/$number$value-$count.jpg?x-oss-process=style/water_mark"
            imageUrlList.add(imageUrl)
        }

        //重新搜索匹配的内容在最后面加图标
        val reMatcher = parentPattern.matcher(content)
        //图标
        val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.icon_exam_restore)!!
        val fontMetrics = view.paint.fontMetrics
        val result = ceil((fontMetrics.descent - fontMetrics.top).toDouble()).toInt() + 2
        drawable.setBounds(0, 0, drawable.intrinsicWidth * result / drawable.intrinsicHeight / 5 * 4, result / 5 * 4)

        spannableString = SpannableStringBuilder(content)
        var index = 0

        // The inserted "&" chars form no new markers, so the markers are found again in the same
        // order and index lines up with imageUrlList.
        while (reMatcher.find()){
            // Copying index per iteration gives each click lambda its own value, not the count
            // left after the loop.
            val currentIndex = index
            val span = ClickableColorSpan(pTextColor) {
                val imageUrl = imageUrlList[currentIndex]
                LogUtil.printLongDebug("ExamReviewAdapter", "图片地址为：$imageUrl")
                ImageViewerDefaults.Builder(requireContext())
                    .load(null, imageUrl, SmartGlideImageLoader())
                    .show()
            }
            spannableString.setSpan(span, reMatcher.start(0), reMatcher.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            //加入图立
            spannableString.setSpan(CenterImageSpan(drawable, 1), reMatcher.end(0), reMatcher.end(0) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            //去除点击背景色
            view.setHighlightColor(Color.parseColor("#00ffffff"))
            //防止不能点击
            view.movementMethod = LinkMovementMethod.getInstance()

            index++
        }

        // This runs on content, which already holds the "&" inserts, so match positions need no
        // offset.
        val matcher = Pattern.compile("[(（]([\\w*]+)?[A-Z][对|错]+[)）]").matcher(content)

        val textColor = ContextCompat.getColorStateList(requireContext(), R.color.color_303030)

        while (matcher.find()){
            spannableString.setSpan(TextAppearanceSpan(null,1,0,textColor,null),matcher.start(0),matcher.end(0),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        return spannableString
    }

    /**
     * Each page WebView is loaded with an empty page and destroyed; then the WebView of each
     * option row still laid out is removed from its row and destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 停止加载并清空内容
        binding.webTitle.loadDataWithBaseURL(null, "", "text/html", "utf_8", null)
        binding.webTitle.destroy()

        binding.webRestoration.loadDataWithBaseURL(null, "", "text/html", "utf_8", null)
        binding.webRestoration.destroy()

        binding.webAnswerKey.loadDataWithBaseURL(null, "", "text/html", "utf_8", null)
        binding.webAnswerKey.destroy()

        // 释放资源
        val layoutManager = binding.recyclerView.layoutManager
        val count = optionAdapter.itemCount
        // findViewByPosition returns null for rows that are not laid out, and those are skipped;
        // each row's root is cast to LinearLayout to remove the WebView before destroying it.
        for (i in 0 until count) {
            val view = layoutManager?.findViewByPosition(i)
            if (view != null) {
                val webView = view.findViewById<WebView>(R.id.web_question_title)
                val nLayout = view as LinearLayout
                nLayout.removeView(webView)
                webView.destroy()
            }
        }
    }

    /**
     * Only the stem cover is handled: it opens questionModel.title_img in the viewer with the
     * cover view as source; other views are ignored.
     */
    override fun onClick(view: View?) {
        when(view){
            binding.imgTitle ->{
                val imgUrl = questionModel.title_img
                ImageViewerDefaults.Builder(requireContext())
                    .load(binding.imgTitle, imgUrl, SmartGlideImageLoader())
                    .show()
            }
        }
    }
}
