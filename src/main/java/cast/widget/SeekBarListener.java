/*
 * Callbacks for CastSeekBar progress changes, flagged by whether the user caused them, and for the
 * start and end of touch tracking.
 */
package cast.widget;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

public abstract class SeekBarListener {
    public abstract void onProgressChanged(CastSeekBar castSeekBar, int progress, boolean fromUser);

    public abstract void onStartTrackingTouch(CastSeekBar castSeekBar);

    public abstract void onStopTrackingTouch(CastSeekBar castSeekBar);
}
