/*
 * Wires ExchangeResultActivity's layout to its fields and click handler. The constructor finds
 * both text views and both buttons in the given root and routes both button clicks into
 * onViewClicked. The button views are kept so unbind can detach their listeners and clear the
 * fields; unbind may run only once.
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

public class ExchangeResultActivity_ViewBinding implements Unbinder
{

    private ExchangeResultActivity target;

    private View viewMall;

    private View viewExchangeList;

    @UiThread
    public ExchangeResultActivity_ViewBinding(ExchangeResultActivity target, View source)
    {
        this.target = target;

        View view;
        // A missing or wrongly typed view fails here with an exception whose message names the
        // field given in the description string.
        target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTV'", TextView.class);
        target.mDescTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_mall, "method 'onViewClicked'");
        viewMall = view;
        // The debouncing listener ignores a second click that arrives before clicking is
        // re-enabled, so a quick double tap yields one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exchange_list, "method 'onViewClicked'");
        viewExchangeList = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        ExchangeResultActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // target is cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.mStatusTV = null;
        target.mDescTV = null;

        viewMall.setOnClickListener(null);
        viewMall = null;
        viewExchangeList.setOnClickListener(null);
        viewExchangeList = null;
    }
}
