/*
 * RecyclerView adapter that inflates the same layout for every row and leaves binding to outside
 * code: an optional PayloadBinder given at construction and two settable callbacks. On each bind
 * the binder runs first and then the matching callback, so both can be used together; with neither
 * set, rows are inflated but not bound.
 */
package com.sollalin.manager.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PayloadBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder

/**
 * Adapter, untyped
 *
 */
class CommonAdapter<D>(
    private val layoutResId: Int,
    private val listener: PayloadBinder? = null
) : BaseQuickAdapter<D, QuickViewHolder>() {
    var payloadCallback: ((QuickViewHolder, Int, D?, List<Any?>) -> Unit)? = null
    var bindCallback: ((QuickViewHolder, Int, D?) -> Unit)? = null

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: D?,
        payloads: List<Any>
    ) {
        // This override does not call the non-payload overload, so a payload bind reaches only
        // these two handlers.
        listener?.onBindWithPayloads(holder, position, item, payloads)
        payloadCallback?.invoke(holder, position, item, payloads)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: D?) {
        listener?.onBind(holder, position, item)
        bindCallback?.invoke(holder, position, item)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself; parent only
        // supplies layout params.
        val view = LayoutInflater.from(context).inflate(layoutResId, parent, false)
        return QuickViewHolder(view)
    }


}
