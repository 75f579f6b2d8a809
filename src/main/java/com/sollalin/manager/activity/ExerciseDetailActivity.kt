/*
 * Shows two pages for one person, a question-bank fragment and a question-list fragment, in a
 * ViewPager2 with two tab views that switch between them. onParamsReceived copies the launch
 * extras into fields, and initView forwards the same keys to both fragments and builds the
 * adapter. initListeners reads the lateinit viewPagerAdapter, so it depends on initView having run
 * first. A page change, whether from a swipe or a tab click, restyles the tabs and tracks an
 * event, and tab clicks only move the pager.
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
import com.sollalin.manager.databinding.ActivityExerciseDetailBinding
import com.sollalin.manager.fragment.QuestionBankFragment
import com.sollalin.manager.fragment.QuestionListFragment
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.QuestionViewModel

class ExerciseDetailActivity: BasicActivity<QuestionViewModel,ActivityExerciseDetailBinding>() {
    /**
     * Insertion order fixes the page indexes: 0 is the bank and 1 is the list, which
     * onPageSelected and onClick both hardcode.
     */
    var fragments:ArrayList<Fragment> = ArrayList()
    lateinit var viewPagerAdapter: CommonViewPagerAdapter
    /**
     * Each string defaults to "" so that a missing extra never leaves a null.
     */
    var appId:String = ""
    var userId:String = ""
    var userName:String = ""
    var avatar:String = ""
    var  projectName = ""
    var groupNames:ArrayList<String> = ArrayList()
    var mobile:String = ""
    var  startDate = ""
    var  endDate = ""
    /**
     * getString with a default turns any absent key into "". When ExerciseSearchActivity launches
     * this screen it passes no start_date or end_date, so both stay "".
     */
    override fun onParamsReceived(params: Bundle) {
        userId = params.getString("user_id", "")
        userName = params.getString("user_name", "")
        avatar = params.getString("avatar", "")
        projectName = params.getString("project_name", "")
        // A missing group_name list falls back to an empty list.
        groupNames = params.getStringArrayList("group_name") ?:ArrayList()
        mobile = params.getString("mobile", "")
        appId = params.getString("app_id", "")
        startDate = params.getString("start_date", "")
        endDate = params.getString("end_date", "")
    }
    override fun loadData() {

    }

    override fun initView() {
        // Both fragments get an identical bundle built from the fields, so this must run after
        // onParamsReceived has filled them.
        fragments.add(
            QuestionBankFragment.newInstance(bundleOf(
                Pair("user_id",userId),
                Pair("avatar",avatar),
                Pair("user_name",userName),
                Pair("mobile",mobile),
                Pair("project_name",projectName),
                Pair("group_name",groupNames),
                Pair("app_id",appId),
                Pair("start_date",startDate),
                Pair("end_date",endDate),
            ))
        )
        fragments.add(
            QuestionListFragment.newInstance(bundleOf(
                Pair("user_id",userId),
                Pair("avatar",avatar),
                Pair("user_name",userName),
                Pair("mobile",mobile),
                Pair("project_name",projectName),
                Pair("group_name",groupNames),
                Pair("app_id",appId),
                Pair("start_date",startDate),
                Pair("end_date",endDate),
            ))
        )
        // Passing the activity lifecycle and supportFragmentManager ties the fragment pages to
        // this activity.
        viewPagerAdapter = CommonViewPagerAdapter(fragments,
            supportFragmentManager, lifecycle)
    }

    override fun createBinding(): ActivityExerciseDetailBinding {
        return ActivityExerciseDetailBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): QuestionViewModel {
        return ViewModelProvider(this)[QuestionViewModel::class.java]
    }

    override fun initListeners() {
        // Clicks on both tab views are debounced and routed to onClick.
        ViewClickUtils.setDebouncedClickListener(this,binding.questionBank,binding.questionList)
        binding.viewPager.adapter = viewPagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                when(position){
                    0->{
                        EventTracker.trackEvent("YKB_MineWork_ProblemTkTj")
                        // Selected state and bold type mark the active tab, and the other tab is
                        // reset so only one looks selected.
                        binding.questionBank.isSelected = true
                        binding.questionBank.setTypeface(null,Typeface.BOLD)
                        binding.questionList.isSelected = false
                        binding.questionList.setTypeface(null,Typeface.NORMAL)
                    }
                    1->{
                        EventTracker.trackEvent("YKB_MineWork_ProblemTDTj")
                        binding.questionList.isSelected = true
                        binding.questionList.setTypeface(null,Typeface.BOLD)
                        binding.questionBank.isSelected = false
                        binding.questionBank.setTypeface(null,Typeface.NORMAL)
                    }
                }
            }
        })
        // Opens on the question-bank page.
        binding.viewPager.setCurrentItem(0)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when(v?.id){
            R.id.question_bank ->{
                binding.viewPager.setCurrentItem(0)
            }
            R.id.question_list ->{
                binding.viewPager.setCurrentItem(1)
            }
        }
    }
}
