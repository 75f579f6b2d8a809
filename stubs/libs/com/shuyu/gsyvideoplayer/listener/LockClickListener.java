// Stand-in for GSYVideoPlayer's LockClickListener (com.shuyu.gsyvideoplayer.listener), written from the app's calls.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Told when the full-screen lock button locks or unlocks the player.
 */
public interface LockClickListener {

    void onClick(View view, boolean lock);
}
