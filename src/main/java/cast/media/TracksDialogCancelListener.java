/*
 * Click handler for the tracks dialog: when TracksChooserDialogFragment.OooO0oO returns a non-null
 * object for the fragment, it cancels that object and then passes null to OooO0oo.
 */
package cast.media;

import android.content.DialogInterface;

import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;

public final class TracksDialogCancelListener implements DialogInterface.OnClickListener {

    public final TracksChooserDialogFragment fragment;

    public TracksDialogCancelListener(TracksChooserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
        if (TracksChooserDialogFragment.OooO0oO(fragment) != null) {
            TracksChooserDialogFragment.OooO0oO(fragment).cancel();
            // Clearing after the cancel means a second click finds null and does nothing.
            TracksChooserDialogFragment.OooO0oo(fragment, null);
        }
    }
}
