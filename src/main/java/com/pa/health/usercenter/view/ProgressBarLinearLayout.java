/*
 * Compound view that shows a progress bar with a current-value label and a "/max" label, all
 * inflated from one layout. setData either sets the value at once or starts a background thread
 * that steps the bar towards the target. Each step is posted to a Handler, which updates the views
 * on the thread that created the view. Messages carry their sending thread, so only updates from
 * the latest animation are applied. stopProgress clears pending messages and interrupts the
 * running thread before a new one starts.
 */
package com.pa.health.usercenter.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pa.health.usercenter.R;

public class ProgressBarLinearLayout extends LinearLayout implements Runnable {

    private TextView currentProgressText;
    private TextView progressText;
    private ProgressBar progressBar;

    public ProgressBarLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.usercenter_progressbar_layout, null);
        currentProgressText = (TextView) view.findViewById(R.id.tv_current_progress);
        progressText = (TextView) view.findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        LayoutParams layoutParams = new LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        addView(view);
    }
    /**
     * A non-positive max leaves the views unchanged; a non-positive progress shows 0 at once, even
     * when animation is requested.
     */
    public void setData(int progress, int max, boolean isDirect) {
        if (max <= 0) {
            return;
        }

        progressBar.setMax(max);
        progressText.setText("/" + max);
        if (progress <= 0) {
            currentProgressText.setText("0");
            progressBar.setProgress(0);
        } else {
            if (isDirect) {
                currentProgressText.setText("" + progress);
                progressBar.setProgress(progress);
            } else {
                stopProgress();
                maxProgress = progress;
                // The animation aims for about 60 steps: progress 300 gives a step of 5 every 10
                // ms. Below 60 the integer step is 0, and run uses 1 instead. Stepping starts from
                // the bar's current value, not from zero.
                progressStep = progress / 60;
                progressThread = new Thread(this);
                progressThread.start();
            }
        }
    }

    private Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages from a superseded thread are dropped, because only those from the current
            // progressThread match.
            if (msg.obj != progressThread) {
                return;
            }
            progressBar.setProgress(msg.arg1);
            currentProgressText.setText(msg.arg1 + "");
            // Once the target or the bar's max is reached, the label shows the target and the
            // thread is stopped.
            if (msg.arg1 >= maxProgress || msg.arg1 >= progressBar.getMax()) {
                currentProgressText.setText(maxProgress + "");
                stopProgress();
            }
        }
    };

    private int progressStep = 0, maxProgress = 0;
    private Thread progressThread;

    @Override
    public void run() {
        try {
            if (null == progressHandler) {
                return;
            }
            float fProgress = 0;
            while (true) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }

                fProgress = progressBar.getProgress() + (progressStep < 1 ? 1 : progressStep);
                Thread.sleep(10);

                Message msg = progressHandler.obtainMessage();
                msg.arg1 = (int) fProgress;
                msg.obj = Thread.currentThread();
                progressHandler.sendMessage(msg);

                // The loop ends once the value sent reaches the target or the max; an interrupt
                // during the sleep ends it through the catch.
                if (fProgress >= maxProgress || fProgress >= progressBar.getMax()) {
                    break;
                }

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    private void stopProgress() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        if (progressThread != null) {
            progressThread.interrupt();
        }
    }

}
