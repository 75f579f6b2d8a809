/*
 * Shows a read-only preview of a shared-stem question taken from AppConfig.currentQuestion, and
 * lets the child question panel be dragged over a long stem. initView calls bindQuestion.
 * bindQuestion parses the option JSON, marks each option's type from the correct and own answers,
 * and fills the stem, option list, answer, difficulty, statistics, restore and explanation views.
 * Text that contains HTML goes to a WebView; other text goes to span-styled TextViews. The option
 * adapter calls back into onBind, which turns each option's type into an icon, and the outline
 * text comes from analysisData or answerData, fed by loadData. After layout,
 * adjustLayoutAfterMeasure sets the panel's topMargin and the nsl height, which the touch listener
 * from setupDragListener then changes.
 */
package com.sollalin.manager.activity

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PayloadBinder
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.LayoutPublicQuestionPreviewBinding
import com.sollalin.manager.dialog.OutlineDialog
import com.sollalin.manager.model.ManagerOutlineModel
import com.sollalin.manager.model.OptionModel
import com.sollalin.manager.model.QuestionStoreModel
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.QuestionViewModel
import config.AppConfig
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.ceil
import imageviewer.ImageViewerDefaults
import span.ClickableColorSpan
import span.CenterImageSpan

/**
 * Preview of one shared-stem question read from AppConfig.currentQuestion, showing both stems, the marked
 * options, the answer, difficulty, statistics, restore and explanation. The activity is the
 * PayloadBinder of the option list. When the stem is long, the child question panel can be dragged
 * over it.
 */
class PublicQuestionPreviewActivity :
    BasicActivity<QuestionViewModel, LayoutPublicQuestionPreviewBinding>(), PayloadBinder {


    // 最大下滑高度
    var maxTopMargin = 0

    // 标题行高（动态测量）
    var titleLineHeight = 0

    /**
     * Measured height of llTopContent, set in adjustLayoutAfterMeasure. On the short-stem path it
     * becomes the panel's fixed topMargin, and downward drags only move the panel while its top is
     * above this value.
     */
    var headerHeight = 0

    // 内容偏移量
    var contentOffset = 0

    // 标题内容较少时为 true，此时禁止拖动
    var titleExpanded = false

    // 拖动起始参数
    var dragStartY = 0f
    /**
     * Finger travel since the last handled MOVE event. dragStartY is reset after each applied
     * step, so this is an increment and not the total drag distance.
     */
    var dragDeltaY = 0f

    // 标题内容高度阈值
    var collapseThreshold = 300


    override fun createBinding(): LayoutPublicQuestionPreviewBinding {
        return LayoutPublicQuestionPreviewBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): QuestionViewModel {
        // The view model is scoped to this activity through ViewModelProvider, so it lives as long
        // as the activity's ViewModelStore.
        return ViewModelProvider(this).get(QuestionViewModel::class.java)
    }

    override fun initView() {
        // Converts 464dp to pixels and adds it to the field's starting value of 0.
        // setupDragListener stops downward drags once the child panel's top is past this limit.
        maxTopMargin += CommonUtil.dip2px(this, 464F)
        // This activity is the click listener for llBasicInfo, so its debounced taps land in
        // onClick.
        ViewClickUtils.setDebouncedClickListener(this, binding.llBasicInfo)
        // The question is bound before the post below runs, so the stem text and WebView
        // visibility that adjustLayoutAfterMeasure inspects are already set.
        bindQuestion(AppConfig.currentQuestion)
        // 布局完成后计算尺寸
        binding.llTopContent.post { adjustLayoutAfterMeasure() }

        //设置拖动顶部逻辑
        setupDragListener()
    }


    /**
     * Left empty; the listeners are registered in initView and in the methods it calls.
     */
    override fun initListeners() {
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The cast expects a ManagerOutlineModel, which is what loadData posts directly; a null or
        // empty title shows the placeholder outline text instead.
        viewModel.analysisData.observe(this, FunctionObserver {
            binding.tvOutline.text = (it as ManagerOutlineModel).title.takeIf { line ->
                !line.isNullOrEmpty()
            } ?: "暂无考试大纲"
        })

        // Whatever answerData carries, the text comes from the cached question's outlines,
        // with the same placeholder when that is null or empty.
        viewModel.answerData.observe(this, FunctionObserver {
            binding.tvOutline.text =
                AppConfig.currentQuestion.outlines.takeIf { line ->
                    !line.isNullOrEmpty()
                } ?: "暂无考试大纲"
        })

    }

    /**
     * A purely numeric outlines value makes loadOutline ask the server for the question's outlines.
     * Any other value, with null treated as empty, is published straight to analysisData, and an
     * empty one becomes the placeholder.
     */
    override fun loadData() {
        //加载考试大纲数据
        val outline = AppConfig.currentQuestion.outlines ?: ""
        if (HtmlUtil.isDigits(outline)) {
            // The request is keyed by the question id, not by the numeric outlines value itself.
            viewModel.loadOutline(AppConfig.currentQuestion.id)
        } else {
            // Goes through the same analysisData observer as the server path, so both paths end in
            // tvOutline.
            viewModel.analysisData.value = ManagerOutlineModel(
                title = outline.takeIf { it1 ->
                    it1.isNotEmpty()
                } ?: "暂无考试大纲"
            )
        }
    }

    /**
     * llBasicInfo is registered with this activity in initView, so its taps arrive here. The view
     * argument is not checked, and each call logs the tracking event and then opens the outline
     * dialog for the cached question.
     */
    override fun onClick(view: View?) {
        EventTracker.trackEvent("YKB_MineWork_QuestionBankDetail_EssentialInformation")
        OutlineDialog(this).setQuestion(AppConfig.currentQuestion).show()
    }

    /**
     * Fills every section of the screen from one question and mutates model along the way: it sets
     * isMultiple, replaces options with the parsed list and writes each option's type, which
     * onBind turns into an icon. Type 2 marks a correct option that was hit or must be shown as
     * correct, 3 marks a chosen option that was not matched, and 4 marks a correct option to
     * highlight.
     */
    fun bindQuestion(model: QuestionStoreModel) {
        // Question types whose string form is in this list are treated as multiple choice; every
        // other type is single choice.
        val typeList = listOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "18", "19")
        model.isMultiple = typeList.contains(model.type.toString())
        var optionStr: String? = model.option
        // A null option string is parsed as an empty JSON array, which gives an empty option list
        // and no rows.
        if (optionStr == null) {
            optionStr = "[]"
        }
        val modelList = JsonUtil.parseList(
            optionStr,
            Array<OptionModel>::class.java
        ) as List<OptionModel>
        // Each option carries the question's isMultiple, so onBind can choose between multiple and
        // single icons without seeing the question.
        for (option in modelList) {
            option.isMultiple = model.isMultiple
        }
        model.options = modelList
        // Type 22 discards the parsed options and builds two fixed options, A and B. The answer
        // decides which one gets type 2: an answer equal to A's title marks A, and anything else,
        // including an empty answer, marks B.
        if (model.type == 22) {
            val list: MutableList<OptionModel> = java.util.ArrayList<OptionModel>()
            val aOptionModel: OptionModel = OptionModel()
            aOptionModel.key = "A"
            aOptionModel.title = "正确"
            val bOptionModel: OptionModel = OptionModel()
            bOptionModel.key = "B"
            bOptionModel.title = "错误"
            val answer = model.answer
            aOptionModel.type = "0"
            bOptionModel.type = "0"
            if (TextUtils.equals("正确", answer)) {
                aOptionModel.type = "2"
                bOptionModel.type = "0"
            } else {
                aOptionModel.type = "0"
                bOptionModel.type = "2"
            }
            list.add(aOptionModel)
            list.add(bOptionModel)
            model.options = list
        }
        // optionList is the same list handed to the adapter, so the type changes below are exactly
        // what onBind renders.
        val optionList = model.options
        binding.typeStr.text = "共用题干题"
        val str = "${model.score}" + "分"
        binding.tvAllScore.text = str

        var titleStr: String? = if (TextUtils.isEmpty(model.publicTitle)) {
            ""
        } else {
            model.publicTitle
        }
        // HTML stems go to webPublicTitle with a prepended style block chosen by dark mode; plain
        // stems go to titletv.
        if (HtmlUtil.containsHtml(titleStr.orEmpty())) {
            binding.titletv.setVisibility(View.GONE)
            binding.webPublicTitle.setVisibility(View.VISIBLE)
            binding.webPublicTitle.getSettings().setDomStorageEnabled(true)
            binding.webPublicTitle.setVerticalScrollBarEnabled(false)
            binding.webPublicTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // titletv keeps the raw string even while hidden, because adjustLayoutAfterMeasure
            // reads its lineCount and lineHeight.
            binding.titletv.text = titleStr
            // The style block is put in front of the markup as is. Dark mode uses light text on a
            // dark background, and light mode uses dark text on white.
            val titleHtml =
                if (ThemeHelper.isDarkMode(this)) "<style>" + "* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}" + "</style>" + titleStr else "<style>" + "* {font-size:18px;color:#303030;background:#FFFFFF;}" + "</style>" + titleStr
            binding.webPublicTitle.loadDataWithBaseURL(null, titleHtml, "text/html", "UTF-8", null)
        } else {
            binding.titletv.setVisibility(View.VISIBLE)
            binding.webPublicTitle.setVisibility(View.GONE)
            binding.titletv.text = titleStr
        }

        var titleImg = model.publicTitleImg
        if (TextUtils.isEmpty(titleImg)) {
            binding.imgPublicTitle.setVisibility(View.GONE)
        } else {
            binding.imgPublicTitle.setVisibility(View.VISIBLE)
            ImageLoader.loadImage(binding.imgPublicTitle, titleImg)
        }

        // titleStr is reused here for the child question's own title, with null or empty becoming
        // an empty string.
        titleStr = if (TextUtils.isEmpty(model.title)) {
            ""
        } else {
            model.title
        }
        //title 是html则显示html的视图  否则默认显示文本
        if (HtmlUtil.containsHtml(titleStr)) {
            binding.tvTitle.setVisibility(View.GONE)
            binding.webTitle.setVisibility(View.VISIBLE)
            // Unlike webPublicTitle, this WebView enables JavaScript and automatic image loading.
            binding.webTitle.getSettings().setJavaScriptEnabled(true)
            binding.webTitle.getSettings()
                .setLoadsImagesAutomatically(true)
            binding.webTitle.getSettings().setDomStorageEnabled(true)
            binding.webTitle.setVerticalScrollBarEnabled(false)
            // Consuming ACTION_MOVE keeps the WebView from handling drags itself, while DOWN, UP
            // and other events fall through, so taps still reach it.
            binding.webTitle.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent ->
                if (isMoveAction(v, event)) {
                    return@OnTouchListener true
                }
                false
            })
            var question: String? = ""
            question =
                if (ThemeHelper.isDarkMode(this)) "<style>" + "* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}" + "</style>" + titleStr else "<style>" + "* {font-size:18px;color:#303030;background:#FFFFFF;}" + "</style>" + titleStr
            binding.webTitle.loadDataWithBaseURL(null, question, "text/html", "UTF-8", null)
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE)
            binding.webTitle.setVisibility(View.GONE)
            binding.tvTitle.text = titleStr
        }
        titleImg = model.titleImg
        if (titleImg.isNullOrEmpty()) {
            binding.imgTitle.setVisibility(View.GONE)
        } else {
            binding.imgTitle.setVisibility(View.VISIBLE)
            ImageLoader.loadImage(binding.imgTitle, model.titleImg)
        }
        // A tap opens model.titleImg in the image viewer with imgTitle as the source view.
        ViewClickUtils.setDebouncedClickListener(View.OnClickListener { v -> onTitleImageClick(model, v) }, binding.imgTitle)
        // Removes ASCII and full-width commas and trims the ends, so "A,C" becomes "AC". Each
        // remaining character maps to an index by subtracting 'A', and characters outside the
        // option range, such as an inner space, are skipped by the bounds checks below.
        val answer = model.answer.replace(",", "").replace("，", "").trim()
        // A null or empty own answer becomes empty, which selects the unanswered branches below.
        val ownAnswer = model.ownAns.takeUnless {
            it.isNullOrEmpty()
        }?.replace(",", "")?.replace("，", "")?.trim() ?: ""
        if (model.isMultiple) {
            //多选
            if (ownAnswer.isEmpty()) {
                //未作答
                val ans = answer.toCharArray()
                // Unanswered multiple choice: each correct letter's option gets type 4, so answer
                // "AC" marks indices 0 and 2.
                for (value in ans) {
                    val realValue = value.code - 'A'.code
                    if (realValue < optionList.size && realValue >= 0) {
                        optionList[realValue].type = "4"
                    }
                }
            } else {
                //已作答
                val ans = answer.toCharArray()
                val checkAns = ownAnswer.toCharArray()
                // For each chosen letter, the option is first set to 3, and then every correct
                // letter is compared with it by key. The matching option becomes 2, and the others
                // become 4 unless they are already 2. Example: answer "AC" with own answer "AB"
                // ends with A=2, B=3, C=4.
                for (aChecked in checkAns) {
                    //选择项
                    val checked = aChecked.code - 'A'.code
                    // Chosen letters that fall outside the option range are skipped entirely.
                    if (checked >= optionList.size || checked < 0) continue
                    optionList[checked].type = "3"
                    for (realAnswer in ans) {
                        //正确项
                        val real = realAnswer.code - 'A'.code
                        if (real < optionList.size && real >= 0) {
                            // A match is decided by the two options' trimmed keys, not by
                            // comparing their indices.
                            if (optionList[real].key.trim() == optionList[checked].key.trim()) {
                                optionList[real].type = "2"
                            } else if ("2" != optionList[real].type) {
                                optionList[real].type = "4"
                            }
                        }
                    }
                }
            }
        } else {
            //单选
            val ans = answer.toCharArray()
            // Single choice uses only the first character of the answer and of the own answer.
            if (ownAnswer.isEmpty()) {
                if (ans.isNotEmpty()) {
                    // Unanswered: the correct option is marked 4 when its index is in range.
                    val value = ans[0].code - 'A'.code
                    if (value < optionList.size && value >= 0) {
                        optionList[value].type = "4"
                    }
                }
            } else {
                //已做题
                if (ans.isNotEmpty()) {
                    // Answered: the correct option is marked 2, and if the own answer differs, the
                    // option at its first letter becomes 3. For answer "B" and own answer "C", B=2
                    // and C=3.
                    val currentAns = ans[0].code - 'A'.code
                    if (currentAns < optionList.size && currentAns >= 0) {
                        optionList[currentAns].type = "2"
                    }
                    if (!TextUtils.equals(answer, ownAnswer)) {
                        //答案不对
                        val checkAns = ownAnswer.toCharArray()
                        val value = checkAns[0].code - 'A'.code
                        if (value < optionList.size && value >= 0) {
                            optionList[value].type = "3"
                        }
                    }
                }
            }
        }
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // The adapter gets this activity as its PayloadBinder, so rows are drawn by onBind and
        // onBindWithPayloads below.
        val adapter: CommonAdapter<OptionModel?> = CommonAdapter<OptionModel?>(
            R.layout.item_question_select,
            this
        )
        binding.recyclerView.setAdapter(adapter)
        adapter.submitList(optionList)
        // Tapping a row's img_question opens that option's img in the viewer, using the tapped
        // ImageView as the source; a null item does nothing.
        adapter.addOnItemChildClickListener(
            R.id.img_question
        ) { ad, view, position ->
            val item = ad.getItem(position)
            if (item != null) {
                ImageViewerDefaults
                    .Builder(this)
                    .load((view as ImageView), item.img, SmartGlideImageLoader())
                    .show()
            }
        }

        // The raw answer is shown here with its commas, unlike the stripped copy that was used for
        // marking.
        val dataAnswer = model.answer.toString()
        binding.tvAnswer.setText(dataAnswer)
        val difficulty = model.difficulty
        // Cleared first, so rebinding does not stack more than five difficulty icons.
        binding.llDifficulty.removeAllViews()
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.marginEnd = resources.getDimension(R.dimen.dp_4).toInt()
        // Always adds five icons, and the first difficulty of them use the selected image.
        // Difficulty 3 gives three selected and two unselected; 0 or less gives none, and 5 or
        // more gives all.
        for (i in 0..4) {
            val img = ImageView(this)
            if (i < difficulty) {
                img.setImageResource(R.mipmap.icon_diff_select)
            } else {
                if (ThemeHelper.isDarkMode(this)) {
                    img.setImageResource(R.mipmap.icon_diff_unselect_night)
                } else {
                    img.setImageResource(R.mipmap.icon_diff_unselect)
                }
            }
            img.setLayoutParams(params)
            binding.llDifficulty.addView(img)
        }
        // The total is rightCount plus wrongCount, so 7 right and 3 wrong reads as 10 answers with
        // 7 correct, followed by the accuracy value as a percentage.
        val all =
            "全部考生答" + (model.rightCount + model.wrongCount) + "次，"
        val right = "对" + model.rightCount + "次，"
        val accuracy: String = "正确率" + model.accuracy + "%。"
        var statistical: CharSequence = all + right + accuracy
        if (statistical.isEmpty()) {
            statistical = "暂无统计"
        }
        binding.tvStatistics.text = statistical
        val restore =
            if (TextUtils.isEmpty(model.restore)) "" else model.restore
        val restorationImg = model.restoreImg
        val number = model.number
        val appId = model.appId
        // hospitalId "0" renders restore as spans, with clickable keys and image addresses built
        // from number and appId. Any other value uses a WebView for HTML, or buildAnswerKeySpans
        // with restoreImg as the single image.
        if (model.hospitalId == "0") {
            binding.tvExamRestoration.visibility = View.VISIBLE
            binding.webRestoration.visibility = View.GONE
            val builder = buildRestoreSpans(restore, number, appId, binding.tvExamRestoration)
            binding.tvExamRestoration.text = builder
        } else {
            if (HtmlUtil.containsHtml(restore)) {
                binding.tvExamRestoration.visibility = View.GONE
                binding.webRestoration.visibility = View.VISIBLE
                binding.webRestoration.getSettings().setJavaScriptEnabled(true)
                binding.webRestoration.getSettings()
                    .setLoadsImagesAutomatically(true)
                binding.webRestoration.getSettings().setDomStorageEnabled(true)
                binding.webRestoration.setVerticalScrollBarEnabled(false)
                binding.webRestoration.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent ->
                    if (isMoveActionForRestore(v, event)) {
                        return@OnTouchListener true
                    }
                    false
                })

                // Restore and explanation use a different background pair from the stem in both
                // modes.
                val restoreHtml =
                    if (ThemeHelper.isDarkMode(this)) "<style>" + "* {font-size:18px;color:#CFCFCF;background:#1C1C1C;}" + "</style>" + restore else "<style>" + "* {font-size:18px;color:#303030;background:#FAF4E6;}" + "</style>" + restore
                binding.webRestoration.loadDataWithBaseURL(null, restoreHtml, "text/html", "UTF-8", null)
            } else {
                binding.tvExamRestoration.visibility = View.VISIBLE
                binding.webRestoration.visibility = View.GONE
                val builder = buildAnswerKeySpans(restore, restorationImg, binding.tvExamRestoration)
                binding.tvExamRestoration.text = builder
            }
        }
        // A null or empty explain stays empty, which buildAnswerKeySpans turns into its
        // placeholder text.
        var explain: String? = ""
        if (!TextUtils.isEmpty(model.explain)) {
            explain = model.explain
        }
        val explainImg = model.explainImg
        // Unlike the other hospitals, hospitalId "0" never sends the explanation to the WebView,
        // even when it contains HTML.
        if (model.hospitalId == "0") {
            binding.tvAnswerKey.visibility = View.VISIBLE
            binding.webAnswerKey.visibility = View.GONE
            val builder = buildAnswerKeySpans(explain, explainImg, binding.tvAnswerKey)
            binding.tvAnswerKey.text = builder
        } else run {
            if (HtmlUtil.containsHtml(explain.orEmpty())) {
                binding.tvAnswerKey.visibility = View.GONE
                binding.webAnswerKey.visibility = View.VISIBLE
                binding.webAnswerKey.getSettings().setJavaScriptEnabled(true)
                binding.webAnswerKey.getSettings()
                    .setLoadsImagesAutomatically(true)
                binding.webAnswerKey.getSettings().setDomStorageEnabled(true)
                binding.webAnswerKey.setVerticalScrollBarEnabled(false)
                binding.webAnswerKey.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent ->
                    if (isMoveActionForExplain(v, event)) {
                        return@OnTouchListener true
                    }
                    false
                })
                val explainHtml =
                    if (ThemeHelper.isDarkMode(this)) "<style>" + "* {font-size:18px;color:#CFCFCF;background:#1C1C1C;}" + "</style>" + explain else "<style>" + "* {font-size:18px;color:#303030;background:#FAF4E6;}" + "</style>" + explain
                binding.webAnswerKey.loadDataWithBaseURL(null, explainHtml, "text/html", "UTF-8", null)
            } else {
                binding.tvAnswerKey.visibility = View.VISIBLE
                binding.webAnswerKey.visibility = View.GONE
                val builder = buildAnswerKeySpans(explain, explainImg, binding.tvAnswerKey)
                binding.tvAnswerKey.text = builder
            }
        }
    }

    override fun getTitleRes(): Int {
        return R.string.question_preview
    }


    override fun onBindWithPayloads(
        holder: QuickViewHolder,
        position: Int,
        data: Any?,
        payloads: List<Any?>
    ) {
    }

    /**
     * Draws one option row and skips a null item. The key and title are joined as key, dot, title,
     * and the joined text goes to the WebView when it contains HTML, otherwise to the TextView.
     */
    override fun onBind(holder: QuickViewHolder, position: Int, data: Any?) {
        val item = data as OptionModel? ?: return

        //title 是html则显示html的视图  否则默认显示文本
        val tv = holder.getView<TextView>(R.id.tv_title)
        val wv = holder.getView<WebView>(R.id.web_question_title)
        val titleStr = item.key + "." + item.title
        if (HtmlUtil.containsHtml(titleStr)) {
            tv.visibility = View.GONE
            wv.visibility = View.VISIBLE
            wv.settings.javaScriptEnabled = true
            wv.settings.loadsImagesAutomatically = true
            wv.settings.domStorageEnabled = true
            wv.isVerticalScrollBarEnabled = false
            val question = if (ThemeHelper.isDarkMode(this)
            ) "<style>" + "* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}" + "</style>" + titleStr
            else "<style>" + "* {font-size:18px;color:#303030;background:#FFFFFF;}" + "</style>" + titleStr
            // 再给WebView设置内容
            wv.loadDataWithBaseURL(null, question, "text/html", "UTF-8", null)
        } else {
            tv.visibility = View.VISIBLE
            wv.visibility = View.GONE
            tv.text = titleStr
        }

        val imgSelect = holder.getView<ImageView>(R.id.img_select)
        // Types 2 and 4 share the right icon, and 3 shows the fail icon. Any other value,
        // including the 0 set for type 22 or null, shows the default icon; each icon is picked by
        // dark mode and isMultiple.
        when (item.type) {
            "2", "4" ->                 //正确
                if (ThemeHelper.isDarkMode(this)) {
                    if (item.isMultiple) {
                        imgSelect.setImageResource(R.mipmap.icon_multiple_right_night)
                    } else {
                        imgSelect.setImageResource(R.mipmap.icon_question_right_night)
                    }
                } else {
                    if (item.isMultiple) {
                        imgSelect.setImageResource(R.mipmap.icon_multiple_right)
                    } else {
                        imgSelect.setImageResource(R.mipmap.icon_question_right)
                    }
                }

            "3" ->                 //错误
                if (ThemeHelper.isDarkMode(this)) {
                    if (item.isMultiple) {
                        imgSelect.setImageResource(R.mipmap.icon_multiple_fail_night)
                    } else {
                        imgSelect.setImageResource(R.mipmap.icon_question_fail_night)
                    }
                } else {
                    if (item.isMultiple) {
                        imgSelect.setImageResource(R.mipmap.icon_multiple_fail)
                    } else {
                        imgSelect.setImageResource(R.mipmap.icon_question_fail)
                    }
                }


            else ->                 //未作答
                if (ThemeHelper.isDarkMode(this)) {
                    if (item.isMultiple) {
                        imgSelect.setImageResource(R.mipmap.icon_multiple_default_night)
                    } else {
                        imgSelect.setImageResource(R.mipmap.icon_question_default_night)
                    }
                } else {
                    if (item.isMultiple) {
                        imgSelect.setImageResource(R.mipmap.icon_multiple_default)
                    } else {
                        imgSelect.setImageResource(R.mipmap.icon_question_default)
                    }
                }
        }
        val url = item.img
        // The literal text "null" is treated like an empty address and hides the option image.
        if (!url.isNullOrEmpty() && item.img != "null") {
            holder.setGone(R.id.img_question, false)
            val img = holder.getView<ImageView>(R.id.img_question)

            ImageLoader.loadImage(img, item.img)
        } else {
            holder.setGone(R.id.img_question, true)
        }

    }

    fun onReady() {

    }



    /**
     * 构建考点还原的SpannableStringBuilder
     *
     * @param restore    考点还原的原始文本
     * @param number     图片地址中使用的题目编号
     * @param app_id     图片地址中使用的应用标识
     * @param tv_keypoints 考点还原的 TextView
     * @return SpannableStringBuilder 处理后的 SpannableStringBuilder
     */
    fun buildRestoreSpans(
        restore: String,
        number: String,
        app_id: String,
        tv_keypoints: TextView
    ): SpannableStringBuilder {
        // Shadows the parameter so the text can be rebuilt with inserted markers.
        var restore = restore
        if (restore.isEmpty()) {
            return SpannableStringBuilder("暂无考点还原")
        }

        // Matches a key in ASCII or full-width brackets: an optional word prefix, then P with
        // digits, then an optional dash range. Examples are "(P12)" and "（AP3-P5）".
        val pattern = Pattern.compile("[(（]([\\w*]+)?P[0-9]+(-P?([0-9]+)?)?+[)）]")
        val matcher = pattern.matcher(restore)
        // 在每个考点后插入占位符，并收集对应的图片地址
        var separationNum = 0
        val color = ContextCompat.getColor(this, R.color.color_DD594A)
        val imgUrlList: MutableList<String?> = java.util.ArrayList<String?>()
        // First pass: the matcher still scans the original text, and an & is inserted right after
        // each match's closing bracket. separationNum counts the & already added, so each original
        // end is shifted correctly. "See (P12) and (P3-5)." becomes "See (P12)& and (P3-5)&.", and
        // two addresses are collected.
        while (matcher.find()) {
            val key = matcher.group()
            val pre = restore.substring(0, matcher.end(0) + separationNum)
            val foot = restore.substring(matcher.end(0) + separationNum)
            restore = "$pre&$foot"
            // The key without its brackets, such as "P12", goes into the image address together
            // with app_id, number and the 1-based match count.
            val filePath = key.substring(1, key.length - 1)
            separationNum++
            imgUrlList.add("https://files.exam-app.example/question/restore/$app_id/$number$filePath-$separationNum.jpg?x-oss-process=style/water_mark")
        }

        //点击后显示对应图片
        val matcher_ = pattern.matcher(restore)
        //设置固定图片
        val drawable = ContextCompat.getDrawable(this, R.mipmap.icon_exam_restore)
        // The icon is 80% of the font's descent-to-top height plus 2px, and its width keeps the
        // drawable's aspect ratio. With integer math, a 47.3px height and a 40x40 drawable give a
        // size of 50 and bounds of 40x40.
        val fm = tv_keypoints.paint.fontMetrics
        val height = ceil((fm.descent - fm.top).toDouble()).toInt()
        val drawableSize = height + 2
        drawable!!.setBounds(
            0,
            0,
            drawableSize * drawable.intrinsicWidth / drawable.intrinsicHeight / 5 * 4,
            drawableSize / 5 * 4
        )

        val builder = SpannableStringBuilder(restore)

        var position = 0
        // Second pass over the marked text: it finds the same keys in the same order, so position
        // indexes imgUrlList. Each key is colored and clickable, and the & right after it is drawn
        // as the icon.
        while (matcher_.find()) {
            // pos is copied on each iteration, so each click lambda keeps its own index instead of
            // reading the final value of position.
            val pos = position
            builder.setSpan(
                ClickableColorSpan(color) { v -> previewImageAt(imgUrlList, pos, v) },
                matcher_.start(0),
                matcher_.end(0),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                matcher_.end(0),
                matcher_.end(0) + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //设置事件触发
            tv_keypoints.setHighlightColor(Color.parseColor("#00ffffff")) //设置点击后的颜色为透明，否则会一直出现高亮

            // LinkMovementMethod lets the clickable spans receive taps. It is set inside the loop,
            // so text without keys gets no movement method here.
            tv_keypoints.movementMethod = LinkMovementMethod.getInstance()
            position++
        }

        // Bracketed option marks such as "(A对)" are made bold with color_303030.
        val pickContent = "[(（]([\\w*]+)?[A-Z][对|错]+[)）]"
        val pick = Pattern.compile(pickContent)
        val pickMatcher = pick.matcher(restore)
        val colorStateList_question = ContextCompat.getColorStateList(this, R.color.color_303030)
        // Runs over the marked text, so the match offsets fit the builder directly.
        while (pickMatcher.find()) {
            val patternStyle = TextAppearanceSpan(
                null,
                Typeface.BOLD,
                0,
                colorStateList_question,
                null
            )
            builder.setSpan(
                patternStyle,
                pickMatcher.start(0),
                pickMatcher.end(0),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        return builder
    }



    /**
     * 构建带有样式的SpannableStringBuilder对象
     *
     * @param explain      解析内容
     * @param explain_img  解析图片
     * @param tv_key_point SpannableStringBuilder对象的文本载体
     * @return SpannableStringBuilder 带有样式的SpannableStringBuilder对象
     */
    fun buildAnswerKeySpans(
        explain: String?,
        explain_img: String?,
        tv_key_point: TextView
    ): SpannableStringBuilder {
        // A null or empty explanation returns the placeholder text with no spans.
        if (explain.isNullOrEmpty()) {
            return SpannableStringBuilder("暂无答案解析")
        }

        //获取到关键词
        val pickContent = "[(（]([\\w*]+)?[A-Z][对|错]+[)）]"
        val pick = Pattern.compile(pickContent)
        val pickMatcher = pick.matcher(explain)
        val colorStateList_question = ContextCompat.getColorStateList(this, R.color.color_303030)

        var builder = SpannableStringBuilder(explain)
        //添加图片和事件
        if (!explain_img.isNullOrEmpty()) {
            // With an image, an & is put in front and drawn as the icon at index 0, and tapping it
            // opens explain_img. This moves every later offset by one.
            val newExplan = "&$explain"
            builder = SpannableStringBuilder(newExplan)

            val drawable = ContextCompat.getDrawable(this, R.mipmap.icon_exam_restore)
            val fm = tv_key_point.paint.fontMetrics
            val height = ceil((fm.descent - fm.top).toDouble()).toInt()
            val drawableSize = height + 2
            drawable!!.setBounds(
                0,
                0,
                drawableSize * drawable.intrinsicWidth / drawable.intrinsicHeight / 5 * 4,
                drawableSize / 5 * 4
            )
            builder.setSpan(CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


            val spanExclusiveExclusive = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            builder.setSpan(
                ClickableColorSpan(ContextCompat.getColor(this, R.color.color_DD594A)) { view ->
                    openImagePreview(
                        explain_img,
                        view
                    )
                },
                0,
                1,
                spanExclusiveExclusive
            )
            //设置事件触发
            tv_key_point.setMovementMethod(LinkMovementMethod.getInstance())
        }

        // shift is 1 when the icon marker was put in front and 0 otherwise, because pickMatcher
        // scans the unshifted explain. A match at 5..9 is therefore styled at 6..10 in the
        // builder.
        val shift = builder.length - explain.length
        while (pickMatcher.find()) {
            val patternStyle = TextAppearanceSpan(
                null,
                Typeface.BOLD,
                0,
                colorStateList_question,
                null
            )
            builder.setSpan(
                patternStyle,
                pickMatcher.start(0) + shift,
                pickMatcher.end(0) + shift,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return builder
    }

    /**
     * 检查是否为移动操作
     *
     * @param v     触发事件的 View 对象
     * @param event MotionEvent 对象
     * @return true：是移动操作，false：不是
     */
    fun isMoveActionForRestore(v: View?, event: MotionEvent?): Boolean {
        // A null event counts as not moving, and only ACTION_MOVE returns true; the restore
        // WebView listener uses this to consume drags.
        return if (event == null) {
            false
        } else event.action == MotionEvent.ACTION_MOVE
    }

    /**
     * Same test, used by the explanation WebView's touch listener.
     */
    fun isMoveActionForExplain(v: View?, event: MotionEvent?): Boolean {
        return if (event == null) {
            false
        } else event.action == MotionEvent.ACTION_MOVE
    }


    /**
     * 打开图片预览
     *
     * @param explain_img 图片路径
     * @param v           被点击的 View
     */
    private fun openImagePreview(explain_img: String?, v: View?) {
        // The viewer opens with no source view, and v is not used.
        ImageViewerDefaults
            .Builder(this)
            .load(null, explain_img, SmartGlideImageLoader())
            .show()
    }

    /**
     * 启动图片预览
     *
     * @param imgList 图片地址列表
     * @param pos     当前图片预览索引
     * @param v       被点击的 View
     */
    private fun previewImageAt(imgList: MutableList<String?>, pos: Int, v: View) {
        // pos comes from the span's position in buildRestoreSpans, which counts the same keys that
        // filled imgList.
        val url = imgList[pos]
        LogUtil.printLongDebug("ExamReviewAdapter", "图片地址为：$url")
        ImageViewerDefaults
            .Builder(this)
            .load(null, url, SmartGlideImageLoader())
            .show()
    }


    /**
     * Same move test, used by the child title WebView's touch listener.
     */
    private fun isMoveAction(v: View?, event: MotionEvent?): Boolean {
        return if (event == null) {
            false
        } else event.action == MotionEvent.ACTION_MOVE
    }


    /**
     * Opens titleImg with imgTitle as the source view, and v is not used.
     */
    private fun onTitleImageClick(data: QuestionStoreModel, v: View) {
        ImageViewerDefaults
            .Builder(this)
            .load(binding.imgTitle, data.titleImg, SmartGlideImageLoader())
            .show()
    }

    /**
     * 滑动监听  滑动时判断是否需要位移
     */
    private fun setupDragListener() {
        // Drags the child panel by changing its topMargin and keeps the nsl height at
        // topMargin + titleLineHeight.
        binding.rlDragArea.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true on DOWN claims the gesture, so the MOVE and UP events that follow
                // reach this listener.
                MotionEvent.ACTION_DOWN -> {
                    dragStartY = event.rawY
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Short stems set titleExpanded in adjustLayoutAfterMeasure, and then drags
                    // are not handled.
                    if (titleExpanded) {
                        return@setOnTouchListener false
                    }

                    dragDeltaY = event.rawY - dragStartY

                    // Downward drag: once the panel's top passes maxTopMargin, nothing moves.
                    // While the top is above headerHeight, topMargin grows by the increment and
                    // the nsl height follows as topMargin + titleLineHeight. For example,
                    // topMargin 584, an increment of 12.6 and titleLineHeight 60 give 596 and a
                    // height of 656.
                    if (event.rawY - dragStartY > 0) {
                        if (binding.llChildQuestion.top > maxTopMargin) {
                            return@setOnTouchListener false
                        }

                        if (binding.llChildQuestion.top < headerHeight) {
                            LogUtil.printLongDebug("move_view", "move:向下拖动")
                            val params =
                                binding.llChildQuestion.layoutParams as FrameLayout.LayoutParams
                            params.topMargin = (params.topMargin + dragDeltaY).toInt()
                            binding.llChildQuestion.layoutParams = params

                            val contentParams = binding.nsl.layoutParams
                            contentParams.height = params.topMargin + titleLineHeight
                            binding.nsl.layoutParams = contentParams

                            dragStartY = event.rawY
                            return@setOnTouchListener true
                        }
                        // Past headerHeight, the drag is reported as unhandled, and only scrollbar
                        // fading is switched on.
                        binding.nsl.isScrollbarFadingEnabled = true
                        return@setOnTouchListener false
                    }

                    // Upward drag: the panel rises by the increment only while its top is below
                    // the limit contentOffset + titleLineHeight, which equals the topMargin first
                    // set by adjustLayoutAfterMeasure.
                    if (event.rawY - dragStartY < 0) {
                        if (binding.llChildQuestion.top > contentOffset + titleLineHeight) {
                            val params =
                                binding.llChildQuestion.layoutParams as FrameLayout.LayoutParams
                            params.topMargin -= abs(dragDeltaY).toInt()
                            binding.llChildQuestion.layoutParams = params

                            val contentParams = binding.nsl.layoutParams
                            contentParams.height = params.topMargin + titleLineHeight
                            binding.nsl.layoutParams = contentParams
                        } else {
                            binding.nsl.isScrollbarFadingEnabled = true
                        }

                        // dragStartY is reset on every upward step, even when the panel is already
                        // at its limit.
                        dragStartY = event.rawY
                    }

                    return@setOnTouchListener true
                }

                // UP is consumed but changes nothing, so the panel stays where the drag left it.
                MotionEvent.ACTION_UP -> return@setOnTouchListener true
            }
            false
        }
    }

    /**
     * 根据测量后的标题内容高度调整题目区域的位置和高度
     */
    private fun adjustLayoutAfterMeasure() {
        // Runs from a post on llTopContent after layout, so the measured heights and titletv's
        // lineCount are valid.
        headerHeight = binding.llTopContent.measuredHeight
        titleLineHeight = binding.titletv.lineHeight
        val contentHeight = binding.llStemContent.measuredHeight
        val lineCount = binding.titletv.lineCount
        // The stem counts as short when titletv has at most 3 lines and either webPublicTitle is
        // hidden or llStemContent is no taller than collapseThreshold. collapseThreshold is in
        // pixels, not dp.
        if (lineCount <= 3 && (binding.webPublicTitle.visibility != View.VISIBLE || contentHeight <= collapseThreshold)) {
            // 标题内容较少，固定布局
            titleExpanded = true
            // Short stem: the panel sits at headerHeight, below all of llTopContent, and nsl gets
            // a 16dp bottom margin instead of a computed height.
            val params = binding.llChildQuestion.layoutParams as FrameLayout.LayoutParams
            params.topMargin = headerHeight
            binding.llChildQuestion.layoutParams = params
            val contentParams = binding.nsl.layoutParams as LinearLayout.LayoutParams
            contentParams.bottomMargin = CommonUtil.dip2px(this, 16F)
            binding.nsl.layoutParams = contentParams
            return
        }
        // When the stem is HTML, titletv is hidden, so typeStr's line height is used as the line
        // unit instead.
        if (binding.webPublicTitle.visibility == View.VISIBLE) {
            titleLineHeight = binding.typeStr.lineHeight
        }
        titleExpanded = false
        LogUtil.printLongDebug("titleViewHeight", "内容很多")
        // For example, lyTitle 200px, plus 28dp = 84px at 3x density, plus 300 gives 584. With
        // titleLineHeight 60, the scroll height is 644 and contentOffset is 524.
        val topMargin = binding.lyTitle.measuredHeight + CommonUtil.dip2px(this, 28F) + collapseThreshold
        val contentParams = binding.nsl.layoutParams as LinearLayout.LayoutParams
        contentParams.height = topMargin + titleLineHeight
        contentOffset = topMargin - titleLineHeight
        binding.nsl.layoutParams = contentParams
        val params = binding.llChildQuestion.layoutParams as FrameLayout.LayoutParams
        params.topMargin = topMargin
        binding.llChildQuestion.layoutParams = params
        // The bottom padding is one line height plus 16dp, for example 60 + 48 = 108 at 3x
        // density.
        binding.llStemContent.setPadding(0, 0, 0, titleLineHeight + CommonUtil.dip2px(this, 16F))
    }


}
