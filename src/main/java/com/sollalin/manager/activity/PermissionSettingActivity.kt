/*
 * Hosts two permission pages, app permissions and menu permissions, in a ViewPager2 with a tab
 * label for each. initView builds the fragment adapter, and initListeners must run after it
 * because it attaches that lateinit adapter. Tab clicks move the pager, and the page-change
 * callback recolors the labels, so both taps and swipes keep the highlighted tab in step with the
 * page. The callback is registered in initListeners and removed in onDestroy.
 */
package com.sollalin.manager.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonViewPagerAdapter
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityPermissionSettingBinding
import com.sollalin.manager.fragment.AppPermissionFragment
import com.sollalin.manager.fragment.MenuPermissionFragment
import com.sollalin.manager.util.ViewClickUtils.setDebouncedClickListener
import com.sollalin.manager.view_model.MenuPermissionViewModel

class PermissionSettingActivity :
    BasicActivity<MenuPermissionViewModel, ActivityPermissionSettingBinding>() {
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewPagerAdapter: CommonViewPagerAdapter

    public override fun loadData() {
    }

    override fun getTitleRes(): Int {
        return R.string.permission_setting
    }

    public override fun initView() {
        // List order sets the page indexes: 0 is the app page and 1 is the menu page, matching
        // updateTabColors and onClick.
        val fragments: MutableList<Fragment> = mutableListOf<Fragment>(
            AppPermissionFragment.newInstance(),
            MenuPermissionFragment.newInstance()
        )
        viewPagerAdapter = CommonViewPagerAdapter(
            fragments, supportFragmentManager, lifecycle
        )
    }

    public override fun createViewModel(): MenuPermissionViewModel {
        return ViewModelProvider(this).get(
            MenuPermissionViewModel::class.java
        )
    }

    private val pageChange: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabColors(position)
            }
        }

    /**
     * The selected tab gets color_DD594A and the other gets color_606060. Positions other than 0
     * and 1 change no colors.
     */
    private fun updateTabColors(selectedPosition: Int) {
        when (selectedPosition) {
            0 -> {
                binding!!.tvAppPermission.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.color_DD594A
                    )
                )
                binding!!.tvMenuPermission.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.color_606060
                    )
                )
            }

            1 -> {
                binding!!.tvAppPermission.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.color_606060
                    )
                )
                binding!!.tvMenuPermission.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.color_DD594A
                    )
                )
            }
        }
    }

    override fun createBinding(): ActivityPermissionSettingBinding {
        return ActivityPermissionSettingBinding.inflate(layoutInflater)
    }


    override fun initListeners() {
        setDebouncedClickListener(
            this, binding!!.tvAppPermission, binding!!.tvMenuPermission, binding!!.tvConfirm
        )
        // With only two pages, a limit of 1 also keeps the hidden page alive.
        binding!!.viewPager.setOffscreenPageLimit(1)
        binding!!.viewPager.setAdapter(viewPagerAdapter)

        //注册切换监听
        binding!!.viewPager.registerOnPageChangeCallback(pageChange)
        binding!!.viewPager.setCurrentItem(0)
    }

    override fun onClick(v: View?) {
        // Tabs only pick the page; their colors then follow through pageChange.onPageSelected.
        val id = v?.id
        if (id == R.id.tv_app_permission) {
            binding!!.viewPager.setCurrentItem(0)
        } else if (id == R.id.tv_menu_permission) {
            binding!!.viewPager.setCurrentItem(1)
        } else if (id == R.id.tv_confirm) {
        }
    }

    override fun onDestroy() {
        // The callback is unregistered before super.onDestroy so the pager stops calling back into
        // this activity once it is torn down.
        binding!!.viewPager.unregisterOnPageChangeCallback(pageChange)
        super.onDestroy()
    }
}
