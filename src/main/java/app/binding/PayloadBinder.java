/*
 * Binds an item to a holder at a position, either fully or with a list of change payloads.
 */
package app.binding;

import com.chad.library.adapter.base.viewholder.QuickViewHolder;

import java.util.List;

public interface PayloadBinder {

    public void onBind(QuickViewHolder holder, int position, Object t);

    public void onBindWithPayloads(QuickViewHolder holder, int position, Object t, List payloads);

}
