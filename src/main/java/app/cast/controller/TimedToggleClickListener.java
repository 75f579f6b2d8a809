package app.cast.controller;

import android.view.View;

import app.cast.controller.b_2;

/** Forwards clicks together with a fixed time value to the controller. */
public final class TimedToggleClickListener implements View.OnClickListener {

    public final b_2 controller;

    /**
     * Fixed at construction and sent with every click, so each value needs its own listener
     * instance.
     */
    public final long position;

    public TimedToggleClickListener(b_2 controller, long position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        controller.Oooo00O(view, position);
    }
}
