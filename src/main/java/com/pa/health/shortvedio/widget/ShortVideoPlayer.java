/*
 * Customizes the base video player for short videos. It uses its own layout, locks the progress
 * bar and start button, and keeps the thumbnail cover up until a video surface appears.
 * hideControls looks up the LikeViewLayout and the thumbnail image, so it must run before
 * setOnLikeViewClickListener or shareVideo use them. Single and double taps on the LikeViewLayout
 * are forwarded to an outside listener. When the surface becomes available, an ImageCoverListener
 * is notified after a short delay. videoProgress builds a running total from repeated 0–99
 * percentages.
 */
package com.pa.health.shortvedio.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.base.image.ImageLoader;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.widget.thumbup.LikeViewLayout;
import com.pa.health.videoplayer.PAVideoPlayer;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class ShortVideoPlayer extends PAVideoPlayer {

    public static final String TAG7 = "ShortVideoPlayer";

    public ImageView thumbImage;
    private LikeViewLayout likeViewLayout;
    private LikeViewLayout.LikeViewClickListener onLikeViewClickListener;

    private ImageCoverListener imageCoverListener;
    /**
     * Hundreds count completed passes through the video, and the last two digits hold the current
     * percentage; for example, 297 means two full passes and then 97.
     */
    private int videoProgress;

    public ShortVideoPlayer(Context context) {
        super(context);
    }

    public ShortVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shortvideo_layout_pa_custom_player;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void hideControls() {
        super.hideControls();

        // The surface_container view in this layout must be a LikeViewLayout; later methods depend
        // on these lookups having run.
        likeViewLayout = findViewById(R.id.surface_container);
        thumbImage = findViewById(R.id.thumbImage);
        if(null != mProgressBar) {
            // Consuming every touch keeps the user from seeking by dragging the progress bar.
            mProgressBar.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        if (null != mStartButton) {
            mStartButton.setClickable(false);
        }

        // The same drawable is used for the play and pause icons.
        setPlayIconDrawableRes(R.drawable.shortvideo_icon_play_video);
        setPauseIconDrawableRes(R.drawable.shortvideo_icon_play_video);
    }

    @Override
    protected void setupListeners(Context context) {
        super.setupListeners(context);

        setLogEnabled(true);
        setControlViewDismissTime(2000);
        setVideoRenderType(0);
    }

    @Override
    protected void handleDoubleTap(MotionEvent e) {
        super.handleDoubleTap(e);
    }

    /**
     * The cast requires mLoadingProgressBar in this layout to be a LoadingView; otherwise it
     * throws ClassCastException.
     */
    public void restartLoadingAnimation(){
        ((LoadingView)mLoadingProgressBar).restartLoadingAnimation();
    }

    /**
     * Loads the image at uri into thumbImage with res as the placeholder. The call is skipped when
     * there is no activity context or the activity is finishing, and the context must be an
     * Activity for the cast to succeed.
     */
    public void shareVideo(String uri, int res) {
        if (getActivityContext() != null) {
            Activity activity = (Activity) getActivityContext();
            if (activity.isFinishing()) {
                return;
            }

            ImageLoader.getInstance().loadImageWithPlaceholder(activity, uri, thumbImage, res);
        }
    }

    /**
     * 更新开始按钮效果
     */
    @Override
    protected void updateStartImage() {

        if (mStartButton instanceof ImageView) {
            ImageView startButton = (ImageView) mStartButton;
            // State 7 shows the error selector and state 5 shows the play icon; every other state
            // hides the button and gives it the pause icon.
            if (mCurrentState == 7) {
                startButton.setVisibility(View.VISIBLE);
                startButton.setImageResource(R.drawable.video_click_error_selector);
            } else if (mCurrentState == 5) {
                startButton.setVisibility(View.VISIBLE);
                startButton.setImageResource(playIconRes);
            } else {
                startButton.setVisibility(View.INVISIBLE);
                startButton.setImageResource(pauseIconRes);
            }
        }
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();

        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    @Override
    public void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        // The cover is forced visible while the video prepares.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
    }

    @Override
    public void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);

        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            // The cover is hidden here by calling setVisibility directly, because setViewShowState
            // below refuses to hide it.
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Any non-VISIBLE request for the cover is dropped, so the inherited changeUiTo* methods
        // can show the cover but never hide it.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);

        // Only for render type 0 while the cover is still showing. The listener is read when the
        // 150 ms delay expires, so a listener set or cleared during that time is the one that
        // counts.
        if (GSYVideoType.getRenderType() == 0 && mThumbImageViewLayout != null
                && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(imageCoverListener != null) {
                        imageCoverListener.onImageCoverDisappear();
                    }
                }
            }, 150);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

        LogUtil.e(TAG7, "PAVideoPlayer onPrepared: " + getPlayPosition() + " mTextureViewContainer: "+System.identityHashCode(mTextureViewContainer));

        // When DensityUtil2.isAppForeground reports false at preparation, the video is paused
        // right away.
        if (!DensityUtil2.isAppForeground(context)) {
            onVideoPause();
        }
    }

    /**
     * Must be called after hideControls, because likeViewLayout is null until then. The wrapper
     * always forwards double clicks, but drops single clicks made during a position, volume or
     * brightness gesture.
     */
    public void setOnLikeViewClickListener(LikeViewLayout.LikeViewClickListener onLikeViewClickListener) {
        this.onLikeViewClickListener = onLikeViewClickListener;
        likeViewLayout.setOnLikeViewClickListener(new LikeViewLayout.LikeViewClickListener() {
            @Override
            public void onSingleClick() {
                // 非滑动操作下才响应单击
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    if (ShortVideoPlayer.this.onLikeViewClickListener != null) {
                        ShortVideoPlayer.this.onLikeViewClickListener.onSingleClick();
                    }
                }
            }

            @Override
            public void onDoubleClick() {
                if (ShortVideoPlayer.this.onLikeViewClickListener != null) {
                    ShortVideoPlayer.this.onLikeViewClickListener.onDoubleClick();

                    // 双击后刷新UI状态
                    resolveUIState(getCurrentState());
                }
            }
        });
    }

    public void setOnImageCoverDisappearListener(ImageCoverListener imageCoverListener) {
        this.imageCoverListener = imageCoverListener;
    }

    public interface ImageCoverListener {

        /**
         *  图片封面被实际的视频Surface遮住时，回调此方法
         */
        void onImageCoverDisappear();
    }

    /**
     * Values of 100 or more are ignored. If the stored value is 297 and 3 arrives, 97 > 95 and 3 <
     * 10 count as a wrap, so the total becomes 300 and then 303. If the stored value is 250 and 60
     * arrives, it becomes 260.
     */
    public void setVideoProgress(int videoProgress) {
        if(videoProgress >= 100) {
            return;
        }
        if(this.videoProgress % 100 > 95 && videoProgress < 10) {
            this.videoProgress = (this.videoProgress/100 + 1) * 100;
        }
        this.videoProgress = this.videoProgress / 100 * 100 + videoProgress;
    }

    public int getVideoProgress() {
        return videoProgress;
    }
}
