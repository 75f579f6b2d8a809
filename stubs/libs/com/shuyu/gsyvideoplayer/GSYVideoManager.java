// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), written from the app's calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.io.IOException;

/**
 * Holds the one MediaPlayer that all players share, so a video goes on playing when its player
 * goes full screen. Its events go to the listener: the player view that shows the video now.
 */
public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    private static GSYVideoManager sInstance;
    /**
     * Android's own MediaPlayer plays the video in this stub, where GSYVideoPlayer by default
     * plays it through a player core of its own rather than MediaPlayer.
     */
    private MediaPlayer mMediaPlayer;
    private GSYVideoView mListener;
    private Surface mSurface;
    private boolean mPrepared;
    private int mBufferedPercentage;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Closes the full-screen player that shows in the activity, if any; true when one was closed. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYVideoPlayer) child).clearFullscreenLayout();
                return true;
            }
        }
        return false;
    }

    /** Drops any video that was loaded and starts preparing url for listener. */
    public void prepare(GSYVideoView listener, String url) {
        releaseMediaPlayer();
        mListener = listener;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        try {
            mMediaPlayer.setDataSource(url);
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            releaseMediaPlayer();
            listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public GSYVideoView getListener() {
        return mListener;
    }

    public void setListener(GSYVideoView listener) {
        mListener = listener;
    }

    public void setDisplay(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    public void start() {
        if (mPrepared) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void seekTo(long position) {
        if (mPrepared) {
            mMediaPlayer.seekTo((int) position);
        }
    }

    public long getCurrentPosition() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public int getBufferedPercentage() {
        return mBufferedPercentage;
    }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mBufferedPercentage = 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        if (mListener != null) {
            mListener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mListener != null) {
            mListener.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releaseMediaPlayer();
        if (mListener != null) {
            mListener.onError(what, extra);
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The percentage is only kept here for getBufferedPercentage to read, where
        // GSYVideoPlayer's manager also passes each update on to its listener.
        mBufferedPercentage = percent;
    }
}
