/*
 * Wraps the GSY standard video player so that the fullscreen and normal copies inflate different
 * layouts, taps go through a gesture detector created after init, and parents cannot steal touches
 * outside fullscreen. The layout choice, the parent-intercept rule and the start-button icon all
 * branch on mIfCurrentIsFullscreen. The tap listener reads the player's gesture flags and state,
 * and the completion overrides reset the progress display.
 */
package com.sollalin.manager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.R as GsyR
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.sollalin.manager.R
import com.sollalin.manager.util.LogUtil

class LandVideoPlayer : StandardGSYVideoPlayer {
    private val TAG = LandVideoPlayer::class.java.simpleName
    override fun getLayoutId(): Int {
        // The fullscreen instance gets the landscape layout and the normal instance gets the
        // normal one, so each copy has its own view tree.
        return if (mIfCurrentIsFullscreen) R.layout.sample_video_land else R.layout.sample_video_normal
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)
        // Posting runs the assignment after init returns, so this detector replaces any that
        // super.init stored in gestureDetector.
        post {
            initGestureDetector()
        }
    }

    private fun initGestureDetector() {
        // The application context keeps the detector from holding an Activity, but the listener
        // still holds this player.
        gestureDetector = GestureDetector(
            context.applicationContext,
            GestureListener(this)
        )
    }

    private class GestureListener(private val player: LandVideoPlayer) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            player.touchDoubleUp(e)
            // SimpleOnGestureListener returns false here, so the tap still counts as unconsumed
            // after the UI reacts.
            return super.onDoubleTap(e)
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // 检查是否有正在进行的手势操作或处于错误状态
            val isGesturing =
                player.mChangePosition || player.mChangeVolume || player.mBrightness || player.mCurrentState == GSYVideoPlayer.CURRENT_STATE_ERROR
            if (!isGesturing) {
                // 以下逻辑只在没有手势操作时执行
                player.onClickUiToggle(e)
            }
            return super.onSingleTapConfirmed(e)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isIfCurrentIsFullscreen) {
            // 非全屏状态下禁止父View拦截事件
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun resolveNormalVideoShow(
        oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?
    ) {
        // The cast fails on null or any player that is not a LandVideoPlayer; the dialogs are
        // closed on that player before super restores normal view.
        val myVideoPlayer = gsyVideoPlayer as LandVideoPlayer
        myVideoPlayer.dismissProgressDialog()
        myVideoPlayer.dismissVolumeDialog()
        myVideoPlayer.dismissBrightnessDialog()
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    }

    override fun updateStartImage() {
        // 根据当前全屏状态来决定如何处理子类或父类的逻辑
        if (mIfCurrentIsFullscreen) {
            // 全屏状态下，使用子类自定义的逻辑
            if (mStartButton is ImageView) {
                val imageView = mStartButton as ImageView
                LogUtil.printLongDebug(TAG, "当前播放状态${mCurrentState}")
                // In fullscreen only PLAYING shows the pause icon; ERROR and every other state
                // show the play icon.
                when (mCurrentState) {
                    GSYVideoPlayer.CURRENT_STATE_PLAYING -> imageView.setImageResource(
                        GsyR.drawable.video_click_pause_selector
                    )

                    GSYVideoPlayer.CURRENT_STATE_ERROR -> imageView.setImageResource(GsyR.drawable.video_click_play_selector)

                    else -> imageView.setImageResource(GsyR.drawable.video_click_play_selector)
                }
            } else {
                LogUtil.printLongDebug(TAG, "播放按钮类型转换错误${mCurrentState}")
                // 如果mStartButton不是ImageView，则调用父类的updateStartImage
                super.updateStartImage()
            }
        } else {
            // 非全屏状态下，直接调用父类的updateStartImage
            LogUtil.printLongDebug(TAG, "调用父类设置方法$mCurrentState")
            super.updateStartImage()
        }
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // Passing 0 makes the completed view show its progress from the start instead of the last
        // position.
        setTextAndProgress(0, true)
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        setTextAndProgress(0, true)
    }
}
