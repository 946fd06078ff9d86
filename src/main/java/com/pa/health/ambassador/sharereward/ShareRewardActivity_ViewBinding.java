/*
 * Binding that ButterKnife.bind creates for ShareRewardActivity. The constructor looks up the
 * pull-to-refresh list and the three shortcut rows, then routes their clicks to gotoMyRewardUI,
 * gotoRankUI and gotoCommonProblemUI. It keeps the row views so that unbind can detach their
 * listeners and drop its reference to the activity.
 */
package com.pa.health.ambassador.sharereward;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.ambassador.R;

/**
 * 分享有奖-自动生成
 */
public class ShareRewardActivity_ViewBinding implements Unbinder {
    private ShareRewardActivity target;

    private View myRewardView;
    private View rankView;
    private View questionsView;

    @UiThread
    public ShareRewardActivity_ViewBinding(final ShareRewardActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the layout lacks this id.
        target.mRecyclerPulltView = Utils.findRequiredViewAsType(source, R.id.recyclerPullView, "field 'mRecyclerPulltView'", PullToRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.my_reward_ll, "method 'gotoMyRewardUI'");
        myRewardView = view;
        // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the
        // current one has been handled, which stops rapid taps from opening a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.gotoMyRewardUI(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rank_ll, "method 'gotoRankUI'");
        rankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.gotoRankUI(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.questions_ll, "method 'gotoCommonProblemUI'");
        questionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.gotoCommonProblemUI(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareRewardActivity target = this.target;
        // A second unbind throws, which is why onDestroy sets its Unbinder to null after calling
        // this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field and the listeners stops these views from keeping the finished
        // activity reachable.
        target.mRecyclerPulltView = null;

        myRewardView.setOnClickListener(null);
        myRewardView = null;
        rankView.setOnClickListener(null);
        rankView = null;
        questionsView.setOnClickListener(null);
        questionsView = null;
    }
}
