/*
 * A two-level picker in a partial-shadow popup, with IdentityModel groups on the left and the
 * chosen group's IdentityChildModel children on the right. Clicking a left group shows its
 * children on the right. Clicking the first left entry or any right child closes the popup and
 * reports ids through onItemSelect. updateSelection sets the selection flags from the current ids
 * and fills both lists. The lazy adapters are attached to the RecyclerViews in onCreate.
 */
package com.sollalin.manager.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.model.IdentityChildModel
import com.sollalin.manager.model.IdentityModel

class ProjectShadowPopWindow(context: Context) : PartShadowPopupView(context) {

    /**
     * Called with (identityId, appId). Both are empty strings when the first left entry is
     * clicked.
     */
    private var onItemSelect: ((String, String) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    private val rvLeft by lazy<RecyclerView?> { findViewById(R.id.rv_left) }
    private val rvRight by lazy<RecyclerView?> { findViewById(R.id.rv_right) }

    private val leftAdapter by lazy {
        CommonAdapter<IdentityModel>(R.layout.item_project_filter_left).apply {
            bindCallback = LeftItemHolderBinder
            payloadCallback = LeftItemSelectionBinder
            setOnItemClickListener { _, _, position ->
                items.forEachIndexed { index, model ->
                    model.isSelect = index == position
                }
                // Every row is rebound with a payload, so the old highlight clears and the new one
                // shows without a full rebind.
                notifyItemRangeChanged(0, items.size, 0)
                getItem(position)?.let {
                    // Position 0 closes the popup and reports two empty ids instead of listing
                    // children.
                    if (position == 0) {
                        dismiss()
                        onItemSelect?.invoke("", "")
                    } else {
                        // The first access creates rightAdapter lazily. It is normally already
                        // created in onCreate.
                        rightAdapter.submitList(it.child)
                    }
                }
            }
        }
    }

    private val rightAdapter by lazy {
        CommonAdapter<IdentityChildModel>(R.layout.item_project_filter_right).apply {
            bindCallback = RightItemHolderBinder
            payloadCallback = RightItemSelectionBinder
            setOnItemClickListener { _, _, position ->
                items.forEachIndexed { index, model ->
                    model.isSelect = index == position
                }
                notifyItemRangeChanged(0, items.size, 0)
                getItem(position)?.let {
                    dismiss()
                    // Reports the clicked child's own identityId and appId.
                    onItemSelect?.invoke(it.identityId, it.appId)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        rvLeft?.layoutManager = LinearLayoutManager(context)
        rvRight?.layoutManager = LinearLayoutManager(context)
        rvLeft?.adapter = leftAdapter
        rvRight?.adapter = rightAdapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_project_filter
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismiss?.invoke()
    }

    fun setOnDismiss(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    fun setOnItemSelect(onSelect: (String, String) -> Unit) {
        onItemSelect = onSelect
    }

    // Marks the entries matching the given ids as selected and shows the children of the selected group.
    fun updateSelection(data: List<IdentityModel>, identityId: String, appId: String) {
        // True only when both ids are empty. Every child is then unselected.
        val isDefault = identityId.isEmpty() && appId.isEmpty()
        data.forEach { model ->
            if (identityId.isEmpty()) {
                if (appId.isNotEmpty()) {
                    model.isSelect = model.identityId == appId
                } else {
                    model.isSelect = model.identityId == identityId
                }
            } else {
                model.isSelect = model.identityId == appId
            }
            model.child.forEach {
                if (isDefault) {
                    it.isSelect = false
                } else {
                    if (identityId.isEmpty()) {
                        // With no identityId, only children that also have an empty identityId can
                        // match, and they match on appId.
                        if (it.identityId.isEmpty()) {
                            it.isSelect = it.appId == appId
                        } else {
                            it.isSelect = false
                        }
                    } else {
                        // Both ids must match the child.
                        it.isSelect = it.identityId == identityId && it.appId == appId
                    }
                }
            }
            // If several groups are selected, the last one's children stay on the right. If none
            // is selected, the right list keeps its previous content.
            if (model.isSelect) {
                rightAdapter.submitList(model.child)
            }
        }
        // The left list is submitted only after all flags are set, so its rows bind with the final
        // selection.
        leftAdapter.submitList(data)
    }
}
