/*
 * Wraps the GSY standard video player as a view with its top and bottom controls hidden. Volume,
 * brightness and double-tap play gestures are also suppressed. Playback management goes through
 * VideoPlayerManager keyed by getKey(), which joins the play tag and play position, so each tag
 * and position pair has its own key. Player callbacks run in the base class first and are then
 * forwarded to the optional VideoPlayerListener, while taps, progress and start-button clicks go
 * to their own listeners. Because tag and position feed the key, changing them after playback
 * starts points later manager calls at a different key.
 */
package com.pa.health.videoplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.base.image.ImageLoader;
import com.pa.health.videoplayer.manager.VideoPlayerManager;
import com.cylevo.util.LogUtil;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;

/**
 * 视频播放器
 *
 */
public class PAVideoPlayer extends StandardGSYVideoPlayer implements VideoPlayerListeners {

    public static final String TAG = PAVideoPlayer.class.getSimpleName(); // 数据拼接的tag，在改类中尽量一致

    /**
     * Start-button image that resetUi applies; it can be replaced through setPlayIconDrawableRes.
     */
    protected @DrawableRes
    int playIconRes  = R.drawable.video_click_play_selector;
    protected @DrawableRes
    int pauseIconRes = R.drawable.video_click_pause_selector;

    /**
     * Set from the constructor argument in setupListeners, and used by setThumbNailImage to create
     * the thumbnail view.
     */
    protected Context                                context;
    /**
     * Every listener is optional and is checked for null before each call.
     */
    protected VideoPlayerListener                    videoPlayerListener;
    protected ProgressListener                       progressListener;
    protected ClickListener                          clickListener;
    protected LifeCycleListener                      lifeCycleListener;
    protected com.pa.health.videoplayer.VideoPlayerListeners.GestureListener gestureListener;

    /**
     * Field initializers run after super returns, then hideControls and setupListeners configure
     * the view. Both constructors follow the same sequence.
     */
    public PAVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideControls();
        setupListeners(context);
    }

    public PAVideoPlayer(Context context) {
        super(context);
        hideControls();
        setupListeners(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    /*
     * config gsy video player
     *
     */
    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Each call hands the application context, not this view's own context, to the keyed
        // manager before returning the instance for the same key.
        VideoPlayerManager.getInstance(getKey()).initContext(getContext().getApplicationContext());
        return VideoPlayerManager.getInstance(getKey());
    }

    /**
     * Fullscreen exit, release and the full and small view ids all come from VideoPlayerManager;
     * the first two are looked up by this player's key.
     */
    @Override
    protected boolean backFromFull(Context context) {
        return VideoPlayerManager.backFromFullscreen(context, getKey());
    }

    @Override
    protected void releaseVideos() {
        VideoPlayerManager.release(getKey());
    }

    @Override
    protected int getFullId() {
        return VideoPlayerManager.customFullId;
    }

    @Override
    protected int getSmallId() {
        return VideoPlayerManager.customSmallId;
    }

    /**
     * 设置url
     */
    public void setUrl(String url, boolean cacheWithPlay, File cachePath) {
        // Passes an empty title to setUp; cacheWithPlay and cachePath are forwarded unchanged.
        setUp(url, cacheWithPlay, cachePath, "");
    }


    /**
     * 获取当前播放url
     *
     * @return 如果url有改载到正确的url，无url返回null
     */
    public String getPlayUrl() {
        return mUrl;
    }

    // =============视频播放相关接口=============

    /**
     * 获取当前播放状态
     *
     * @return 播放状态
     */

    public int getPlayingState() {
        return mCurrentState;
    }

    /**
     * 直接从头开始播放
     */
    public void startPlay() {
        startPlayLogic();
    }

    public void clickStart() {
        clickStartIcon();
    }

    @Override
    public void onClick(View v) {
        // The click listener hears start-button clicks before the base class handles the click,
        // and only when a listener is set.
        if (v.getId() == R.id.start && clickListener != null) {
            clickListener.onClick();
        }
        super.onClick(v);
    }

    /**
     * toggle the ui show state
     */
    public void toggleUi() {
        onClickUiToggle();
    }

    /**
     * 重置所有状态
     */
    public void resetUi() {
        // The icon is set only when the start button is an ImageView; other start-button views
        // keep their current look.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            imageView.setImageResource(playIconRes);
        }
        resetProgressAndTime();
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        //noinspection ResourceType
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    /**
     * 设置唯一播放tag标记，通常与position一起使用
     *
     * @param tag 设置的tag
     */
    public void setPlayTagStr(String tag) {
        setPlayTag(tag);
    }

    /**
     * 设置唯一播放的id标记，通常与tag一起使用
     *
     * @param id 设置的id值
     */
    public void setPlayPositionId(int id) {
        setPlayPosition(id);
    }

    /**
     * 设置循环播放
     *
     * @param loop true:循环播放
     */
    public void setLoopingPlay(boolean loop) {
        setLooping(loop);
    }

    /**
     * 是否在失去音频焦点时释放video对象
     *
     * @param release 释放video对象
     */
    public void setReleaseOnAudioLoss(boolean release) {
        setReleaseWhenLossAudio(release);
    }

    /**
     * 设置播放按钮icon等drawable
     *
     * @param drawableRes
     */
    public void setPlayIconDrawableRes(int drawableRes) {
        playIconRes = drawableRes;
    }

    public void setPauseIconDrawableRes(int drawableRes) {
        pauseIconRes = drawableRes;
    }

    /**
     * 设置第一帧图片
     *
     * @param drawableUrl
     * @param defaultHolders
     */
    public void setThumbNailImage(String drawableUrl, @DrawableRes int defaultHolders) {
        // A new ImageView is built on every call and handed to setThumbImageView. The stored
        // context is the one from the constructor.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().loadPlaceholderImage(drawableUrl, imageView, defaultHolders);
        setThumbImageView(imageView);
    }

    /**
     * 设置在播放时，控制面板自动收起时间
     *
     * @param millis
     */
    public void setControlViewDismissTime(int millis) {
        setDismissControlTime(millis);
    }

    /**
     * 设置videoPlayerListener监听
     *
     * @param videoPlayerListener
     */
    public void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
        this.videoPlayerListener = videoPlayerListener;
    }

    /**
     * 设置progressListener监听
     *
     * @param progressListener
     */
    public void setVideoProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 设置手势监听监听
     *
     * @param listener
     */
    public void setOnGestureDetectedListener(com.pa.health.videoplayer.VideoPlayerListeners.GestureListener listener) {
        this.gestureListener = listener;
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setVideoPlayerClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public VideoPlayerListener getVideoPlayerListener() {
        return videoPlayerListener;
    }

    public LifeCycleListener getLifeCycleListener() {
        return lifeCycleListener;
    }


    /**
     * Called from the gesture detector's onDoubleTap. Double tap is only reported to the listener,
     * since touchDoubleUp below is empty.
     */
    protected void handleDoubleTap(MotionEvent e) {
        if (gestureListener != null) {
            gestureListener.onDoubleTap();
        }
    }

    // 1. 关闭手势音量，亮度调节
    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    @Override
    protected void dismissVolumeDialog() {
    }

    @Override
    protected void showBrightnessDialog(float percent) {
    }

    @Override
    protected void dismissBrightnessDialog() {
    }

    // 2. 关闭用户双击视频播放或暂停
    @Override
    protected void touchDoubleUp() {
    }

    @Override
    protected void touchSurfaceUp() {
        // Once a horizontal drag has set mChangePosition, releasing skips the base handling, so no
        // seek is applied.
        if (mChangePosition) {
            return;
        }
        super.touchSurfaceUp();
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // While mChangePosition is set, moves are ignored, so the progress is never dragged.
        if (!mChangePosition) {
            super.touchSurfaceMove(deltaX, deltaY, y);
        }
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // A horizontal drag needs absDeltaX at or above mThreshold and the down point farther than
        // mSeekEndOffset from the right edge. For example, with width 1080, mDownX 1000 and
        // mSeekEndOffset 100, the distance 80 is too small, so the base logic runs instead.
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            int width = CommonUtil.getScreenWidth(getContext());
            // 横向滑动只置位标记，不调整进度
            if (absDeltaX >= mThreshold && Math.abs(width - mDownX) > mSeekEndOffset) {
                mChangePosition = true;
                mDownPosition = getCurrentPositionWhenPlaying();
            } else {
                super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                // 屏蔽音量与亮度调节
                mChangeVolume = false;
                mBrightness = false;
            }
        }
    }

    @Override
    public void onPrepared() {
        // Each callback below lets the base class run first, then forwards to videoPlayerListener
        // if one is set. The exception is onCompletion, which logs before calling super.
        super.onPrepared();
        LogUtil.e(TAG, "PAVideoPlayer onPrepared getKey: " + getKey());
        if (videoPlayerListener != null) {
            videoPlayerListener.onPrepared();
        }

    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        LogUtil.e(TAG, "PAVideoPlayer onAutoCompletion");
        if (videoPlayerListener != null) {
            videoPlayerListener.onAutoCompletion();
        }
    }

    @Override
    public void onCompletion() {
        LogUtil.e(TAG, "PAVideoPlayer onCompletion getKey: " + getKey());
        super.onCompletion();
        if (videoPlayerListener != null) {
            videoPlayerListener.onCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
        if (videoPlayerListener != null) {
            videoPlayerListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        LogUtil.e(TAG, "PAVideoPlayer onSeekComplete");
        if (videoPlayerListener != null) {
            videoPlayerListener.onSeekComplete();
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        LogUtil.e(TAG, "PAVideoPlayer onError");
        if (videoPlayerListener != null) {
            videoPlayerListener.onError(what, extra);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (videoPlayerListener != null) {
            videoPlayerListener.onInfo(what, extra);
        }
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        LogUtil.e(TAG, "PAVideoPlayer onVideoSizeChanged");
        if (videoPlayerListener != null) {
            videoPlayerListener.onVideoSizeChanged();
        }
    }

    @Override
    public void onBackFullscreen() {
        super.onBackFullscreen();
        LogUtil.e(TAG, "PAVideoPlayer onBackFullscreen");
        if (videoPlayerListener != null) {
            videoPlayerListener.onBackFullscreen();
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        LogUtil.e(TAG, "PAVideoPlayer onVideoPause getKey: " + getKey());
        if (videoPlayerListener != null) {
            videoPlayerListener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        LogUtil.e(TAG, "PAVideoPlayer onVideoResume");
        if (videoPlayerListener != null) {
            videoPlayerListener.onVideoResume();
        }
    }

    @Override
    public void onVideoResume(boolean seek) {
        // The seek flag is not forwarded; the listener receives the same onVideoResume call as in
        // the no-argument form.
        super.onVideoResume(seek);
        LogUtil.e(TAG, "PAVideoPlayer onVideoResume");
        if (videoPlayerListener != null) {
            videoPlayerListener.onVideoResume();
        }
    }

    @Override
    public void showWifiDialog() {
        // 关闭非WiFi网络下的提示
    }

    public void setLogEnabled(boolean enabled) {
        // Toggles GSY debug output and passes level 1 or 8 to IjkPlayerManager. setupListeners
        // calls this with false for every new player.
        if (enabled) {
            Debuger.enable();
            com.shuyu.gsyvideoplayer.player.IjkPlayerManager.setLogLevel(1);
        } else {
            Debuger.disable();
            com.shuyu.gsyvideoplayer.player.IjkPlayerManager.setLogLevel(8);
        }
    }

    /**
     * 设置视频显示类型，有普通、全屏、拉伸全屏、裁剪、默认等等，详情参见{@link com.shuyu.gsyvideoplayer.utils.GSYVideoType}
     *
     * @param type
     */
    public void setVideoShowType(int type) {
        // This is a static GSYVideoType setter, and nothing here ties the type to this instance.
        GSYVideoType.setShowType(type);
    }

    /**
     * 设置视频渲染模式，详情参见{@link com.shuyu.gsyvideoplayer.utils.GSYVideoType}
     *
     * @param type
     */
    public void setVideoRenderType(int type) {
        GSYVideoType.setRenderType(type);
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
    }

    @Override
    public void changeUiToNormal() {
        // Each state change that can show the top container hides it again after super, so the top
        // bar stays out of view. The Clear variants and changeUiToError keep the base result.
        super.changeUiToNormal();
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
    }

    // =============videoController config, ui============
    protected void hideControls() {
        // Runs from both constructors before any state change, and also passes false to
        // setIsTouchWiget.
        setViewShowState(mTopContainer, GONE);
        setViewShowState(mBottomContainer, GONE);
        setIsTouchWiget(false);
    }

    protected void setupListeners(Context context) {
        this.context = context;
        // Logging, looping and release on audio loss all start off until a caller changes them.
        setLogEnabled(false);
        setLooping(false);
        setReleaseWhenLossAudio(false);

        // Assigns the inherited gestureDetector field. A single tap is reported only when no seek,
        // volume or brightness gesture is in progress.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                LogUtil.e(TAG, "onSingleTapConfirmed");
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    if (gestureListener != null) {
                        gestureListener.onSingleTap();
                    }
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                handleDoubleTap(e);
                return super.onDoubleTap(e);
            }
        });

        // Exposed through getLifeCycleListener, so the host can resume, pause or release this
        // player's manager by key from its own lifecycle.
        lifeCycleListener = new LifeCycleListener() {
            @Override
            public void onStart() {
                VideoPlayerManager.resume(getKey());
            }

            @Override
            public void onPause() {
                VideoPlayerManager.pause(getKey());
            }

            @Override
            public void onRelease() {
                VideoPlayerManager.release(getKey());
            }
        };

        // Progress is forwarded only when a ProgressListener is set at the time of the update.
        setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            if (progressListener != null) {
                progressListener.onProgress(progress, secProgress, currentPosition, duration);
            }
        });

    }

    /**
     * Joins TAG, the play tag and the position, e.g. tag "feed" and position 3 give
     * "PAVideoPlayerfeed-mPlayPosition:3". A missing tag or a position of -22 is logged but still
     * used, so players with neither set get the same key.
     */
    public String getKey() {
        // VideoPlayerManager 会使用
        if (mPlayPosition  == -22) {
            LogUtil.d(TAG, "used getKey() ******* PlayPosition never set. ********");
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            LogUtil.d(TAG, " used getKey() ******* PlayTag never set. ********");
        }
        return TAG + mPlayTag + "-mPlayPosition:" +mPlayPosition;
    }
}
