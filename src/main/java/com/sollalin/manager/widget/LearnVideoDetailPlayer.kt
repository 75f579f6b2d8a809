/*
 * Customises a StandardGSYVideoPlayer for a video detail screen. It picks separate layouts and
 * play/pause icons for fullscreen and normal mode, and handles taps through its own gesture
 * listener. It also stops parent views from taking touches while in normal mode, and resets the
 * progress readout on completion. It closes leftover drag dialogs before leaving fullscreen.
 */
package com.sollalin.manager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.sollalin.manager.R
import com.sollalin.manager.util.LogUtil
import moe.codeest.enviews.ENPlayView

class LearnVideoDetailPlayer : StandardGSYVideoPlayer {

    private val tag = this::class.java.simpleName

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)

        // Defers the assignment until after init returns, so the inherited gestureDetector is
        // replaced with one driven by GestureListener.
        post {
            initGestureDetector(this)
        }
    }


    private fun initGestureDetector(this2: LearnVideoDetailPlayer) {
        gestureDetector = GestureDetector(
            this2.context.applicationContext,
            GestureListener(this2)
        )
    }

    override fun getLayoutId(): Int {
        // mIfCurrentIsFullscreen selects the landscape layout, so fullscreen and normal instances
        // inflate different views and may have different start button types.
        return if (mIfCurrentIsFullscreen) {
            R.layout.video_detail_land
        } else {
            R.layout.video_detail_normal
        }
    }

    override fun updateStartImage() {
        // In fullscreen the large centre icons are used. Every state other than playing, error
        // included, shows the start icon.
        if (mIfCurrentIsFullscreen) {
            //横屏模式下的更新逻辑
            if (mStartButton is ImageView) {
                val imageView = mStartButton as ImageView
                LogUtil.printLongDebug(tag, "当前播放状态$mCurrentState")
                when (mCurrentState) {
                    CURRENT_STATE_PLAYING -> imageView.setImageResource(R.mipmap.ic_player_pause_center_big)
                    CURRENT_STATE_ERROR -> imageView.setImageResource(R.mipmap.ic_player_start_center_big)
                    else -> imageView.setImageResource(R.mipmap.ic_player_start_center_big)
                }
            } else {
                LogUtil.printLongDebug(tag, "播放按钮类型转换错误$mCurrentState")
                super.updateStartImage()//补偿逻辑
            }
        } else {
            // An ENPlayView start button is animated by the base class, so only a plain ImageView
            // gets the small pause/play icons set here.
            if (mStartButton is ENPlayView) {
                super.updateStartImage()//补偿逻辑
            } else {
                val imageView = mStartButton as ImageView
                when (mCurrentState) {
                    CURRENT_STATE_PLAYING -> imageView.setImageResource(R.mipmap.ic_player_pause)
                    CURRENT_STATE_ERROR -> imageView.setImageResource(R.mipmap.ic_player_play)
                    else -> imageView.setImageResource(R.mipmap.ic_player_play)
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // In normal mode this asks every ancestor not to intercept, so an enclosing scroller or
        // pager cannot take a drag that started on the player.
        if (!isIfCurrentIsFullscreen) {
            parent.requestDisallowInterceptTouchEvent(true)
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // After the inherited completion UI is applied, the time and progress readout is set from
        // position 0. The same reset is done in the clear variant below.
        setTextAndProgress(0, true)
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        setTextAndProgress(0, true)
    }

    override fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?
    ) {
        // gsyVideoPlayer must be a non-null LearnVideoDetailPlayer, or this cast throws. The seek,
        // volume and brightness dialogs are dismissed before the base class restores the normal
        // view.
        val detailPlayer = gsyVideoPlayer as LearnVideoDetailPlayer
        detailPlayer.dismissProgressDialog()
        detailPlayer.dismissVolumeDialog()
        detailPlayer.dismissBrightnessDialog()
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    }

    override fun showDragProgressTextOnSeekBar(fromUser: Boolean, progress: Int) {
        super.showDragProgressTextOnSeekBar(fromUser, progress)
    }

    fun setSeekChangeListener(l: SeekChangeListener) {
    }

    class GestureListener(private val player: LearnVideoDetailPlayer) :
        GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // A single tap toggles the controls only when no position, volume or brightness drag
            // is under way and the player is not in the error state.
            if (!player.mChangePosition
                && !player.mChangeVolume
                && !player.mBrightness
                && player.mCurrentState != GSYVideoView.CURRENT_STATE_ERROR
            ) {
                player.onClickUiToggle(e)
            }
            return super.onSingleTapConfirmed(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // A double tap is handed to the player's touchDoubleUp.
            player.touchDoubleUp(e)
            return super.onDoubleTap(e)
        }
    }

    interface SeekChangeListener
}
