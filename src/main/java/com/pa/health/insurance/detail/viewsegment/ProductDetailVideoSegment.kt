/*
 * Drives the top of a product detail screen, which shows either a static image or an inline video
 * player, plus an optional live-studio entrance. attachTo must run first because it sets the
 * lateinit views and registers the floating-window callback that reset later removes. bindData
 * then takes the last shortVideo entry. It inflates and configures the player from a ViewStub on
 * first use, and updates it only when it is not already in a playing state. Player events,
 * floating-window events and scroll progress all write shared flags that decide studio-entrance
 * visibility and status bar and icon colours. Statistics go through the host activity, which must
 * be a ProductDetailNewActivity.
 */
package com.pa.health.insurance.detail.viewsegment

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.base.image.ImageLoader
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder
import com.pa.health.insurance.R
import com.pa.health.insurance.bean.InsuranceDetailNewBean
import com.pa.health.insurance.bean.InsuranceDetailVideo
import com.pa.health.insurance.detail.ProductDetailNewActivity
import com.pa.health.insurance.detail.video.PlayPositionStore
import com.pa.health.insurance.detail.video.ProductDetailVideoComponent
import com.pa.health.insurance.detail.video.UserActionCallback
import com.pa.health.insurance.traceback.TraceBackSensorUtil
import com.pa.health.insurance.util.InsuranceTrackUtil
import com.pa.health.lib.component.app.AppProvider
import com.pa.health.videoplayer.VideoPlayerAdapter
import com.pa.health.videoplayer.VideoPlayerListeners.LifeCycleListener
import com.pa.health.videoplayer.VideoPlayerListeners.GestureListener as OnGestureDetectedListener
import com.cylevo.util.NetworkUtils
import com.cylevo.util.ToastUtil2
import com.cylevo.view.StatusBarHelper
import com.talvoro.live.countdown.FloatWindowManager

class ProductDetailVideoSegment : InsuranceDetailSegment {

    companion object {
        private const val TAG = "ProductDetailVideoSegment"
    }

    /**
     * Taken from the root view's context in attachTo, so the segment must be attached inside an
     * Activity or the cast fails.
     */
    private lateinit var activity: Activity

    private lateinit var rootView: View

    private lateinit var backView: ImageView

    private lateinit var shareView: ImageView

    /**
     * Stays null until the video stub is inflated and then acts as the guard that keeps inflation
     * to a single time, since a ViewStub leaves the hierarchy once inflated.
     */
    private var videoComponentView: View? = null

    private var videoComponent: ProductDetailVideoComponent? = null

    /**
     * Copied from the player in initVideoComponent, so every lifecycle forward is a no-op while no
     * video has been bound.
     */
    private var lifeCycleListener: LifeCycleListener? = null

    private var detailBean: InsuranceDetailNewBean? = null

    private var studioView: View? = null

    /**
     * Set by hide when nothing is playing, and consumed by the next initView, which then skips
     * onStart and the Wi-Fi check once.
     */
    private var manualPaused = false

    /**
     * True between the floating window's onShow and onHide, and keeps the studio entrance hidden
     * during that time.
     */
    private var windowShowing = false

    /**
     * Last scroll progress; 128 is the threshold between white icons over the video and dark
     * status bar content.
     */
    private var scrollOffset = 0f

    private var videoUrl: String? = null

    private val whiteColor = Color.parseColor("#FFFFFF")

    private val blackColor = Color.parseColor("#000000")

    private val videoPlayerListener = VideoPlayerListener()

    private val windowListener = WindowListener()

    override fun attachTo(rootView: ViewGroup) {
        Log.d(TAG, "onInit")
        this.activity = rootView.context as Activity
        this.rootView = rootView
        backView = this.rootView.findViewById(R.id.iv_back)
        shareView = this.rootView.findViewById(R.id.iv_title_right)
        // Registered here and removed in reset, so attachTo and reset must be paired to avoid a
        // leaked callback.
        FloatWindowManager.addCallback(windowListener)
    }

    override fun bindData(detailBean: InsuranceDetailNewBean?) {
        Log.d(TAG, "insuranceFieldDetailSuccess insuranceDetailNewBean = ${detailBean?.toString()}")
        this.detailBean = detailBean
        val detailVideos: List<InsuranceDetailVideo>? = detailBean?.shortVideo
        if (!detailVideos.isNullOrEmpty()) {
            // Only the last video counts, so with three entries index 2 is used; the same rule is
            // repeated in every upload call.
            val detailVideo: InsuranceDetailVideo? = detailVideos[detailVideos.size - 1]
            this.videoUrl = detailVideo?.playurl
        } else {
            this.videoUrl = null
        }
        val top = rootView.findViewById<ImageView>(R.id.iv_top)
        Log.d(TAG, "insuranceFieldDetailSuccess mVideoUrl = $videoUrl")
        // A null or blank URL falls back to the image; before inflation videoComponent is null and
        // the GONE call does nothing.
        if (videoUrl.isNullOrBlank()) {
            top.visibility = View.VISIBLE
            videoComponent?.visibility = View.GONE
            ImageLoader.getInstance()
                .loadImage(top, detailBean?.appDetailImage ?: "", R.drawable.bg_loading)
        } else {
            // Inflation and player setup happen once, and later binds reuse the same component.
            if (videoComponentView == null) {
                videoComponentView =
                    (rootView.findViewById<ViewStub>(R.id.videoComponentStub)).inflate()
                initVideoComponent()
            }
            val component = videoComponent!!
            component.visibility = View.VISIBLE
            top.visibility = View.GONE
            Log.d(TAG, "insuranceFieldDetailSuccess isInPlayingState = ${component.isInPlayingState()}")
            // Rebinding during playback leaves the URL and UI alone, so a refresh does not
            // interrupt the running video.
            if (!component.isInPlayingState()) {
                component.setUrl(videoUrl, false, null)
                component.setThumbNailImage(detailBean?.appDetailImage ?: "", R.drawable.bg_loading)
                component.resetUi()
            }
        }
        val studioEntrance = detailBean?.studio
        // The entrance is only inflated when a studio URL exists; otherwise studioView stays null
        // and later visibility calls skip it.
        if (!studioEntrance?.url.isNullOrBlank()) {
            if (studioView == null) {
                studioView = (rootView.findViewById<ViewStub>(R.id.viewStub)).inflate()
            }
            val entrance = studioView!!
            // Shown only when neither the floating window nor the video is currently visible or
            // playing.
            entrance.visibility = if (windowShowing || (videoComponent?.isPlaying == true)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            val studioUrl = studioEntrance?.url
            entrance.setOnClickListener {
                uploadStatisticsEvent("Ins_Product_Liveen")
                // Opens the captured URL through the app provider with request code -1, using the
                // entrance's context as the activity.
                ARouter.getInstance().navigation(AppProvider::class.java).openUriForResult(Uri.parse(studioUrl), entrance.context as? Activity, -1)
            }
        }
    }

    override fun initView() {
        Log.d(TAG, "onResume mIsManualPause = $manualPaused")
        // Pairs with hide: if nothing was playing at pause time, resuming does not restart the
        // player.
        if (manualPaused) {
            manualPaused = false
        } else {
            lifeCycleListener?.onStart()
            checkWifi()
        }
    }

    override fun show() {
        Log.d(TAG, "onStart")
    }

    override fun hide() {
        val isPlaying = videoComponent?.isPlaying == true
        Log.d(TAG, "onPause isPlaying = $isPlaying")
        // A playing video is paused through the lifecycle listener; otherwise only the flag is set
        // for initView.
        if (isPlaying) {
            lifeCycleListener?.onPause()
        } else {
            manualPaused = true
        }
    }

    override fun release() {
        Log.d(TAG, "onStop")
    }

    override fun reset() {
        Log.d(TAG, "onDestroy")
        // Reports the current position as watched duration before releasing, but only if the
        // player is in a playing state.
        if (videoComponent?.isInPlayingState() == true) {
            uploadStatisticsEvent(
                "Ins_Product_Headmvduration",
                videoComponent?.getCurrentPositionWhenPlaying() ?: 0
            )
        }
        FloatWindowManager.removeCallback(windowListener)
        videoComponent?.cancelHideToast()
        lifeCycleListener?.onRelease()
    }

    override fun setProgress(progress: Float) {
        // Crossing 128 upward always asks for dark content, while crossing back down only restores
        // white if the player is in a playing state. For example, 100 to 150 darkens, and 200 to
        // 100 while playing whitens. The offset is stored before the colour call because that call
        // reads it.
        if (scrollOffset < 128 && progress >= 128) {
            scrollOffset = progress
            updateStatusBarTextColor(false)
        } else if (videoComponent?.isInPlayingState() == true && scrollOffset > 128 && progress <= 128) {
            scrollOffset = progress
            updateStatusBarTextColor(true)
        }
        scrollOffset = progress
    }

    /**
     * Must run right after the stub is inflated, since it looks the component up under rootView.
     */
    private fun initVideoComponent() {
        videoComponent = rootView.findViewById(R.id.videoComponent)
        videoComponent!!.apply {
            this@ProductDetailVideoSegment.lifeCycleListener = this.lifeCycleListener
            setVideoShowType(0)
            setVideoRenderType(0)
            // The tag uses the shared position before the decrement below, so tag and play
            // position carry the same number.
            setPlayTag("TAG" + PlayPositionStore.storedPosition)
            // Each player takes the current shared position, then the counter moves down for the next one
            val position = PlayPositionStore.storedPosition
            PlayPositionStore.storedPosition = position - 1
            setPlayPosition(position)
            setDismissControlTime(3000)
            Log.d(TAG, "onInit PLAYER_POSITION = ${PlayPositionStore.storedPosition}")
            setOnGestureDetectedListener(GestureListener(this))
            // The play button only reports and hides the studio entrance. The thumbnail checks the
            // URL and the network and then actually starts playback.
            userActionCallback = object : UserActionCallback {
                override fun onPlayClicked() {
                    checkWifi()
                    studioView?.visibility = View.GONE
                    val videos = detailBean?.shortVideo
                    if (!videos.isNullOrEmpty()) {
                        val video = videos[videos.size - 1]
                        uploadVideoPlayData("continue", "0", video)
                    }
                    TraceBackSensorUtil.trackRecallClick(activity, "产品详情页", "播放")
                    reportChartClick()
                }

                override fun onThumbClicked() {
                    if (videoUrl.isNullOrBlank()) {
                        return
                    }
                    // With no connection a toast is shown and playback is not started.
                    if (!NetworkUtils.isNetworkConnected(activity.applicationContext)) {
                        ToastUtil2.getInstance().show(R.string.tip_no_network)
                        return
                    }
                    checkWifi()
                    uploadStatisticsEvent("Ins_Product_Headmv")
                    startPlay()
                    TraceBackSensorUtil.trackRecallClick(activity, "产品详情页", "播放")
                    reportChartClick()
                }

                override fun onPlaying() {
                    studioView?.visibility = View.GONE
                }

                override fun onPauseClicked() {
                    showStudioView()
                    TraceBackSensorUtil.trackRecallClick(activity, "产品详情页", "暂停")
                }

            }
            setVideoPlayerListener(videoPlayerListener)
        }
    }

    private fun checkWifi() {
        // This only warns with a toast on non-Wi-Fi networks; it never blocks playback.
        if (!NetworkUtils.isWifiConnected(activity.applicationContext)) {
            videoComponent?.showToast(R.string.insurance_wifi_non_tips)
        }
    }

    /**
     * A single tap toggles the player controls, while a double tap is only logged.
     */
    private inner class GestureListener(private val component: ProductDetailVideoComponent) :
        OnGestureDetectedListener {

        override fun onSingleTap() {
            Log.d(TAG, "onSingleTapConfirmed")
            component.toggleUi()
        }

        override fun onDoubleTap() {
            Log.d(TAG, "onDoubleTap")
        }
    }

    private inner class VideoPlayerListener : VideoPlayerAdapter() {
        /**
         * Once the video is ready, the floating window is dismissed and the studio entrance
         * hidden, so only one video surface is shown at a time.
         */
        override fun onPrepared() {
            super.onPrepared()
            FloatWindowManager.dismiss()
            studioView?.visibility = View.GONE
            updateStatusBarTextColor(true)
            val videos = detailBean?.shortVideo
            if (!videos.isNullOrEmpty()) {
                val video = videos[videos.size - 1]
                uploadVideoPlayData("start", "0", video)
            }
        }

        override fun onAutoCompletion() {
            super.onAutoCompletion()
            videoComponent?.resetUi()
            showStudioView()
            updateStatusBarTextColor(false)
            uploadStatisticsEvent(
                "Ins_Product_Headmvduration",
                videoComponent?.duration ?: 0
            )
            val videos = detailBean?.shortVideo
            if (!videos.isNullOrEmpty()) {
                val video = videos[videos.size - 1]
                uploadVideoPlayData("finish", "0", video)
            }
        }

        override fun onError(what: Int, extra: Int) {
            super.onError(what, extra)
            // Resets the player, restores the studio entrance and dark status bar, then shows an
            // error toast.
            videoComponent?.resetUi()
            showStudioView()
            updateStatusBarTextColor(false)
            videoComponent?.showToast(R.string.insurance_play_error)
        }

        override fun onVideoPause() {
            super.onVideoPause()
            val videos = detailBean?.shortVideo
            if (!videos.isNullOrEmpty()) {
                val video = videos[videos.size - 1]
                uploadVideoPlayData("pause", "0", video)
            }
        }

        override fun onVideoResume() {
            super.onVideoResume()
            val videos = detailBean?.shortVideo
            if (!videos.isNullOrEmpty()) {
                val video = videos[videos.size - 1]
                uploadVideoPlayData("continue", "0", video)
            }
        }
    }

    private fun showStudioView() {
        // Shows the entrance only when a studio URL exists and the view has already been inflated.
        if (!detailBean?.studio?.url.isNullOrBlank()) {
            studioView?.visibility = View.VISIBLE
        }
    }

    private inner class WindowListener : FloatWindowManager.FloatWindowCallback {

        override fun onShow() {
            Log.d(TAG, "onShowWindow")
            windowShowing = true
            studioView?.visibility = View.GONE
        }

        override fun onHide() {
            Log.d(TAG, "onHideWindow")
            windowShowing = false
            showStudioView()
        }
    }

    private fun updateStatusBarTextColor(isInPlayingState: Boolean) {
        Log.d(TAG, "updateStatusBarTextColor isWhite = $isInPlayingState")
        // Runs only on API 23 and above, and only when there is no player or the player is in a
        // playing state. White icons and a transparent bar are used while playing is requested and
        // the offset is at most 128; otherwise dark text and black icons are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (videoComponent == null || videoComponent?.isInPlayingState() == true) {
                if (isInPlayingState && scrollOffset <= 128) {
                    StatusBarHelper.setTransparentStatusBar(activity)
                    StatusBarHelper.setStatusBarColor(activity, R.color.transparent)
                    StatusBarHelper.setStatusBarDarkText(activity, false)
                    // mutate keeps the colour filter from spreading to other users of the same
                    // drawable state.
                    backView.drawable.mutate().setColorFilter(whiteColor , PorterDuff.Mode.SRC_ATOP)
                    shareView.drawable.mutate().setColorFilter(whiteColor , PorterDuff.Mode.SRC_ATOP)
                } else {
                    StatusBarHelper.setStatusBarDarkText(activity, true)
                    backView.drawable.mutate().setColorFilter(blackColor , PorterDuff.Mode.SRC_ATOP)
                    shareView.drawable.mutate().setColorFilter(blackColor , PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }

    // A negative duration uploads the event without a play time
    private fun uploadStatisticsEvent(eventKey: String, duration: Int = -1) {
        Log.d(TAG, "uploadStatisticsEvent eventKey = $eventKey, duration = $duration")
        val twoDigitString: (Int) -> String = {
            if (it < 10) "0${it}" else it.toString()
        }
        // Throws ClassCastException if the host activity is not a ProductDetailNewActivity.
        val ac = activity as ProductDetailNewActivity
        if (duration < 0) {
            ac.uploadStatisticsEvent(eventKey, null)
        } else {
            // The duration is treated as milliseconds: 75500 gives time 75, min 1, second 15, and
            // the string "01分15秒". A value of 100 minutes or more stays three digits, because
            // twoDigitString only pads values below 10.
            val time = duration / 1000
            val min = time / 60
            val second = time % 60
            val playTime = "${twoDigitString(min)}分${twoDigitString(second)}秒"
            val map: MutableMap<String, String> = HashMap()
            map["pad_Headmvduration"] = playTime
            ac.uploadStatisticsEvent(eventKey, map)
        }
    }

    private fun uploadVideoPlayData(type: String, duration: String, video: InsuranceDetailVideo) {
        Log.d(TAG, "videoPlayDataUpload eventType = $type, detailVideo = $video")
        // Forwards to the host activity; every caller in this segment passes "0" as the duration.
        val ac = activity as ProductDetailNewActivity
        ac.videoPlayDataUpload(type, duration, video)
    }

    private fun reportChartClick() {
        // Identifies the product by id and name from the bound bean; both are null before bindData
        // has run.
        val builder = SensorsPropertiesBuilder()
        builder.putString("ins_id", detailBean?.insuranceId)
        builder.putString("insurance_name", detailBean?.insuranceName)
        InsuranceTrackUtil.trackEvent("click_head_chart_video", builder)
    }

}
