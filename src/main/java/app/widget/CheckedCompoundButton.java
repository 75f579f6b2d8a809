/*
 * Reports whether a wrapped CompoundButton is checked.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

public class CheckedCompoundButton extends CompoundButtonBase {
    public CheckedCompoundButton(Context context, CompoundButton button, AttributeSet attrs) {
        super(context, button, attrs);
    }

    @Override
    public boolean isViewChecked() {
        View button = this.button;
        // With no button the view counts as unchecked; otherwise the stored view is cast back to
        // CompoundButton and asked directly.
        return button != null ? ((CompoundButton)button).isChecked() : false;
    }
}
