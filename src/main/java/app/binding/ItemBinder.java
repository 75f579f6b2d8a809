/*
 * Callback that fills a quick view holder's views from one data object.
 */
package app.binding;

import com.chad.library.adapter.base.viewholder.QuickViewHolder;

public interface ItemBinder {
    public void onItemBind(QuickViewHolder viewHolder,Object bean);
}
