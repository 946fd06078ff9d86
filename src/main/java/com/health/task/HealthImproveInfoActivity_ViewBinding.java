/*
 * Binds HealthImproveInfoActivity's views from a source view and wires the control button to
 * goSuccess and the left image to goBack. The constructor fills the activity's fields and keeps
 * both clicked views. unbind reverses this once, nulling the fields and removing the listeners.
 */
package com.health.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.R;

public class HealthImproveInfoActivity_ViewBinding implements Unbinder {
    private HealthImproveInfoActivity target;

    private View btnControlView;
    private View leftImageView;

    @UiThread
    public HealthImproveInfoActivity_ViewBinding(final HealthImproveInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mVpImproveInfo = Utils.findRequiredViewAsType(source, R.id.vp_improve_info, "field 'mVpImproveInfo'", ViewPager.class);
        target.mTvHealthImproveInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_health_improve_info_title, "field 'mTvHealthImproveInfoTitle'", TextView.class);
        target.mDot1ImageView = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'mDot1ImageView'", ImageView.class);
        target.mDot2ImageView = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'mDot2ImageView'", ImageView.class);
        target.mDot3ImageView = Utils.findRequiredViewAsType(source, R.id.iv_dot3, "field 'mDot3ImageView'", ImageView.class);
        // The button is looked up once as a plain view so it can be cast into mBtnControl and also
        // kept for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_control, "field 'mBtnControl' and method 'goSuccess'");
        target.mBtnControl = Utils.castView(view, R.id.btn_control, "field 'mBtnControl'", TextView.class);
        btnControlView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // rapid double tap reaches goSuccess once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goSuccess();
            }
        });
        // The left image has no field; only its listener is bound, and the view is kept so unbind
        // can clear it.
        view = Utils.findRequiredView(source, R.id.imv_improve_info_left_image, "method 'goBack'");
        leftImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthImproveInfoActivity target = this.target;
        // A second call to unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpImproveInfo = null;
        target.mTvHealthImproveInfoTitle = null;
        target.mDot1ImageView = null;
        target.mDot2ImageView = null;
        target.mDot3ImageView = null;
        target.mBtnControl = null;

        // Clearing the listeners drops their references to the activity.
        btnControlView.setOnClickListener(null);
        btnControlView = null;
        leftImageView.setOnClickListener(null);
        leftImageView = null;
    }
}
