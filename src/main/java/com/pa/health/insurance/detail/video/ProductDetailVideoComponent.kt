/*
 * A short-video player view built on PAVideoPlayer for a product detail page. It overrides the
 * base class's UI-state hooks to show or hide a start icon over the cover and the bottom bar. It
 * reports taps and the move into the playing UI to userActionCallback without acting on them,
 * widens the progress bar's touch area, and shows a brief in-player toast. Hooks that touch
 * mIvStartInCoverImg need hideControls to have run first, because the lateinit field is assigned
 * there.
 */
package com.pa.health.insurance.detail.video

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pa.health.videoplayer.PAVideoPlayer
import com.pa.health.videoplayer.VideoPlayerListeners
import com.cylevo.util.DensityUtil
import com.ixreza.agent.android.harvest.crash.CrashTrail
import java.lang.ref.WeakReference

/**
 * 商详短视频播放界面
 */
class ProductDetailVideoComponent : PAVideoPlayer {

    /**
     * Created lazily by showToast, so it is bound to the Looper of the thread that first calls it.
     */
    private var hideHandler: Handler? = null
    private var hideToastRunnable: HideToastRunnable? = null
    private lateinit var mIvStartInCoverImg: ImageView
    private var playerToastView: View? = null
    private var toastTextView: TextView? = null
    /**
     * 8 dp in pixels, the margin added on every side of the progress bar's hit rect for touches on
     * the bottom bar.
     */
    private val touchSlop = DensityUtil.dip2px(mContext, 8)

    var userActionCallback: UserActionCallback? = null

    override fun getLayoutId(): Int = com.pa.health.insurance.R.layout.insurance_view_short_video
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun hideControls() {
        Log.d(TAG, "initView")
        super.hideControls()
        // The cover and the start icon are shown only while mCurrentState is -1, 0 or 7.
        mIvStartInCoverImg = findViewById(com.pa.health.insurance.R.id.iv_start_icon)
        //初始化的时候需要显示的控件
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.visibility = View.VISIBLE
            mIvStartInCoverImg.visibility = View.VISIBLE
        }
        setPlayIconDrawableRes(com.pa.health.insurance.R.drawable.insurance_icon_video_play)
        setPauseIconDrawableRes(com.pa.health.insurance.R.drawable.insurance_icon_video_pause)
        // A touch within touchSlop of the progress bar is rebuilt for the bar: x is made relative
        // to the rect's left edge and y is fixed at the rect's vertical middle. With left 40, top
        // 100, bottom 120 and a slop of 24, a touch at (200, 90) passes (90 ≥ 76) and is sent as
        // (160, 110). Other touches go to the superclass's onTouch.
        mBottomContainer.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                val rect = Rect()
                mProgressBar.getHitRect(rect)
                if (event.y >= rect.top - touchSlop && event.y <= rect.bottom + touchSlop &&
                    event.x >= rect.left - touchSlop && event.x <= rect.right + touchSlop
                ) {
                    val obtain = MotionEvent.obtain(
                        event.downTime,
                        event.eventTime,
                        event.action,
                        event.x - rect.left,
                        rect.top + rect.height() / 2f,
                        event.metaState
                    )
                    return mProgressBar.onTouchEvent(obtain)
                }
                return super@ProductDetailVideoComponent.onTouch(v, event)
            }

        })
    }


    override fun setupListeners(context: Context) {
        Log.d(TAG, "initData")
        super.setupListeners(context)
        // Cover taps are only reported, and nothing starts here.
        mThumbImageViewLayout.setOnClickListener { view ->
            CrashTrail.getInstance().onClickEventEnter(view, ProductDetailVideoComponent::class.java)
            userActionCallback?.onThumbClicked()
        }

        setVideoPlayerClickListener(object : VideoPlayerListeners.ClickListener {
            override fun onClick() {
                // State 2 counts as playing, so the tap is reported as a pause request. Any other
                // state reports a play request, and neither case changes playback here.
                if (playingState == 2) {
                    Log.d(TAG, "setVideoPlayerClickListener pause")
                    userActionCallback?.onPauseClicked()
                } else {
                    Log.d(TAG, "setVideoPlayerClickListener play")
                    userActionCallback?.onPlayClicked()
                }
            }
        })
    }

    /**
     * After the superclass reset, the cover and its start icon are shown again.
     */
    override fun resetUi() {
        super.resetUi()
        setViewShowState(mIvStartInCoverImg, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    val isPlaying: Boolean
        get() {
            return currentState == 2
        }

    /**
     * text is a string resource id, and the toast views are found on first use. If the toast is
     * already visible, the pending hide is removed before a new one is posted, so the toast stays
     * up 2000 ms after the latest call.
     */
    fun showToast(text: Int) {
        if (playerToastView == null) {
            playerToastView = findViewById(com.pa.health.insurance.R.id.playerToast)
            toastTextView = findViewById(com.pa.health.insurance.R.id.textView)
        }
        if (hideHandler == null) {
            hideHandler = Handler()
        }
        if (hideToastRunnable == null) {
            hideToastRunnable = HideToastRunnable(this)
        }
        // The string is resolved through mContext, whatever kind of Context it is.
        toastTextView!!.text = mContext.getString(text)
        if (playerToastView!!.visibility == View.VISIBLE) {
            hideHandler!!.removeCallbacks(hideToastRunnable)
        } else {

            playerToastView!!.visibility = View.VISIBLE
        }
        hideHandler!!.postDelayed(hideToastRunnable, 2000)
    }

    /**
     * Only removes a pending hide, so the toast stays visible until a later showToast posts
     * another. It does nothing before the first showToast.
     */
    fun cancelHideToast() {
        hideHandler?.removeCallbacks(hideToastRunnable)
    }


    /**
     * 更新开始的按钮图片
     */
    override fun updateStartImage() {
        Log.d(TAG,"updateStartImage")
        val view = mStartButton
        // A start button that is not an ImageView is left unchanged.
        if (view is ImageView) {
            // The button is always made visible. State 2 (playing) shows the pause icon, and every
            // other state shows the play icon.
            if (mCurrentState != 2) {
                view.visibility = View.VISIBLE
                view.setImageResource(playIconRes)
            } else {
                view.visibility = View.VISIBLE
                view.setImageResource(pauseIconRes)
            }
        }
    }

    override fun hideAllWidget() {
        Log.d(TAG,"hideAllWidget")
        super.hideAllWidget()
        setViewShowState(mIvStartInCoverImg, View.INVISIBLE)
    }


    /**
     * Both preparing hooks hide the bottom bar and the start icon on top of what the superclass
     * sets.
     */
    override fun changeUiToPrepareingClear() {
        Log.d(TAG,"changeUiToPreparingClear")
        super.changeUiToPrepareingClear()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mIvStartInCoverImg, View.INVISIBLE)
    }

    override fun changeUiToPreparingShow() {
        Log.d(TAG,"changeUiToPreparingShow")
        super.changeUiToPreparingShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mIvStartInCoverImg, View.INVISIBLE)
    }

    override fun changeUiToPlayingClear() {
        Log.d(TAG,"changeUiToPlayingClear")
        super.changeUiToPlayingClear()
        setViewShowState(mIvStartInCoverImg, View.INVISIBLE)
    }

    override fun changeUiToPlayingShow() {
        Log.d(TAG,"changeUiToPlayingShow")
        super.changeUiToPlayingShow()
        setViewShowState(mIvStartInCoverImg, View.INVISIBLE)
        // Fires each time this hook runs, so the callback can get onPlaying more than once per
        // video.
        userActionCallback?.onPlaying()
    }

    override fun changeUiToPlayingBufferingShow() {
        Log.d(TAG,"changeUiToPlayingBufferingShow")
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mIvStartInCoverImg, View.INVISIBLE)
    }

    /**
     * Like the other buffering hook it hides the bottom bar, but it leaves the start icon as the
     * superclass set it.
     */
    override fun changeUiToPlayingBufferingClear() {
        Log.d(TAG,"changeUiToPlayingBufferingClear")
        super.changeUiToPlayingBufferingClear()
        setViewShowState(mBottomContainer, View.INVISIBLE)
    }

    override fun changeUiToPauseClear() {
        Log.d(TAG,"changeUiToPauseClear")
        super.changeUiToPauseClear()
        setViewShowState(mIvStartInCoverImg, View.INVISIBLE)
    }

    override fun changeUiToPauseShow() {
        Log.d(TAG,"changeUiToPauseShow")
        super.changeUiToPauseShow()
        setViewShowState(mIvStartInCoverImg, View.INVISIBLE)
    }

    /**
     * Completion shows the start icon again in both variants, while the playing and pause hooks
     * hide it.
     */
    override fun changeUiToCompleteShow() {
        Log.d(TAG,"changeUiToCompleteShow")
        super.changeUiToCompleteShow()
        setViewShowState(mIvStartInCoverImg, View.VISIBLE)
    }

    override fun changeUiToCompleteClear() {
        Log.d(TAG,"changeUiToCompleteClear")
        super.changeUiToCompleteClear()
        setViewShowState(mIvStartInCoverImg, View.VISIBLE)
    }

    /**
     * Holds the view weakly, so a posted hide does not keep the player in memory. Once the view is
     * collected, run does nothing. It sets GONE, which showToast treats as not visible.
     */
    private class HideToastRunnable(videoComponent: ProductDetailVideoComponent) :
        Runnable {
        private val hideTargetRef: WeakReference<ProductDetailVideoComponent> =
            WeakReference(videoComponent)

        override fun run() {
            val videoComponent = hideTargetRef.get()
            if (videoComponent != null && videoComponent.playerToastView != null) {
                videoComponent.playerToastView!!.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val TAG = "ProductDetailVideoComponent"
    }
}
