/*
 * Shows a list of questions with four filter tabs: type, difficulty, project and source. Each
 * filter's current choice lives in a selected field. loadData copies every selected field into the
 * request. Picking an item in a popup writes the field and its param, then calls finishRefresh.
 * Type, difficulty and project options are fetched from the view model only on the first tap,
 * built in the LiveData observers with a leading 全部 entry, cached and shown; later taps reuse the
 * cache.
 */
package com.sollalin.manager.activity

import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityQuestionStoreBinding
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.IdentityChildModel
import com.sollalin.manager.model.IdentityModel
import com.sollalin.manager.model.QuestionStoreModel
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.sollalin.manager.popup.ProjectShadowPopWindow
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.view_model.QuestionStoreViewModel
import imageviewer.ImageViewerDefaults
import config.AppConfig

class QuestionStoreActivity: BasicListActivity<QuestionStoreModel, QuestionStoreViewModel, ActivityQuestionStoreBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * An empty string means no filter is set, and it equals the value of every 全部 entry, so that
     * entry shows as the current choice.
     */
    private var selectedType = ""   // 记录选中的类型
    private var selectedDifficulty = "" // 记录选中的难度
    private var selectedAppId = ""

    private var selectedIdentityId = ""
    private var selectedSelfCreate = ""

    private val typeFilters = ArrayList<FilterModel>() // 记录题目类型 筛选的数据（第一次加载时）
    private val difficultyFilters = ArrayList<FilterModel>() // 记录题目难度 筛选的数据（第一次加载时）

    private var projectList = ArrayList<IdentityModel>() // 项目列表数据
    /**
     * Set only just before loadIdentities, so the identities observer opens the project popup once
     * per request it asked for, not on other emissions.
     */
    private var projectRequested = false

    // 请求前带上当前的筛选条件
    override fun loadData() {
        // All filters are sent on every load, including empty ones, so clearing a filter back to
        // 全部 sends "" rather than keeping the old value.
        putParam("app_id", selectedAppId)
        putParam("difficulty", selectedDifficulty)
        putParam("is_self_create", selectedSelfCreate)
        putParam("type", selectedType)
        putParam("identity_id", selectedIdentityId)
        // Fixed status sent with every request; no filter changes it.
        putParam("status", "2")
        super.loadData()
    }

    override fun getTitleRes(): Int {
        return R.string.question_store
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_question_store
    }

    override fun initListeners() {
        super.initListeners()
        binding.rbQuestionType.setOnCheckedChangeListener(this)
        binding.rbQuestionDifficulty.setOnCheckedChangeListener(this)
        binding.rbProject.setOnCheckedChangeListener(this)
        binding.rbSource.setOnCheckedChangeListener(this)
    }

    override fun createBinding(): ActivityQuestionStoreBinding {
        return ActivityQuestionStoreBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): QuestionStoreViewModel {
        return ViewModelProvider(this)[QuestionStoreViewModel::class.java]
    }

    override fun isRightOneVisible(): Boolean {
        return true
    }

    override fun onRightOneClick(v: View) {
        super.onRightOneClick(v)

        // 更新埋点eventId=YKB_MineWork_QuestionBankSearch
        EventTracker.trackEvent("YKB_MineWork_QuestionBankSearch")
        launchActivity(QuestionSearchActivity::class.java)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The tapped question is handed to the preview screen through AppConfig.currentQuestion,
        // so it must be set before launchActivity.
        val model = adapter.getItem(position) as QuestionStoreModel? ?: return
        AppConfig.currentQuestion = model
        launchActivity(QuestionPreviewActivity::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 题目类型
        viewModel.subjects.observe(this) {
            typeFilters.clear()
            // Type 0 on the head entry and on every fetched model routes popup clicks to
            // selectedType.
            typeFilters.add(FilterModel("全部", "", "", 0, true, 0))
            it.forEach { model ->
                model.type = 0
                model.isSelect = selectedType == model.value
                typeFilters.add(model)
            }
            showFilterPopup(typeFilters)
        }

        // 题目难度
        viewModel.examTypes.observe(this) {
            difficultyFilters.clear()
            difficultyFilters.add(FilterModel("全部", "",  "", 1, true, 0))
            it.forEach { model ->
                model.type = 1
                // 当前选中的题目难度
                model.isSelect = selectedDifficulty == model.value
                // The label is derived from value, for example "3" becomes 适中. Any value outside 1
                // to 5 is labelled 全部.
                model.label = when (model.value) {
                    "1" -> "易"
                    "2" -> "较易"
                    "3" -> "适中"
                    "4" -> "较难"
                    "5" -> "难"
                    else -> "全部"
                }
                difficultyFilters.add(model)
            }
            showFilterPopup(difficultyFilters)
        }

        // 项目
        viewModel.identities.observe(this) {
            // The flag is cleared before the list is rebuilt, so an emission without a new tap is
            // ignored.
            if (!projectRequested) return@observe
            projectRequested = false
            projectList.clear()

            // The head entry has an empty identityId, so choosing it clears the project filter.
            projectList.add(IdentityModel("", "全部", false, emptyList()))

            it.forEach { model ->
                projectList.add(model)
            }

            projectList.forEach { model ->
                if (model.title != "全部") {
                    // The child list is copied into a new ArrayList before the 全部 child is
                    // prepended, so the model's original list is left unmodified. Entries titled
                    // 全部 are skipped, which leaves the head entry without children.
                    val childList = ArrayList<IdentityChildModel>(model.child)
                    childList.add(
                        0, IdentityChildModel("", model.identityId, false, "全部") // 在子项最前面插入“全部”
                    )
                    model.child = childList
                }
            }

            showProjectPopup()
        }
    }

    /**
     * Shared by the type, difficulty and source tabs. The type value set on each item decides
     * which selected field a click updates.
     */
    private fun showFilterPopup(data: MutableList<FilterModel>) {
        val popup = FilterShadowPopWindow(this).apply {
            setData(data)
            setOnDismiss {
                // Unchecking matters: onCheckedChanged ignores unchecked events, and a tab left
                // checked would not fire again on the next tap. isSelected then highlights each
                // tab whose filter is non-empty.
                binding.rbQuestionType.isChecked = false
                binding.rbQuestionDifficulty.isChecked = false
                binding.rbSource.isChecked = false
                binding.rbQuestionType.isSelected = selectedType.isNotEmpty()
                binding.rbQuestionDifficulty.isSelected = selectedDifficulty.isNotEmpty()
                binding.rbSource.isSelected = selectedSelfCreate.isNotEmpty()
            }
            // Type 2 comes only from the source list built in onCheckedChanged. Items of any other
            // type change nothing but still trigger finishRefresh.
            setOnItemClick { position, item ->
                when (item.type) {
                    0 -> { // 记录题目类型 筛选的数据
                        selectedType = item.value
                        putParam("type", selectedType)
                    }
                    1 -> { // 记录题目难度 筛选的数据
                        selectedDifficulty = item.value
                        putParam("difficulty", selectedDifficulty)
                    }
                    2 -> {
                        selectedSelfCreate = item.value
                        putParam("is_self_create", selectedSelfCreate)
                    }
                }
                finishRefresh()
            }
        }
        // The popup is displayed through ImageViewerDefaults.Builder, with lyFilter as the source
        // view and a color resource passed to setIndex.
        ImageViewerDefaults.Builder(this)
            .setSrcView(binding.lyFilter)
            .setIndex(ContextCompat.getColor(this, R.color.color_60000000))
            .applyConfig(popup)
            .show()
    }

    private fun showProjectPopup() {
        val popup = ProjectShadowPopWindow(this)
        // The popup is given the current identity and app selection so it can mark them.
        popup.updateSelection(projectList, selectedIdentityId, selectedAppId)
        popup.setOnDismiss {
            binding.rbProject.isChecked = false
            // The project tab counts as active if either its identity or its app choice is set.
            binding.rbProject.isSelected = selectedIdentityId.isNotEmpty() || selectedAppId.isNotEmpty()
        }

        popup.setOnItemSelect { identityId, appId ->
            selectedIdentityId = identityId
            selectedAppId = appId
            putParam("app_id", appId)
            putParam("identity_id", identityId)
            finishRefresh()
        }
        ImageViewerDefaults.Builder(this)
            .setSrcView(binding.lyFilter)
            .setIndex(ContextCompat.getColor(this, R.color.color_60000000))
            .applyConfig(popup)
            .show()
    }

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        // Unchecked events come from the dismiss handlers resetting isChecked, so they are skipped
        // here.
        if (!checked) {
            return
        }
        when (button?.id) {
            R.id.rb_question_type -> {
                // On the first tap the list is empty, so the popup is opened by the subjects
                // observer after loading. Later taps re-mark the cached list against selectedType.
                if (typeFilters.isEmpty()) {
                    viewModel.loadSubjects()
                    return
                }
                typeFilters.forEach { model ->
                    model.isSelect = model.value == selectedType
                }
                showFilterPopup(typeFilters)
            }
            R.id.rb_question_difficulty -> {
                if (difficultyFilters.isEmpty()) {
                    viewModel.loadExamTypes()
                    return
                }
                difficultyFilters.forEach { model ->
                    model.isSelect = model.value == selectedDifficulty
                }
                showFilterPopup(difficultyFilters)
            }
            R.id.rb_project -> {
                // Unlike the other cached lists, the project popup keeps its selection through
                // updateSelection, so nothing is re-marked here.
                if (projectList.isEmpty()) {
                    projectRequested = true
                    viewModel.loadIdentities()
                    return
                }
                showProjectPopup()
            }
            R.id.rb_source -> {
                // The source list is rebuilt from the string array on every tap.
                val exmSources = resources.getStringArray(R.array.exam_source)
                val sourceList = ArrayList<FilterModel>()
                exmSources.forEach {
                    val model = FilterModel()
                    model.label = it
                    model.type = 2
                    // The label text picks the value: 平台题库 maps to "0", 自建题库 to "1", and any other
                    // label to "", which clears the filter.
                    model.value = when (it) {
                        "平台题库" -> "0"
                        "自建题库" -> "1"
                        else -> ""
                    }
                    model.isSelect = model.value == selectedSelfCreate
                    sourceList.add(model)
                }
                showFilterPopup(sourceList)
            }
        }
    }

    /**
     * Intentionally empty; clicks are handled by the item and checked-change listeners.
     */
    override fun onClick(view: View?) {}

    override fun onBind(holder: QuickViewHolder, position: Int, model: Any?) {
        val item = model as QuestionStoreModel? ?: return

        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val webTitle = holder.getView<WebView>(R.id.web_title)
        val htmlString = item.title
        // HTML titles are rendered in the WebView and plain titles in the TextView. Exactly one of
        // the two is visible, because rows are recycled.
        val isHtml = HtmlUtil.containsHtml(htmlString)
        if (isHtml) {
            tvTitle.visibility = View.GONE
            webTitle.visibility = View.VISIBLE
            webTitle.settings.domStorageEnabled = true
            webTitle.isVerticalScrollBarEnabled = false
            webTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // A style block is prepended so the HTML uses 16px text and theme-matching colors,
            // with separate colors for dark mode and light mode.
            webTitle.loadDataWithBaseURL(
                null, // baseURL 传 null 或实际 URL 均可
                if (ThemeHelper.isDarkMode(this)) "<style>* {font-size:16px;color:#CFCFCF;background:#0D0D0D;}</style>${htmlString}" else "<style>* {font-size:16px;color:#303030;background:#FFFFFF;}</style>${htmlString}",
                "text/html", "UTF-8", null
            )
        } else {
            tvTitle.visibility = View.VISIBLE
            webTitle.visibility = View.GONE
            tvTitle.text = htmlString
        }

        // tv_self is hidden unless ykbId is "0". An empty typeStr shows 暂无. v_top is hidden only
        // on the first row.
        holder.setText(R.id.tv_project, item.identityStr)
            .setGone(R.id.tv_self, item.ykbId != "0")
            .setText(R.id.tv_question_type,
                "题型：${if (item.typeStr.isNullOrEmpty()) "暂无" else item.typeStr}")
            .setVisible(R.id.v_top, position != 0)
        val rbDiff = holder.getView<RatingBar>(R.id.rb_diff)
        // The difficulty maps directly onto the star rating, so a difficulty of 3 gives a rating
        // of 3.0.
        rbDiff.rating = item.difficulty.toFloat()
    }
}
