// Stand-in for ENViews' ENPlayView (moe.codeest.enviews), written from the app's calls.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round play button: a triangle while paused, two bars while playing.
 */
public class ENPlayView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mPlaying;

    public ENPlayView(Context context) {
        super(context);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Switches the icon at once on the next draw, where the library's ENPlayView animates between
     * the two shapes.
     */
    public void play() {
        mPlaying = true;
        invalidate();
    }

    public void pause() {
        mPlaying = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        // White is fixed in this stub and the AttributeSet is ignored; the library's view takes
        // its line colours from layout attributes.
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(r / 10);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        float s = r / 2;
        if (mPlaying) {
            canvas.drawRect(cx - s * 0.7f, cy - s, cx - s * 0.2f, cy + s, mPaint);
            canvas.drawRect(cx + s * 0.2f, cy - s, cx + s * 0.7f, cy + s, mPaint);
        } else {
            mPath.reset();
            mPath.moveTo(cx - s * 0.6f, cy - s);
            mPath.lineTo(cx + s, cy);
            mPath.lineTo(cx - s * 0.6f, cy + s);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
