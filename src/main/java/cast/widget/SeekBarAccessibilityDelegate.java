/*
 * Accessibility delegate for a CastSeekBar that reports the bar as a standard SeekBar and lets
 * scroll-forward and scroll-backward actions move its progress. Events carry the OooO0oo max as
 * the item count and the progress as the current index. Scroll actions are offered and handled
 * only when ApiLevelCheck.isSupported() is true.
 */
package cast.widget;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import util.ApiLevelCheck;

public final class SeekBarAccessibilityDelegate extends View.AccessibilityDelegate {
    public final CastSeekBar seekBar;

    public SeekBarAccessibilityDelegate(CastSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(SeekBar.class.getName());
        event.setItemCount(this.seekBar.OooO0oo.max);
        event.setCurrentItemIndex(this.seekBar.getProgress());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(SeekBar.class.getName());
        // A disabled bar gets no scroll actions, which matches the early false return in
        // performAccessibilityAction.
        if (ApiLevelCheck.isSupported() && host.isEnabled()) {
            // scroll forward / scroll backward
            info.addAction(4096);
            info.addAction(8192);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (!host.isEnabled()) {
            return false;
        }
        // Actions that the base delegate handles are never treated as scrolls.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        if (ApiLevelCheck.isSupported() && (action == 4096 || action == 8192)) {
            // OooO0O0 runs before the change and OooO0OO runs after it, bracketing the OooO00o
            // call that applies the new progress.
            CastSeekBar.OooO0O0(this.seekBar);
            CastSeekBar castSeekBar = this.seekBar;
            // each scroll step moves by a twentieth of the maximum
            int step = castSeekBar.OooO0oo.max / 20;
            // 8192 steps backward. With a max of 1000 the step is 50, so progress 300 becomes 250.
            // Any max below 20 gives a step of 0.
            int sign = action == 8192 ? -step : step;
            CastSeekBar.OooO00o(castSeekBar, castSeekBar.getProgress() + sign);
            CastSeekBar.OooO0OO(this.seekBar);
            return true;
        }
        return false;
    }
}
