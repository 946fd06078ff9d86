/*
 * Drives a replay control overlay: it inflates a layout with a cover image, a play icon, and a
 * control bar holding a start/pause button, time labels, a seek bar and a rotate button, and fills
 * them from the player control inherited from the superclass. The owner pushes state codes into
 * onPlayStateChanged, which starts or stops a 500 ms Timer. Each tick goes through a Handler to
 * updateProgress, which refreshes the bar and reports the position to OnPlayPositionListener.
 * Tapping the view toggles the bar only while the player is playing or paused and not buffering,
 * and a 5 second CountDownTimer hides it again. User actions leave through OnUserControlListener,
 * a released drag becomes onSeekTo, and detaching from the window cancels both timers.
 */
package com.calbedor.live.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calbedor.live.player.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.HttpInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Both constructors end in init, so views and listeners exist before any setter runs. The player
 * control must be attached through the superclass before progress updates, drags or start/pause
 * taps happen, because those paths call it directly.
 */
@Instrumented
public class ReplayControlBar extends MediaController implements View.OnClickListener {

    /**
     * 是否竖屏
     */
    public boolean mPortrait = true;

    /**
     * 是否正在拖动进度条
     */
    public boolean mDragging;

    /**
     * Only this container is shown or hidden by setControlBarVisible; the cover and play icon are
     * toggled separately by the state codes.
     */
    public LinearLayout mControlBar;

    public ImageView mStartPause;

    public TextView mCurrentTime;

    public SeekBar mSeekbar;

    public TextView mTotalTime;

    public ImageView mRotateScreen;

    /**
     * 封面图
     */
    public ImageView mVideoCover;

    /**
     * 封面图上的播放按钮
     */
    public ImageView mPlayIcon;

    /**
     * 控制栏是否显示
     */
    public boolean mControlBarVisible;

    /**
     * 隐藏控制栏倒计时器
     */
    public CountDownTimer mDismissTopBottomCountDownTimer;

    /**
     * 用户控制播放状态回掉
     */
    public OnUserControlListener mOnUserControlListener;

    public interface OnUserControlListener {
        void onClickRestartPlay();
        void onClickStartPlay();
        void onClickPausePlay();
        void onClickRotateScreen();
    }

    /**
     * 回放进度回调
     */
    public interface OnPlayPositionListener {
        void onSeekTo(long position);
        void onIntervalTime(long position, long duration);
    }
    /**
     * Optional: every call site checks for null, so without a listener seeks and position reports
     * are dropped.
     */
    public OnPlayPositionListener mOnPlayPositionListener;

    public ReplayControlBar(Context context) {
        this(context, null);
    }

    public ReplayControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels both timers so no Timer thread or pending countdown keeps touching views after
        // the view leaves the window.
        onDistroy();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_control_replay, this);
        mVideoCover = findViewById(R.id.video_cover);
        // The cover and play icon start hidden and are shown only by state code 7.
        mVideoCover.setVisibility(GONE);
        mPlayIcon = findViewById(R.id.play_icon);
        mPlayIcon.setVisibility(GONE);
        mControlBar = findViewById(R.id.control_bar);
        mStartPause = findViewById(R.id.start_pause);
        mCurrentTime = findViewById(R.id.current_time);
        mSeekbar = findViewById(R.id.seekbar);
        mTotalTime = findViewById(R.id.total_time);
        mRotateScreen = findViewById(R.id.rotate_screen);
        // Stays hidden until setRotateVisibility or setRotateEnabled turns it on; both switch
        // between VISIBLE and GONE.
        mRotateScreen.setVisibility(GONE);

        mPlayIcon.setOnClickListener(this);
        mStartPause.setOnClickListener(this);
        mRotateScreen.setOnClickListener(this);

        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls made by updateProgress also fire this callback, and returning
                // here keeps them from being treated as a drag.
                if(!fromUser){
                    return;
                }
                Log.d("ReplayProgress", "progress = " + progress);
                if(mDragging) {
                    long duration = mMediaPlayerControl.getDuration();
                    // While dragging, only the time label previews the target. For example, a
                    // duration of 120000 ms at progress 25 gives 30000 ms, shown as 00:00:30. The
                    // seek itself waits for release.
                    long newPosition = (duration * progress) / 100L;
                    mCurrentTime.setText(generateTime(newPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
                // Holding the thumb cancels auto-hide so the bar stays up for the whole drag.
                cancelDismissTopBottomTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clearing mDragging lets the next progress tick move the thumb again, and the
                // dismiss countdown restarts from 5 s.
                mDragging = false;
                startDismissTopBottomTimer();
                long duration = mMediaPlayerControl.getDuration();
                // The bar's max is kept at 100, so progress is a percentage turned back into
                // milliseconds; the owner performs the real seek in onSeekTo.
                long newPosition = (duration * seekBar.getProgress()) / 100L;
                if(mOnPlayPositionListener != null){
                    mOnPlayPositionListener.onSeekTo(newPosition);
                }
            }
        });

        // A tap on the view outside the child buttons reaches onClick with v == this, which
        // toggles the bar.
        setOnClickListener(this);
        // This also sets the initial visibility; if no player control is set yet,
        // isCanShowControlBar is false and the bar starts invisible.
        setPortraitStyle();
    }

    /**
     * With isReset true it writes zero placeholders; with false it reads one snapshot from the
     * player, which state code 2 uses.
     */
    private void setControlBarData(boolean isReset){
        if(isReset){
            mSeekbar.setMax(100);
            mSeekbar.setProgress(0);
            mCurrentTime.setText("00:00");
            mTotalTime.setText("00:00");
        }else {
            long curPosition = mMediaPlayerControl.getCurrentPosition();
            long duration = mMediaPlayerControl.getDuration();
            // A duration of zero or less skips the update, which avoids dividing by zero and
            // leaves the previous values in place.
            if (duration > 0) {
                // The result is truncated to a whole percent: 30000 of 120000 ms gives 25.
                int progress = (int) ((curPosition * 100.0f) / duration);
                if (!mDragging) {
                    mSeekbar.setMax(100);
                    mSeekbar.setProgress(progress);
                    mCurrentTime.setText(generateTime(curPosition));
                    mTotalTime.setText(generateTime(duration));
                }
            }
        }
    }

    private void showVideoCover(final String url){
        // The download runs on a new thread because Android forbids network calls on the main
        // thread. The bitmap is handed to mSetVideoCoverHandler so the ImageView is set on the
        // handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getURLImage(url);
                Message message = new Message();
                message.what = 0;
                message.obj = bitmap;
                mSetVideoCoverHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 加载图片
     * @param url 图片url
     * @return bitmap
     */
    private Bitmap getURLImage(String url) {
        // Any failure, such as a null or malformed URL, a connect timeout after 6 s or an
        // undecodable stream, is only logged and yields null. The finally block closes the stream
        // and disconnects whether the load worked or not.
        Bitmap bmp = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL myFileUrl = new URL(url);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(myFileUrl.openConnection());
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            is = conn.getInputStream();
            bmp = BitmapFactoryInstrumentation.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bmp;
    }

    /**
     * 格式化时间
     * @param time 毫秒时间
     * @return 时间字符串 格式->00:00:00
     */
    private String generateTime(long time) {
        // Partial seconds are truncated. For example, 3725000 ms is 3725 s, which is 1 h, 2 min
        // and 5 s, so the result is "01:02:05". Hours are not wrapped, so 100 hours prints as 100.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    /**
     * 判断控制条是否可见
     * @return true-可见 false-不可见
     */
    @Override
    public boolean isShown() {
        // Reports the control bar's visibility rather than this view's own.
        return mControlBar.isShown();
    }

    /**
     * 是否展示控制条
     * @return true-展示 false-不展示
     */
    private boolean isCanShowControlBar(){
        // The bar is allowed only when a player is attached, is playing or paused, and is not
        // buffering. Otherwise every show path hides the bar or keeps it hidden.
        return mMediaPlayerControl != null
                && (mMediaPlayerControl.isPlaying() || mMediaPlayerControl.isPaused())
                && !mMediaPlayerControl.isBuffering();
    }

    /**
     * 设置控制条是否可见
     * @param visible 是否可见
     */
    public void setControlBarVisible(boolean visible){
        Log.d("ControlBar", "setControlBarVisible visible:" + visible);
        mControlBarVisible = visible;
        // INVISIBLE keeps the bar's space in the layout, and the rotate icon is refreshed on every
        // call to match mPortrait.
        mControlBar.setVisibility(visible ? VISIBLE : INVISIBLE);
        if(mPortrait) {
            mRotateScreen.setImageResource(R.drawable.icon_full_screen_open);
        }else{
            mRotateScreen.setImageResource(R.drawable.icon_full_screen_exit);
        }
        // Each show restarts the full 5 s countdown, so repeated taps extend the display; hiding
        // cancels the countdown.
        if (visible) {
            startDismissTopBottomTimer();
        } else {
            cancelDismissTopBottomTimer();
        }
    }

    public void setPortraitStyle() {
        mPortrait = true;
        setControlBarVisible(isCanShowControlBar());
    }

    public void setLandscapeStyle() {
        mPortrait = false;
        setControlBarVisible(isCanShowControlBar());
    }

    /**
     * 只有播放中才展示播放控制条
     */
    public void showControlBar() {
        setControlBarVisible(isCanShowControlBar());
    }

    /**
     * 设置是否展示全屏按钮
     * @param visible
     */
    public void setRotateVisibility(boolean visible){
        mRotateScreen.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置是否可以全屏
     * @param enabled true-可以全屏 false-暂不提供
     */
    public void setRotateEnabled(boolean enabled){
        mRotateScreen.setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * 设置开始暂停按钮可见性
     * @param visibility 可见性
     */
    public void setStartVisibility(boolean visibility) {
        mStartPause.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * 设置进度条是否可操作
     * @param isCan true-可操作 false-不可操作
     */
    public void setSeekEnabled(boolean isCan) {
        // Enabled, clickable, selected and focusable are switched together, so neither touch nor
        // key focus can move a disabled thumb.
        if(isCan){
            mSeekbar.setClickable(true);
            mSeekbar.setEnabled(true);
            mSeekbar.setSelected(true);
            mSeekbar.setFocusable(true);
        }else{
            mSeekbar.setClickable(false);
            mSeekbar.setEnabled(false);
            mSeekbar.setSelected(false);
            mSeekbar.setFocusable(false);
        }
    }

    /**
     * 设置视频封面图url
     * @param url 封面图url
     */
    public void setVideoCoverUrl(String url) {
        // The URL is read only when state code 7 loads the cover, so a change takes effect at the
        // next completion.
        mVideoCoverUrl = url;
    }

    /**
     * 外部控制播放状态变化通知
     * @param playbackState （播放、暂停、停止、开始播放loding、loding超时）
     */
    @Override
    public void onPlayStateChanged(int playbackState) {
        // Codes -1 and 5 hide the bar and stop polling, and 0 and 1 only hide it. Code 2 takes one
        // progress snapshot and hides the bar. Codes 3 and 6 start polling, 4 stops it, 7 hides
        // the bar, stops polling and shows the cover, 8 resets, and any other code is ignored.
        switch (playbackState) {
            case -1:
                setControlBarVisible(false);
                cancelUpdateProgressTimer();
                break;
            case 0:
                setControlBarVisible(false);
                break;
            case 1:
                setControlBarVisible(false);
                break;
            case 2:
                // 初始化时更新进度数据，不显示控制条
                setControlBarData(false);
                setControlBarVisible(false);
                break;
            case 3:
                //开始播放后隐藏封面，并显示停止图标按钮
                mVideoCover.setVisibility(GONE);
                mPlayIcon.setVisibility(GONE);
                mStartPause.setImageResource(R.drawable.icon_stop);
                // startUpdateProgressTimer cancels any running timer first, so repeated state 3 or
                // 6 calls never stack timers.
                startUpdateProgressTimer();
                break;
            case 4:
                //暂停后显示播放图标按钮
                mStartPause.setImageResource(R.drawable.icon_play);
                cancelUpdateProgressTimer();
                break;
            case 5:
                //停止后隐藏控制条
                setControlBarVisible(false);
                cancelUpdateProgressTimer();
                break;
            case 6:
                startUpdateProgressTimer();
                break;
            case 7:
                //播放完毕后显示封面和播放按钮
                setControlBarVisible(false);
                cancelUpdateProgressTimer();
                // The cover loads asynchronously while the views become visible at once, showing
                // whatever bitmap the ImageView already holds until the download arrives.
                showVideoCover(mVideoCoverUrl);
                mVideoCover.setVisibility(VISIBLE);
                mPlayIcon.setVisibility(VISIBLE);
                break;
            case 8:
                reset();
                break;
            default:
                break;
        }
    }

    /**
     * 重置控制条状态
     */
    @Override
    public void reset(){
        //重置后不显示封面和播放按钮
        mVideoCover.setVisibility(GONE);
        mPlayIcon.setVisibility(GONE);
        // Only visibility and timers are reset; the seek bar and time labels keep their last
        // values.
        setControlBarVisible(false);
        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();
    }

    /**
     * 更新当前播放状态
     */
    public Handler mUpdateProgressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Timer fires on its own thread, and routing through this Handler puts updateProgress
            // on the thread the handler was created on, where it may touch views.
            updateProgress();
        }
    };

    /**
     * 上报获取到的播放进度
     * 每秒上报一次
     */
    public long mLastPosition = 0;
    private void updateProgress(){
        long curPosition = mMediaPlayerControl.getCurrentPosition();
        long duration = mMediaPlayerControl.getDuration();
        if (duration > 0) {
            // This value is in whole seconds. With 500 ms ticks, positions 1200 and 1700 both give
            // 1, so the second tick does nothing and about one report is sent per second.
            long curPositionMillis = curPosition / 1000;
            if(curPositionMillis != mLastPosition) {
                mLastPosition = curPositionMillis;
                int progress = (int) ((curPosition * 100.0f) / duration);
                if (!mDragging) {
                    mSeekbar.setMax(100);
                    mSeekbar.setProgress(progress);
                    mCurrentTime.setText(generateTime(curPosition));
                    mTotalTime.setText(generateTime(duration));
                }
                // The listener is told even while dragging, although the thumb and labels are
                // frozen then.
                if(mOnPlayPositionListener != null){
                    mOnPlayPositionListener.onIntervalTime(curPosition, duration);
                }
            }
        }
    }

    /**
     * 定时器-每0.5秒检查一次播放进度
     */
    public Timer mUpdateProgressTimer;
    public TimerTask mUpdateProgressTimerTask;
    public void startUpdateProgressTimer(){
        // A cancelled Timer cannot be scheduled again, and cancelUpdateProgressTimer nulls both
        // fields, so the null checks below always build a fresh Timer and task.
        cancelUpdateProgressTimer();
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = new Timer();
        }
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    mUpdateProgressHandler.sendEmptyMessage(0);
                }
            };
        }
        // The first tick comes after 500 ms and then every 500 ms, until
        // cancelUpdateProgressTimer.
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 500, 500);
    }

    public void cancelUpdateProgressTimer(){
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }
    }

    /**
     * 定时器-定时隐藏控制条
     */
    private void startDismissTopBottomTimer() {
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null) {
            // The interval equals the total, so onTick does nothing useful and onFinish hides the
            // bar after 5 s. The instance is kept, and calling start after cancel restarts it from
            // 5 s.
            mDismissTopBottomCountDownTimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    setControlBarVisible(false);
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }
    private void cancelDismissTopBottomTimer(){
        // The instance is only cancelled, not nulled, so startDismissTopBottomTimer reuses it.
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    /**
     * 退出时将定时器销毁
     */
    private void onDistroy(){
        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();
    }


    /**
     * 注册用户操作回调
     * @param listener 回调监听
     */
    public void setUserControlListener(OnUserControlListener listener){
        mOnUserControlListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the crash trail helper before any dispatch.
        CrashTrail.getInstance().onClickEventEnter(v, ReplayControlBar.class);
        if(v == this){
            if (mMediaPlayerControl != null) {
                Log.d("ControlBar", "ControlBar onClick isPlaying:" + mMediaPlayerControl.isPlaying() + " isPaused:" + mMediaPlayerControl.isPaused() + " isBuffering:" + mMediaPlayerControl.isBuffering());
            }
            // A tap while stopped or buffering is ignored, so the bar cannot be shown without
            // valid progress.
            if(isCanShowControlBar()){
                setControlBarVisible(!mControlBarVisible);
            }
        }else if(v == mPlayIcon){
            //展开位于未播放状态
            if(mOnUserControlListener != null){
                mOnUserControlListener.onClickRestartPlay();
            }
        }else if(v == mStartPause){
            // The player state at the moment of the click decides the action, not the icon; if the
            // player is neither playing nor paused, nothing is sent. The icon changes only when
            // state code 3 or 4 arrives.
            if(mMediaPlayerControl.isPlaying()){
                //点击后位于播放状态，点击为停止播放按钮
                if(mOnUserControlListener != null){
                    mOnUserControlListener.onClickPausePlay();
                }
            }else if(mMediaPlayerControl.isPaused()){
                //点击后位于暂停状态，点击为开始播放按钮
                if(mOnUserControlListener != null){
                    mOnUserControlListener.onClickStartPlay();
                }
            }
        }else if(v == mRotateScreen){
            if(mOnUserControlListener != null){
                mOnUserControlListener.onClickRotateScreen();
            }
        }
    }

    /**
     * 设置回放条位置信息通知
     * @param listener 回调监听
     */
    public void setOnPlayPositionListener(OnPlayPositionListener listener){
        mOnPlayPositionListener = listener;
    }

    /**
     * 设置封面图url
     */
    public String mVideoCoverUrl;

    /**
     * 设置视频封面图
     */
    public Handler mSetVideoCoverHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is null when the download failed, and passing null clears the ImageView.
            mVideoCover.setImageBitmap((Bitmap) msg.obj);
        }
    };
}
