/*
 * Shows a single unpaged list of AppPermissionModel rows, each with a select icon, and marks the
 * rows whose value appears in a JSON id list stored under "app_ids". setData reads that list, sets
 * each model's isSelect, and then passes the data to the base list. A full bind in onBind draws
 * the title and icon. A tap flips isSelect on the model and rebinds with payload 0, so
 * onBindWithPayloads swaps only the icon.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.FragmentPermissionsSettingBinding
import com.sollalin.manager.model.AppPermissionModel
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.getValue
import com.sollalin.manager.view_model.AppPermissionViewModel

class AppPermissionFragment : BasicListFragment<AppPermissionModel, AppPermissionViewModel, FragmentPermissionsSettingBinding>() {

    companion object {

        fun newInstance(bundle: Bundle? = null): AppPermissionFragment {
            val fragment = AppPermissionFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    /**
     * Holds the ids parsed in setData; tapping rows changes each model's isSelect but never
     * updates this list.
     */
    var selectedIds: List<String> = listOf()

    /**
     * Registers the select icon as a child click target with the base list.
     */
    override fun getChildClickViewIds(): Array<Int> {
        return arrayOf(R.id.img_select)
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.item_permission_one
    }

    override val isPaged: Boolean
        get() = false

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as AppPermissionModel?
        if (item != null) {
            // Flips the flag on the model in place. Payload 0 sends the rebind through
            // onBindWithPayloads, which redraws just the icon instead of the whole row in onBind.
            item.isSelect = !item.isSelect
            adapter.notifyItemChanged(position, 0)
        }
    }

    override fun onBindWithPayloads(
        holder: QuickViewHolder,
        position: Int,
        model: Any?,
        payloads: List<Any?>
    ) {
        val item = model as AppPermissionModel?
        for (payload in payloads) {
            // Only payload 0 is acted on; any other Int payload leaves the row unchanged.
            if (payload as Int == 0) {
                if (item != null) {
                    holder.setImageResource(
                        R.id.img_select,
                        if (item.isSelect) R.mipmap.icon_all_select else R.mipmap.icon_no_select
                    )
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPermissionsSettingBinding {
        return FragmentPermissionsSettingBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): AppPermissionViewModel {
        return ViewModelProvider(this).get(AppPermissionViewModel::class.java)
    }

    /**
     * The item layout also has an open arrow and a nested list; both are hidden here so each
     * permission shows as a flat row.
     */
    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        (item as AppPermissionModel?)?.let {
            holder.setText(R.id.tv_title, it.label)
                .setGone(R.id.img_open, true)
                .setImageResource(
                    R.id.img_select,
                    if (it.isSelect) R.mipmap.icon_all_select else R.mipmap.icon_no_select
                )
                .setGone(R.id.recycler_view, true)
        }
    }

    override fun setData(data: List<AppPermissionModel>) {

        // With the default "[]" the parsed list is empty, the inner loop never runs, and each
        // model keeps the isSelect value it arrived with.
        val idsJson = getValue("app_ids", "[]") as String
        selectedIds = JsonUtil.parseList(idsJson, Array<String>::class.java) as List<String>

        // Example: values ["a","b"] against ids ["b","c"]; row a fails both ids and ends false,
        // row b matches "b" at j=0, becomes true and breaks.
        for (i in data.indices) {
            for (j in selectedIds.indices) {
                val model = data[i]
                model.isSelect = model.value == selectedIds[j]
                // Stop at the first match so later ids don't clear the selection
                if (model.isSelect) break
            }
        }

        // Handed to the base list only after the flags are set, so the first bind already shows
        // the right icons.
        super.setData(data)
    }

    override fun onClick(v: View?) {}
}
