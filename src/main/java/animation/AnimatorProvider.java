/*
 * Single-method interface that builds an Animator for a given View.
 */
package animation;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {

    Animator createAnimator(View view);

}
