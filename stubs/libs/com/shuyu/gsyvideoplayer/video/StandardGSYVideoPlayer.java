// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video), written from the app's calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENPlayView;

/**
 * Shows each state of the video in the controls: the thumb until playback starts, the loading view
 * while preparing, the controls hiding themselves during playback, and the start button's icon.
 */
public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {

    /**
     * StandardGSYVideoPlayer is abstract in this stub, so only a subclass can be built. The
     * library's class is concrete and can be used as it is.
     */
    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(mProgressTask);
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                setViewShowState(mLoadingProgressBar, VISIBLE);
                setViewShowState(mThumbImageViewLayout, VISIBLE);
                setControlsVisible(true);
                setViewShowState(mStartButton, GONE);
                break;
            case CURRENT_STATE_PLAYING:
                setViewShowState(mLoadingProgressBar, GONE);
                setViewShowState(mThumbImageViewLayout, GONE);
                setControlsVisible(true);
                post(mProgressTask);
                break;
            case CURRENT_STATE_PAUSE:
                setViewShowState(mLoadingProgressBar, GONE);
                setControlsVisible(true);
                setTextAndProgress(0, true);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                setViewShowState(mLoadingProgressBar, GONE);
                changeUiToCompleteShow();
                break;
            default:
                setViewShowState(mLoadingProgressBar, GONE);
                setViewShowState(mThumbImageViewLayout, VISIBLE);
                setControlsVisible(true);
        }
        updateStartImage();
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        if (mLockCurScreen) {
            setViewShowState(mLockScreen, mLockScreen != null && mLockScreen.getVisibility() == VISIBLE ? GONE : VISIBLE);
            return;
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (shown) {
                changeUiToCompleteClear();
            } else {
                changeUiToCompleteShow();
            }
        } else {
            setControlsVisible(!shown);
        }
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setControlsVisible(true);
        updateStartImage();
    }

    protected void changeUiToCompleteClear() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setControlsVisible(false);
        setViewShowState(mStartButton, VISIBLE);
        updateStartImage();
    }

    /** The start button shows pause while playing and play otherwise. */
    protected void updateStartImage() {
        // No state here gets an error icon: every state but playing shows the play icon. The
        // library's StandardGSYVideoPlayer shows video_click_error_selector after a failure.
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING;
        if (mStartButton instanceof ENPlayView) {
            if (playing) {
                ((ENPlayView) mStartButton).play();
            } else {
                ((ENPlayView) mStartButton).pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(playing ? R.drawable.video_click_pause_selector
                    : R.drawable.video_click_play_selector);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
