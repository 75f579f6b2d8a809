/*
 * Shows three statistics pages for one exam in a ViewPager2, with three text tabs above it. The
 * exam id from the launch bundle is put into a separate bundle for each page fragment. Tapping a
 * tab moves the pager through onClick. The page-change callback then restyles the tabs, so a tap
 * and a swipe update the tabs the same way. The callback registered in initListeners is removed
 * again in onDestroy.
 */
package com.sollalin.manager.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonViewPagerAdapter
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityGradesBinding
import com.sollalin.manager.fragment.GradesFragment
import com.sollalin.manager.fragment.QuestionStatisticsFragment
import com.sollalin.manager.fragment.TypeStatisticsFragment
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.ScoreViewModel

class GradesActivity : BasicActivity<ScoreViewModel, ActivityGradesBinding>() {

    /**
     * Page order here must match the tab indexes 0, 1 and 2 used by setTabSelected and onClick.
     * The list is filled in initView and handed to the adapter in initListeners, so it has to be
     * filled before the adapter is built, or the pager gets no pages.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Stays empty when the launch bundle has no "exam_id", and that empty id is then passed on to
     * every page.
     */
    private var examId: String = ""

    /**
     * Kept in a field so that onDestroy can unregister the same instance that initListeners
     * registered.
     */
    private val pagerChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setTabSelected(position)
        }
    }

    override fun onParamsReceived(params: Bundle) {
        examId = params.getString("exam_id", "")
    }

    override fun loadData() {

    }

    override fun getTitleRes(): Int = R.string.grades

    override fun initView() {
        // Each fragment gets its own bundle, so the pages do not share one argument object.
        fragments.add(GradesFragment.newInstance(bundleOf("exam_id" to examId)))
        fragments.add(QuestionStatisticsFragment.newInstance(bundleOf("exam_id" to examId)))
        fragments.add(TypeStatisticsFragment.newInstance(bundleOf("exam_id" to examId)))
    }

    override fun createBinding(): ActivityGradesBinding {
        return ActivityGradesBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): ScoreViewModel {
        return ViewModelProvider(this).get(ScoreViewModel::class.java)
    }

    override fun initListeners() {
        ViewClickUtils.setDebouncedClickListener(
            this,
            binding.tvGrades,
            binding.tvQuestion,
            binding.tvType
        )
        binding.viewPager.apply {
            // The adapter is tied to this activity's fragment manager and lifecycle, so the pages
            // live as long as the activity.
            adapter = CommonViewPagerAdapter(
                fragments,
                supportFragmentManager,
                lifecycle
            )
        }
        binding.viewPager.registerOnPageChangeCallback(pagerChangeCallback)
        // With three pages, a limit of 2 keeps the other two pages alive whichever page is shown.
        // For example, on page 0, pages 1 and 2 are both kept.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.currentItem = 0
    }

    /**
     * Marks exactly one tab as selected and bold and resets the other two to normal. An index
     * outside 0..2 matches no branch and leaves the tabs unchanged.
     */
    private fun setTabSelected(index: Int) {
        when (index) {
            0 -> {
                binding.tvGrades.isSelected = true
                binding.tvGrades.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                binding.tvQuestion.isSelected = false
                binding.tvQuestion.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                binding.tvType.isSelected = false
                binding.tvType.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            1 -> {
                binding.tvGrades.isSelected = false
                binding.tvGrades.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                binding.tvQuestion.isSelected = true
                binding.tvQuestion.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                binding.tvType.isSelected = false
                binding.tvType.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            2 -> {
                binding.tvGrades.isSelected = false
                binding.tvGrades.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                binding.tvQuestion.isSelected = false
                binding.tvQuestion.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                binding.tvType.isSelected = true
                binding.tvType.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.tv_grades -> {
                binding.viewPager.currentItem = 0
            }

            R.id.tv_question -> {
                binding.viewPager.currentItem = 1
            }

            R.id.tv_type -> {
                binding.viewPager.currentItem = 2
            }
        }
    }

    override fun onDestroy() {
        // Removes the callback before super.onDestroy, so a late page event cannot restyle tabs
        // while the activity is being torn down.
        binding.viewPager.unregisterOnPageChangeCallback(pagerChangeCallback)
        super.onDestroy()
    }
}
