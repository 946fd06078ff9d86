/*
 * Binds the order screen's warning bar from an inflated root view into MyOrdersActivity's fields
 * and wires its clicks. The warning text and the right-hand icon both call gotoAuth, and the close
 * icon calls closeWarning. The constructor must run on the UI thread after the layout exists, and
 * each ButterKnife lookup throws if the id is absent or the view has the wrong type. unbind undoes
 * all of this exactly once: it clears the target's fields and detaches the three listeners, and a
 * second call throws.
 */
package com.pa.health.insurance.myorders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
    private MyOrdersActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; the activity keeps its own typed
     * reference to the same view.
     */
    private View tvMyOrderWarningView;

    private View imvMyOrderWarningCloseView;

    private View imvMyOrderWarningRightView;

    @UiThread
    public MyOrdersActivity_ViewBinding(final MyOrdersActivity target, View source) {
        this.target = target;

        View view;
        target.mLnlMyOrderWarning = Utils.findRequiredViewAsType(source, R.id.lnl_my_order_warning, "field 'mLnlMyOrderWarning'", LinearLayout.class);
        target.mIvWarningLeft = Utils.findRequiredViewAsType(source, R.id.iv_warning_left, "field 'mIvWarningLeft'", ImageView.class);
        // The description string only appears in the exception message when the view is missing,
        // which makes a layout mismatch easy to trace.
        view = Utils.findRequiredView(source, R.id.tv_my_order_warning, "field 'mTvMyOrderWarning' and method 'gotoAuth'");
        target.mTvMyOrderWarning = Utils.castView(view, R.id.tv_my_order_warning, "field 'mTvMyOrderWarning'", TextView.class);
        tvMyOrderWarningView = view;
        // ButterKnife's debouncing listener ignores a further click until the main thread
        // re-enables clicks, so a double tap calls gotoAuth only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoAuth(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_my_order_warning_close, "field 'mImvMyOrderWarningClose' and method 'closeWarning'");
        target.mImvMyOrderWarningClose = Utils.castView(view, R.id.imv_my_order_warning_close, "field 'mImvMyOrderWarningClose'", ImageView.class);
        imvMyOrderWarningCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeWarning(v);
            }
        });
        // This icon shares the gotoAuth handler with the warning text, so tapping either one leads
        // to the same method.
        view = Utils.findRequiredView(source, R.id.imv_my_order_warning_right, "field 'mImvMyOrderWarningRight' and method 'gotoAuth'");
        target.mImvMyOrderWarningRight = Utils.castView(view, R.id.imv_my_order_warning_right, "field 'mImvMyOrderWarningRight'", ImageView.class);
        imvMyOrderWarningRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoAuth(v);
            }
        });
        target.mLlRightClick = Utils.findRequiredViewAsType(source, R.id.ll_right_click, "field 'mLlRightClick'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrdersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the work means any later unbind call fails the null check above
        // instead of touching cleared fields.
        this.target = null;

        target.mLnlMyOrderWarning = null;
        target.mIvWarningLeft = null;
        target.mTvMyOrderWarning = null;
        target.mImvMyOrderWarningClose = null;
        target.mImvMyOrderWarningRight = null;
        target.mLlRightClick = null;

        // The anonymous listeners capture target, so detaching them stops the views from holding
        // on to the activity after unbind.
        tvMyOrderWarningView.setOnClickListener(null);
        tvMyOrderWarningView = null;
        imvMyOrderWarningCloseView.setOnClickListener(null);
        imvMyOrderWarningCloseView = null;
        imvMyOrderWarningRightView.setOnClickListener(null);
        imvMyOrderWarningRightView = null;
    }
}
