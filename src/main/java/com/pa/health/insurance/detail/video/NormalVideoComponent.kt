/*
 * Adapts the shared video player for an insurance detail page: its own layout, the entrance icon
 * for both play and pause, and fewer visible controls per UI state. Taps on the cover, and taps on
 * the player outside state 2, are forwarded to a PlayActionCallback set by the host, so the host
 * decides when playback starts or resumes. Each changeUiTo override lets the base player apply its
 * state first and then hides or shows an extra view. hideControls also installs a touch listener
 * that lets touches near the progress bar reach it through the bottom container.
 */
package com.pa.health.insurance.detail.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import com.pa.health.insurance.R
import com.pa.health.videoplayer.PAVideoPlayer
import com.pa.health.videoplayer.VideoPlayerListeners
import com.cylevo.util.DensityUtil
import com.ixreza.agent.android.harvest.crash.CrashTrail

class NormalVideoComponent : PAVideoPlayer {
    private val TAG2 = "NormalVideoComponent"
    /**
     * Extra margin, in pixels converted from 8dp, around the progress bar's hit rect that still
     * counts as touching the bar.
     */
    private val edgeOffset = DensityUtil.dp2px(mContext, 8)
    private var playActionCallback: PlayActionCallback? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.insurance_layout_normal_player
    }

    override fun setupListeners(mContext: Context) {
        Log.d(TAG2, "initData")
        super.setupListeners(mContext)
        // Cover taps are recorded and then reported to the callback; with no callback set, nothing
        // plays.
        mThumbImageViewLayout.setOnClickListener {
            CrashTrail.getInstance().onClickEventEnter(it, NormalVideoComponent::class.java)
            playActionCallback?.onPlayRequested()
        }
        setVideoPlayerClickListener(object : VideoPlayerListeners.ClickListener {
            override fun onClick() {
                // 2 is the same value isPlaying compares currentState with; in any other
                // playingState a tap asks the callback to resume.
                if (playingState != 2) {
                    Log.d(TAG2, "setVideoPlayerClickListener play")
                    playActionCallback?.onResumeRequested()
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun hideControls() {
        Log.d(TAG2, "initView")
        super.hideControls()
        setPlayIconDrawableRes(R.drawable.insurance_video_start_entrance)
        setPauseIconDrawableRes(R.drawable.insurance_video_start_entrance)
        // 避免 mProgressBar 被遮挡 无法操作
        mBottomContainer.setOnTouchListener { v, event ->
            val rect = Rect()
            mProgressBar.getHitRect(rect)
            // Example: bar hit rect left 100, top 40, bottom 60 and edgeOffset 24 px; a touch at
            // (90, 30) lies inside the widened band and is re-sent to the bar at x -10, y 50.
            if (event.y >= rect.top - edgeOffset && event.y <= rect.bottom + edgeOffset) {
                if (event.x >= rect.left - edgeOffset && event.x <= rect.right + edgeOffset) {
                    // The copied event keeps the original times and action, but x becomes an
                    // offset from the bar's left edge and y is pinned to rect.top plus half the
                    // bar height.
                    val me = MotionEvent.obtain(
                        event.downTime,
                        event.eventTime,
                        event.action,
                        event.x - rect.left,
                        rect.top + rect.height() / 2f,
                        event.metaState
                    )
                    return@setOnTouchListener mProgressBar.onTouchEvent(me)
                }
            }
            // Touches outside the widened band go to the base player's own onTouch handling.
            return@setOnTouchListener super.onTouch(v, event)
        }

    }

    override fun resetUi() {
        super.resetUi()
        setViewShowState(mStartButton, VISIBLE)
        //恢复封面
        setViewShowState(mThumbImageViewLayout, VISIBLE)
    }

    fun setPlayActionCallback(callback: PlayActionCallback?) {
        playActionCallback = callback
    }

    fun isPlaying(): Boolean {
        return currentState == 2
    }

    override fun updateStartImage() {
        Log.d(TAG2, "updateStartImage")
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            // State 5 shows the play icon and state 7 shows the error selector; every other state
            // hides the button while loading the pause icon into it.
            when (mCurrentState) {
                5 -> {
                    imageView.setVisibility(VISIBLE)
                    imageView.setImageResource(playIconRes)
                }
                7 ->{
                    imageView.setVisibility(VISIBLE)
                    imageView.setImageResource(R.drawable.video_click_error_selector)
                }
                else -> {
                    imageView.setVisibility(INVISIBLE)
                    imageView.setImageResource(pauseIconRes)
                }
            }
        }
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        setViewShowState(mBottomProgressBar, INVISIBLE)

    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mLoadingProgressBar, VISIBLE)

    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        setViewShowState(mBottomContainer, INVISIBLE)

    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        // Both preparing states keep the bottom container hidden; this showing variant also keeps
        // the cover visible.
        setViewShowState(mBottomContainer, INVISIBLE)
        setViewShowState(mThumbImageViewLayout, VISIBLE)

    }

    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        setViewShowState(mBottomProgressBar, INVISIBLE)

    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        // Hides the top container after the base player has shown the playing controls.
        setViewShowState(mTopContainer, INVISIBLE)

    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mBottomContainer, INVISIBLE)
    }


    override fun changeUiToPlayingBufferingClear() {
        Log.d(TAG2, "changeUiToPlayingBufferingClear")
        super.changeUiToPlayingBufferingClear()
        setViewShowState(mBottomContainer, INVISIBLE)
    }

    override fun changeUiToPauseClear() {
        super.changeUiToPauseClear()

        setViewShowState(mBottomProgressBar, INVISIBLE)
    }

    override fun changeUiToPauseShow() {
        Log.d(TAG2, "changeUiToPauseShow")
        super.changeUiToPauseShow()
    }

    override fun changeUiToCompleteShow() {
        Log.d(TAG2, "changeUiToCompleteShow")
        super.changeUiToCompleteShow()
    }

    override fun changeUiToCompleteClear() {
        Log.d(TAG2, "changeUiToCompleteClear")
        super.changeUiToCompleteClear()
        setViewShowState(mBottomContainer, INVISIBLE)

    }

}
