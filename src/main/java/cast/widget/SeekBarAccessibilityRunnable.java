/*
 * Runnable that makes the given CastSeekBar send an accessibility event of type 4,
 * AccessibilityEvent.TYPE_VIEW_SELECTED, each time it runs.
 */
package cast.widget;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

public final class SeekBarAccessibilityRunnable implements Runnable {
    public final CastSeekBar seekBar;

    public SeekBarAccessibilityRunnable(CastSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        this.seekBar.sendAccessibilityEvent(4);
    }
}
