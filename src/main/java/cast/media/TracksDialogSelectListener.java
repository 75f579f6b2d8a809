/*
 * Click handler that ignores the dialog and button index and passes the fragment and both stored
 * TrackItems to TracksChooserDialogFragment.OooO.
 */
package cast.media;

import android.content.DialogInterface;

import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;

public final class TracksDialogSelectListener implements DialogInterface.OnClickListener {

    public final TracksChooserDialogFragment fragment;
    public final TrackItem first;
    public final TrackItem second;

    /**
     * The listener keeps references to both items, so the click passes them in whatever state they
     * hold when it fires.
     */
    public TracksDialogSelectListener(TracksChooserDialogFragment fragment, TrackItem first, TrackItem second) {
        this.fragment = fragment;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TracksChooserDialogFragment.OooO(fragment, first, second);
    }
}
