/*
 * Plays one video in an activity opened through the "/insur/playVideo" route, using the URL and
 * cover from the autowired fields. initData closes the activity when the URL is blank. initView
 * configures the videoComponent view through setupPlayer and starts playback only if a network is
 * available. Network and WiFi checks become toasts before every start or resume. The lifecycle
 * methods drive the player only through the lifeCycleListener captured in setupPlayer, and
 * skipNextResume carries the playing state from onPause to the next onResume.
 */
package com.pa.health.insurance.detail.video

import android.widget.ImageView
import android.view.View
import com.pa.health.videoplayer.PAVideoPlayer
import android.os.Build
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.mvp.BaseActivity
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.contract.ApplyRefundContract.ApplyRefundPresenter2
import com.pa.health.videoplayer.VideoPlayerAdapter
import com.pa.health.videoplayer.VideoPlayerListeners
import com.cylevo.util.NetworkUtils
import com.cylevo.util.ToastUtil2
import com.cylevo.view.StatusBarHelper
import com.ixreza.agent.android.harvest.crash.CrashTrail
@Route(path = "/insur/playVideo", name = "视频播放")
class NormalVideoPlayActivity : BaseActivity<ApplyRefundPresenter2>() {

    /**
     * 视频播放地址
     */
    @Autowired(name = "videoUrl", desc = "视频地址")
    @JvmField
    var mVideoUrl = ""

    /**
     * 视频封面地址
     */
    @Autowired(name = "thumbUrl", desc = "视频封面")
    @JvmField
    var thumbUrl = ""

    private var lifeCycleListener: VideoPlayerListeners.LifeCycleListener? = null
    private val logTag = "InsuranceProvider"
    /**
     * Set by onPause when the video was not playing. The next onResume clears it and returns
     * early, so an idle or paused video does not get lifeCycleListener.onStart or the WiFi tip.
     */
    private var skipNextResume = false
    override fun getlayoutId() = com.pa.health.insurance.R.layout.insurance_activity_normal_video
    override fun createPresenter(): com.base.mvp.Presenter? {
        return null
    }

    override fun initData() {
        super.initData()

        // isBlank treats an empty or whitespace-only URL as missing, so an intent without
        // "videoUrl" ends the activity here.
        if (mVideoUrl.isBlank()) {
            finish()
            return
        }
    }

    override fun initView() {
        super.initView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setLightStatusBar(this)
            StatusBarHelper.setStatusBarColor(this, com.pa.health.insurance.R.color.color_FF2E2E2E)
        }
        findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener { view ->
            CrashTrail.getInstance().onClickEventEnter(view, NormalVideoPlayActivity::class.java)
            onBackPressed()
        }
        setupPlayer()
        // With no network the player already has its URL but is only reset, not started, and
        // playback is left to onPlayRequested.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            findViewById<PAVideoPlayer>(R.id.videoComponent)?.resetUi()
            ToastUtil2.getInstance().show(com.pa.health.insurance.R.string.tip_no_network)
            return
        }
        showWifiTipIfNeeded()
        findViewById<PAVideoPlayer>(R.id.videoComponent)!!.startPlay()
    }

    /**
     * 设置播放器
     */
    private fun setupPlayer() {
        // 设置封面
        if (mVideoUrl.isNotBlank()) {
            findViewById<PAVideoPlayer>(R.id.videoComponent)!!.setThumbNailImage(
                thumbUrl,
                com.pa.health.insurance.R.drawable.bg_loading
            )
        }
        // Captured once here. onResume, onPause and onDestroy reach the player only through this
        // reference and do nothing while it is null.
        lifeCycleListener = findViewById<PAVideoPlayer>(R.id.videoComponent)!!.lifeCycleListener

        findViewById<PAVideoPlayer>(R.id.videoComponent)!!.setVideoShowType(0)
        findViewById<PAVideoPlayer>(R.id.videoComponent)!!.setVideoRenderType(0)
        // The tag is built from the shared counter before it changes, and setPlayPosition gets the
        // same value because the decrement is postfix. Starting from Int.MAX_VALUE - 99, the first
        // setup in the process uses tag "TAG2147483548" and position 2147483548 and leaves the
        // counter at 2147483547, which is the value the log line prints.
        findViewById<PAVideoPlayer>(R.id.videoComponent)!!.setPlayTag("TAG" + PlayPositionHolder.playPosition)
        findViewById<PAVideoPlayer>(R.id.videoComponent)!!.setPlayPosition(PlayPositionHolder.playPosition--)
        findViewById<PAVideoPlayer>(R.id.videoComponent)!!.setDismissControlTime(3000)
        Log.d(logTag, "onInit PLAYER_POSITION = ${PlayPositionHolder.playPosition}")

        // A single tap goes to clickStart, and a double tap is only logged.
        findViewById<PAVideoPlayer>(R.id.videoComponent)!!.setOnGestureDetectedListener(object : VideoPlayerListeners.GestureListener {
            override fun onSingleTap() {
                Log.d(logTag, "onSingleTapConfirmed")
                findViewById<PAVideoPlayer>(R.id.videoComponent)!!.clickStart()
            }

            override fun onDoubleTap() {
                Log.d(logTag, "onDoubleTap")
            }
        })

        // Here and in onPause the same view is cast to NormalVideoComponent, so the layout's
        // videoComponent must be of that type. A play request checks the network, shows the WiFi
        // tip if needed and starts playback. A resume request runs the same checks but starts
        // nothing.
        findViewById<NormalVideoComponent>(R.id.videoComponent)!!.setPlayActionCallback(object : PlayActionCallback {
            override fun onPlayRequested() {
                if (!NetworkUtils.isNetworkAvailable(this@NormalVideoPlayActivity)) {
                    ToastUtil2.getInstance().show(com.pa.health.insurance.R.string.tip_no_network)
                    return
                }
                showWifiTipIfNeeded()
                findViewById<PAVideoPlayer>(R.id.videoComponent)!!.startPlay()
            }

            override fun onResumeRequested() {
                if (!NetworkUtils.isNetworkAvailable(this@NormalVideoPlayActivity)) {
                    ToastUtil2.getInstance().show(com.pa.health.insurance.R.string.tip_no_network)
                    return
                }
                showWifiTipIfNeeded()
            }
        })
        //添加视频播放回调监听
        findViewById<PAVideoPlayer>(R.id.videoComponent)!!.setVideoPlayerListener(playerListener)
        //设置URL
        findViewById<PAVideoPlayer>(R.id.videoComponent)!!.setUrl(mVideoUrl, false, null)
    }

    /**
     * Warns whenever WiFi is not connected. Every caller checks network availability first, so
     * this tip never appears together with the no-network toast.
     */
    private fun showWifiTipIfNeeded() {
        if (!NetworkUtils.isWifiConnected(this)) {
            ToastUtil2.getInstance().show(com.pa.health.insurance.R.string.insurance_wifi_non_tips)
        }
    }

    /**
     * 视频播放回调
     */
    private val playerListener = object : VideoPlayerAdapter() {
        override fun onCompletion() {
            super.onCompletion()
            findViewById<PAVideoPlayer>(R.id.videoComponent)?.resetUi()
        }

        // Errors also reset the UI, and the toast then tells a missing network apart from a
        // playback failure.
        override fun onError(what: Int, extra: Int) {
            super.onError(what, extra)
            findViewById<PAVideoPlayer>(R.id.videoComponent)?.resetUi()

            if (!NetworkUtils.isNetworkAvailable(this@NormalVideoPlayActivity)) {
                ToastUtil2.getInstance().show(com.pa.health.insurance.R.string.tip_no_network)
                return
            } else {
                ToastUtil2.getInstance()
                    .show(com.pa.health.insurance.R.string.insurance_play_error)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        lifeCycleListener?.onStart()
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return
        }
        showWifiTipIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        // A missing view counts as not playing, so pausing without one only sets skipNextResume.
        val playing = findViewById<NormalVideoComponent>(R.id.videoComponent)?.isPlaying() == true
        Log.d(logTag, "onPause isPlaying = $playing")
        if (playing) {
            lifeCycleListener?.onPause()
        } else {
            skipNextResume = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(logTag, "onDestroy")
        lifeCycleListener?.onRelease()
    }
}
