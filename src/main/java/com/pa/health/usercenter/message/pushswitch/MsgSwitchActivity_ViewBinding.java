/*
 * Links MsgSwitchActivity's two ImageView fields to their layout views and sends their clicks to
 * the activity's handlers. The constructor finds each view by id in source and throws with the
 * given description if the view is missing or of the wrong type. It stores the view on the target
 * and keeps a private reference for cleanup. unbind reverses all of this and may run only once per
 * binding.
 */
package com.pa.health.usercenter.message.pushswitch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class MsgSwitchActivity_ViewBinding implements Unbinder {
    private MsgSwitchActivity target;

    private View viewPushSwitch;
    private View viewSystemNotificationSwitch;

    @UiThread
    public MsgSwitchActivity_ViewBinding(final MsgSwitchActivity target,
                                         View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_push_switch, "field 'ivPushSwitch' and method 'onViewClicked'");
        target.ivPushSwitch = Utils.castView(view, R.id.iv_push_switch, "field 'ivPushSwitch'", ImageView.class);
        viewPushSwitch = view;
        // DebouncingOnClickListener lets ButterKnife suppress rapid repeat clicks before it calls
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_system_notification_switch, "field 'mIvSystemNotificationSwitch' and method 'systemNotificationSwitch'");
        target.mIvSystemNotificationSwitch = Utils.castView(view, R.id.iv_system_notification_switch, "field 'mIvSystemNotificationSwitch'", ImageView.class);
        viewSystemNotificationSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.systemNotificationSwitch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgSwitchActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPushSwitch = null;
        target.mIvSystemNotificationSwitch = null;

        // Detaching the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        viewPushSwitch.setOnClickListener(null);
        viewPushSwitch = null;
        viewSystemNotificationSwitch.setOnClickListener(null);
        viewSystemNotificationSwitch = null;
    }
}
