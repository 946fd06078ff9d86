/*
 * Keeps one process-wide countdown that feeds both a page listener and a live-room listener from a
 * single TickCountDownTimer. start records the page listener and creates the timer only when none
 * is running. Each tick splits the remaining milliseconds into minutes and seconds and forwards
 * them to whichever listeners are set. The running flag is cleared only by cancel, so a countdown
 * that reaches its end still blocks the next start until cancel is called.
 */
package com.talvoro.live.countdown;

/**
 * 倒计时单例，同时通知页面与直播间监听
 */
public class CountdownManager2 {
    private boolean running;

    private PageCountdownListener pageListener;
    private RoomCountdownListener roomListener;

    private TickCountDownTimer timer;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CountdownManager2 instance = null;

    public static CountdownManager2 getInstance() {
        if (instance == null) {
            synchronized (CountdownManager2.class) {
                if (instance == null) {
                    instance = new CountdownManager2();
                }
            }
        }

        return instance;
    }

    private CountdownManager2() {
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;

            // Cleared only when a timer existed, so the next start creates a fresh timer.
            running = false;
        }
    }

    /**
     * 设置页面监听，未在计时时开始倒计时
     */
    public void start(PageCountdownListener countdownListener, int countdownSecond) {
        pageListener = countdownListener;
        // While a countdown runs, a second start only swaps in the new page listener, which then
        // receives the remaining ticks; countdownSecond is ignored.
        if (running) {
            return;
        }
        startTimer(countdownSecond);
    }

    public void setRoomListener(RoomCountdownListener roomListener) {
        this.roomListener = roomListener;
    }

    private void startTimer(int countdownSecond) {
        // Total length is in milliseconds with a one-second interval, e.g. 90 seconds gives 90000
        // ms.
        timer = new TickCountDownTimer(countdownSecond * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725000 ms gives day 0, hour 1, min 2, sec 5; only min and sec reach
                // the listeners, so any whole hours are not passed on.
                long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long min = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                long sec = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - min * (1000 * 60)) / 1000;

                if (pageListener != null) {
                    pageListener.onTick(millisUntilFinished, min, sec);
                }
                if (roomListener != null) {
                    roomListener.onTick(millisUntilFinished, min, sec);
                }
                // With under a second left, the tick calls this timer's own onFinish, so both
                // listeners are told the countdown ended right after this last tick.
                if (millisUntilFinished < 1000) {
                    this.onFinish();
                    return;
                }
            }

            @Override
            public void onFinish() {
                if (pageListener != null) {
                    pageListener.onFinish();
                }

                if (roomListener != null) {
                    roomListener.onFinish();
                }
            }
        };
        timer.start();
        // Set only after start so a running flag always matches a live timer.
        running = true;
    }

    public interface PageCountdownListener {
        void onTick(long millisUntilFinished, long min, long sec);

        void onFinish();
    }

    public interface RoomCountdownListener {
        void onTick(long millisUntilFinished, long min, long sec);

        void onFinish();
    }

}
