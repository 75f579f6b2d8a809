/*
 * Pairs the text view and radio button that make up one track row so both can be reached through
 * one object.
 */
package cast.media;

import android.widget.RadioButton;
import android.widget.TextView;

public final class TrackRow {

    public final TextView textView;
    public final RadioButton radioButton;

    public TrackRow(TrackItem item, TextView textView, RadioButton radioButton,
            RowListener rowListener) {
        this.textView = textView;
        this.radioButton = radioButton;
    }
}
