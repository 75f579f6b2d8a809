/*
 * Renders a read-only preview of one exam question taken from AppConfig.currentQuestion, covering
 * its type, score, title, options, correct answer, difficulty stars, statistics, outline,
 * exam-point restoration and explanation. initListeners hands that question to
 * onBind(QuestionStoreModel). That method parses the option JSON, writes a state code into each
 * OptionModel from the correct and own answers, then submits the list to a CommonAdapter that
 * receives this activity as its binder. Restoration and explanation text become either spans built
 * by buildRestoreText and buildExplainText or HTML in a WebView, chosen by hospitalId and
 * emptiness. The view model's LiveData observers can later replace the outline text.
 */
package com.sollalin.manager.activity

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityQuestionPreviewBinding
import com.sollalin.manager.model.ManagerOutlineModel
import com.sollalin.manager.model.OptionModel
import com.sollalin.manager.model.QuestionStoreModel
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.QuestionViewModel
import com.sollalin.manager.dialog.BasicInfoDialog
import com.sollalin.manager.util.EventTracker
import config.AppConfig
import app.binding.PayloadBinder
import imageviewer.ImageViewerDefaults
import span.ClickableColorSpan
import span.CenterImageSpan
import java.util.regex.Pattern
import kotlin.math.ceil

/**
 * The activity also serves as the row binder for the option list, which is why it implements
 * PayloadBinder and is passed to CommonAdapter.
 */
class QuestionPreviewActivity : BasicActivity<QuestionViewModel, ActivityQuestionPreviewBinding>(), PayloadBinder {

    override fun initView() {

    }

    override fun loadData() {

    }

    override fun getTitleRes(): Int {
        return R.string.question_preview
    }

    /**
     * Payload-based binds leave the row unchanged; options are drawn only through the full onBind.
     */
    override fun onBindWithPayloads(holder: QuickViewHolder, position: Int, data: Any?, payloads: List<Any?>) {

    }

    /**
     * Draws one option row. The icon depends on the state code that onBind(QuestionStoreModel)
     * wrote into option.type, so that method must fill the states before the list is submitted.
     */
    override fun onBind(holder: QuickViewHolder, position: Int, data: Any?) {
        (data as OptionModel?)?.let { option ->
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val webTitle = holder.getView<WebView>(R.id.web_question_title)

            // Key and title are joined with a dot, so key "A" and title "Apple" give "A.Apple",
            // which is loaded as HTML so that markup in titles is rendered.
            val question = (option.key + "." + option.title)
            if (question.isNotEmpty()) {
                tvTitle.visibility = View.GONE
                webTitle.visibility = View.VISIBLE
                webTitle.settings.javaScriptEnabled = true
                webTitle.settings.loadsImagesAutomatically = true
                webTitle.settings.domStorageEnabled = true
                // Scrolling is turned off, and the touch listener below returns true only for MOVE
                // events, consuming drags so the WebView cannot scroll while other events still
                // reach it.
                webTitle.isVerticalScrollBarEnabled = false
                //禁止Webview上下滑动
                webTitle.setOnTouchListener { view, event ->
                    //当前按下的是否是滑动手势
                    return@setOnTouchListener (event != null && event.action == MotionEvent.ACTION_MOVE)
                }
                // The inline style sets an 18px font and text and background colours that match
                // the current theme, so the HTML blends into dark or light mode.
                webTitle.loadDataWithBaseURL(null, if (ThemeHelper.isDarkMode(this@QuestionPreviewActivity)) {
                    "<style>* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}</style>$question"
                } else {
                    "<style>* {font-size:18px;color:#303030;background:#FFFFFF;}</style>$question"
                }, "text/html", "UTF-8", null)
            } else {
                tvTitle.visibility = View.VISIBLE
                webTitle.visibility = View.GONE
                tvTitle.text = question
            }

            val imgSelect = holder.getView<ImageView>(R.id.img_select)
            val isNight = ThemeHelper.isDarkMode(this@QuestionPreviewActivity)
            // Codes "2" and "4" both show the tick icon, meaning chosen correctly or correct but
            // not chosen. Code "3" shows the fail icon, and anything else shows the default icon.
            // isMultiple selects the multiple-choice variant and isNight selects the night
            // variant.
            when(option.type) {
                "2","4" -> {
                    if (isNight) {
                        imgSelect.setImageResource(if (option.isMultiple) R.mipmap.icon_multiple_right_night else R.mipmap.icon_question_right_night)
                    } else {
                        imgSelect.setImageResource(if (option.isMultiple) R.mipmap.icon_multiple_right else R.mipmap.icon_question_right)
                    }
                }

                "3" -> {
                    if (isNight) {
                        imgSelect.setImageResource(if (option.isMultiple) R.mipmap.icon_multiple_fail_night else R.mipmap.icon_question_fail_night)
                    } else {
                        imgSelect.setImageResource(if (option.isMultiple) R.mipmap.icon_multiple_fail else R.mipmap.icon_question_fail)
                    }
                }

                else -> {
                    if (isNight) {
                        imgSelect.setImageResource(if (option.isMultiple) R.mipmap.icon_multiple_default_night else R.mipmap.icon_question_default_night)
                    } else {
                        imgSelect.setImageResource(if (option.isMultiple) R.mipmap.icon_multiple_default else R.mipmap.icon_question_default)
                    }
                }
            }

            // The literal text "null" is treated the same as a missing image.
            if (option.img.isNullOrEmpty() || option.img == "null") {
                holder.setGone(R.id.img_question, true)
            } else {
                holder.setGone(R.id.img_question, false)
                ImageLoader.loadImage(holder.getView<ImageView>(R.id.img_question), option.img)
            }
        }
    }

    /**
     * Builds the answer-key text. An empty explanation returns a fixed placeholder. Otherwise the
     * method optionally prefixes a tappable icon when explainImg is set, then bolds every verdict
     * marker.
     */
    fun buildExplainText(explain: String?, explainImg: String?, tvAnswerKey: TextView): SpannableStringBuilder {
        if (explain.isNullOrEmpty())
            return SpannableStringBuilder("暂无答案解析")

        var spannableBuilder: SpannableStringBuilder = SpannableStringBuilder(explain)
        // Matches a bracketed verdict such as "(A对)" or "（xyB错）": an ASCII or full-width opening
        // bracket, optional word characters, one capital letter, one or more of the listed
        // characters, and a closing bracket.
        val boldPattern = Pattern.compile("[(（]([\\w*]+)?[A-Z][对|错]+[)）]")
        val titleMatcher = boldPattern.matcher(explain)
        val textColor = ContextCompat.getColorStateList(this, R.color.color_303030)

        if (!explainImg.isNullOrEmpty()) {
            // An "&" at index 0 gives the icon span a character to cover. Every later offset
            // shifts by one, which is why the matcher is reset onto this builder further down.
            spannableBuilder = SpannableStringBuilder("&${explain}")
            val icon = ContextCompat.getDrawable(this, R.mipmap.icon_exam_restore)!!
            val textHeight = tvAnswerKey.paint
            val fontMetrics = textHeight.fontMetrics
            // Icon size comes from the TextView's font. With top -40 and descent 10, bottom is 50
            // + 2 = 52, the height is 52/5*4 = 40, and a square icon gets width 52/5*4 = 40. Every
            // division is integer and truncates.
            val bottom = ceil(fontMetrics.descent - fontMetrics.top).toInt() + 2
            val width = bottom * icon.intrinsicWidth / icon.intrinsicHeight / 5 * 4
            icon.setBounds(0, 0, width, bottom / 5 * 4)
            val verticalSpan = CenterImageSpan(icon, 1)
            spannableBuilder.setSpan(verticalSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The image span and the clickable colour span cover the same placeholder character,
            // so tapping the icon opens explainImg in the full-screen viewer.
            spannableBuilder.setSpan(ClickableColorSpan(ContextCompat.getColor(this, R.color.color_DD594A)) {
                ImageViewerDefaults.Builder(this).load(null, explainImg, SmartGlideImageLoader()).show()
            }, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Clickable spans in a plain TextView respond to taps only when LinkMovementMethod is
            // set.
            tvAnswerKey.movementMethod = LinkMovementMethod.getInstance()
        }

        // Pointing the matcher at the final builder keeps bold ranges aligned whether or not the
        // "&" prefix was added.
        titleMatcher.reset(spannableBuilder)
        while (titleMatcher.find()) {
            spannableBuilder.setSpan(TextAppearanceSpan(null, Typeface.BOLD, 0, textColor, null), titleMatcher.start(0), titleMatcher.end(0), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        return spannableBuilder
    }

    /**
     * Turns restoration text into spans in which each picture marker is clickable and followed by
     * an icon. The URL for each marker is built from appId, number, the marker text and the
     * marker's 1-based order; empty input returns a placeholder.
     */
    fun buildRestoreText(restoration: String, number: String, appId: String, tvExamRestoration: TextView): SpannableStringBuilder {
        if (restoration.isEmpty())
            return SpannableStringBuilder("暂无考点还原")

        //一个点一张照片的匹配
        val pattern = Pattern.compile("[(（]([\\w*]+)?P[0-9]+(-P?([0-9]+)?)?+[)）]")
        // The pattern matches markers such as "(P3)", "（xP3-P5）" or "(P3-)". The first pass copies
        // the string and inserts an "&" after each marker. index counts the inserts made so far
        // and offsets positions that the matcher reports against the original string.
        var spannableBuilderTemp = restoration
        val matcherTemp = pattern.matcher(restoration)
        val clickColor = ContextCompat.getColor(this, R.color.color_DD594A)
        var index = 0
        val urlList = ArrayList<String>()
        while (matcherTemp.find()) {
            val url = matcherTemp.group()
            // Example: "a(P1)b(P2)" becomes "a(P1)&b(P2)" after the first match (end 5, index 0).
            // It then becomes "a(P1)&b(P2)&" after the second match (end 10, plus index 1).
            val char0 = spannableBuilderTemp.substring(0, matcherTemp.end(0) + index)
            val char1 = spannableBuilderTemp.substring(matcherTemp.end(0) + index)
            spannableBuilderTemp = "$char0&$char1"
            //点P1 去掉头尾的(）
            val paintStr = url.substring(1, url.length - 1)
            // After the increment, index is the marker's 1-based position. Stripping the brackets
            // from "(P1)" gives file name "P1-1.jpg", and a second marker "(P2)" gives "P2-2.jpg".
            index++
            val fileName = "${paintStr}-${index}.jpg"
            // urlList is filled in match order. The second pass looks up URLs by position, so it
            // depends on finding the same markers in the same order.
            urlList.add("https://media.example/question/restore/$appId/$number$fileName?x-oss-process=style/water_mark")
        }

        val spannableBuilder = SpannableStringBuilder(spannableBuilderTemp)
        // The "&"-augmented string contains the same markers, because "&" is never part of a
        // marker, and its offsets already match spannableBuilder.
        val matcher = pattern.matcher(spannableBuilderTemp)
        val icon = ContextCompat.getDrawable(this, R.mipmap.icon_exam_restore)!!
        val textHeight = tvExamRestoration.paint
        val fontMetrics = textHeight.fontMetrics
        // Sized the same way as in buildExplainText. One drawable with these bounds is shared by
        // every icon span.
        val bottom = ceil(fontMetrics.descent - fontMetrics.top).toInt() + 2
        val width = bottom * icon.intrinsicWidth / icon.intrinsicHeight / 5 * 4
        icon.setBounds(0, 0, width, bottom / 5 * 4)

        var posIndex = 0
        while (matcher.find()) {
            // posIndex is copied into a val so each click lambda keeps its own index rather than
            // the counter's final value.
            val pos = posIndex
            spannableBuilder.setSpan(ClickableColorSpan(clickColor) {
                val imageUrl = urlList[pos]
                LogUtil.printLongDebug("ExamReviewAdapter", "图片地址为：$imageUrl")
                ImageViewerDefaults.Builder(this).load(null, imageUrl, SmartGlideImageLoader()).show()
            }, matcher.start(0), matcher.end(0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val verticalSpan = CenterImageSpan(icon, 1)
            // The icon span covers the "&" inserted right after the marker, so every clickable
            // marker is followed by a picture icon.
            spannableBuilder.setSpan(verticalSpan, matcher.end(0), matcher.end(0) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // A fully transparent highlight suppresses the background colour LinkMovementMethod
            // would draw on a pressed span.
            tvExamRestoration.setHighlightColor(Color.parseColor("#00ffffff"))
            tvExamRestoration.movementMethod = LinkMovementMethod.getInstance()
            posIndex++
        }

        //匹配括号内的字符串
        val titleMatcher = Pattern.compile("[(（]([\\w*]+)?[A-Z][对|错]+[)）]").matcher(spannableBuilderTemp)
        // Verdict markers are bolded as in buildExplainText, with offsets taken from the augmented
        // string.
        val textColor = ContextCompat.getColorStateList(this, R.color.color_303030)
        while (titleMatcher.find()) {
            spannableBuilder.setSpan(TextAppearanceSpan(null, Typeface.BOLD, 0, textColor, null), titleMatcher.start(0), titleMatcher.end(0), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        return spannableBuilder
    }

    /**
     * Fills every section of the screen from one question. Option states are written before the
     * adapter gets the list because rows read option.type when drawn.
     */
    fun onBind(data: QuestionStoreModel) {
        val questionModel = data.apply {
            // Type codes in this list count as multiple choice, so type 3 gives isMultiple true
            // and type 1 gives false. Each parsed option copies the flag so rows choose matching
            // icons, and a null option string parses as an empty list.
            val typeList = listOf("2", "3", "4", "5", "6", "7", "8", "9", "10","18","19")
            //判断是否是多选--选项颜色
            isMultiple = typeList.contains(type.toString())

            //反序列化选项列表
            options = (JsonUtil.parseList(data.option ?: "[]", Array<OptionModel>::class.java) as List<OptionModel>).apply {
                forEach {
                    it.isMultiple = data.isMultiple
                }
            }
        }

        // getExamTypeName turns the numeric type code into a label from the exam_type array.
        binding.tvType.text = getExamTypeName(questionModel.type.toString())
        binding.tvScore.text = "${questionModel.score}分"

        val title = questionModel.title
        if (title.isNotEmpty()) {
            binding.tvTitle.visibility = View.GONE
            binding.webTitle.visibility = View.VISIBLE
            binding.webTitle.settings.javaScriptEnabled = true
            binding.webTitle.settings.loadsImagesAutomatically = true
            binding.webTitle.settings.domStorageEnabled = true
            binding.webTitle.isVerticalScrollBarEnabled = false
            //禁止Webview上下滑动
            binding.webTitle.setOnTouchListener { view, event ->
                //当前按下的是否是滑动手势
                return@setOnTouchListener (event != null && event.action == MotionEvent.ACTION_MOVE)
            }
            binding.webTitle.loadDataWithBaseURL(null, if (ThemeHelper.isDarkMode(this)) {
                "<style>* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}</style>$title"
            } else {
                "<style>* {font-size:18px;color:#303030;background:#FFFFFF;}</style>$title"
            }, "text/html", "UTF-8", null)
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.webTitle.visibility = View.GONE
            binding.tvTitle.text = title
        }

        if (questionModel.titleImg.isNullOrEmpty()) {
            binding.imgTitle.visibility = View.GONE
        } else {
            binding.imgTitle.visibility = View.VISIBLE
            ImageLoader.loadImage(binding.imgTitle, questionModel.titleImg)
        }
        // Tapping the title image opens it in the full-screen viewer, using the thumbnail view as
        // the source.
        ViewClickUtils.setDebouncedClickListener({
            ImageViewerDefaults.Builder(this).load(binding.imgTitle, questionModel.titleImg, SmartGlideImageLoader()).show()
        }, binding.imgTitle)

        //数字对应的字符串--多选或者单选
        val answer = questionModel.answer.replace(",", "").replace("，", "").trim()
        // Both answers drop ASCII and full-width commas, so "A,B" becomes "AB". Each letter maps
        // to an option index by subtracting 65, so 'A' is 0 and 'C' is 2, and letters outside the
        // option range are skipped.
        val ownAns = if (questionModel.ownAns.isNullOrEmpty()) "" else questionModel.ownAns!!.replace(",", "").replace("，", "").trim()
        if (questionModel.isMultiple) {
            //多选
            if (ownAns.isEmpty()) {
                //AB
                //没选择答案
                answer.toCharArray().forEach { char ->
                    //A-Z
                    val index = char.code - 65
                    // With no own answer, each correct option is marked "4": correct but not
                    // chosen.
                    if (index < questionModel.options!!.size && index >= 0) {
                        //状态变换
                        questionModel.options!![index].type = "4"
                    }
                }
            } else {
                //选择了答案
                //AB
                ownAns.toCharArray().forEach { ownCase ->
                    val ownerIndex = ownCase.code - 65
                    // Each chosen option is first marked "3". The loop over correct letters then
                    // raises it to "2" when a correct option's key matches, and marks other
                    // correct options "4" unless they are already "2". Example: answer "AB" and
                    // own "BC" end with A "4", B "2", C "3".
                    if (ownerIndex >= questionModel.options!!.size || ownerIndex < 0) return@forEach
                    //选项状态
                    questionModel.options!![ownerIndex].type = "3"
                    answer.toCharArray().forEach { answerCase ->
                        val index = answerCase.code - 65
                        if (index < questionModel.options!!.size && index >= 0) {
                            // Keys are trimmed and compared, so the match depends on option.key
                            // text rather than only the letter index.
                            if (questionModel.options!![index].key.trim() == questionModel.options!![ownerIndex].key.trim()) {
                                questionModel.options!![index].type = "2"
                            } else {
                                if ("2" != questionModel.options!![index].type) {
                                    questionModel.options!![index].type = "4"
                                }
                            }
                        }
                    }
                }
            }
        } else {
            //单选
            if (ownAns.isEmpty()) {
                //A
                if (answer.isNotEmpty()) {
                    // Single choice reads only the first letter of the answer.
                    val index = answer.toCharArray()[0].code - 65
                    if (index < questionModel.options!!.size && index >= 0) {
                        questionModel.options!![index].type = "4"
                    }
                }
            } else {
                if (answer.isNotEmpty()) {
                    //正确选项状态
                    val index = answer.toCharArray()[0].code - 65
                    if (index < questionModel.options!!.size && index >= 0) {
                        // Example: answer "B" and own "D" mark B "2" and D "3". When both are "B",
                        // only B becomes "2".
                        questionModel.options!![index].type = "2"
                    }
                    if (!TextUtils.equals(answer, ownAns)) {
                        //错误选项状态
                        val position = ownAns.toCharArray()[0].code - 65
                        if (position < questionModel.options!!.size && position >= 0) {
                            questionModel.options!![position].type = "3"
                        }
                    }
                }
            }
        }
        // Each call builds a new adapter, and tapping a row's image opens that option's image in
        // the viewer.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = CommonAdapter<OptionModel>(R.layout.item_question_select, this@QuestionPreviewActivity).apply {
            addOnItemChildClickListener(R.id.img_question) { adapter, view, position ->
                val item = adapter.getItem(position)
                if (item != null) {
                    ImageViewerDefaults.Builder(this@QuestionPreviewActivity)
                        .load(view as ImageView, item.img, SmartGlideImageLoader()).show()
                }
            }
        }
        binding.recyclerView.adapter = adapter
        adapter.submitList(questionModel.options)

        binding.tvAnswer.text = "正确答案：${questionModel.answer}"

        // Five star views are always added, and the first difficulty of them are filled, so
        // difficulty 3 gives three filled stars and two empty ones. Clearing the container first
        // keeps repeated binds from stacking stars, and all five share one layoutParams object.
        val stars = questionModel.difficulty
        binding.llDifficulty.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.marginEnd = resources.getDimension(R.dimen.dp_4).toInt()
        repeat(5) {
            val starView = ImageView(this)
            if (it < stars) {
                starView.setImageResource(R.mipmap.icon_diff_select)
            } else {
                if (ThemeHelper.isDarkMode(this)) {
                    starView.setImageResource(R.mipmap.icon_diff_unselect_night)
                } else {
                    starView.setImageResource(R.mipmap.icon_diff_unselect)
                }
            }
            starView.layoutParams = layoutParams
            binding.llDifficulty.addView(starView)
        }

        // Total attempts are the right count plus the wrong count, so 7 right and 3 wrong read as
        // 10.
        val statistics =
                "全部考生答${questionModel.rightCount + questionModel.wrongCount}次，" +
                "对${questionModel.rightCount}次，" +
                "正确率${questionModel.accuracy}%。"
        binding.tvStatistics.text = statistics.ifEmpty { "暂无统计" }

        // A null outline shows a fixed placeholder.
        val outlines = questionModel.outlines ?: "暂无考试大纲"
        binding.tvOutline.text = outlines

        val restoration = questionModel.restore
        val number = questionModel.number
        val appId = questionModel.appId

        // hospitalId "0" always uses the span-based TextView. Other values show HTML in a WebView
        // when text exists, and otherwise fall back to buildRestoreText, which returns its
        // placeholder for empty text.
        if (questionModel.hospitalId == "0") {
            binding.tvExamRestoration.visibility = View.VISIBLE
            binding.webRestoration.visibility = View.GONE
            val spannable = buildRestoreText(restoration ?: "", number ?: "", appId ?: "", binding.tvExamRestoration)
            binding.tvExamRestoration.text = spannable
        } else {
            if (restoration.isNotEmpty()) {
                binding.tvExamRestoration.visibility = View.GONE
                binding.webRestoration.visibility = View.VISIBLE
                binding.webRestoration.settings.javaScriptEnabled = true
                binding.webRestoration.settings.loadsImagesAutomatically = true
                binding.webRestoration.settings.domStorageEnabled = true
                binding.webRestoration.isVerticalScrollBarEnabled = false
                //禁止Webview上下滑动
                binding.webRestoration.setOnTouchListener { view, event ->
                    //当前按下的是否是滑动手势
                    return@setOnTouchListener (event != null && event.action == MotionEvent.ACTION_MOVE)
                }
                // The restoration and explanation panels use their own background colours,
                // different from the title's, in both themes.
                val html = if (ThemeHelper.isDarkMode(this)) {
                    "<style>* {font-size:18px;color:#CFCFCF;background:#1C1C1C;}</style>$restoration"
                } else {
                    "<style>* {font-size:18px;color:#303030;background:#FAF4E6;}</style>$restoration"
                }
                binding.webRestoration.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            } else {
                binding.tvExamRestoration.visibility = View.VISIBLE
                binding.webRestoration.visibility = View.GONE
                val spannable = buildRestoreText(restoration ?: "", number ?: "", appId ?: "", binding.tvExamRestoration)
                binding.tvExamRestoration.text = spannable
            }
        }

        val explain = questionModel.explain
        val explainImg = questionModel.explainImg
        // The explanation follows the same hospitalId rule. For empty text buildExplainText
        // returns its placeholder.
        if (questionModel.hospitalId == "0") {
            binding.tvAnswerKey.visibility = View.VISIBLE
            binding.webAnswerKey.visibility = View.GONE
            val spannable = buildExplainText(explain, explainImg, binding.tvAnswerKey)
            binding.tvAnswerKey.text = spannable
        } else {
            if (explain.isNotEmpty()) {
                binding.tvAnswerKey.visibility = View.GONE
                binding.webAnswerKey.visibility = View.VISIBLE
                binding.webAnswerKey.settings.javaScriptEnabled = true
                binding.webAnswerKey.settings.loadsImagesAutomatically = true
                binding.webAnswerKey.settings.domStorageEnabled = true
                binding.webAnswerKey.isVerticalScrollBarEnabled = false
                //禁止Webview上下滑动
                binding.webAnswerKey.setOnTouchListener { view, event ->
                    //当前按下的是否是滑动手势
                    return@setOnTouchListener (event != null && event.action == MotionEvent.ACTION_MOVE)
                }

                val html = if (ThemeHelper.isDarkMode(this)) {
                    "<style>* {font-size:18px;color:#CFCFCF;background:#1C1C1C;}</style>$explain"
                } else {
                    "<style>* {font-size:18px;color:#303030;background:#FAF4E6;}</style>$explain"
                }
                binding.webAnswerKey.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            } else {
                binding.tvAnswerKey.visibility = View.VISIBLE
                binding.webAnswerKey.visibility = View.GONE
                val spannable = buildExplainText(explain, explainImg, binding.tvAnswerKey)
                binding.tvAnswerKey.text = spannable
            }
        }
    }

    override fun createViewModel(): QuestionViewModel {
        return ViewModelProvider(this).get(QuestionViewModel::class.java)
    }

    override fun createBinding(): ActivityQuestionPreviewBinding {
        return ActivityQuestionPreviewBinding.inflate(layoutInflater)
    }

    /**
     * The activity is the click listener for the basic-info row. Passing the current question to
     * onBind here fills the screen once listeners are set.
     */
    override fun initListeners() {
        ViewClickUtils.setDebouncedClickListener(this@QuestionPreviewActivity, binding.llBasicInfo)

        //QuestionStoreModel
        AppConfig.currentQuestion.let(::onBind)
    }

    /**
     * Maps a type code to a label. "1" gives the first entry and n gives entry n-1, while a code
     * one past the array size reuses the last entry. Zero, negative numbers, larger codes and
     * non-numeric text give "". With ten labels, "11" yields the tenth and "12" yields "".
     */
    fun getExamTypeName(code: String): String {
        val typeArray = this.resources.getStringArray(R.array.exam_type)

        // The pattern allows a leading minus sign, which the first branch below turns into "".
        return if (code.matches("-?\\d+.?\\d*".toRegex())) {
            when {
                //前边有负号的可能
                code.toInt() < 1 -> ""
                (code.toInt() - 1) < typeArray.size -> typeArray[code.toInt() - 1]
                (code.toInt() - 1) == typeArray.size -> typeArray[typeArray.size - 1]
                else -> ""
            }
        } else {
            ""
        }
    }

    /**
     * analysisData replaces the outline with its title, or with the placeholder when the title is
     * blank. answerData restores the outline from the current question.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.analysisData.observe(this){
            binding.tvOutline.text = if ((it as ManagerOutlineModel).title.isNullOrEmpty()) "暂无考试大纲" else it.title
        }
        viewModel.answerData.observe(this) {
            binding.tvOutline.text = if (AppConfig.currentQuestion.outlines.isNullOrEmpty()) "暂无考试大纲" else AppConfig.currentQuestion.outlines
        }
    }

    /**
     * Records an analytics event, then opens a dialog bound to the current question.
     */
    override fun onClick(view: View) {
        EventTracker.trackEvent("YKB_MineWork_QuestionBankDetail_EssentialInformation")
        BasicInfoDialog(this).bindQuestionStore(AppConfig.currentQuestion).show()
    }
}
