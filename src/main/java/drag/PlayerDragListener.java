/*
 * Lets the user drag a video player around its FrameLayout parent by rewriting the player's left
 * and top margins. A down event records the start point and the finger's offset from the player's
 * corner. Each move places the corner at the finger position minus that offset, clamped to 0..maxX
 * and 0..maxY. The up event then tells a drag from a tap.
 */
package drag;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class PlayerDragListener implements View.OnTouchListener {
    public int downY;
    public int downX;
    public int grabOffsetX;
    public int grabOffsetY;
    public int maxX;
    public int maxY;
    public GSYBaseVideoPlayer player;

    public PlayerDragListener(GSYBaseVideoPlayer player, int maxX, int maxY) {
        this.maxX = maxX;
        this.maxY = maxY;
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        final int action = event.getAction();
        int sx = (int) event.getRawX();
        int sy = (int) event.getRawY();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = sx;
                downY = sy;
                // The player's layout params must be FrameLayout.LayoutParams, or this cast
                // throws. For example, a touch at raw x 300 on a player with leftMargin 100 gives
                // grabOffsetX 200.
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) player.getLayoutParams();
                grabOffsetX = sx - lParams.leftMargin;
                grabOffsetY = sy - lParams.topMargin;
                return false;
            case MotionEvent.ACTION_MOVE:
                lParams = (FrameLayout.LayoutParams) player.getLayoutParams();
                // Continuing the example, a move to raw x 350 gives leftMargin 150. The max checks
                // run before the zero checks, so a negative maxX ends at 0.
                lParams.leftMargin = sx - grabOffsetX;
                lParams.topMargin = sy - grabOffsetY;
                if (lParams.leftMargin >= maxX) {
                    lParams.leftMargin = maxX;
                }
                if (lParams.topMargin >= maxY) {
                    lParams.topMargin = maxY;
                }
                if (lParams.leftMargin <= 0) {
                    lParams.leftMargin = 0;
                }
                if (lParams.topMargin <= 0) {
                    lParams.topMargin = 0;
                }
                player.setLayoutParams(lParams);
                break;
            case MotionEvent.ACTION_UP:
                int dx = sx - downX;
                int dy = sy - downY;
                //点击事件
                return Math.abs(dy) >= 5 || Math.abs(dx) >= 5;
        }
        return false;
    }
}
