/*
 * Operations a refresh layout offers its parts: animating the spinner, setting state and
 * registering content or a header. Most return the kernel itself, so calls can be chained.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;

import model.RefreshPhase;

public interface RefreshKernel {
    ValueAnimator animateSpinner(int distance);

    RefreshKernel cancelAnimator(Animator animator, boolean finish);
    RefreshKernel requestDefaultState();

    RefreshLayout getRefreshLayout();
    RefreshKernel setRefreshContent(RefreshPhase refreshContent);
    RefreshKernel setRefreshHeader(RefreshHeader header, int height);

    RefreshKernel setState(int state, boolean changeOwnerState);
    RefreshKernel startAnimator(Animator animator, boolean scrollingContent);
}
