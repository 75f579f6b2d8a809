/*
 * Contract for the content a refresh layout drives. It reports whether refresh and load-more are
 * enabled, exposes its views, receives touches and a kernel, and scrolls its content to a position
 * over a given duration.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import listener.NestedScrollSpec;

public interface RefreshContent {

    boolean canLoadMore();

ValueAnimator.AnimatorUpdateListener createScrollAnimator(int i);

    View getScrollableView();

    View getView();

    boolean isEnableRefresh();

    void onAttached(RefreshKernel kernel, View fixedHeader, View fixedFooter);

    void onTouchEvent(MotionEvent e);

    void scrollContentTo(int y, int duration, int easingFactor);

    void setEnableLoadMore(boolean enable);

    void setRefreshKernel(NestedScrollSpec scrollSpec);
}
