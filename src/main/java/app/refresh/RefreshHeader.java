/*
 * Contract for a refresh header view. It hears state changes through StateListener and gets
 * callbacks when it is initialised, pulled, moved and released. It also gets callbacks when its
 * start and end animations run and when refreshing finishes. It exposes its view, spinner mode and
 * colours.
 */
package app.refresh;

import android.view.View;

import listener.StateListener;

import model.SpinnerMode;

public interface RefreshHeader extends StateListener {
    int onFinish(RefreshLayout refreshLayout, boolean isSuccess);
    SpinnerMode getSpinnerStyle();
    View getView();

    boolean isSupportHorizontalDrag();
    void onEndAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);
   
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
    
    void onPulling(float percent, int offset, int height);
    boolean onReleasing(int offset, float percent, boolean dragging);
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    void setPrimaryColors(int... colors);
}
