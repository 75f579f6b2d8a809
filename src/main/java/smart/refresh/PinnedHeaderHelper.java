/*
 * Adapts a refresh layout's content: it finds the scrollable view to drive, translates content and
 * pinned header or footer with the pull offset, and scrolls that view during animations. rootView
 * stays the original content, currentView is what sits in the refresh layout (a wrapping
 * FrameLayout after onAttached adds pinned views), and targetView is the view that scrolls;
 * refresh and load-more checks go through nestedState.
 */
package smart.refresh;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.kernel.R;

import java.util.LinkedList;

import app.refresh.RefreshContent;
import app.refresh.RefreshKernel;

import refresh.listener.NestedScrollDelegate;
import refresh.listener.NestedScrollSpec;
import refresh.state.NestedScrollState;
import refresh.util.NestedScrollBinder;
import refresh.util.ViewUtils;

public class PinnedHeaderHelper implements RefreshContent, NestedScrollDelegate, ValueAnimator.AnimatorUpdateListener {

    public View rootView;
    public View currentView;
    public View fixedTopView;
    public View fixedBottomView;
    /**
     * Starts as the content; resolveTopView and onTouchEvent point it at a nested scrollable view.
     */
    public View targetView;

    public boolean enableHeaderDrag = true;
    public boolean enableFooterDrag = true;
    public int lastTranslation = 0;
    public NestedScrollState nestedState = new NestedScrollState();

    public PinnedHeaderHelper(View scrollableView) {
        currentView = rootView = targetView = scrollableView;
    }

    @Override
    public View getScrollableView() {
        return targetView;
    }


    @Override
    public boolean canLoadMore() {
        return enableFooterDrag && nestedState.canLoadMore(currentView);
    }

    @Override
    public void onTouchEvent(MotionEvent e) {
        // Event coordinates are made local to currentView, where findTouchTarget searches; a
        // target equal to currentView means nothing deeper was found, so no search runs.
        PointF point = new PointF(e.getX(), e.getY());
        point.offset(-currentView.getLeft(), -currentView.getTop());
        if (targetView != currentView) {
            targetView = findTouchTarget(currentView, point, targetView);
        }
        nestedState.touchPoint = targetView == currentView ? null : point;
    }

    /**
     * A positive offset moves the header found by fixedHeaderId, a negative one the footer; if
     * either moved, rootView stays at 0, otherwise rootView moves. Example: offset 120 with the
     * header found gives header 120, root 0, fixedTopView 120; offset -80 with no footer id gives
     * root and fixedBottomView -80.
     */
    @Override
    public void scrollContentTo(int fixedOffset, int fixedHeaderId, int fixedFooterId) {
        boolean header = false;
        if (fixedHeaderId != -1) {
            View headerView = rootView.findViewById(fixedHeaderId);
            if (headerView != null) {
                if (fixedOffset > 0) {
                    header = true;
                    headerView.setTranslationY(fixedOffset);
                } else if (headerView.getTranslationY() > 0) {
                    headerView.setTranslationY(0);
                }
            }
        }
        if (fixedFooterId != -1) {
            View footerView = rootView.findViewById(fixedFooterId);
            if (footerView != null) {
                if (fixedOffset < 0) {
                    header = true;
                    footerView.setTranslationY(fixedOffset);
                } else if (footerView.getTranslationY() < 0) {
                    footerView.setTranslationY(0);
                }
            }
        }
        if (!header) {
            rootView.setTranslationY(fixedOffset);
        } else {
            rootView.setTranslationY(0);
        }
        // The top overlay is never moved up and the bottom one never down.
        if (fixedTopView != null) {
            fixedTopView.setTranslationY(Math.max(0, fixedOffset));
        }
        if (fixedBottomView != null) {
            fixedBottomView.setTranslationY(Math.min(0, fixedOffset));
        }
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        nestedState.enableLoadMore = enable;
    }

    @Override
    public boolean isEnableRefresh() {
        return enableHeaderDrag && nestedState.canRefresh(currentView);
    }

    /**
     * Returns this as the listener only if the target can still scroll the way the distance points
     * (negative needs room downward, positive upward), with distance as the starting
     * lastTranslation; otherwise null.
     */
    @Override
    public ValueAnimator.AnimatorUpdateListener createScrollAnimator(int distance) {
        if (targetView != null && distance != 0) {
            if ((distance < 0 && targetView.canScrollVertically(1))
                    || (distance > 0 && targetView.canScrollVertically(-1))) {
                lastTranslation = distance;
                return this;
            }
        }
        return null;
    }

    @Override
    public void setDragEnabled(boolean enableHeaderDrag, boolean enableFooterDrag) {
        this.enableHeaderDrag = enableHeaderDrag;
        this.enableFooterDrag = enableFooterDrag;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Scrolls by the change since the last frame, scaled: lastTranslation -200, value -150,
        // scaleY 1 gives scrollBy(0, 50).
        int value = (int) animation.getAnimatedValue();
        try {
            int translation = (int) ((value - lastTranslation) * targetView.getScaleY());
            if (targetView instanceof AbsListView) {
                ViewUtils.scrollListBy((AbsListView) targetView, translation);
            } else {
                targetView.scrollBy(0, translation);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Updated even after a failed scroll, so the next frame moves only its own delta.
        lastTranslation = value;
    }

    @Override
    public void setRefreshKernel(NestedScrollSpec nestedScrollSpec) {
        // A full NestedScrollState replaces the current one; any other spec becomes the scrollSpec
        // of the existing state, keeping its flags.
        if (nestedScrollSpec instanceof NestedScrollState) {
            nestedState = (NestedScrollState) nestedScrollSpec;
        } else {
            nestedState.scrollSpec = nestedScrollSpec;
        }
    }

    @Override
    public void onAttached(RefreshKernel kernel, View fixedHeader, View fixedFooter) {
        // The target is resolved on the unwrapped content, before any FrameLayout is inserted.
        resolveTopView(currentView, kernel);
        if (fixedHeader != null || fixedFooter != null) {
            fixedTopView = fixedHeader;
            fixedBottomView = fixedFooter;
            // The frame takes the content's index and params in the refresh layout; the content
            // fills it as child 0 (-1 is MATCH_PARENT).
            FrameLayout layout = new FrameLayout(currentView.getContext());
            int index = kernel.getRefreshLayout().getLayout().indexOfChild(currentView);
            kernel.getRefreshLayout().getLayout().removeView(currentView);
            ViewGroup.LayoutParams lp = currentView.getLayoutParams();
            layout.addView(currentView, 0, new ViewGroup.LayoutParams(-1, -1));
            kernel.getRefreshLayout().getLayout().addView(layout, index, lp);
            currentView = layout;

            // A fixed view must have a ViewGroup parent; its old spot gets a Space of its measured
            // height so the gap stays, and it joins the frame above the content.
            if (fixedHeader != null) {
                fixedHeader.setTag(R.id.srl_tag, "fixed-top");
                lp = fixedHeader.getLayoutParams();
                ViewGroup parent = (ViewGroup) fixedHeader.getParent();
                index = parent.indexOfChild(fixedHeader);
                parent.removeView(fixedHeader);
                lp.height = ViewUtils.measureHeight(fixedHeader);
                parent.addView(new Space(currentView.getContext()), index, lp);
                layout.addView(fixedHeader, 1, lp);
            }

            if (fixedFooter != null) {
                fixedFooter.setTag(R.id.srl_tag, "fixed-bottom");
                ViewGroup.LayoutParams lp1 = fixedFooter.getLayoutParams();
                ViewGroup parent = (ViewGroup) fixedFooter.getParent();
                index = parent.indexOfChild(fixedFooter);
                parent.removeView(fixedFooter);
                // Copied before the height change, so the footer keeps its own height in the
                // frame, pinned to the bottom; inserting it at index 1 as well puts it below the
                // header in draw order.
                FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(lp1);
                lp1.height = ViewUtils.measureHeight(fixedFooter);
                parent.addView(new Space(currentView.getContext()), index, lp1);
                lp2.gravity = Gravity.BOTTOM;
                layout.addView(fixedFooter, 1, lp2);
            }
        }
    }

    @Override
    public View getView() {
        return currentView;
    }

    public void resolveTopView(View source, RefreshKernel refreshKernel) {
        View target = null;
        boolean isInEditMode = currentView.isInEditMode();
        // The first pass may accept source itself, later passes only views strictly inside the
        // last find; descent continues while the find is a NestedScrollingParent but not a
        // NestedScrollingChild. Each find gets nested-scroll delegation, except in edit mode.
        while (target == null || (target instanceof NestedScrollingParent && !(target instanceof NestedScrollingChild))) {
            source = findPinnableView(source, target == null);
            if (source == target) {
                // No deeper pinnable view found
                break;
            }
            if (!isInEditMode) {
                NestedScrollBinder.delegateNestedScroll(source, refreshKernel, this);
            }
            target = source;
        }
        if (target != null) {
            targetView = target;
        }
    }

    /**
     * Scans children last to first, so later children, drawn on top, are tried first; the first
     * child holding the point is returned if scrollable and not a ViewPager, otherwise searched
     * with the point shifted by pointF and shifted back, leaving the caller's point unchanged. No
     * hit gives defaultValue.
     */
    public View findTouchTarget(View parent, PointF point, View defaultValue) {
        if (parent instanceof ViewGroup && point != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            PointF pointF = new PointF();
            for (int i = viewGroup.getChildCount(); i > 0; i--) {
                View child = viewGroup.getChildAt(i - 1);
                if (ViewUtils.isPointInChild(viewGroup, child, point.x, point.y, pointF)) {
                    if (!(child instanceof ViewPager)
                            && ViewUtils.isScrollableView(child)) {
                        return child;
                    }
                    point.offset(pointF.x, pointF.y);
                    child = findTouchTarget(child, point, defaultValue);
                    point.offset(-pointF.x, -pointF.y);
                    return child;
                }
            }
        }
        return defaultValue;
    }

    /**
     * Breadth-first, so the shallowest scrollable view wins, ties by child order; children of
     * scrollable views are not queued. parent counts only with includeRoot and is returned when
     * nothing matches.
     */
    public View findPinnableView(View parent, boolean includeRoot) {
        LinkedList<View> viewQueue = new LinkedList<>();
        viewQueue.add(parent);
        View targetView = null;
        while (viewQueue.size() > 0 && targetView == null) {
            View view = viewQueue.poll();
            if (view != null) {
                if ((includeRoot || view != parent) && ViewUtils.isScrollableView(view)) {
                    targetView = view;
                } else if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        viewQueue.add(viewGroup.getChildAt(i));
                    }
                }
            }
        }
        if (targetView != null) {
            return targetView;
        }
        return parent;
    }

}
