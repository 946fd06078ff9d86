/*
 * Wires IntegralMallActivity's layout: the constructor finds the balance and expiry text views in
 * the given root and routes taps on the points-detail view to gotoIntegralDetail. It keeps that
 * view so unbind can detach its listener. unbind clears the fields and may run only once.
 */
package com.pa.health.usercenter.integralmall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class IntegralMallActivity_ViewBinding implements Unbinder
{
    private IntegralMallActivity target;

    private View viewIntegralDetail;

    @UiThread
    public IntegralMallActivity_ViewBinding(IntegralMallActivity target, View source)
    {
        this.target = target;

        View view;
        target.mIntegralTV = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mIntegralTV'", TextView.class);
        target.mIntegralExpired = Utils.findRequiredViewAsType(source, R.id.tv_integral_expired, "field 'mIntegralExpired'", TextView.class);
        // Throws if the layout lacks this view, naming the method in the message.
        view = Utils.findRequiredView(source, R.id.tv_integral_detail, "method 'gotoIntegralDetail'");
        viewIntegralDetail = view;
        // Debounced, so a quick double tap on points detail opens the detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.gotoIntegralDetail(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        IntegralMallActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIntegralTV = null;
        target.mIntegralExpired = null;

        viewIntegralDetail.setOnClickListener(null);
        viewIntegralDetail = null;
    }
}
