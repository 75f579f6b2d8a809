/*
 * Supplies a popup's view. Offsets, animations and priority default to zero and gravity defaults
 * to center, so an implementer must write only createView.
 */
package popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public interface PopupViewProvider {
    View createView(Context context);

    default float getXOffset() {
        return 0;
    };

    default float getYOffset() {
        return 0;
    };

    default int getGravity() {
        return Gravity.CENTER;
    };

    default int getWindowAnimations() {
        return 0;
    };

    default int getPriority() {
        return 0;
    }
}
