/*
 * Relays each of the three CastSeekBar callbacks (progress change, touch start and touch stop) to
 * its own b_2 method. Arguments pass through unchanged, so the controller sees events in the same
 * order the seek bar reports them.
 */
package app.cast.controller;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import cast.widget.SeekBarListener;

import app.cast.controller.b_2;

/**
 * A {@link SeekBarListener} that forwards {@link CastSeekBar} events to the controller.
 */
public final class SeekBarControllerListener extends SeekBarListener {
    public final b_2 controller;

    public SeekBarControllerListener(b_2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(CastSeekBar seekBar, int position, boolean notify) {
        controller.o000oOoO(seekBar, position, notify);
    }

    @Override
    public final void onStartTrackingTouch(CastSeekBar seekBar) {
        controller.OoooOOO(seekBar);
    }

    @Override
    public final void onStopTrackingTouch(CastSeekBar seekBar) {
        controller.OoooOOo(seekBar);
    }
}
