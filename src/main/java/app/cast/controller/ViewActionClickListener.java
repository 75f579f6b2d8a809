/*
 * Bridges Android click events to the b_2 controller: every click is passed, with the clicked
 * view, to its OooOoo0 method.
 */
package app.cast.controller;

import android.view.View;

import app.cast.controller.b_2;

/** Forwards clicks to the controller. */
public final class ViewActionClickListener implements View.OnClickListener {

    public final b_2 controller;

    public ViewActionClickListener(b_2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.OooOoo0(view);
    }
}
