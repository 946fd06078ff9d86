/*
 * Shows a red-packet dialog that either counts down until the packet can be opened or offers an
 * open button straight away. setRedPacket supplies the packet and the canOpen flag, and show
 * builds the views for the current screen orientation, or rebuilds them when the orientation has
 * changed. While the packet cannot be opened yet, a CountdownListener registered with the
 * CountdownManager2 instance updates the countdown bar and swaps in the open button when the time
 * runs out. Open, explain and close taps are reported to RedPacketListener with the packet id, and
 * the open tap also spins the button with a rotation animator.
 */
package com.talvoro.live.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylevo.widget.DialogFactory;
import com.talvoro.live.R;
import com.talvoro.live.bean.LiveRedPacketEntity;
import com.talvoro.live.countdown.CountdownManager2;
import com.talvoro.live.countdown.DensityUtils;
import com.talvoro.live.view.PAHCountdownProgressBar;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.ref.WeakReference;

public class RedPacketDialog {

    /**
     * Static, and holds the dialog only weakly, so the CountdownManager2 instance keeping this
     * listener does not keep the dialog reachable. Every callback does nothing once the dialog has
     * been collected.
     */
    private static class CountdownListener implements CountdownManager2.RoomCountdownListener {

        private WeakReference<RedPacketDialog> weakReference;

        public CountdownListener(RedPacketDialog o) {
            weakReference = new WeakReference<>(o);
        }

        @Override
        public void onTick(long time, long minute, long second) {
            if (weakReference != null && weakReference.get() != null) {

                // With at least one minute left, the text is the formatted minute/second string at
                // 14sp. Otherwise it is whole seconds at 40sp, so time 42000 ms shows "42".
                if (minute >= 1) {
                    weakReference.get().countdownBar.setText(
                            String.format(weakReference.get().countdownFormat, minute, second));
                    weakReference.get().countdownBar.setTextSize(14);
                } else {
                    weakReference.get().countdownBar.setText(String.valueOf(time / 1000));
                    weakReference.get().countdownBar.setTextSize(40);
                }
                // The bar is given the remaining whole seconds, since time / 1000 truncates 42900
                // ms to 42.
                weakReference.get().countdownBar.setLeftTime((int) (time / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().countdownBar.setVisibility(View.GONE);
                weakReference.get().openButton.setVisibility(View.VISIBLE);
                // Swaps the countdown for the open button and cancels the shared countdown so no
                // more ticks arrive.
                CountdownManager2.getInstance().cancel();
            }
        }
    }

    /**
     * -1 never matches a real orientation, so the first show always records the orientation and
     * builds the views.
     */
    private int orientation = -1;
    private Context context;
    private Dialog dialog;
    private LiveRedPacketEntity redPacket;
    private boolean canOpen;


    private RedPacketListener listener;

    private RelativeLayout contentLayout;
    private ObjectAnimator rotateAnimator;
    private ImageView openButton;
    private PAHCountdownProgressBar countdownBar;
    private ImageView closeButton;

    private TextView descText;
    private TextView descLinkText;
    private boolean isAnimating;
    /**
     * Read once in the constructor and used as the String.format pattern with minute and second.
     */
    private String countdownFormat;

    public RedPacketDialog(Context context, RedPacketListener listener) {
        this.context = context;
        this.listener = listener;
        this.countdownFormat = context.getResources().getString(R.string.live_red_packet_minute_can_click);
    }

    public void setRedPacket(LiveRedPacketEntity redPacket, boolean canOpen) {
        this.redPacket = redPacket;
        this.canOpen = canOpen;
    }

    /**
     * When the orientation differs from the one last built for, an existing dialog is cancelled
     * and dropped, so the views are rebuilt with that orientation's sizes.
     */
    public void show() {
        int currentOrientation = context.getResources().getConfiguration().orientation;
        if (currentOrientation != orientation) {
            orientation = currentOrientation;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                dialog = null;
            }
        }
        if (dialog == null) {
            View view;
            view = LayoutInflater.from(context).inflate(R.layout.live_dialog_red_packet, null, false);
            dialog = DialogFactory.getInstance().showRedPacketDialog(context, view);
            contentLayout = (RelativeLayout) view.findViewById(R.id.ll_red_packet_content);
            openButton = (ImageView) view.findViewById(R.id.open_btn);
            countdownBar = (PAHCountdownProgressBar) view.findViewById(R.id.counter_timer_view);
            closeButton = (ImageView) view.findViewById(R.id.iv_close_packet);
            descText = (TextView) view.findViewById(R.id.tv_red_packet_desc);
            descLinkText = (TextView) view.findViewById(R.id.tv_red_packet_desc_link);
            descLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            bindContent();
            bindClickListeners();
        }
        // Reshows a dialog that was kept but hidden, such as one left by closeDialog, without
        // rebuilding it.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void bindContent() {
        // Without a packet, the sizes, texts and the explain link listener are left unset.
        if (redPacket == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // Portrait uses a 285x360 dp content area with larger paddings; any other orientation uses
        // 200x255 dp.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = DensityUtils.dp2px(context, 360);
            layoutParams.width = DensityUtils.dp2px(context, 285);
            contentLayout.setPadding(0, DensityUtils.dp2px(context, 80), 0, 0);
            descText.setPadding(0, 0, 0, DensityUtils.dp2px(context, 50));
        } else {
            layoutParams.height = DensityUtils.dp2px(context, 255);
            layoutParams.width = DensityUtils.dp2px(context, 200);
            contentLayout.setPadding(0, DensityUtils.dp2px(context, 40), 0, 0);
            descText.setPadding(0, 0, 0, DensityUtils.dp2px(context, 30));
        }
        contentLayout.setLayoutParams(layoutParams);

        if (!canOpen) {
            countdownBar.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.GONE);
            // Fraction of the range already elapsed. With rt 60 and cd 45, progress is (60 - 45) /
            // 60 = 0.25; the float cast keeps the division from truncating to 0.
            float progress = ((float) redPacket.getRt() - redPacket.getCd()) / redPacket.getRt();
            countdownBar.setProgress(progress);
            countdownBar.setTimeRange(redPacket.getRt());
            CountdownManager2.getInstance().setRoomListener(new CountdownListener(this));
        } else {
            countdownBar.setVisibility(View.GONE);
            openButton.setVisibility(View.VISIBLE);
        }
        descText.setText(redPacket.getDesc());
        descLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, com.talvoro.live.dialog.RedPacketDialog.class);
                // The explain link is reported only when the packet has a non-empty explain URL.
                if (listener != null && !TextUtils.isEmpty(redPacket.getExplainUrl())) {
                    listener.onExplainClick(redPacket.getExplainUrl(), redPacket.getId());
                }
            }
        });
    }

    private void bindClickListeners() {
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, com.talvoro.live.dialog.RedPacketDialog.class);
                if (listener != null) {
                    // Starts the spin before notifying the listener, and both happen only when a
                    // listener is set.
                    startRotation();
                    listener.onOpenPacket(redPacket.getId());
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, com.talvoro.live.dialog.RedPacketDialog.class);
                if (listener != null) {
                    listener.onClosePacket(redPacket.getId());
                }
                stopRotation();
                closeDialog();
            }
        });
    }


    private void startRotation() {
        // Starts a new animator when none is flagged as running or the last one has finished.
        // Short-circuiting skips isRunning while isAnimating is false, so the null animator of the
        // first tap is never touched.
        if (!isAnimating || !rotateAnimator.isRunning()) {
            rotateAnimator = ObjectAnimator.ofFloat(openButton, "rotationY", new float[]{0.0f, 359.0f});
            // 25 repeats give 26 runs of 400 ms, so the spin lasts up to 10.4 seconds unless it is
            // stopped.
            rotateAnimator.setRepeatCount(25);
            rotateAnimator.setDuration(400l);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            rotateAnimator.setInterpolator(linearInterpolator);
            rotateAnimator.start();
            isAnimating = true;
        }
    }

    public void stopRotation() {
        if (rotateAnimator != null && isAnimating) {
            // end() jumps the animation to its final value and stops it.
            rotateAnimator.end();
            isAnimating = false;
        }
    }

    /**
     * Only dismisses; the dialog object is kept, so a later show can display it again.
     */
    public void closeDialog() {
        stopRotation();
        isAnimating = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Also clears canOpen and drops the dialog, so the next show rebuilds the views; the stored
     * packet stays.
     */
    public void reset() {
        this.closeDialog();
        canOpen = false;
        dialog = null;
    }

    public interface RedPacketListener {
        void onOpenPacket(String id);

        void onExplainClick(String explainUrl, String id);

        void onClosePacket(String id);
    }
}
