/*
 * Full bind for a left-list row: sets tv_title's text and selected state from the IdentityModel.
 */
package com.sollalin.manager.popup

import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.model.IdentityModel

object LeftItemHolderBinder: (QuickViewHolder, Int, IdentityModel?) -> Unit {
    override fun invoke(holder: QuickViewHolder, position: Int, model: IdentityModel?) {
        // A null model leaves the recycled row as it was.
        model?.let {
            holder.setText(R.id.tv_title, model.title).setSelected(R.id.tv_title, model.isSelect)
        }
    }
}
