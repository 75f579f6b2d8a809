/*
 * Shows an exam's ranking list and, above it, the current user's own rank, score and time.
 * onParamsReceived stores the exam id, the number of answers allowed and the ranking mode from the
 * launch bundle. loadData sends the exam id with the load, and initListeners uses the other two
 * values to build the tips bar, so it shows the intended text only if the parameters arrived
 * first. List rows take their rank from their adapter position, while the user's strip takes it
 * from the view model's own-rank data.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityRankStatisticsBinding
import com.sollalin.manager.model.RankingListModel
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.getValue
import com.sollalin.manager.view_model.RankViewModel

class RankStatisticsActivity : BasicListActivity<RankingListModel, RankViewModel,
        ActivityRankStatisticsBinding>() {
    /**
     * Defaults to 0 when the bundle lacks the key, and 0 shows the tips bar just like any value
     * other than 1.
     */
    private var answerNumber = 0
    /**
     * Read from the "statistics" key: 1, 2 and 3 pick the first, last or highest-scoring attempt,
     * and anything else, including the default 0, shows the error label.
     */
    private var rankMode = 0
    private var examId = ""

    override fun createBinding() = ActivityRankStatisticsBinding.inflate(layoutInflater)

    override fun createViewModel(): RankViewModel = ViewModelProvider(this).get(RankViewModel::class.java)

    override fun initListeners() {
        super.initListeners()
        // A single allowed attempt leaves nothing to choose between, so both the tips row and its
        // divider are hidden.
        if (answerNumber == 1) {
            binding.llTips.visibility = View.GONE //只作答一次不显示排名方式
            binding.vTips.visibility = View.GONE
        } else {
            binding.llTips.visibility = View.VISIBLE
            binding.vTips.visibility = View.VISIBLE
            // For example, rankMode 3 gives the text ending in "按得分最高成绩排名".
            val mode = when (rankMode) {
                1 -> "第一次"
                2 -> "最后一次"
                3 -> "得分最高"
                else -> "状态错误"
            }
            binding.tvTips.text = "本场考试可多次作答，排名方式按${mode}成绩排名"
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getOwnRank().observe(this) {
            // Rank 1, and also 0 or a negative rank, hides the strip, so the strip only appears
            // for ranks of 2 and above.
            if (it.rank <= 1) binding.llMine.visibility = View.GONE else {
                binding.llMine.visibility = View.VISIBLE
                ImageLoader.loadImageWithPlaceholder(
                    binding.imgAvatar,
                    getValue("avatar", ""),
                    R.mipmap.icon_default_avatar
                )
                binding.tvName.text = getValue("username", "")
                // Ranks 2 and 3 show a medal image; any other rank shows its number as text, e.g.
                // rank 7 shows "7".
                if (it.rank == 2 || it.rank == 3) {
                    binding.imgRanking.visibility = View.VISIBLE
                    binding.tvRanking.visibility = View.GONE
                    if (it.rank == 2)
                        binding.imgRanking.setImageResource(R.mipmap.icon_rank_two)
                    else
                        binding.imgRanking.setImageResource(R.mipmap.icon_rank_three)
                } else {
                    binding.imgRanking.visibility = View.GONE
                    binding.tvRanking.visibility = View.VISIBLE
                    binding.tvRanking.text = it.rank.toString()
                }
                // Uses two spaces as the separator, while the list rows use two tabs.
                binding.tvStatistics.text =
                    "成绩：" + it.score + "分  用时：" + formatSeconds(it.examTime)
            }
        }
    }

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        val isDarkMode = ThemeHelper.isDarkMode(this)
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(isDarkMode)
            navigationBarDarkIcon(!isDarkMode)
            // Light mode gets a white navigation bar with dark icons; dark mode gets the dark
            // color and light icons.
            navigationBarColor(if (isDarkMode) R.color.color_0D0D0D else R.color.white)
            titleBar(toolbar)
        }.init()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    override fun itemLayoutId() = R.layout.item_mark_statistics

    override fun isRefreshEnabled() = false

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        (item as RankingListModel?)?.let {
            ImageLoader.loadImageWithPlaceholder(
                holder.getView<ImageView>(R.id.img_avatar),
                it.avatar, R.mipmap.icon_default_avatar
            )
            holder.setText(R.id.tv_name, it.realname)
                .setText(R.id.tv_statistics, "成绩：" + it.score + "分\t\t用时：" + formatSeconds(it.examTime))
            // The list order is taken as the rank order: positions 0 to 2 get medals and position
            // 5 shows "6". Each branch sets both views' visibility because recycled holders would
            // otherwise keep the state of an earlier row.
            when (position) {
                0 -> {
                    holder.setVisible(R.id.img_ranking, true)
                        .setVisible(R.id.tv_ranking, false)
                        .setImageResource(R.id.img_ranking, R.mipmap.icon_rank_one)
                }

                1 -> {
                    holder.setVisible(R.id.img_ranking, true)
                        .setVisible(R.id.tv_ranking, false)
                        .setImageResource(R.id.img_ranking, R.mipmap.icon_rank_two)
                }

                2 -> {
                    holder.setVisible(R.id.img_ranking, true)
                        .setVisible(R.id.tv_ranking, false)
                        .setImageResource(R.id.img_ranking, R.mipmap.icon_rank_three)
                }

                else -> {
                    holder.setVisible(R.id.img_ranking, false)
                        .setVisible(R.id.tv_ranking, true)
                        .setText(R.id.tv_ranking, (position + 1).toString())
                }
            }
        }
    }

    override fun onParamsReceived(params: Bundle) {
        examId = params.getString("exam_id", "")
        answerNumber = params.getInt("answer_number", 0)
        rankMode = params.getInt("statistics", 0)
    }

    override fun loadData() {
        // The id is put in before super.loadData() so that it is in place when the base load runs.
        putParam("exam_id", examId)
        super.loadData()
    }

    /**
     * Seconds arrive as a string; an empty string counts as 0 and gives "0秒". Zero hours or
     * minutes are left out but seconds are always appended: "3725" gives h=1, m=2, s=5 → "1时2分5秒",
     * and "3600" gives "1时0秒".
     */
    private fun formatSeconds(seconds: String): String {
        val totalSeconds = if (seconds.isNotEmpty()) seconds.toInt() else 0
        if (totalSeconds == 0) return "0秒"
        val h = totalSeconds / 3600
        val m = (totalSeconds % 3600) / 60
        val s = totalSeconds % 60

        return buildString {
            if (h > 0) append("${h}时")
            if (m > 0) append("${m}分")
            append("${s}秒")
        }
    }

    override fun onClick(v: View?) {}
}
