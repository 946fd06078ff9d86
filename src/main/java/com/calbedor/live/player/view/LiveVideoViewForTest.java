/*
 * Wraps a PLVideoTextureView in a black FrameLayout and drives it through MediaPlayerControl,
 * folding the player's callbacks into one integer play state. setVideoPath builds AVOptions,
 * registers the player listeners and opens the URL; when preparation completes the state only
 * becomes PREPARED, and playback waits for a call to start(). All state changes pass through
 * changePlayState, which separates buffering from the main state and notifies the MediaController
 * and OnLivePlayerListener. Size, first-frame and buffer-percent events go directly to the
 * OnLivePlayerListener.
 */
package com.calbedor.live.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class LiveVideoViewForTest extends FrameLayout implements MediaPlayerControl {
    public String TAG = "LiveVideoView";

    public String mVideoPath;//视频地址
    public PLVideoTextureView mTextureView;
    public OnLivePlayerListener mOnLivePlayerListener;
    /**
     * Never holds a buffering value; changePlayState writes those into mBufferState.
     */
    public int mCurrentState = STATE_IDLE;//视频播放状态
    /**
     * Buffering start or end while buffering events come in, cleared to 0 when the main state
     * changes.
     */
    public int mBufferState;//缓冲状态
    public MediaController mController;
    /**
     * 错误
     */
    public static final int STATE_ERROR = -1;
    /**
     * 闲置
     */
    public static final int STATE_IDLE = 0;
    /**
     * 准备
     */
    public static final int STATE_PREPARING = 1;
    /**
     * 准备完毕
     */
    public static final int STATE_PREPARED = 2;
    /**
     * 正在播放
     */
    public static final int STATE_PLAYING = 3;
    /**
     * 暂停
     */
    public static final int STATE_PAUSED = 4;
    /**
     * 缓冲开始
     */
    public static final int STATE_BUFFERING_START = 5;
    /**
     * 缓冲结束
     */
    public static final int STATE_BUFFERING_END = 6;
    /**
     * 正常结束
     */
    public static final int STATE_COMPLETED = 7;
    /**
     * 播放视频流从host被释放
     */
    public static final int STATE_DESTROYED = 8;

    public LiveVideoViewForTest(Context context) {
        this(context, null);
    }

    public LiveVideoViewForTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextureView();
    }

    private void initTextureView() {
        Log.d(TAG, "initTextureView");
        setBackgroundColor(Color.BLACK);
        mTextureView = new PLVideoTextureView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Index 0 keeps the video beneath any controller view added afterwards.
        addView(mTextureView, 0, params);
    }

    private void setAVOptions(AVOptions options) {
        if (mTextureView != null) {
            mTextureView.setAVOptions(options);
        }
    }

    /**
     * Called from both setVideoPath overloads ahead of opening the source, so the prepare and info
     * callbacks are already attached.
     */
    private void setListener() {//设置监听事件
        if (mTextureView != null) {
            mTextureView.setOnPreparedListener(mOnPreparedListener);//准备完成
            mTextureView.setOnInfoListener(mOnInfoListener);//监听状态事件
            mTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);//监听视频宽高变化
            mTextureView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);//缓存
            mTextureView.setOnErrorListener(mOnErrorListener);//视频错误监听
            mTextureView.setOnCompletionListener(mOnCompletionListener);//监听完成事件
        }
    }

    /**
     * 设置播放控则器
     *
     * @param controller
     */
    public void setPlayerController(MediaController controller) {
        // A null controller fails at the next line; this only binds the controller and does not
        // add it as a child view.
        mController = controller;
        mController.setMediaPlayerControl(this);
        mController.reset();
    }
    public void addPlayControlView(MediaController controller){
        // Removes the old controller view, then adds the new one at full size after the texture
        // view, so it draws over the video.
        removeView(mController);
        mController = controller;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mController,params);
        mController.setMediaPlayerControl(this);
        mController.reset();
    }
    public void setOnLivePlayerListener(OnLivePlayerListener livePlayerIntface) {
        this.mOnLivePlayerListener = livePlayerIntface;
    }

    @Override
    public Bitmap getCurrentBitmap() {
        // Copy of the current frame from the underlying TextureView; null if no surface is
        // available.
        return mTextureView != null ? mTextureView.getTextureView().getBitmap() : null;
    }

    /**
     * Example: PLAYING (3) then buffer start (5) gives mCurrentState 3 and mBufferState 5; buffer
     * end (6) gives mBufferState 6; stop (8) gives mCurrentState 8 and mBufferState 0.
     */
    private void changePlayState(int state) {
        Log.d(TAG, "changePlayState state=" + state);
        // Repeating the current main or buffering state returns here, so duplicate callbacks
        // produce no notification.
        if (this.mCurrentState == state || mBufferState == state) return;
        if (state == STATE_BUFFERING_START || state == STATE_BUFFERING_END) {//缓存状态变化
            mBufferState = state;
        } else {
            this.mCurrentState = state;
            mBufferState = 0;
        }

        if (mController != null) {
            mController.onPlayStateChanged(state);
        }

        if (mOnLivePlayerListener != null) {
            mOnLivePlayerListener.onPlayStateChanged(state);
        }
    }

    @Override
    public long getDuration() {//获取视频总时长
        return mTextureView != null ? mTextureView.getDuration() : 0L;
    }

    @Override
    public int getBufferPercentage() {
        // Fixed at 0; real buffer percentages go to the OnLivePlayerListener from
        // mOnBufferingUpdateListener.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return mTextureView != null ? mTextureView.getCurrentPosition() : 0L;
    }

    @Override
    public void start() {
        Log.d(TAG, "start mTextureView=" + mTextureView);
        if (mTextureView != null) {
            mTextureView.start();
            // Called with the state already PLAYING, the player start still runs, but no event
            // follows.
            changePlayState(STATE_PLAYING);
        }
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause mTextureView=" + mTextureView);
        if (mTextureView != null) {
            mTextureView.pause();
            changePlayState(STATE_PAUSED);
        }
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop mTextureView=" + mTextureView);
        if (mTextureView != null) {
            mTextureView.stopPlayback();
            // stopPlayback runs first, then DESTROYED is reported.
            changePlayState(STATE_DESTROYED);
        }
    }

    @Override
    public void restart() {
        Log.d(TAG, "restart mTextureView=" + mTextureView);
        if (mTextureView != null) {
            // Seeks to 0, starts, and reports PLAYING.
            mTextureView.seekTo(0);
            mTextureView.start();
            changePlayState(STATE_PLAYING);
        }
    }

    @Override
    public void seekTo(long position) {
        Log.d(TAG, "seekTo position=" + position);
        if (mTextureView != null) {
            mTextureView.seekTo(position);
        }
    }

    @Override
    public boolean isPlaying() {//是否正在播放
        // Still true during buffering, which only changes mBufferState.
        return mCurrentState == STATE_PLAYING;
    }

    @Override
    public boolean isBuffering() {
        return mBufferState == STATE_BUFFERING_START;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    @Override
    public boolean isError() {
        return mCurrentState == STATE_ERROR;
    }

    @Override
    public boolean isCompleted() {
        return mCurrentState == STATE_COMPLETED;
    }

    @Override
    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == STATE_PREPARING;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == STATE_PREPARED;
    }

    public void setVideoPath(boolean isLive, String url) {//设置视频地址
        Log.d(TAG, "setVideoPath videoPath=" + url);
        mVideoPath = url;
        // Options are set before the listeners and the source, so they apply when the URL opens.
        setAVOptions(getAVOptions(isLive));
        setListener();
        if (mTextureView != null) {
            mTextureView.setVideoPath(url);
            changePlayState(STATE_PREPARING);
        }
    }
    /**
     * This overload registers the player listeners as well, the same as the two-argument setVideoPath.
     */
    public void setVideoPath(boolean isLive, String url,int startPosition) {//设置视频地址
        Log.d(TAG, "setVideoPath videoPath=" + url+"  position="+startPosition);
        mVideoPath = url;
        // A new AVOptions from getAVOptions, so the start-position entry stays local to this call.
        AVOptions options = getAVOptions(isLive);
        options.setInteger("start-position", startPosition);
        setListener();
        mTextureView.setAVOptions(options);
        mTextureView.setVideoPath(url);
        changePlayState(STATE_PREPARING);
    }
    /**
     * Returns a new options object every call; only live-streaming varies, 1 when isLive and 0
     * otherwise.
     */
    public AVOptions getAVOptions(boolean isLive) {//设置快播属性
        int codec = 2;
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", codec);//设置是否开启硬解码
        options.setInteger("live-streaming", isLive ? 1 : 0);////设置是否开启直播优化，1为开启，主要用于直播场景的内部优化
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 5);//视频错误重新的连接次数
        options.setInteger("log-level", 2);//设置 log 等级
        options.setInteger("timeout", 10000);
        options.setInteger("cache-buffer-duration", 500);//设置缓冲起始值
        options.setInteger("max-cache-buffer-duration", 4000);//设置缓冲结束值
        options.setInteger("accurate-seek", 0);//设置是否开始精准seek
        return options;
    }

    public PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {//准备完毕
            // Marks PREPARED only; the caller has to call start() to play, which then reports
            // PLAYING.
            changePlayState(STATE_PREPARED);
        }
    };

    public PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (mOnLivePlayerListener != null) {
                mOnLivePlayerListener.onVideoSizeChanged(width, height);
            }
        }
    };

    public PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // Info codes other than these three are ignored.
            if (what == 3) {//监听视频的第一帧
                Log.d(TAG, "onInfo onFirstFrame");
                if (mOnLivePlayerListener != null) {
                    mOnLivePlayerListener.onFirstFrame();
                }
            } else if (what == 701) {//监听视频缓存开始
                Log.d(TAG, "onInfo buffer start isPaused=" + isPaused());
                changePlayState(STATE_BUFFERING_START);
            } else if (what == 702) {//监听视频缓存结束
                Log.d(TAG, "onInfo buffer end isPaused=" + isPaused());
                // While the state is PAUSED, the player is paused again 100 ms after buffering
                // ends; new Handler() uses the calling thread's Looper, so this must run on a
                // thread that has one.
                if (isPaused()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTextureView.pause();
                        }
                    },100);
                }
                // Recorded in mBufferState; mCurrentState keeps its value.
                changePlayState(STATE_BUFFERING_END);
            }
        }
    };

    public PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int what) {
            // No error state is recorded while paused or when already in error.
            if (!isPaused() && !isError()) {
                changePlayState(STATE_ERROR);
            }
            return false;
        }
    };
    public PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            changePlayState(STATE_COMPLETED);
        }
    };

    public PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            if (mOnLivePlayerListener != null) {
                mOnLivePlayerListener.onBufferingUpdate(percent);
            }
        }
    };

}
