/*
 * Builds an editable shortcut screen: a vertical list of groups, each showing its child shortcuts
 * in a grid. loadData creates one group per title in a string array. It fills group 0 from the
 * JSON stored under "shortcut" and groups 1 to 5 with fixed entries, then publishes the list
 * through the view model. onBind gives each group its own grid adapter. A tap inside a type 1
 * group removes the entry, while a tap in any other group appends it to group 0 if it is not
 * already there. Leaving through the left button or the back key writes group 0's children back as
 * JSON and posts event 21.
 */
package com.sollalin.manager.activity

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityShortcutsBinding
import com.sollalin.manager.model.ShortcutChildModel
import com.sollalin.manager.model.ShortcutModel
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.setValue
import com.sollalin.manager.view_model.ShortcutsViewModel
import event.EventBusHelper

/**
 * @describe 快捷方式
 */
class ShortcutsActivity :
	BasicListActivity<ShortcutModel, ShortcutsViewModel, ActivityShortcutsBinding>() {
	override fun getTitleRes(): Int = R.string.shortcuts
	override fun itemLayoutId(): Int = R.layout.item_staging

	override fun onBind(holder: QuickViewHolder, position: Int, data: Any?) {
		// A null item binds nothing, so the row keeps whatever views it already had.
		val item = data as ShortcutModel?
		item?.let {
			holder.setText(R.id.tv_title, it.title)
				.setGone(R.id.img_setting, true)
				.setGone(R.id.v_top, position != 0)
				.setGone(R.id.tv_empty, it.child.isEmpty().not())
			val recyclerView = holder.getView<RecyclerView>(R.id.rv_stag_child)
			// A new five-column grid and a new adapter are built on every bind, so no grid state
			// carries over between rebinds of the same row.
			recyclerView.layoutManager =
				GridLayoutManager(this, 5)
			val adapter = CommonAdapter<ShortcutChildModel>(R.layout.item_staging_child)
			adapter.bindCallback = { holder2, _, item2 ->
				item2?.let {
					// The operator badge depends on the parent group: a type 1 group shows the
					// remove icon on each child, and any other group shows the add icon. Both
					// icons have a dark-mode variant.
					val image = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_item_add_night
						else R.mipmap.icon_item_add
					val remove = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_item_remove_night
						else R.mipmap.icon_item_remove
					holder2.setImageResource(R.id.img_icon, it.imgRes)
						.setImageResource(
							R.id.img_operator, if (item.type == 1) remove
								else image
						)
						.setText(R.id.tv_title, it.title)
				}
			}
			// Here `adapter` and `position` are the inner grid's, but getItem(0) and
			// notifyItemChanged(0) further down act on the outer group list.
			adapter.setOnItemClickListener { adapter, _, position ->
				if (item.type == 1) {
					// In a type 1 group the tapped child is removed from the grid, and the empty
					// label is then recomputed.
					adapter.removeAt(position)
					//没有值就显示“空”
					holder.setGone(R.id.tv_empty, it.child.isNotEmpty())
				} else {
					val curItem = adapter.getItem(position) as ShortcutChildModel?
					val staging = getItem(0) as ShortcutModel?
					if (staging != null && staging.child.contains(curItem).not()) {
						curItem?.let {
							staging.child.add(it)
							// Rebinding row 0 rebuilds its grid from the updated child list, so
							// the new entry appears there.
							notifyItemChanged(0)
						}
					}
				}
			}
			recyclerView.adapter = adapter
			adapter.submitList(it.child)
		}
	}

	override fun createViewModel(): ShortcutsViewModel =
		ViewModelProvider(this)[ShortcutsViewModel::class.java]

	override fun createBinding(): ActivityShortcutsBinding = ActivityShortcutsBinding.inflate(layoutInflater)

	override fun loadData() {
		// The code below indexes data[0] through data[5], so this array must hold at least six
		// titles.
		val stageArray = resources.getStringArray(R.array.stag_title)
		val data = ArrayList<ShortcutModel>()
		for (s in stageArray) {
			val model = ShortcutModel()
			model.title = s
			// Only a title exactly equal to "快捷方式" marks a group as type 1, which switches it to
			// remove-on-tap behaviour.
			model.type = if (s == "快捷方式") 1 else 0
			data.add(model)
		}

		// When nothing is saved yet, the default "[]" parses to an empty list, so group 0 starts
		// empty.
		val shortcutArray: String = getValue("shortcut", "[]")
		val staging =
			JsonUtil.parseList(shortcutArray, Array<ShortcutChildModel>::class.java) as List<ShortcutChildModel>
		staging.forEach {
			// The icon is re-derived from the id instead of being taken from the stored JSON, so
			// it always follows the current dark-mode setting. Any id not listed, including the
			// empty id of the identity entry, falls to the identity icon.
			it.imgRes = when (it.id) {
				//题库
				"1" -> if (ThemeHelper.isDarkMode(this))
					R.mipmap.icon_mine_store_night else R.mipmap.icon_mine_store
				//试卷列表
				"8" -> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_paper_list_night
				else R.mipmap.icon_paper_list
				//考试列表
				"10" -> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_exam_list_night
				else R.mipmap.icon_exam_list
				//管理员管理
				"11" -> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_admin_manager_night
				else R.mipmap.icon_admin_manager
				//角色管理
				"12" -> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_role_manager_night
				else R.mipmap.icon_role_manager
				//科室分组
				"13" -> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_student_grouping_night
				else R.mipmap.icon_student_grouping
				//学员管理
				"14" -> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_student_manager_night
				else R.mipmap.icon_student_manager
				//新增学员
				"22" -> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_new_student_night
				else R.mipmap.icon_new_student
				//做题统计
				"69" -> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_solving_statistics_night
				else R.mipmap.icon_solving_statistics
				//课程统计
				"70" -> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_course_statistics_night
				else R.mipmap.icon_course_statistics
				else -> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_identity_manager_night
				else R.mipmap.icon_identity_manager
			}
		}
		data[0].child = ArrayList(staging)
		val shortcutArray1 = ArrayList<ShortcutChildModel>()
		ShortcutChildModel().apply {
			id = "1"
			uploadTag = "YKB_MineWork_QuestionBank"
			title = "题库"
			imgRes = if (ThemeHelper.isDarkMode(this@ShortcutsActivity))
				R.mipmap.icon_mine_store_night else R.mipmap.icon_mine_store
		}.let { shortcutArray1.add(it) }
		data[1].child = shortcutArray1

		val shortcutArray2 = ArrayList<ShortcutChildModel>()
		val paperList = ShortcutChildModel().apply {
			id = "8"
			uploadTag = "YKB_MineWork_TestPaperList"
			title = "试卷列表"
			imgRes =
				if (ThemeHelper.isDarkMode(this@ShortcutsActivity)) R.mipmap.icon_paper_list_night
				else R.mipmap.icon_paper_list
		}
		shortcutArray2.add(paperList)
		data[2].child = shortcutArray2

		val shortcutArray3 = ArrayList<ShortcutChildModel>()
		val examList = ShortcutChildModel().apply {
			id = "10"
			uploadTag = "YKB_MineWork_TestList"
			title = "考试列表"
			imgRes =
				if (ThemeHelper.isDarkMode(this@ShortcutsActivity)) R.mipmap.icon_exam_list_night
				else R.mipmap.icon_exam_list
		}
		shortcutArray3.add(examList)
		data[3].child = shortcutArray3

		val shortcutArray4 = ArrayList<ShortcutChildModel>()
		// Group 4 holds two entries, ids "69" and "70".
		val doQuestCount = ShortcutChildModel().apply {
			id = "69"
			uploadTag = "YKB_MineWork_ProblemStatistics"
			title = "做题统计"
			imgRes = if (ThemeHelper.isDarkMode(this@ShortcutsActivity)) R.mipmap.icon_solving_statistics_night
				else R.mipmap.icon_solving_statistics
		}
		shortcutArray4.add(doQuestCount)
		val lessonCount = ShortcutChildModel().apply {
			id = "70"
			uploadTag = "YKB_MineWork_LessonProblem"
			title = "课程统计"
			imgRes = if (ThemeHelper.isDarkMode(this@ShortcutsActivity)) R.mipmap.icon_course_statistics_night
				else R.mipmap.icon_course_statistics
		}
		shortcutArray4.add(lessonCount)
		data[4].child = shortcutArray4

		val shortcutArray5 = ArrayList<ShortcutChildModel>()
		// Group 5 holds six entries in the order they are added here.
		val roleManager = ShortcutChildModel().apply {
			id = "12"
			uploadTag = "YKB_MineWork_RoleManagement"
			title = "角色管理"
			imgRes = if (ThemeHelper.isDarkMode(this@ShortcutsActivity)) R.mipmap.icon_role_manager_night
				else R.mipmap.icon_role_manager
		}
		shortcutArray5.add(roleManager)
		val managerMent = ShortcutChildModel().apply {
			id = "11"
			uploadTag = "YKB_MineWork_AdminManagerment"
			title = "管理员管理"
			imgRes = if (ThemeHelper.isDarkMode(this@ShortcutsActivity)) R.mipmap.icon_admin_manager_night
				else R.mipmap.icon_admin_manager
		}
		shortcutArray5.add(managerMent)
		val departmentGrouping = ShortcutChildModel().apply {
			id = "13"
			uploadTag = "YKB_MineWork_Departmentgroup"
			title = "科室分组"
			imgRes = if (ThemeHelper.isDarkMode(this@ShortcutsActivity)) R.mipmap.icon_student_grouping_night
				else R.mipmap.icon_student_grouping
		}
		shortcutArray5.add(departmentGrouping)
		val studentMent = ShortcutChildModel().apply {
			id = "14"
			uploadTag = "YKB_MineWork_StudentManagerment"
			title = "学员管理"
			imgRes = if (ThemeHelper.isDarkMode(this@ShortcutsActivity)) R.mipmap.icon_student_manager_night
				else R.mipmap.icon_student_manager
		}
		shortcutArray5.add(studentMent)
		val addStudent = ShortcutChildModel().apply {
			id = "22"
			uploadTag = "YKB_MineWork_AddStudent"
			title = "新增学员"
			imgRes = if (ThemeHelper.isDarkMode(this@ShortcutsActivity)) R.mipmap.icon_new_student_night
				else R.mipmap.icon_new_student
		}
		shortcutArray5.add(addStudent)
		val tIdentity = ShortcutChildModel().apply {
			id = ""
			uploadTag = ""
			title = "身份管理"
			imgRes = if (ThemeHelper.isDarkMode(this@ShortcutsActivity)) R.mipmap.icon_identity_manager_night
				else R.mipmap.icon_identity_manager
		}
		shortcutArray5.add(tIdentity)
		data[5].child = shortcutArray5
		// The six groups are handed over only after every child list has been set.
		viewModel.listData.value = data
	}

	override fun onClick(v: View) {
	}

	override fun onLeftClick(v: View) {
		// Only group 0 is saved, because it is the one list the user edits. The other groups are
		// rebuilt from constants on every load.
		val staging = currentData()[0] as ShortcutModel
		val value = JsonUtil.toJson(staging.child)
		setValue("shortcut", value)
		// The event is posted after setValue, so the JSON is already stored when it is sent.
		EventBusHelper.post(21)
		super.onLeftClick(v)
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		// Only the first back key-down saves and finishes, then returns true to consume it. Repeat
		// events and all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
			val staging = currentData()[0] as ShortcutModel
			val value = JsonUtil.toJson(staging.child)
			setValue("shortcut", value)
			EventBusHelper.post(21)
			finish()
			return true
		}
		return super.onKeyDown(keyCode, event)
	}
}
