/*
 * Bottom control bar for a LivePlayerView: it inflates play/pause, rotate, a seek bar and time
 * labels, sends user actions to a ControlBarListener, and reads position and duration straight
 * from the player. Progress is polled: startProgressTimer schedules a TimerTask every 500 ms that
 * posts a message to a main-looper Handler, whose updateProgress redraws only when the whole
 * second changes. The seeking flag is shared between the seek bar callbacks and updateProgressUi
 * so polling never moves the thumb while the user drags. setPlayerView must be called before the
 * timer or a drag is used; release or detaching stops the timer and clears pending messages.
 */
package com.talvoro.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calbedor.live.player.LivePlayerView;
import com.cylevo.util.LogUtil;
import com.talvoro.live.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
@Instrumented
public class PHAPlayerControlBar extends FrameLayout implements View.OnClickListener {

    private TextView currentTimeText;
    private TextView totalTimeText;
    private ImageView playPauseButton;
    private ImageView rotateButton;
    private SeekBar seekBar;
    private ControlBarListener controlBarListener;

    private LivePlayerView playerView;

    private LinearLayout controlBarLayout;

    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while set, updateProgressUi leaves
     * the seek bar and time labels untouched.
     */
    private boolean seeking;

    private Timer progressTimer;
    private TimerTask progressTask;

    /**
     * Whole seconds of the last position drawn by updateProgress; starting at 0 means positions
     * under one second are not drawn by the timer.
     */
    private long lastSecond;

    /**
     * initialized makes showInitialProgress run once; timerRunning keeps startProgressTimer from
     * scheduling a second time.
     */
    private boolean initialized;
    private boolean timerRunning;

    /**
     * Set through setControlStatueBarBg; when true, the next play/pause tap with a listener set
     * stops and restarts the player, then clears it.
     */
    private boolean needReplay;

    private final int progressMessage = 1002;
    /**
     * Main-looper handler so updateProgress changes views on the UI thread although the Timer
     * fires on its own thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == progressMessage) {
                updateProgress();
            }
        }
    };

    public PHAPlayerControlBar(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here, so initViews runs for both.
     */
    public PHAPlayerControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        lastSecond = 0;
    }

    public void setRotateVisibility(boolean isVisibility) {
        rotateButton.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setControlBarVisibility(boolean isVisibility) {
        currentTimeText.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
        totalTimeText.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
        playPauseButton.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
        seekBar.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
        setControlBarBg(isVisibility);
    }

    /**
     * Clickable, enabled, selected and focusable are switched together so all four seek bar states
     * stay in step.
     */
    public void setSeekEnabled(boolean isEnable) {
        if (isEnable) {
            seekBar.setClickable(true);
            seekBar.setEnabled(true);
            seekBar.setSelected(true);
            seekBar.setFocusable(true);
        } else {
            seekBar.setClickable(false);
            seekBar.setEnabled(false);
            seekBar.setSelected(false);
            seekBar.setFocusable(false);
        }
    }

    private void setControlBarBg(boolean isVisibility) {
        if (isVisibility) {
            controlBarLayout.setBackgroundResource(R.drawable.live_bg_video_bottom_control_gray);
        } else {
            controlBarLayout.setBackgroundResource(R.drawable.live_bg_video_bottom_control_normal);
        }
    }

    public void setPlayerView(LivePlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * Only swaps the play/pause icon and stores needReplay; it does not drive the player.
     */
    public void setControlStatueBarBg(boolean isPlaying, boolean isNeedReplay) {
        if (isPlaying) {
            playPauseButton.setImageResource(R.mipmap.live_ic_pause);
        } else {
            playPauseButton.setImageResource(R.mipmap.live_ic_pluse);
        }
        needReplay = isNeedReplay;
    }

    private void initViews() {
        // Inflating with attachToRoot true adds the layout to this view, so the findViewById calls
        // below search the inflated children directly.
        LayoutInflater.from(getContext()).inflate(R.layout.live_layout_player_control_replay, this, true);
        controlBarLayout = (LinearLayout) findViewById(R.id.control_bar);
        playPauseButton = (ImageView) findViewById(R.id.start_pause);
        currentTimeText = (TextView) findViewById(R.id.current_time);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        totalTimeText = (TextView) findViewById(R.id.total_time);
        rotateButton = (ImageView) findViewById(R.id.rotate_screen);
        bindListeners();
    }

    public boolean isSeekBarVisible() {
        return seekBar.getVisibility() == View.VISIBLE;
    }

    private void bindListeners() {
        playPauseButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    LogUtil.e("PHAPlayerControlBar", "progress = " + progress);
                    // Only during a drag, the current-time label previews the target: duration
                    // 120000 ms at progress 25 gives 30000 ms, shown as 00:00:30. The player is
                    // not moved until the drag ends.
                    if (seeking) {
                        long duration = playerView.getDuration();
                        long seekPosition = duration * progress / 100;
                        currentTimeText.setText(formatTime(seekPosition));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // Converts the final 0–100 progress to milliseconds the same way; integer division
                // truncates, so duration 99999 at progress 50 gives 49999.
                long duration1 = playerView.getDuration();
                long position1 = duration1 * seekBar.getProgress() / 100;
                if (controlBarListener != null) {
                    controlBarListener.onSeek(position1);
                }
            }
        });
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, dropping the sub-second part: 3725500
     * ms is 3725 s, shown as 01:02:05. Hours are not wrapped, so 100 hours or more prints three
     * hour digits.
     */
    private String formatTime(long millis) {
        int second = (int) (millis / 1000);
        int hour = second / 3600;
        int minute = second / 60 % 60;
        second = second % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, PHAPlayerControlBar.class);

        // Play/pause acts only on a bound player; the branches choose pause or play from the
        // player's current state and skip both if it is neither playing nor paused.
        if (v == playPauseButton) {
            if (playerView == null) {
                return;
            }

            if (playerView.isPlaying()) {
                if (controlBarListener != null) {
                    controlBarListener.onPause2();
                    playPauseButton.setImageResource(R.mipmap.live_ic_pause);
                }
            } else if (playerView.isPaused()) {
                if (controlBarListener != null) {
                    controlBarListener.onPlay();
                    playPauseButton.setImageResource(R.mipmap.live_ic_pluse);
                }
            }

            // Runs after the play/pause branch and only when a listener is set, so with needReplay
            // true the player is stopped and started whatever state was handled above.
            if (controlBarListener != null && needReplay) {
                playerView.stop();
                playerView.start();
                needReplay = false;
            }

        } else if (v == rotateButton) {
            if (controlBarListener != null) {
                controlBarListener.onRotate();
            }
        }
    }

    /**
     * 显示初始进度
     */
    public void showInitialProgress() {
        // Both guards return before initialized is set, so a call without a player can be retried;
        // a zero or negative duration still marks it done without drawing.
        if (initialized) {
            return;
        }

        if (playerView == null) {
            return;
        }

        long position = playerView.getCurrentPosition();
        long duration = playerView.getDuration();
        if (duration > 0) {
            updateProgressUi(position, duration);
        }
        initialized = true;
    }

    /**
     * 更新进度
     */
    private void updateProgress() {
        if (playerView == null) {
            return;
        }

        long position = playerView.getCurrentPosition();
        long duration = playerView.getDuration();

        // A non-positive duration skips the update and leaves lastSecond unchanged.
        if (duration <= 0) {
            return;
        }

        long currentSecond = position / 1000;
        //和上次更新的时间是否相同，相同则不更新
        if (currentSecond == lastSecond) {
            return;
        }

        lastSecond = currentSecond;
        updateProgressUi(position, duration);
    }

    private void updateProgressUi(long position, long duration) {
        // Computed in float and truncated to an int percent: 45000 of 180000 ms gives 25.
        int percent = (int) (position * 100f / duration);

        if (!seeking) {
            // Max is set to 100 on each update because the seek callbacks treat progress as a
            // percent of duration.
            seekBar.setMax(100);
            seekBar.setProgress(percent);
            currentTimeText.setText(formatTime(position));
            totalTimeText.setText(formatTime(duration));
        }
    }

    /**
     * 开始进度计时器
     */
    public void startProgressTimer() {
        if (timerRunning) {
            return;
        }

        // Clears any leftover timer and task first; stopProgressTimer nulls both, so fresh ones
        // are always built below, since a cancelled TimerTask cannot be scheduled again.
        stopProgressTimer();

        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    if (handler != null) {
                        // Runs on the timer thread; handler is nulled on detach, and this check
                        // then skips posting.
                        handler.sendEmptyMessage(progressMessage);
                    }
                }
            };
        }
        // First tick after 500 ms, then every 500 ms; with the whole-second check in
        // updateProgress, the labels change about once a second.
        progressTimer.schedule(progressTask, 500, 500);
        timerRunning = true;
    }

    /**
     * 取消更新进度
     */
    public void stopProgressTimer() {
        // Each step is skipped when already null, so repeated calls only reset timerRunning.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }

        timerRunning = false;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Unlike onDetachedFromWindow this keeps handler, so startProgressTimer can be used again
        // afterwards.
        stopProgressTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // handler is nulled below, so a timer started after detaching posts nothing and progress
        // stops updating on this instance.
        stopProgressTimer();
        needReplay = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setUserControlListener(ControlBarListener controlBarListener) {
        this.controlBarListener = controlBarListener;
    }

    public interface ControlBarListener {
        void onPlay();

        void onSeek(long position);

        void onPause2();

        void onRotate();
    }
}
