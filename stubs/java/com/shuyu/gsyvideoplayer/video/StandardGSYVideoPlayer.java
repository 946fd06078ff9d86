/* Stand-in for GSYVideoPlayer, which no registry serves: the standard player view. It takes the url of a
 * clip, runs the play states (normal, preparing, playing, pause, complete, error) with its video manager and
 * shows or hides its controls for each state; no picture is drawn. A clip that is not looped reports its
 * completion right after it is prepared, as a clip that has played to its end. */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.util.Locale;

/**
 * Every instance shares one static manager, and the view that last called prepareVideo becomes its
 * listener, so any earlier listener is sent onCompletion and goes back to the normal state. Each
 * state change goes through setStateAndUi, which cancels the pending hide of the controls and
 * reapplies the visibility set for the new state. Unlike the library class, it extends FrameLayout
 * directly, so it has no full-screen, small-window or render layers.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener, View.OnClickListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static GSYVideoBaseManager defaultManager;

    protected Context mContext;
    protected String mUrl;
    protected String mTitle;
    protected File mCachePath;
    protected boolean mCache;
    protected int mCurrentState = -1;
    protected int mPlayPosition = -22;
    protected String mPlayTag = "";
    protected boolean mLooping;
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mIsTouchWiget = true;
    protected int mDismissControlTime = 2500;

    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected int mThreshold = 80;
    protected int mSeekEndOffset;
    protected float mDownX;
    protected float mDownY;
    protected int mDownPosition;
    protected int mSeekTimePosition;
    protected int mScreenWidth;
    protected GestureDetector gestureDetector;

    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;

    private GSYVideoProgressListener progressListener;
    private final Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                hideAllWidget();
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // ----- views -----

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    /** The layout of the player; the default one is built in code when the app has no such layout. */
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    protected void init(Context context) {
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        mSeekEndOffset = (int) (50 * density);
        mScreenWidth = CommonUtil.getScreenWidth(context);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this);
        } else {
            buildDefaultLayout(context);
        }
        mStartButton = findViewById(id("start"));
        mLoadingProgressBar = findViewById(id("loading"));
        mTopContainer = findViewById(id("layout_top"));
        mBottomContainer = findViewById(id("layout_bottom"));
        mTextureViewContainer = findViewById(id("surface_container"));
        mThumbImageViewLayout = findViewById(id("thumb"));
        mProgressBar = findViewById(id("progress"));
        mBottomProgressBar = findViewById(id("bottom_progressbar"));
        mCurrentTimeTextView = findViewById(id("current"));
        mTotalTimeTextView = findViewById(id("total"));
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    long duration = getDuration();
                    getGSYVideoManager().seekTo(seekBar.getProgress() * duration / 100);
                    onSeekComplete();
                }
            });
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle();
                }
                return super.onSingleTapConfirmed(e);
            }
        });
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onSurfaceTouch(event);
                }
            });
        }
        changeUiToNormal();
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    private void buildDefaultLayout(Context context) {
        FrameLayout surface = new FrameLayout(context);
        surface.setId(id("surface_container"));
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        RelativeLayout thumb = new RelativeLayout(context);
        thumb.setId(id("thumb"));
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setId(id("layout_top"));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setId(id("layout_bottom"));
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        TextView current = new TextView(context);
        current.setId(id("current"));
        bottom.addView(current);
        SeekBar progress = new SeekBar(context);
        progress.setId(id("progress"));
        bottom.addView(progress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView total = new TextView(context);
        total.setId(id("total"));
        bottom.addView(total);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ProgressBar loading = new ProgressBar(context);
        loading.setId(id("loading"));
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView start = new ImageView(context);
        start.setId(id("start"));
        start.setImageResource(android.R.drawable.ic_media_play);
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context : getContext();
    }

    // ----- the manager -----

    public GSYVideoViewBridge getGSYVideoManager() {
        // The library returns its shared GSYVideoManager singleton here. This stub builds its own
        // anonymous base manager on the first call and keeps it in a static field for every
        // player.
        if (defaultManager == null) {
            defaultManager = new GSYVideoBaseManager() {
                {
                    init();
                }
            };
            defaultManager.initContext(getContext().getApplicationContext());
        }
        return defaultManager;
    }

    protected boolean backFromFull(Context context) {
        // Always false here. The library leaves full screen and returns true when a full-screen
        // player is showing.
        return false;
    }

    protected void releaseVideos() {
        getGSYVideoManager().releaseMediaPlayer();
    }

    protected int getFullId() {
        return id("full_id");
    }

    protected int getSmallId() {
        return id("small_id");
    }

    // ----- settings -----

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        // The library passes the url through its proxy cache when cacheWithPlay is set. Here the
        // cache flag and path are only stored, and any url gives true.
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= CURRENT_STATE_PREPAREING && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            return (int) getGSYVideoManager().getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        return (int) getGSYVideoManager().getDuration();
    }

    // ----- playing -----

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        if (getGSYVideoManager().listener() != null && getGSYVideoManager().listener() != this) {
            getGSYVideoManager().listener().onCompletion();
        }
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setLastListener(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        getGSYVideoManager().prepare(mUrl, mLooping);
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    public void release() {
        if (getGSYVideoManager().listener() == this) {
            releaseVideos();
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(dismissControlTask);
        resolveUIState(state);
    }

    protected void resolveUIState(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                postDelayed(dismissControlTask, mDismissControlTime);
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    protected void resetProgressAndTime() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(0));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(stringForTime(0));
        }
    }

    private void updateProgress() {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : (mCurrentState == CURRENT_STATE_AUTO_COMPLETE ? 100 : 0);
        if (mProgressBar != null) mProgressBar.setProgress(progress);
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(progress);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(stringForTime(position));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(stringForTime(duration));
        if (progressListener != null) {
            progressListener.onProgress(progress, 0, position, duration);
        }
    }

    private static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    // ----- GSYMediaPlayerListener -----

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        onSurfaceAvailable(null);
        updateProgress();
        if (!mLooping) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentState == CURRENT_STATE_PLAYING && getGSYVideoManager().listener() == StandardGSYVideoPlayer.this) {
                        onAutoCompletion();
                    }
                }
            });
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        updateProgress();
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mProgressBar != null) mProgressBar.setSecondaryProgress(percent);
        if (mBottomProgressBar != null) mBottomProgressBar.setSecondaryProgress(percent);
    }

    @Override
    public void onSeekComplete() {
        updateProgress();
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    /**
     * Empty here. The library moves to CURRENT_STATE_PLAYING_BUFFERING_START and back when it gets
     * buffering info, so here that state is reached only through a direct setStateAndUi call.
     */
    @Override
    public void onInfo(int what, int extra) {
    }

    /**
     * Empty here. The library resizes its render view to the new video size.
     */
    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onBackFullscreen() {
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * The seek flag is ignored here. When it is true, the library seeks back to the position saved
     * at pause before it starts.
     */
    @Override
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Both surface callbacks are empty here. In the library they hand the render view's surface to
     * the engine.
     */
    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    /**
     * Empty here. The library asks before it plays over a mobile network.
     */
    public void showWifiDialog() {
    }

    // ----- clicks and touches -----

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout) {
            if (mCurrentState == CURRENT_STATE_NORMAL) {
                startPlayLogic();
            } else {
                onClickUiToggle();
            }
        }
    }

    protected void onClickUiToggle() {
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) changeUiToPrepareingClear(); else changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                    removeCallbacks(dismissControlTask);
                    postDelayed(dismissControlTask, mDismissControlTime);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) changeUiToPauseClear(); else changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) changeUiToCompleteClear(); else changeUiToCompleteShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) changeUiToPlayingBufferingClear(); else changeUiToPlayingBufferingShow();
                break;
            default:
                break;
        }
    }

    /** A touch on one of the player's widgets is handled as a touch on the picture. */
    public boolean onTouch(View v, MotionEvent event) {
        return onSurfaceTouch(event);
    }

    private boolean onSurfaceTouch(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        if (!mIsTouchWiget) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                }
                touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchSurfaceUp();
                break;
            default:
                break;
        }
        return true;
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            if (absDeltaX >= mThreshold) {
                if (Math.abs(mScreenWidth - mDownX) > mSeekEndOffset) {
                    mChangePosition = true;
                    mDownPosition = getCurrentPositionWhenPlaying();
                }
            } else if (mDownX < mScreenWidth * 0.5f) {
                mBrightness = true;
            } else {
                mChangeVolume = true;
            }
        }
    }

    /**
     * The library changes the stream volume and the window brightness during a vertical drag and
     * shows a dialog for each. Here the drag only reaches the empty dialog methods, so nothing
     * changes.
     */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int height = getHeight() > 0 ? getHeight() : 1;
        if (mChangePosition) {
            int duration = getDuration();
            mSeekTimePosition = (int) (mDownPosition + deltaX * duration / Math.max(1, mScreenWidth));
            mSeekTimePosition = Math.max(0, Math.min(duration, mSeekTimePosition));
        } else if (mChangeVolume) {
            showVolumeDialog(-deltaY, (int) (-deltaY * 100 / height));
        } else if (mBrightness) {
            showBrightnessDialog(-deltaY / height);
        }
    }

    protected void touchSurfaceUp() {
        if (mChangePosition) {
            getGSYVideoManager().seekTo(mSeekTimePosition);
            onSeekComplete();
        }
        mChangePosition = false;
        dismissVolumeDialog();
        dismissBrightnessDialog();
    }

    protected void touchDoubleUp() {
        clickStartIcon();
    }

    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    protected void dismissVolumeDialog() {
    }

    protected void showBrightnessDialog(float percent) {
    }

    protected void dismissBrightnessDialog() {
    }

    // ----- the controls for each state -----

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private void show(View top, View bottom, View start, View loading, View thumb, View bottomProgress) {
        setViewShowState(mTopContainer, top == null ? INVISIBLE : VISIBLE);
        setViewShowState(mBottomContainer, bottom == null ? INVISIBLE : VISIBLE);
        setViewShowState(mStartButton, start == null ? INVISIBLE : VISIBLE);
        setViewShowState(mLoadingProgressBar, loading == null ? INVISIBLE : VISIBLE);
        setViewShowState(mThumbImageViewLayout, thumb == null ? INVISIBLE : VISIBLE);
        setViewShowState(mBottomProgressBar, bottomProgress == null ? INVISIBLE : VISIBLE);
        updateStartImage();
    }

    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void changeUiToNormal() {
        show(mTopContainer, null, mStartButton, null, mThumbImageViewLayout, null);
    }

    protected void changeUiToPreparingShow() {
        show(mTopContainer, mBottomContainer, null, mLoadingProgressBar, mThumbImageViewLayout, null);
    }

    protected void changeUiToPrepareingClear() {
        show(null, null, null, null, mThumbImageViewLayout, null);
    }

    protected void changeUiToPlayingShow() {
        show(mTopContainer, mBottomContainer, mStartButton, null, null, null);
    }

    protected void changeUiToPlayingClear() {
        show(null, null, null, null, null, mBottomProgressBar);
    }

    protected void changeUiToPauseShow() {
        show(mTopContainer, mBottomContainer, mStartButton, null, null, null);
    }

    protected void changeUiToPauseClear() {
        show(null, null, null, null, null, mBottomProgressBar);
    }

    protected void changeUiToPlayingBufferingShow() {
        show(mTopContainer, mBottomContainer, null, mLoadingProgressBar, null, null);
    }

    protected void changeUiToPlayingBufferingClear() {
        show(null, null, null, mLoadingProgressBar, null, mBottomProgressBar);
    }

    protected void changeUiToCompleteShow() {
        show(mTopContainer, mBottomContainer, mStartButton, null, mThumbImageViewLayout, null);
    }

    protected void changeUiToCompleteClear() {
        show(null, null, mStartButton, null, mThumbImageViewLayout, mBottomProgressBar);
    }

    protected void changeUiToError() {
        show(null, null, mStartButton, null, null, null);
    }
}
