/*
 * Draws a ticking loading spinner of twelve arms, each a bar between two circles, fanned round the
 * center with rising alpha. A repeating ValueAnimator drives onAnimationUpdate, which snaps its
 * value to a 30-degree step, stores it in rotation and requests a redraw; draw then turns the
 * whole fan by that angle. The arm path is rebuilt only when the bounds size changes.
 */
package ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    // 12 组形状（圆 + 线 + 圆）
    private static final float FRAME_DOT_COUNT = 12f;
    private static final float FRAME_ROTATION = 360f / FRAME_DOT_COUNT;

    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public int rotation = 0;
    public ValueAnimator animator;
    public Path dotPath = new Path();

    public SpinnerDrawable() {
        super();
        // Values run from 30 to 3600, ten full turns, over ten seconds and then restart; a null
        // interpolator makes the run linear.
        animator = ValueAnimator.ofInt(30, 360 * 10);
        animator.setDuration(10 * 1000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();

        // Arm thickness follows width and is never below 1px. For example, width 220 gives dotSize
        // 10, with circles at x 210 and x 170 and a bar 20 high between them.
        final float dotSize = Math.max(1f, width / 22.0f);

        if (cachedWidth != width || cachedHeight != height) {
            // 创建绘制形状
            dotPath.reset();

            // 圆点
            dotPath.addCircle(width - dotSize, height / 2.0f, dotSize, Path.Direction.CW);

            // 线
            dotPath.addRect(
                width - dotSize * 5, height / 2.0f - dotSize,
                width - dotSize, height / 2.0f + dotSize, Path.Direction.CW);

            // 圆点
            dotPath.addCircle(width - dotSize * 5, height / 2.0f, dotSize, Path.Direction.CW);

            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        for (int i = 0; i < FRAME_DOT_COUNT; ++i) {
            // Each arm is 30 degrees further round and 17 alpha higher than the one before,
            // starting at 85 and capped at 255.
            paint.setAlpha(Math.min(255, 17 * (5 + i)));
            // Rotations add up inside save/restore, so arm i sits at rotation + 30*(i+1) degrees,
            // and restore undoes the total.
            canvas.rotate(FRAME_ROTATION, width / 2f, height / 2f);

            canvas.drawPath(dotPath, paint);
        }

        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        rotation = ((Integer) (animation.getAnimatedValue())).intValue();
        // Integer division snaps to a multiple of 30, so 47 becomes 30 and the fan jumps one arm
        // at a time instead of turning smoothly.
        rotation = rotation / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (animator.isRunning()) {
            return;
        }
        // stop removes every listener, so start registers this one again; the running check keeps
        // it from being added twice.
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
