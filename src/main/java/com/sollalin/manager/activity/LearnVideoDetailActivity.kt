/*
 * Plays one course video through a cache-backed ExoPlayer and records how far the trainee has
 * watched. onParamsReceived stores the id, loadData asks the view model for the detail, and
 * showDetail fills the text views and prepares the first url. From then on, the player listener
 * drives the controls. While the video plays, a one-second ticker adds to progressCache and writes
 * it to preferences. That cache is reported when the video ends and posted when the screen
 * finishes. initView must run before showDetail, because it creates the lateinit player and source
 * factory.
 */
package com.sollalin.manager.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.addCallback
import androidx.annotation.OptIn
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActLearnVideoDetail1Binding
import com.sollalin.manager.model.CommonSelectModel
import com.sollalin.manager.model.VideoDetailModel
import com.sollalin.manager.model.VideoUserDataModel
import com.sollalin.manager.model.ViewProgressCache
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.popup.VideoDefinitionPop
import com.sollalin.manager.popup.VideoErrorPop
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.LearnVideoDetailViewModel
import com.sollalin.manager.widget.VideoFullScreenFilterPop
import event.EventBusHelper
import java.io.File

/**
 * 视频学习详情：播放课程视频（清晰度、倍速、全屏），展示学习数据并记录观看进度。
 * Opened with the video id under "id". On leaving, the progress is posted under event 123 (the
 * list saves it) and kept under LEARN_VIDEO_RECORD/VIDEO_RECORD until a save succeeds.
 */
@OptIn(UnstableApi::class)
class LearnVideoDetailActivity : BasicActivity<LearnVideoDetailViewModel, ActLearnVideoDetail1Binding>() {

    /**
     * Not released in onDestroy together with the player, so a later screen of this kind reuses
     * the same cache.
     */
    companion object {
        /** One cache per process: a folder may be held by only one SimpleCache. */
        private var videoCache: SimpleCache? = null
    }

    /**
     * Empty when the extras carry no "id".
     */
    private var videoId = ""
    /** The first part of the cache keys: the video's id. */
    var videoKey = ""
    /**
     * Null until showDetail runs, so a definition click before then returns early.
     */
    var videoDetail: VideoDetailModel? = null
    /**
     * Created in initView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var mVideoPlayer: ExoPlayer
    lateinit var mVideoCache: SimpleCache
    private lateinit var mediaSourceFactory: DefaultMediaSourceFactory

    /** The playing source: its index in videoUrls, its url and its definition (part of its cache key). */
    var currentVideoIndex = 0
    var currentUrl = ""
    var currentDefinition: String? = null
    /**
     * Returns the definition, so the cache key is "<id>-<definition>". For example, video 17 in
     * definition d is cached under "17-d".
     */
    val currentVideoId: String?
        get() = currentDefinition

    var selectedDefinitionTitle = ""
    val definitionTitle: String
        get() = selectedDefinitionTitle.ifEmpty { "清晰度" }

    /**
     * The ids are list indices written as strings: "0" is 0.5 and "5" is 2.0.
     */
    private val speedList = arrayListOf("0.5", "0.75", "1.0", "1.25", "1.5", "2.0")
        .mapIndexedTo(ArrayList()) { i, speed -> CommonSelectModel(title = speed, id = "$i") }
    /**
     * "2" is the id of "1.0", so the speed button first reads "x 1.0".
     */
    var selectedSpeedId = "2"
    /**
     * first throws NoSuchElementException if selectedSpeedId matches no entry.
     */
    val speedText: String
        get() = speedList.first { it.id == selectedSpeedId }.title

    /** A finished video starts again from 0 after a switch; otherwise it goes on where it was. */
    val shouldRestart: Boolean
        get() = mVideoPlayer.playbackState == Player.STATE_ENDED
    /**
     * Milliseconds, as returned by the player.
     */
    val resumePosition: Long
        get() = mVideoPlayer.currentPosition

    /** Shown while a new source loads, hidden once it is ready or fails. */
    var showLoading = false
        set(value) {
            field = value
            if (value) showLoadingDialog() else dismissLoadingDialog()
        }

    private var fullScreen = false
    /**
     * Starts at video 0 and is filled from the server data in showDetail.
     */
    private val progressCache = ViewProgressCache(0, null)
    /**
     * Lazy because the activity has no context yet while its properties are initialised, so
     * reading preferences that early would fail.
     */
    private val recordPreferences by lazy { getSharedPreferences("LEARN_VIDEO_RECORD", Context.MODE_PRIVATE) }
    /**
     * Uses the main looper, so the ticker runs on the UI thread and may update views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Every second of playing: the time shown, the seek bar and the progress kept. */
    private val ticker = object : Runnable {
        override fun run() {
            // Milliseconds are cut to whole seconds, so 61999 ms becomes 61.
            val seconds = (mVideoPlayer.currentPosition / 1000).toInt()
            binding.tvCurrent.text = formatDuration(seconds)
            binding.progress.progress = seconds
            // The percentage is shown only once the duration is positive. For example, 30 s of 120
            // s shows 25%.
            val duration = (mVideoPlayer.duration / 1000).toInt()
            if (duration > 0) binding.tvCurrentProgress.text = "已播放 ${seconds * 100 / duration}%"
            // Counts the seconds actually played, not the position, so seeking does not change it.
            progressCache.accumulatedViewingDuration++
            progressCache.currentDuration = seconds
            // Written on every tick, so the latest progress survives the process being killed.
            recordPreferences.edit().putString("VIDEO_RECORD", Gson().toJson(progressCache)).apply()
            // Re-posts itself; the chain stops only when removeCallbacks is called.
            handler.postDelayed(this, 1000L)
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            binding.icPlayPause.setImageResource(if (isPlaying) R.mipmap.ic_player_pause else R.mipmap.ic_player_play)
            binding.ivCenterPausePlay.setImageResource(
                if (isPlaying) R.mipmap.ic_player_pause_center_big else R.mipmap.ic_player_start_center_big
            )
            // Clearing any pending tick first keeps a single chain running, and a pause simply
            // ends that chain.
            handler.removeCallbacks(ticker)
            if (isPlaying) {
                // The cover image hides once playback first starts.
                binding.ivThumb.isVisible = false
                handler.postDelayed(ticker, 1000L)
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    showLoading = false
                    // READY also returns after seeks and rebuffering, so these lines run again.
                    // The bar's max is in seconds, the same unit the ticker uses.
                    val duration = (mVideoPlayer.duration / 1000).toInt()
                    binding.tvTotal.text = formatDuration(duration)
                    binding.progress.max = duration
                }
                // A finished video reports its progress at once.
                Player.STATE_ENDED -> reportProgress()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            showLoading = false
            LearnVideoDetailErrorLogger(error)
            // The toast is empty when the error carries no message.
            showToast(error.message ?: "")
        }
    }

    override fun onParamsReceived(params: Bundle) {
        videoId = params.getString("id", "")
        videoKey = videoId
    }

    override fun createViewModel(): LearnVideoDetailViewModel =
        ViewModelProvider(this)[LearnVideoDetailViewModel::class.java]

    override fun createBinding(): ActLearnVideoDetail1Binding =
        ActLearnVideoDetail1Binding.inflate(layoutInflater)

    override fun initView() {
        // The first screen creates the cache folder learn_video under cacheDir. It is limited to
        // 200 MiB (209,715,200 bytes), and the least recently used data is evicted first.
        mVideoCache = videoCache ?: SimpleCache(
            File(cacheDir, "learn_video"), LeastRecentlyUsedCacheEvictor(200L * 1024 * 1024),
            StandaloneDatabaseProvider(applicationContext)
        ).also { videoCache = it }
        // Reads go to the cache first and to the network through DefaultDataSource when the data
        // is not cached.
        mediaSourceFactory = DefaultMediaSourceFactory(
            CacheDataSource.Factory().setCache(mVideoCache).setUpstreamDataSourceFactory(DefaultDataSource.Factory(this))
        )
        mVideoPlayer = ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build()
        mVideoPlayer.addListener(playerListener)
        // The layout's own buttons replace PlayerView's controller.
        binding.playerView.useController = false
        binding.playerView.player = mVideoPlayer
        binding.tvSpeedPlay.text = "x $speedText"
    }

    override fun initListeners() {
        binding.apply {
            ViewClickUtils.setDebouncedClickListener(
                this@LearnVideoDetailActivity, icPlayPause, ivCenterPausePlay, ivFullScreen, ivFullScreenBack,
                tvContinuePlay, ivClose, tvSpeedPlay, tvVideoDefinition, llProjectMore, llSectionMore
            )
            progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // While dragging, only the time label follows the thumb; the seek waits until
                    // release.
                    if (fromUser) tvCurrent.text = formatDuration(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // The bar works in seconds and the player in milliseconds, so 90 becomes
                    // 90000.
                    mVideoPlayer.seekTo(seekBar.progress * 1000L)
                }
            })
        }
        // In full screen, back first leaves full screen instead of closing the screen.
        onBackPressedDispatcher.addCallback(this) {
            if (fullScreen) toggleFullScreen() else finish()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.detailLiveData.observe(this, LearnVideoDetailFunctionObserver(::showDetail))
        viewModel.progressLiveData.observe(this, LearnVideoDetailFunctionObserver {
            // A saved report makes the kept record unneeded.
            if (it.code == 200) recordPreferences.edit().remove("VIDEO_RECORD").apply()
        })
    }

    override fun loadData() {
        viewModel.loadVideoDetail(videoId)
    }

    private fun showDetail(response: BasicResponse<VideoDetailModel>) {
        // Without data the screen stays as it is and nothing plays.
        val detail = response.data ?: return
        videoDetail = detail
        val video = detail.videoData
        // Missing user data falls back to a default model, so the labels below still show values.
        val user = detail.userVideoData ?: VideoUserDataModel()
        binding.tvTitle.text = video?.title
        binding.tvVideoDuration.text = "视频时长 ${formatDuration(video?.duration ?: 0)}"
        binding.tvViewTime.text = "已观看 ${formatDuration(user.viewingDuration.toInt())}"
        binding.tvLastViewingAt.text = "最近观看 ${user.lastViewingAt ?: "--"}"
        // Trailing zeros and then a bare point are trimmed: 12.50 shows "12.5%" and 100.00 shows
        // "100%".
        binding.tvProgress.text = "${String.format("%.2f", user.studyRate).trimEnd('0').trimEnd('.')}%"
        // Whole minutes by integer division: 150 shows 2.
        binding.tvAccumulatedViewingDuration.text = "累积时长 ${user.accumulatedViewingDuration / 60}分钟"
        binding.tvBelongProject.text = "所属项目：${video?.appStr ?: ""}"
        binding.tvVideoClassification.text = "视频分类：${video?.section.orEmpty().joinToString("、") { it.title ?: "" }}"
        // The speed button shows only when doubleSpeed is 1.
        binding.tvSpeedPlay.isVisible = video?.doubleSpeed == 1
        ImageLoader.loadImage(binding.ivThumb, detail.thumb ?: video?.thumb)

        // Prefers the id from the server; otherwise the numeric extra, so "17" gives 17; otherwise
        // 0.
        progressCache.videoId = video?.id ?: videoId.toIntOrNull() ?: 0
        // Later ticks add to the server's total rather than restarting from 0.
        progressCache.accumulatedViewingDuration = user.accumulatedViewingDuration

        val videoUrls = detail.videoUrls
        // No source to play: the video is off the shelf, or (301) not open to this trainee.
        if (videoUrls.isNullOrEmpty()) {
            // The popup is given the response code (0 when original is missing) and closes the
            // screen through its callback.
            XPopup.Builder(this)
                .asCustom(VideoErrorPop(this, video?.title, detail.original?.code ?: 0) { finish() })
                .show()
            return
        }
        // The resume prompt appears only if the trainee has watched part of the video before.
        binding.llContinuePlay.isVisible = user.viewingDuration > 0
        currentVideoIndex = 0
        currentUrl = videoUrls[0].url ?: ""
        currentDefinition = videoUrls[0].definition
        // Takes the first definition title, matching the source at index 0.
        selectedDefinitionTitle = detail.getVideoDefinitionModelList().firstOrNull()?.title ?: ""
        binding.tvVideoDefinition.text = definitionTitle
        mVideoPlayer.setMediaSource(buildMediaSource(currentUrl))
        mVideoPlayer.prepare()
    }

    /** The source of [url], cached under "videoKey-currentVideoId". */
    fun buildMediaSource(url: String): MediaSource {
        // Keying the cache by id and definition rather than by url lets the same video and
        // definition reuse cached data even if the url changes.
        val mediaItem = MediaItem.Builder().setUri(url).setCustomCacheKey("$videoKey-$currentVideoId").build()
        return mediaSourceFactory.createMediaSource(mediaItem)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ic_play_pause, R.id.iv_center_pause_play -> {
                if (mVideoPlayer.isPlaying) {
                    mVideoPlayer.pause()
                } else {
                    // A video that has ended restarts from 0 instead of staying at its end.
                    if (mVideoPlayer.playbackState == Player.STATE_ENDED) mVideoPlayer.seekTo(0)
                    mVideoPlayer.play()
                }
            }

            R.id.iv_full_screen -> toggleFullScreen()
            // Goes through the same back callback, which leaves full screen.
            R.id.iv_full_screen_back -> onBackPressedDispatcher.onBackPressed()
            R.id.tv_continue_play -> {
                binding.llContinuePlay.isVisible = false
                // Resumes at the server's viewing position, converted from seconds to
                // milliseconds; 0 when it is missing.
                mVideoPlayer.seekTo((videoDetail?.userVideoData?.viewingDuration ?: 0L) * 1000)
                mVideoPlayer.play()
            }

            R.id.iv_close -> binding.llContinuePlay.isVisible = false
            R.id.tv_speed_play -> {
                // Marks the current speed so the popup shows it as chosen.
                speedList.forEach { it.isSelect = it.id == selectedSpeedId }
                XPopup.Builder(this)
                    .asCustom(VideoFullScreenFilterPop(this, fullScreen, true, speedList, LearnVideoDetailSelectListener(true, this)))
                    .show()
            }

            R.id.tv_video_definition -> {
                val definitions = videoDetail?.getVideoDefinitionModelList() ?: return
                // Marks the definition at currentVideoIndex as chosen.
                definitions.forEachIndexed { index, model -> model.isSelect = index == currentVideoIndex }
                val listener = LearnVideoDetailSelectListener(false, this)
                // Full screen chooses in the side drawer, portrait in the bottom sheet.
                val popup = if (fullScreen) {
                    VideoFullScreenFilterPop(this, true, false, definitions, listener)
                } else {
                    VideoDefinitionPop(this, definitions).apply {
                        // Passes the bottom sheet's (position, model) to the listener in (model,
                        // position) order.
                        setOnItemClick { position, model -> listener.onSelect(model, position) }
                    }
                }
                XPopup.Builder(this).asCustom(popup).show()
            }

            R.id.ll_project_more -> {
                // Lets the text wrap, and hides the "more" button that is no longer needed.
                binding.tvBelongProject.setSingleLine(false)
                binding.llProjectMore.isVisible = false
            }

            R.id.ll_section_more -> {
                binding.tvVideoClassification.setSingleLine(false)
                binding.llSectionMore.isVisible = false
            }
        }
    }

    /** Landscape with the player filling the screen, or back to portrait with the details below. */
    private fun toggleFullScreen() {
        fullScreen = !fullScreen
        requestedOrientation = if (fullScreen) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding.scvContent.isVisible = !fullScreen
        binding.flPlayer.layoutParams = binding.flPlayer.layoutParams.apply {
            // In portrait, the player goes back to the fixed dp_210 height.
            height = if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else resources.getDimensionPixelSize(R.dimen.dp_210)
        }
        WindowCompat.getInsetsController(window, window.decorView).apply {
            if (fullScreen) hide(WindowInsetsCompat.Type.systemBars()) else show(WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun reportProgress() {
        // Nothing is reported until at least one second has been recorded.
        if (progressCache.currentDuration <= 0) return
        viewModel.reportViewingProgress(
            progressCache.videoId, progressCache.currentDuration,
            progressCache.accumulatedViewingDuration, progressCache.currentTime
        )
    }

    /** For example, 3725 gives "01:02:05". */
    private fun formatDuration(seconds: Int): String =
        String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60)

    override fun onPause() {
        // Pausing fires onIsPlayingChanged(false), which stops the ticker.
        mVideoPlayer.pause()
        super.onPause()
    }

    override fun finish() {
        // The list that opened this screen saves the progress (event 123).
        EventBusHelper.post(123, Gson().toJson(progressCache))
        super.finish()
    }

    override fun onDestroy() {
        // The ticker is removed before release so it never reads from a released player.
        handler.removeCallbacks(ticker)
        mVideoPlayer.release()
        super.onDestroy()
    }
}
