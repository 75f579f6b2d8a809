// Stand-in for CodeView's CodeView (io.github.kbiakov.codeview), written from the app's calls.
package io.github.kbiakov.codeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The view that the app's databinding.CodeViewBinding names as its root; the app calls none of its
 * members, so it is an empty container.
 */
public class CodeView extends RelativeLayout {

    public CodeView(Context context) {
        super(context);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
