package app.cast.controller;

import android.view.View;
import android.widget.ImageView;

import app.cast.controller.b_2;

/**
 * A {@link View.OnClickListener} that forwards clicks on an {@link ImageView} to the controller.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final b_2 controller;

    public ImageClickListener(b_2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Assumes the listener is attached only to an ImageView. Any other view throws
        // ClassCastException.
        controller.OooOooo((ImageView) view);
    }
}
