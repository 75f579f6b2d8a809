/*
 * Plays one video whose URL, cover image and title come from the launch parameters, using the GSY
 * player view in the layout. initView builds a cover thumbnail and the player options and applies
 * them to binding.landVideoPlayer, and initListeners wires the fullscreen and lock buttons.
 * OrientationUtils starts disabled, is enabled or not when playback is prepared, and is toggled by
 * the screen lock. The videoStarted and paused flags decide whether configuration changes and
 * release reach the player, and lifecycle calls go to the fullscreen window player when one
 * exists, else to the embedded view.
 */
package com.sollalin.manager.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityVideoPlayBinding
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.view_model.VideoPlayViewModel
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack as PlaybackCallback
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * Video Play
 *
 */
class VideoPlayActivity : BasicActivity<VideoPlayViewModel, ActivityVideoPlayBinding>() {

    var videoUrl = ""
    var coverUrl = ""
    /**
     * Set true in onPause and false in onResume; while true, onConfigurationChanged does not
     * forward to the player.
     */
    private var paused = false
    /**
     * Becomes true only in onPrepared; gates configuration forwarding and the release in
     * onDestroy.
     */
    private var videoStarted = false
    private var title = ""
    /**
     * Assigned in initView; reading it earlier, as onDestroy or onKeyDown do, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orientationUtils: OrientationUtils
    private lateinit var videoOptionBuilder: GSYVideoOptionBuilder

    override fun onParamsReceived(params: Bundle) {

        // Missing keys fall back to an empty string, so these fields are never null.
        videoUrl = params.getString("video_url", "")
        coverUrl = params.getString("cover_url", "")
        title = params.getString("title", "")
    }

    override fun getTitleText(): String {

        return title
    }

    override fun loadData() {

    }

    override fun initView() {

        // Create ImageView
        val imageView = ImageView(this)
        // CENTER_CROP fills the thumbnail area and may crop the cover image.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.loadImage(imageView, coverUrl)

        orientationUtils = OrientationUtils(this, binding.landVideoPlayer)
        // Kept off until onPrepared, so device rotation is not followed before the video is ready.
        orientationUtils.setEnable(false)

        // Build video options
        videoOptionBuilder = GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
            .setUrl(videoUrl)
            .setVideoTitle(title)
            .setCacheWithPlay(false)
            .setVideoAllCallBack(object : PlaybackCallback() {
                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    orientationUtils.backToProtVideo()
                }

                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    // Rotation is followed after preparation only if the player is set to rotate
                    // with the system.
                    orientationUtils.setEnable(binding.landVideoPlayer.isRotateWithSystem)
                    videoStarted = true
                }
            })

        // Apply options to player
        videoOptionBuilder.build(binding.landVideoPlayer)
    }

    override fun initListeners() {

        binding.landVideoPlayer.titleTextView.visibility = View.GONE
        binding.landVideoPlayer.backButton.visibility = View.GONE

        binding.landVideoPlayer.fullscreenButton.setOnClickListener {
            // The screen orientation is resolved first, then the fullscreen window copy of the
            // player is opened.
            orientationUtils.resolveByClick()

            // Explicitly enter fullscreen mode
            binding.landVideoPlayer.startWindowFullscreen(this, true, true)
        }

        // Lock screen click callback
        binding.landVideoPlayer.setLockClickListener { view, lock ->
            orientationUtils.setEnable(!lock)
        }
    }

    override fun onClick(view: View?) {
        // No view click logic needed
    }

    // Get current player non-null
    private val currentPlayer: GSYVideoPlayer
        get() {
            // While a fullscreen window player exists it receives pause, resume and release
            // instead of the embedded view.
            val fullWindowPlayer = binding.landVideoPlayer.fullWindowPlayer
            return fullWindowPlayer ?: binding.landVideoPlayer
        }

    override fun createBinding(): ActivityVideoPlayBinding =
        ActivityVideoPlayBinding.inflate(layoutInflater)

    override fun createViewModel(): VideoPlayViewModel =
        ViewModelProvider(this)[VideoPlayViewModel::class.java]

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Forwarded only after preparation and while not paused.
        if (videoStarted && !paused) {
            binding.landVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    override fun onPause() {
        currentPlayer.onVideoPause()
        super.onPause()
        paused = true
    }

    override fun onResume() {
        currentPlayer.onVideoResume()
        super.onResume()
        paused = false
    }

    override fun onDestroy() {
        super.onDestroy()

        // The player is released only if it was prepared, but the orientation listener is released
        // in every case.
        if (videoStarted) {
            currentPlayer.release()
        }

        // Release orientation utils
        orientationUtils.releaseListener()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Fullscreen handling
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            orientationUtils.backToProtVideo()

            // Returning true consumes back when a fullscreen window was closed; otherwise the
            // default back handling runs.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
