// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer.utils), written from the app's calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Turns the activity as the device turns, while enabled (and, when the player rotates with the
 * system, while the system's auto-rotate is on). After a turn by click the sensor is ignored until
 * the device is held the way the click turned the screen.
 */
public class OrientationUtils {

    private final Activity mActivity;
    private final GSYVideoPlayer mVideoPlayer;
    private final OrientationEventListener mListener;
    private boolean mEnable = true;
    private Boolean mClickedLandscape;

    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
        mListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int angle) {
                rotateTo(angle);
            }
        };
        mListener.enable();
    }

    private void rotateTo(int angle) {
        if (!mEnable || angle == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        if (mVideoPlayer.isRotateWithSystem() && Settings.System.getInt(mActivity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 1) == 0) {
            return;
        }
        int wanted;
        if (angle <= 30 || angle >= 330) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (angle >= 240 && angle <= 300) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (angle >= 60 && angle <= 120) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            return;
        }
        if (mClickedLandscape != null) {
            if (mClickedLandscape == (wanted != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                mClickedLandscape = null;
            }
            return;
        }
        if (mActivity.getRequestedOrientation() != wanted) {
            mActivity.setRequestedOrientation(wanted);
        }
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
        if (enable) {
            mListener.enable();
        } else {
            mListener.disable();
        }
    }

    /** Turns a portrait screen to landscape and a landscape one to portrait. */
    public void resolveByClick() {
        boolean landscape = !isLandscape();
        mClickedLandscape = landscape;
        mActivity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (isLandscape()) {
            mClickedLandscape = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
        mListener.disable();
    }

    private boolean isLandscape() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
