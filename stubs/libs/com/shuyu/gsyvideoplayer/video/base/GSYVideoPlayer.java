// Stand-in for GSYVideoPlayer's GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base), written from the app's calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * The player's controls, found in the app's layout by the library's ids: the start button, the
 * top and bottom bars with title, back, times, seek bar and full-screen button, the thumb, the
 * loading view and the full-screen lock. On the video area a tap toggles the controls, a double tap
 * plays or pauses, and a drag seeks (sideways), sets the brightness (left half) or the volume
 * (right half). Full screen is a copy of the player, made with its (Context) constructor and laid
 * over the activity's content; the copy takes over the shared MediaPlayer until it is closed.
 */
public abstract class GSYVideoPlayer extends GSYVideoView {

    private static final int HINT_PROGRESS = 1;
    private static final int HINT_VOLUME = 2;
    private static final int HINT_BRIGHTNESS = 3;

    protected View mStartButton;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected GestureDetector gestureDetector;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mRotateWithSystem = true;
    protected float mSeekRatio = 1;
    protected LockClickListener mLockClickListener;
    /** Repeats while playing: moves the seek bar and the times. */
    protected Runnable mProgressTask;
    /** Hides the controls a while after they were shown during playback. */
    protected Runnable mHideTask;

    private GSYVideoPlayer mFullPlayer;
    private GSYVideoPlayer mNormalPlayer;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;
    private boolean mRotatedForFull;
    private Surface mSurface;
    private TextView mHintView;
    private int mHintKind;
    private boolean mTouchingSeekBar;
    private float mDownX;
    private float mDownY;
    private long mSeekFrom;
    private long mSeekTime;
    private int mVolumeFrom;
    private float mBrightnessFrom;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void onClickUiToggle(MotionEvent e);

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewById(R.id.start);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mLoadingProgressBar = findViewById(R.id.loading);
        mProgressBar = findViewById(R.id.progress);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mTitleTextView = findViewById(R.id.title);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mLockScreen = findViewById(R.id.lock_screen);
        View.OnClickListener click = this::onControlClick;
        for (View view : new View[]{mStartButton, mBackButton, mFullscreenButton, mLockScreen, mThumbImageViewLayout}) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    showDragProgressTextOnSeekBar(fromUser, progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mTouchingSeekBar = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mTouchingSeekBar = false;
                    if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                        GSYVideoManager.instance().seekTo(seekBar.getProgress() * getDuration() / 100);
                    }
                }
            });
        }
        if (mTextureViewContainer != null) {
            TextureView textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    mSurface = new Surface(surface);
                    if (GSYVideoManager.instance().getListener() == GSYVideoPlayer.this) {
                        GSYVideoManager.instance().setDisplay(mSurface);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    if (GSYVideoManager.instance().getListener() == GSYVideoPlayer.this) {
                        GSYVideoManager.instance().setDisplay(null);
                    }
                    mSurface = null;
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            mTextureViewContainer.addView(textureView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mTextureViewContainer.setOnTouchListener(this::onSurfaceTouch);
        }
        gestureDetector = new GestureDetector(context.getApplicationContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        touchDoubleUp(e);
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            onClickUiToggle(e);
                        }
                        return super.onSingleTapConfirmed(e);
                    }
                });
        mProgressTask = () -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setTextAndProgress(0, false);
                postDelayed(mProgressTask, 300);
            }
        };
        mHideTask = () -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setControlsVisible(false);
            }
        };
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        if (mSurface != null) {
            GSYVideoManager.instance().setDisplay(mSurface);
        }
    }

    private void onControlClick(View view) {
        if (view == mStartButton || view == mThumbImageViewLayout) {
            clickStartIcon();
        } else if (view == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (view == mBackButton) {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            }
        } else if (view == mLockScreen) {
            mLockCurScreen = !mLockCurScreen;
            mLockScreen.setSelected(mLockCurScreen);
            setControlsVisible(!mLockCurScreen);
            if (mLockClickListener != null) {
                mLockClickListener.onClick(mLockScreen, mLockCurScreen);
            }
        }
    }

    /** Starts, pauses, resumes or replays, by the state the video is in. */
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                GSYVideoManager.instance().pause();
                setStateAndUi(CURRENT_STATE_PAUSE);
                break;
            case CURRENT_STATE_PAUSE:
                GSYVideoManager.instance().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
        }
    }

    protected void touchDoubleUp(MotionEvent e) {
        if (!mLockCurScreen) {
            clickStartIcon();
        }
    }

    private boolean onSurfaceTouch(View view, MotionEvent event) {
        if (mLockCurScreen) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onClickUiToggle(event);
            }
            return true;
        }
        gestureDetector.onTouchEvent(event);
        if (!mIfCurrentIsFullscreen && !mIsTouchWiget) {
            return true;
        }
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    startDrag(dx, dy);
                }
                if (mChangePosition) {
                    long duration = getDuration();
                    mSeekTime = Math.max(0, Math.min(duration,
                            mSeekFrom + (long) (dx * duration / Math.max(1, getWidth()) * mSeekRatio)));
                    showHint(HINT_PROGRESS, CommonUtil.stringForTime(mSeekTime) + " / "
                            + CommonUtil.stringForTime(duration));
                } else if (mChangeVolume) {
                    AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = Math.max(0, Math.min(max, mVolumeFrom - (int) (dy * max / Math.max(1, getHeight()))));
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    showHint(HINT_VOLUME, "音量 " + (max == 0 ? 0 : volume * 100 / max) + "%");
                } else if (mBrightness) {
                    Activity activity = CommonUtil.scanForActivity(getContext());
                    if (activity != null) {
                        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                        params.screenBrightness = Math.max(0.01f, Math.min(1f, mBrightnessFrom - dy / Math.max(1, getHeight())));
                        activity.getWindow().setAttributes(params);
                        showHint(HINT_BRIGHTNESS, "亮度 " + (int) (params.screenBrightness * 100) + "%");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mChangePosition) {
                    GSYVideoManager.instance().seekTo(mSeekTime);
                    setTextAndProgress(0, true);
                    dismissProgressDialog();
                }
                if (mChangeVolume) {
                    dismissVolumeDialog();
                }
                if (mBrightness) {
                    dismissBrightnessDialog();
                }
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag(float dx, float dy) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (Math.abs(dx) > slop && Math.abs(dx) >= Math.abs(dy)) {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                mChangePosition = true;
                mSeekFrom = getCurrentPositionWhenPlaying();
            }
        } else if (Math.abs(dy) > slop) {
            if (mDownX < getWidth() / 2f) {
                Activity activity = CommonUtil.scanForActivity(getContext());
                if (activity != null) {
                    float brightness = activity.getWindow().getAttributes().screenBrightness;
                    mBrightnessFrom = brightness < 0 ? 0.5f : brightness;
                    mBrightness = true;
                }
            } else {
                AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                mVolumeFrom = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                mChangeVolume = true;
            }
        }
    }

    /**
     * Progress, volume and brightness share this one centred text view, with fixed labels. The
     * library's StandardGSYVideoPlayer opens a separate dialog for each of them. Here a dismiss
     * call hides the view only if its kind is the one last shown.
     */
    private void showHint(int kind, String text) {
        if (mHintView == null) {
            mHintView = new TextView(getContext());
            mHintView.setTextColor(Color.WHITE);
            mHintView.setBackgroundColor(0x99000000);
            int padding = CommonUtil.dip2px(getContext(), 12);
            mHintView.setPadding(padding, padding / 2, padding, padding / 2);
            addView(mHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mHintKind = kind;
        mHintView.setText(text);
        mHintView.setVisibility(VISIBLE);
    }

    private void dismissHint(int kind) {
        if (mHintView != null && mHintKind == kind) {
            mHintView.setVisibility(GONE);
        }
    }

    protected void dismissProgressDialog() {
        dismissHint(HINT_PROGRESS);
    }

    protected void dismissVolumeDialog() {
        dismissHint(HINT_VOLUME);
    }

    protected void dismissBrightnessDialog() {
        dismissHint(HINT_BRIGHTNESS);
    }

    /** Shows or hides the bars, the start button and (in full screen) the lock. */
    protected void setControlsVisible(boolean visible) {
        removeCallbacks(mHideTask);
        int visibility = visible && !mLockCurScreen ? VISIBLE : GONE;
        for (View view : new View[]{mTopContainer, mBottomContainer, mStartButton}) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setVisibility(visible || mLockCurScreen ? GONE : VISIBLE);
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull && (visible || mLockCurScreen)
                    ? VISIBLE : GONE);
        }
        if (visible && mCurrentState == CURRENT_STATE_PLAYING) {
            postDelayed(mHideTask, 2500);
        }
    }

    protected void setTextAndProgress(int secProgress, boolean forceChange) {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        if (mTouchingSeekBar && !forceChange) {
            return;
        }
        int buffered = secProgress > 0 ? secProgress : GSYVideoManager.instance().getBufferedPercentage();
        for (ProgressBar bar : new ProgressBar[]{mProgressBar, mBottomProgressBar}) {
            if (bar != null) {
                bar.setProgress(progress);
                bar.setSecondaryProgress(buffered);
            }
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
        }
    }

    protected void showDragProgressTextOnSeekBar(boolean fromUser, int progress) {
        if (fromUser && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * getDuration() / 100));
        }
    }

    /** Lays a full-screen copy of this player over the activity and hands it the video. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        GSYVideoPlayer full;
        sBuildingFullscreen = true;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("a player needs a public (Context) constructor", e);
        } finally {
            sBuildingFullscreen = false;
        }
        full.mNormalPlayer = this;
        full.mHidActionBar = actionBar;
        full.mHidStatusBar = statusBar;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        full.mNeedLockFull = mNeedLockFull;
        full.mSeekRatio = mSeekRatio;
        full.mIsTouchWiget = mIsTouchWiget;
        full.mRotateWithSystem = mRotateWithSystem;
        full.setUp(mUrl, mCache, mTitle);
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if ((mRotateViewAuto || mLockLand)
                && activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            full.mRotatedForFull = true;
        }
        full.setBackgroundColor(Color.BLACK);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        removeCallbacks(mProgressTask);
        GSYVideoManager.instance().setListener(full);
        full.setStateAndUi(mCurrentState);
        return full;
    }

    /** Closes full screen: called on either player, it hands the video back to the normal one. */
    public void clearFullscreenLayout() {
        if (mFullPlayer != null) {
            mFullPlayer.clearFullscreenLayout();
            return;
        }
        if (mNormalPlayer == null) {
            return;
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            if (mHidActionBar && activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) {
                    bar.show();
                }
            }
            if (mHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (mRotatedForFull) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        removeCallbacks(mProgressTask);
        removeCallbacks(mHideTask);
        mNormalPlayer.resolveNormalVideoShow(this, (ViewGroup) getParent(), this);
    }

    /** Takes the video back from the full-screen player gsyVideoPlayer and removes oldF from vp. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        mFullPlayer = null;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (gsyVideoPlayer != null) {
            mCurrentState = gsyVideoPlayer.mCurrentState;
            if (manager.getListener() == gsyVideoPlayer) {
                manager.setListener(this);
            }
        }
        if (mSurface != null && manager.getListener() == this) {
            manager.setDisplay(mSurface);
        }
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Follows a rotation: landscape opens full screen, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // orientationUtils is ignored in this stub. The library's method uses it when the screen
        // leaves landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && mFullPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (mFullPlayer != null) {
            mFullPlayer.clearFullscreenLayout();
        }
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullPlayer;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Whether the video area's gestures work outside full screen too. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** Whether going full screen turns a portrait screen to landscape. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /** Whether full screen is always shown in landscape. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /** Full screen opens without animation here, whatever is asked. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** Whether full screen offers the lock button. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /** How far a sideways drag seeks: 1 seeks the whole video across the player's width. */
    public void setSeekRatio(float seekRatio) {
        mSeekRatio = seekRatio;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /** Whether rotation follows the system's auto-rotate setting (see OrientationUtils). */
    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }
}
