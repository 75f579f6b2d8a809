/*
 * Single-item adapter for a header or footer: it inflates one layout and passes the holder and
 * current item to an ItemBinder, which does all the binding.
 */
package com.sollalin.manager.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemBinder
import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class CommonHeaderAndFooterAdapter(
    private val layoutResId: Int,
    private val listener: ItemBinder
) : BaseSingleItemAdapter<Any, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Inflates from parent.context; the context parameter is not used.
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)
        return QuickViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, item: Any?) {
        // The item is typed Any? and is passed on unchanged, so the binder must handle null.
        listener.onItemBind(holder, item)

    }

}
