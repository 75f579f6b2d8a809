/*
 * Partial bind for payload updates: refreshes only tv_title's selected state and keeps the child's
 * text from the earlier full bind.
 */
package com.sollalin.manager.popup

import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.model.IdentityChildModel

object RightItemSelectionBinder: (QuickViewHolder, Int, IdentityChildModel?, List<Any?>) -> Unit {
    /**
     * The payloads list is never read.
     */
    override fun invoke(holder: QuickViewHolder, position: Int, model: IdentityChildModel?, payloads: List<Any?>) {
        model?.let {
            holder.setSelected(R.id.tv_title, model.isSelect)
        }
    }
}
