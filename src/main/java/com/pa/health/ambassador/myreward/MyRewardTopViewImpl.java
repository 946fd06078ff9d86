/*
 * Adapts ShareRewardTopView to MyRewardTopView by passing each amount through to the widget. Total
 * earnings and withdrawable cash use the listener the caller gives. The pending amount always gets
 * its own listener, which explains pending rewards in a dialog and reports DSPendingRewards.
 */
package com.pa.health.ambassador.myreward;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pa.health.ambassador.R;
import com.pa.health.ambassador.ShareRewardTopView;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class MyRewardTopViewImpl implements MyRewardTopView {
    private Context context;
    private ShareRewardTopView topView;
    /**
     * Time handed to the next statistics report from this view; it starts at construction and is
     * reset after each report.
     */
    private long lastTrackTime = System.currentTimeMillis();

    public MyRewardTopViewImpl(Context context, ShareRewardTopView topView) {
        this.context = context;
        this.topView = topView;
    }

    @Override
    public void showTotalLucre(String totalLucre,View.OnClickListener prizeListener) {
        topView.setTotalLucre(totalLucre, prizeListener);
    }

    @Override
    public void showWaitEffect(String waitEffect) {
        // A new listener is created on each call, so each refresh reattaches the pending-amount
        // tap.
        topView.setWaitEffect(waitEffect, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, MyRewardTopViewImpl.class);
                showWaitEffectDialog();
                trackEvent("DSPendingRewards");
            }
        });
    }

    @Override
    public void showDrawCash(String drawCash, View.OnClickListener listener) {
        topView.setDrawCash(drawCash, listener);
    }

    private void showWaitEffectDialog() {
        // The first button carries the dialog_know text and its listener only records the click;
        // the second button's text and listener are null.
        DialogFactory.getInstance().showConfirmDialog(context,
                context.getString(R.string.ambassador_dialog_msg_wait_effect), context.getString(R.string.dialog_know),
                (String) null, (View.OnClickListener) new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, MyRewardTopViewImpl.class);
                    }
                }, (View.OnClickListener) null).show();
    }

    private void trackEvent(String event) {
        // The cast requires the context to be an Activity.
        StatisticsReporter.reportPageView((Activity) context, event, lastTrackTime, true);
        lastTrackTime = System.currentTimeMillis();
    }

}
