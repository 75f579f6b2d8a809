/*
 * Shows a three-level permission tree as nested RecyclerViews: each MenuPermissionModel row holds
 * ChildOne rows, and each ChildOne holds ChildTwo rows, all bound in onBind with freshly built
 * CommonAdapters. Clicking a select icon changes is_select on the clicked item and on its
 * descendants, while clicking an open icon flips is_open, which hides or shows that row's nested
 * list. Each handler then calls notifyItemChanged with payload 0, which goes to a payload callback
 * or to onBindWithPayloads; these redraw the row header from its children's flags and notify the
 * level below. A ChildTwo click also rewrites its parent ChildOne's flag and notifies the top row,
 * so the top icon is recomputed.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.FragmentPermissionsSettingBinding
import com.sollalin.manager.model.ChildOne
import com.sollalin.manager.model.ChildTwo
import com.sollalin.manager.model.MenuPermissionModel
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.MenuPermissionViewModel

class MenuPermissionFragment : BasicListFragment<MenuPermissionModel,
        MenuPermissionViewModel, FragmentPermissionsSettingBinding>() {

    companion object {
        /**
         * Arguments are set only when a bundle is given, so the default null leaves them unset.
         */
        fun newInstance(bundle: Bundle? = null): MenuPermissionFragment {
            val permissionsFragment = MenuPermissionFragment()
            bundle?.let {
                permissionsFragment.arguments = bundle
            }
            return permissionsFragment
        }

        /**
         * These click handlers live in the companion, so the references passed to
         * addOnItemChildClickListener never capture the fragment.
         */
        fun onChildOneSelectClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            ViewClickUtils.disableViewBriefly(view)
            // If the item at this position is not a ChildOne, the cast yields null and nothing
            // changes.
            val item = adapter.getItem(position) as? ChildOne
            // A row with children becomes selected unless every child already is: children [true,
            // false] give true and both become true, while [true, true] give false and both are
            // cleared. A ChildOne with no children just toggles.
            item?.let {
                // Every ChildTwo flag is set to the row's new state, so the parent's icon is recomputed
                // from the children rather than from isSelect.
                it.is_select = if (it.children.isEmpty()) !it.is_select else it.children.any { sub -> !sub.is_select }
                it.children.forEach { sub ->
                    sub.is_select = it.is_select
                }
                // Payload 0 reaches childAdapter.payloadCallback in onBind, which redraws this
                // row's header and notifies its ChildTwo list.
                adapter.notifyItemChanged(position, 0)
            }
        }

        fun onChildOneOpenClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            ViewClickUtils.disableViewBriefly(view)
            val item = adapter.getItem(position) as? ChildOne
            item?.let {
                // When is_open is true, the row shows icon_exam_drop and its nested list is
                // hidden, because the bind code sets visibility to !is_open.
                it.is_open = !it.is_open
                adapter.notifyItemChanged(position, 0)
            }
        }

        fun onChildTwoSelectClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            ViewClickUtils.disableViewBriefly(view)
            val item = adapter.getItem(position) as? ChildTwo
            // A ChildTwo has no children, so a plain toggle is enough. The listener registered in
            // onBind then updates the parent ChildOne and the top row.
            item?.let {
                it.is_select = !it.is_select
                adapter.notifyItemChanged(position, 0)
            }
        }
    }

    /**
     * 不分页
     */
    override val isPaged: Boolean get() = false

    /**
     * onItemClick branches on exactly these two ids.
     */
    override fun getChildClickViewIds(): Array<Int> {
        return arrayOf(R.id.img_open, R.id.img_select)
    }

    override fun getItemLayoutResId(): Int = R.layout.item_permission_one

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.img_open -> {
                // Same open toggle as for ChildOne rows, applied to a top-level row; setting
                // is_open to true hides its ChildOne list.
                val item = adapter.getItem(position) as? MenuPermissionModel
                item?.let {
                    it.is_open = !it.is_open
                    adapter.notifyItemChanged(position, 0)
                }
            }

            R.id.img_select -> {
                val item = adapter.getItem(position) as? MenuPermissionModel
                // Example: one ChildOne is selected but its ChildTwos are [true, false], so select
                // is true and everything becomes selected. Only when every ChildOne and every
                // ChildTwo is already selected does the click clear them all.
                item?.let {
                    // Sets both nested levels to one state, so the icon recomputed from the children
                    // reflects the change.
                    val select = it.children.any { s1 -> !s1.is_select || s1.children.any { s2 -> !s2.is_select } }
                    it.children.forEach { s1 ->
                        s1.is_select = select
                        s1.children.forEach { s2 ->
                            s2.is_select = select
                        }
                    }
                    // Payload 0 routes to onBindWithPayloads instead of a full onBind, keeping
                    // the existing nested adapter.
                    adapter.notifyItemChanged(position, 0)
                }
            }
        }
    }

    /**
     * Reads only ChildOne.is_select and not the ChildTwos below, which is why the handlers keep
     * each ChildOne flag in step with its children. An empty list returns 0, so a row with no
     * children shows icon_no_select. Example: 3 children with 2 selected give 1, which maps to
     * icon_muti_select.
     */
    fun countSelectedChildOnes(children: List<ChildOne>) :Int{
        val selectedChildOnes = children.filter { it.is_select }
        return when {
            selectedChildOnes.isEmpty() -> 0 // 全部未选中
            selectedChildOnes.size == children.size -> 2 // 全部选中
            else -> 1 // 部分选中
        }
    }

    /**
     * Same 0/1/2 encoding over ChildTwo flags, used for the icon of a ChildOne row.
     */
    fun countSelectedChildTwos(children: List<ChildTwo>) :Int{
        val selectedChildTwos = children.filter { it.is_select }
        return when {
            selectedChildTwos.isEmpty() -> 0
            selectedChildTwos.size == children.size -> 2
            else -> 1
        }
    }

    override fun onBind(
        holder: QuickViewHolder,
        position: Int,
        model: Any?
    ) {
        // A non-null model of another type throws ClassCastException, and a null model binds
        // nothing.
        val item = model as MenuPermissionModel?
        item?.let {
            holder.setText(R.id.tv_title, it.title)
                .setImageResource(
                    R.id.img_select, when (countSelectedChildOnes(it.children)) {
                        1 -> R.mipmap.icon_muti_select
                        2 -> R.mipmap.icon_all_select
                        else -> R.mipmap.icon_no_select
                    }
                )
                .setImageResource(
                    R.id.img_open,
                    if (it.is_open) R.mipmap.icon_exam_drop else R.mipmap.icon_exam_top
                )
                .setVisible(R.id.recycler_view, !it.is_open)

            val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
            // A new ChildOne adapter is built on every full bind and replaces whatever the nested
            // RecyclerView held. Payload updates keep the existing one.
            val childAdapter = CommonAdapter<ChildOne>(R.layout.item_permission_two)
            childAdapter.bindCallback = { holderChild, _, item1 ->
                item1?.let {
                    holderChild.setText(R.id.tv_title, it.title)
                        .setImageResource(
                            R.id.img_select, when (countSelectedChildTwos(it.children)) {
                                1 -> R.mipmap.icon_muti_select
                                2 -> R.mipmap.icon_all_select
                                else -> R.mipmap.icon_no_select
                            }
                        )
                        .setImageResource(
                            R.id.img_open,
                            if (it.is_open) R.mipmap.icon_exam_drop else R.mipmap.icon_exam_top
                        )
                        .setVisible(R.id.recycler_view, !it.is_open)

                    // Each full bind of a ChildOne likewise builds a fresh ChildTwo adapter for
                    // its own nested list.
                    val childAdapter2 = CommonAdapter<ChildTwo>(R.layout.item_permission_three)
                    childAdapter2.bindCallback = { holder1, _, items ->
                        items?.let {
                            holder1.setText(R.id.tv_title, it.title)
                                .setImageResource(
                                    R.id.img_select, if (it.is_select) R.mipmap.icon_all_select
                                    else R.mipmap.icon_no_select
                                )
                        }
                    }
                    // Payload 0 redraws only the select icon and leaves the title as bound. Other
                    // Int payloads are ignored, and a payload that is not an Int throws.
                    childAdapter2.payloadCallback = { holder1, _, items, payloads ->
                        payloads.forEach {
                            when (it as Int) {
                                0 -> {
                                    items?.let {
                                        holder1.setImageResource(
                                            R.id.img_select, if (it.is_select) R.mipmap.icon_all_select
                                            else R.mipmap.icon_no_select
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The listener closes over this ChildOne and over the top-level holder from
                    // onBind, so one click updates all three levels.
                    childAdapter2.addOnItemChildClickListener(R.id.img_select) { a, v, p ->
                        onChildTwoSelectClick(a, v, p)
                        // The ChildOne counts as selected only when all its ChildTwos are: [true,
                        // true] gives true and [true, false] gives false.
                        it.is_select = it.children.all { c -> c.is_select }
                        // Payload 0 on the top row runs onBindWithPayloads, which redraws the top
                        // icon from the ChildOne flags and notifies the ChildOne rows.
                        holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition, 0)
                    }
                    val recyclerView = holderChild.getView<RecyclerView>(R.id.recycler_view)
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    recyclerView.adapter = childAdapter2
                    childAdapter2.submitList(it.children)
                }
            }
            // Handles notifications from onChildOneOpenClick and onChildOneSelectClick and redraws
            // the ChildOne header in place instead of rebuilding its adapter.
            childAdapter.payloadCallback = { holderChild, _, item1, payloads ->
                payloads.forEach {
                    when (it as Int) {
                        0 -> {
                            item1?.let {
                                holderChild.setText(R.id.tv_title, it.title)
                                    .setImageResource(
                                        R.id.img_select, when (countSelectedChildTwos(it.children)) {
                                            1 -> R.mipmap.icon_muti_select
                                            2 -> R.mipmap.icon_all_select
                                            else -> R.mipmap.icon_no_select
                                        }
                                    )
                                    .setImageResource(
                                        R.id.img_open,
                                        if (it.is_open) R.mipmap.icon_exam_drop else R.mipmap.icon_exam_top
                                    )
                                    .setVisible(R.id.recycler_view, !it.is_open)
                                // A change with no payload fully rebinds the ChildTwo rows, so
                                // their icons follow the updated flags.
                                val adapter = holderChild.getView<RecyclerView>(R.id.recycler_view).adapter
                                // The range starts at 0 and spans children.size, so every ChildTwo
                                // row is notified.
                                adapter?.notifyItemRangeChanged(0, it.children.size)
                            }
                        }
                    }
                }
            }
            // The companion functions are passed as function references with the listener's
            // (adapter, view, position) signature.
            childAdapter.addOnItemChildClickListener(R.id.img_open, ::onChildOneOpenClick)
            childAdapter.addOnItemChildClickListener(R.id.img_select, ::onChildOneSelectClick)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = childAdapter
            childAdapter.submitList(item.children)
        }
    }

    override fun onBindWithPayloads(
        holder: QuickViewHolder,
        position: Int,
        model: Any?,
        payloads: List<Any?>
    ) {
        // Same cast as in onBind: a null model makes payload 0 do nothing.
        val item = model as MenuPermissionModel?
        payloads.forEach {
            // Mirrors onBind's header refresh. Any payload that is not an Int throws here.
            when (it as Int) {
                0 -> {
                    item?.let {
                        holder.setImageResource(
                            R.id.img_select, when (countSelectedChildOnes(it.children)) {
                                1 -> R.mipmap.icon_muti_select
                                2 -> R.mipmap.icon_all_select
                                else -> R.mipmap.icon_no_select
                            }
                        )
                            .setImageResource(
                                R.id.img_open,
                                if (it.is_open) R.mipmap.icon_exam_drop else R.mipmap.icon_exam_top
                            )
                            .setVisible(R.id.recycler_view, !it.is_open)
                        val adapter = holder.getView<RecyclerView>(R.id.recycler_view).adapter
                        // Every ChildOne row is notified without a payload, so those rows bind
                        // fully and their icons, and the ChildTwo lists below them, follow flags
                        // changed by onItemClick or by the ChildTwo listener.
                        adapter?.notifyItemRangeChanged(0, it.children.size)
                    }
                }
            }
        }
    }

    /**
     * Inflates with attachToParent false, so adding the view to the container is left to the
     * fragment framework.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPermissionsSettingBinding =
        FragmentPermissionsSettingBinding.inflate(inflater, container, false)

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
     * returned across configuration changes.
     */
    override fun createViewModel(): MenuPermissionViewModel =
        ViewModelProvider(this)[MenuPermissionViewModel::class.java]

    override fun onClick(view: View) {

    }
}
