/*
 * Callback that binds a RecyclerView view holder at a given adapter position.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder {

    public void onBindAt(RecyclerView.ViewHolder viewHolder, int position);

}
