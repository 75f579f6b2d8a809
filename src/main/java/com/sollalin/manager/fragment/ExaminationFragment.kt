/*
 * Shows one exam question with its selectable options, records the user's answer on the shared
 * question object and announces it over EventBusHelper. `newInstance` attaches the arguments, and
 * `onArgumentsReceived` uses them to find the question in `AppConfig.cachedQuestions` and to read
 * its position and the total count. `initOnCreate` builds the option adapter with a full-bind
 * callback and an icon-only payload callback. `initListeners` fills the header, title and list and
 * wires the clicks, and both `handleOptionSelect` and `onClick` grade the answer. Both lateinit
 * fields must be set by `onArgumentsReceived` and `initOnCreate` before `initListeners` runs, and
 * `onDestroy` tears down every WebView it can still reach.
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
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicFragment
import com.sollalin.manager.databinding.FragmentExaminationBinding
import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.OptionModel
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.ExamViewModel
import config.AppConfig
import event.EventBusHelper

class ExaminationFragment : BasicFragment<ExamViewModel, FragmentExaminationBinding>(){
    /**
     * The question being shown. `filter` keeps the same element references, so changes to
     * `ownAns`, `isRight` and the options' type alter the cached question itself.
     */
    private lateinit var questionModel: ExamQuestionModel
    /**
     * Total number of questions, shown as the "/n" part of the counter.
     */
    private var questionCount =0
    /**
     * Zero-based index of this question. It is shown plus one and sent as "index" in every posted
     * event.
     */
    private var position = 0
    private lateinit var optionAdapter: CommonAdapter<OptionModel>

    companion object Factory {
        // A null bundle leaves arguments unset, so no question id, position or count reaches the
        // fragment.
        fun newInstance(bundle: Bundle?): ExaminationFragment {
            val fragment = ExaminationFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun initData() {}

    override fun onArgumentsReceived(args: Bundle) {
        val qId = args.getString("question_id", "")
        //查出对应的试题
        val list = AppConfig.cachedQuestions
            .filter { it.id == qId }
        // Accepts exactly one match. Zero or duplicate ids are logged and replaced by an empty
        // ExamQuestionModel, so the lateinit field is always initialised.
        if (list.isNotEmpty() && list.size <= 1) {
            questionModel = list[0]
        } else {
            LogUtil.printLongDebug(
                TAG,
                "数据有问题:$list，传递过来的id为:${qId}"
            )
            questionModel = ExamQuestionModel()
        }
        // Missing keys default to 0, which would show the question as "1" and the counter as "/0".
        position = args.getInt("position", 0)
        questionCount = args.getInt("question_count", 0)
    }

    override fun initOnCreate() {
        optionAdapter = CommonAdapter(R.layout.item_question_select)
        // Full row bind: it draws the option title, the selection mark for the option's state and
        // the optional option image.
        optionAdapter.bindCallback = { holder, _, model ->
            model?.let {
                val titleText  =  holder.getView<TextView>(R.id.tv_title)
                val titleWebView = holder.getView<WebView>(R.id.web_question_title)
                // `new_key` wins when non-empty, for example new_key "" and key "B" gives "B".
                val optionKey = it.new_key.ifEmpty { it.key }
                val title = it.title
                // HTML titles go to the row WebView with the label such as "B." passed to
                // `HtmlUtil.insertAt` at position 3. Plain titles go to the TextView as "B.text".
                // Exactly one of the two views is visible.
                if (HtmlUtil.containsHtml(title)) {
                    val contentHtml = HtmlUtil.insertAt(
                        originalStr = it.title,
                        pos = 3,
                        newStr = optionKey + ".",
                    )
                    titleText.visibility = View.GONE
                    titleWebView.visibility = View.VISIBLE
                    titleWebView.settings.domStorageEnabled = true
                    titleWebView.isVerticalScrollBarEnabled = false
                    // The WebView renders with a software layer, and vertical scrolling is turned
                    // off so the list does the scrolling.
                    titleWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    // A universal style rule fixes an 18px font and text and background colours
                    // that match the current dark or light theme.
                    val questionTitleHtml = if (ThemeHelper.isDarkMode(requireContext())) {
                        "<style>* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}</style>$contentHtml"
                    } else {
                        "<style>* {font-size:18px;color:#303030;background:#FFFFFF;}</style>$contentHtml"
                    }
                    titleWebView.loadDataWithBaseURL(
                        null,
                        questionTitleHtml,
                        "text/html",
                        "UTF-8",
                        null
                    )
                } else {
                    val questionTitle = "${optionKey}.${it.title}"
                    titleText.visibility = View.VISIBLE
                    titleWebView.visibility = View.GONE
                    titleText.text = questionTitle
                }
                val selectImageView = holder.getView<ImageView>(R.id.img_select)
                // Type "0" means unselected and "1" means selected. `isMultiple` picks the
                // multi-answer or single-answer icon set. Any other type value sets no icon here.
                when (it.type) {
                    "0" -> {
                        if (ThemeHelper.isDarkMode(requireContext())) {
                            if (it.isMultiple) {
                                selectImageView.setImageResource(R.mipmap.icon_multiple_default_night)
                            } else {
                                selectImageView.setImageResource(R.mipmap.icon_question_default_night)
                            }
                        } else {
                            if (it.isMultiple) {
                                selectImageView.setImageResource(R.mipmap.icon_multiple_default)
                            } else {
                                selectImageView.setImageResource(R.mipmap.icon_question_default)
                            }
                        }
                    }
                    "1" -> {
                        if (ThemeHelper.isDarkMode(requireContext())) {
                            if (it.isMultiple) {
                                selectImageView.setImageResource(R.mipmap.icon_multiple_select_night)
                            } else {
                                selectImageView.setImageResource(R.mipmap.icon_question_select_night)
                            }
                        } else {
                            if (it.isMultiple) {
                                selectImageView.setImageResource(R.mipmap.icon_multiple_select)
                            } else {
                                selectImageView.setImageResource(R.mipmap.icon_question_select)
                            }
                        }
                    }
                }
                val img = it.img
                // The literal text "null" is treated like a missing image, so the image view is
                // hidden.
                if (!img.isNullOrEmpty() && img != "null") {
                    holder.setGone(R.id.img_question, false)
                    ImageLoader.loadImage(
                        holder.getView<ImageView>(R.id.img_question),
                        img
                    )
                } else {
                    holder.setGone(R.id.img_question, true)
                }
            }
        }
        // Lighter rebind for payload updates that only redraws the selection mark from the
        // option's type. The click listener requests it with a payload so the title WebViews are
        // not reloaded.
        optionAdapter.payloadCallback = { holder, _, item, _ ->
            item?.let {
                val selectImageView = holder.getView<ImageView>(R.id.img_select)
                when (it.type) {
                    "0" -> {
                        //空心
                        if (ThemeHelper.isDarkMode(requireContext())) {
                            if (it.isMultiple) {
                                selectImageView.setImageResource(R.mipmap.icon_multiple_default_night)
                            } else {
                                selectImageView.setImageResource(R.mipmap.icon_question_default_night)
                            }
                        } else {
                            if (it.isMultiple) {
                                selectImageView.setImageResource(R.mipmap.icon_multiple_default)
                            } else {
                                selectImageView.setImageResource(R.mipmap.icon_question_default)
                            }
                        }
                    }
                    "1" -> {
                        //实心
                        if (ThemeHelper.isDarkMode(requireContext())) {
                            if (it.isMultiple) {
                                selectImageView.setImageResource(R.mipmap.icon_multiple_select_night)
                            } else {
                                selectImageView.setImageResource(R.mipmap.icon_question_select_night)
                            }
                        } else {
                            if (it.isMultiple) {
                                selectImageView.setImageResource(R.mipmap.icon_multiple_select)
                            } else {
                                selectImageView.setImageResource(R.mipmap.icon_question_select)
                            }
                        }
                    }
                }
            }
        }
    }
    override fun initListeners() {
        // Codes in this list are multi-answer questions. The flag is copied onto every option
        // before the list is submitted, because both callbacks and `handleOptionSelect` branch on
        // the option's own flag.
        val multipleTypes = listOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "18", "19")
        questionModel.isMultiple = questionModel.type in multipleTypes
        questionModel.options.forEach {
            it.isMultiple = questionModel.isMultiple
        }
        val options = questionModel.options
        // An empty type shows one message. An unknown or out-of-range code, for which
        // `getExamTypeName` returns "", shows the type-error message.
        binding.tvType.text = when {
            questionModel.type.isEmpty() -> "试题类型为空"
            else -> getExamTypeName(questionModel.type).ifEmpty { "试题类型错误" }
        }
        binding.tvScore.text = "${questionModel.score}分"
        // The counter is one-based: position 2 of 10 shows "3" and "/10".
        binding.tvSerial.text = (position + 1).toString()
        binding.tvAll.text = "/${questionCount}"
        val title = questionModel.title
        if (HtmlUtil.containsHtml(title)) {
            // Same HTML/plain split as the option rows, but the inserted label is the question
            // number, for example "3.", instead of an option key.
            val contentHtml = HtmlUtil.insertAt(
                originalStr = title,
                pos = 3,
                newStr = (position + 1).toString() + ".",
            )
            binding.tvTitle.visibility = View.GONE
            binding.webTitle.visibility = View.VISIBLE
            binding.webTitle.settings.domStorageEnabled = true
            binding.webTitle.isVerticalScrollBarEnabled = false
            binding.webTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            val questionTitleHtml = if (ThemeHelper.isDarkMode(requireContext())) {
                "<style>* {font-size:18px;color:#CFCFCF;background:#0D0D0D;}</style>$contentHtml"
            } else {
                "<style>* {font-size:18px;color:#303030;background:#FFFFFF;}</style>$contentHtml"
            }
            binding.webTitle.loadDataWithBaseURL(
                null,
                questionTitleHtml,
                "text/html",
                "UTF-8",
                null
            )
        } else {
            val questionTitle = "${(position + 1)}.${title}"
            binding.tvTitle.visibility = View.VISIBLE
            binding.webTitle.visibility = View.GONE
            binding.tvTitle.text = questionTitle
        }
        val titleImage = questionModel.title_img
        // Unlike option images, only null or empty hides the title image.
        binding.imgTitle.visibility = if (titleImage.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!titleImage.isNullOrEmpty()) {
            ImageLoader.loadImage(binding.imgTitle, titleImage)
        }
        // Only multi-answer questions need the submit button. Single-answer questions are graded
        // on every tap.
        binding.tvSubmitAnswer.visibility = if (questionModel.isMultiple) View.VISIBLE else View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = optionAdapter
        optionAdapter.submitList(options)
        // `pos` is the tapped row, while `position` is this question's index used in the events.
        // After the model changes, every row is refreshed with a payload, because a single-answer
        // tap can clear other rows.
        optionAdapter.setOnItemClickListener { baseAdapter, v, pos ->
            ViewClickUtils.disableViewBriefly(v)
            baseAdapter.getItem(pos)?.let {
                //执行逻辑
                handleOptionSelect(it, options, position)
                baseAdapter.notifyItemRangeChanged(0, baseAdapter.itemCount, 0)
            }
        }

        // Inside this lambda `position` is the tapped row, shadowing the field, and it is used
        // only to fetch the option whose image is previewed.
        optionAdapter.addOnItemChildClickListener(R.id.img_question) { adapter, view, position ->
            val item = adapter.getItem(position) as OptionModel?
            item?.let {
                XPopup.Builder(context)
                    .asImageViewer(
                        view as ImageView,
                        item.img,
                        SmartGlideImageLoader()
                    )
                    .show()
            }
        }
        // `tvSubmitAnswer` and `imgTitle` get a debounced click listener with this fragment as the
        // receiver, so their taps arrive in `onClick`.
        ViewClickUtils.setDebouncedClickListener(
            this,
            binding.tvSubmitAnswer,
            binding.imgTitle
        )
    }

    /**
     * 获取试题类型名称
     * */
    private fun getExamTypeName(typeCode: String): String {
        // Type codes are one-based indexes into the `exam_type` string array.
        val examTypes = requireContext().resources.getStringArray(R.array.exam_type)
        return if (typeCode.matches(Regex("-?\\d+.?\\d*"))) {
            val code = typeCode.toInt()
            // Worked example with 5 names: code 3 gives `examTypes[2]`, code 0 or less gives "",
            // and code 7 gives "".
            when {
                code < 1 -> ""
                code -1 < examTypes.size -> {
                    examTypes[code - 1]
                }

                // This branch covers a code one past the end. With 5 names, code 6 maps to the
                // last name, `examTypes[4]`.
                code -1 == examTypes.size -> {
                    examTypes[examTypes.size - 1]
                }

                else -> {
                    ""
                }
            }
        } else {
            ""
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentExaminationBinding {
        // The view is not attached here, and the fragment machinery adds it to the container.
        return FragmentExaminationBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): ExamViewModel {
        // The ViewModel is scoped to this fragment, not to its activity.
        return ViewModelProvider(this)[ExamViewModel::class.java]
    }

    /**
     * 处理试题选项的选中
     * */
    private fun handleOptionSelect(option: OptionModel, list: List<OptionModel>, pos: Int) {
        // A multi-answer tap toggles only the tapped option. The answer is then rebuilt from every
        // selected option in list order and graded straight away.
        if (option.isMultiple) {
            //多选逻辑
            option.type = if ("1" == option.type) {
                //未选
                "0"
            } else {
                //已选
                "1"
            }
            val str = StringBuilder()
            // Each selected key is trimmed and followed by a comma unless it sits at the last
            // index. For example, with A and C selected out of A, B and C, the result is "A,C".
            list.forEachIndexed { index, it ->
                if ("1" == it.type) {
                    str.append(it.key.trim()).append(if (index < list.size - 1) "," else "")
                }
            }
            val correctAnswer = questionModel.answer ?: ""
            // Both answers drop ASCII and full-width commas and are trimmed, then their characters
            // are sorted. This makes order irrelevant: "C,A" and "A,C" both become "AC".
            val s1 = correctAnswer.replace(",", "").replace("，", "").trim()
            val s2 = str.toString().replace(",", "").replace("，", "").trim()
            val fromCharArray = s1.toCharArray()
            val toCharArray = s2.toCharArray()
            fromCharArray.sort()
            toCharArray.sort()
            questionModel.ownAns = str.toString()
            questionModel.isRight = if (TextUtils.equals(
                    String(fromCharArray),
                    String(toCharArray)
                )
            ) {
                "1"
            } else {
                "0"
            }
            // Code 54 is sent on every multi-answer toggle, before any submit, with the question
            // index and the updated question.
            EventBusHelper.post(
                54,
                hashMapOf(
                    "index" to pos,
                    "question" to questionModel
                )
            )
        } else {
            //单选逻辑
            val selectCount = list.filter { "1" == it.type }.size
            when {
                // If an option is already selected, a tap on that same option clears it, resets
                // the answer to "" and marks it wrong. This branch posts no event.
                selectCount > 0 -> {
                    //点击的是 选中的时候，需要取消
                    if ("1" == option.type) {
                        //取消选中
                        option.type = "0"
                        questionModel.ownAns = ""
                        questionModel.isRight = "0"
                    } else {
                        //当前没选中
                        list.subList(0, list.size).forEach {
                            it.type = "0"
                        }
                        //将当前的设置为已选中
                        option.type = "1"
                        questionModel.ownAns = option.key
                        // Single answers are right only on an exact key match, with no trimming or
                        // comma stripping.
                        questionModel.isRight =
                            if (option.key == questionModel.answer) "1" else "0"
                        EventBusHelper.post(
                            55,
                            hashMapOf(
                                "index" to pos,
                                "question" to questionModel
                            )
                        )
                    }
                }

                else -> {
                    //将当前的设置为已选中
                    option.type = "1"
                    questionModel.ownAns = option.key
                    questionModel.isRight = if (option.key == questionModel.answer) "1" else "0"
                    EventBusHelper.post(
                        55,
                        hashMapOf(
                            "index" to pos,
                            "question" to questionModel
                        )
                    )
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v == binding.tvSubmitAnswer) {
            //多选提交
            val stringBuilder = StringBuilder()
            // Multi-answer submit: an empty option list returns with no message. If no option is
            // selected, a toast is shown and nothing is posted.
            questionModel.options.let {
                if (it.isEmpty()) {
                    return
                }
                var selectCount = 0
                for (i in it.indices) {
                    // The answer string is built the same way as in `handleOptionSelect`, so a
                    // submit overwrites `ownAns` with the current selection.
                    if (it[i].type.isNotEmpty() && "1" == it[i].type) {
                        val option = it[i].key
                        stringBuilder.append(option.trim())
                            .append(
                                if (i < it.size - 1) {
                                    ","
                                } else {
                                    ""
                                }
                            )
                        selectCount++
                    }
                }
                if (selectCount == 0) {
                    showToastMessage("请选择答案")
                    return
                }
                questionModel.ownAns = stringBuilder.toString()
                val correctAnswer = questionModel.answer ?: ""
                val s1 = correctAnswer.replace(",", "").replace("，", "").trim()
                val s2 = stringBuilder.toString().replace(",", "").replace("，", "").trim()
                val fromCharArray = s1.toCharArray()
                val toCharArray = s2.toCharArray()
                // A missing correct answer or an empty selection counts as wrong even when both
                // sorted strings would be equal, for example both empty.
                val result = questionModel.answer.isNullOrEmpty() || stringBuilder.isEmpty()
                fromCharArray.sort()
                toCharArray.sort()
                questionModel.isRight =
                    if (result || !TextUtils.equals(String(fromCharArray), String(toCharArray))) {
                        "0"
                    } else {
                        "1"
                    }
                // Code 53 marks an explicit multi-answer submit, unlike 54 for a single toggle and
                // 55 for a single-answer pick.
                EventBusHelper.post(
                    53,
                    hashMapOf(
                        "index" to position,
                        "question" to questionModel
                    )
                )
            }

        } else if (v == binding.imgTitle) {
            // The preview opens from `imgTitle`, which is visible only when `title_img` was
            // non-empty in `initListeners`.
            val titleImage = questionModel.title_img
            XPopup.Builder(context)
                .asImageViewer(
                    binding.imgTitle,
                    titleImage,
                    SmartGlideImageLoader()
                )
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The title page is blanked before `destroy` is called.
        binding.webTitle.loadDataWithBaseURL(null, "", "text/html", "utf_8", null)
        binding.webTitle.destroy()
        val layoutManager = binding.recyclerView.layoutManager
        // Rows are looked up by adapter position. `findViewByPosition` returns null for rows not
        // currently laid out, so only attached rows have their WebView removed and destroyed.
        val childCount = optionAdapter.itemCount
        for (i in 0 until childCount) {
            val child = layoutManager?.findViewByPosition(i)
            child?.let {
                val webView = child.findViewById<WebView>(R.id.web_question_title)
                (it as LinearLayout).removeView(webView)
                webView.destroy()
            }
        }
    }
}
