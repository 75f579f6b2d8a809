/*
 * Binds one picker row by setting its title and showing the divider on each row except the last.
 */
package com.sollalin.manager.dialog

import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter

class PickerItemBinder(private val adapter: CommonAdapter<String>) :
    Function3<QuickViewHolder, Int, String?, Unit> {
    override fun invoke(holder: QuickViewHolder, i: Int, item: String?) {
        if (item == null) return
        // With three items, position 2 equals count - 1, so its divider is hidden, while positions
        // 0 and 1 show theirs.
        val count = adapter.items.size
        holder.setText(R.id.tv_title, item)
        // The last item has no divider below it
        holder.setVisible(R.id.v_divider, i != count - 1)
    }
}
