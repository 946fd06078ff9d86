package com.pa.health.insurance.autorenewal.autohealth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.widget.SystemTitle;

/**
 * Connects AutoRenewalHealthBagActivity's annotated fields to views found under a source view, and
 * sends three click targets to its handler methods through debouncing listeners. The constructor
 * fills the fields and keeps the three clickable views. unbind clears the fields, removes those
 * listeners, and may run only once per binding.
 */
public class AutoRenewalHealthBagActivity_ViewBinding implements Unbinder {
    private AutoRenewalHealthBagActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * fields have been nulled.
     */
    private View selectedIconView;
    private View openButtonView;
    private View modifyButtonView;

    @UiThread
    public AutoRenewalHealthBagActivity_ViewBinding(final AutoRenewalHealthBagActivity target, View source) {
        this.target = target;

        // A missing id makes the lookup throw, and the quoted description names the field in that
        // error.
        target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", SystemTitle.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_selected, "field 'mAgreeMentIV' and method 'changeAgreementStatus'");
        target.mAgreeMentIV = Utils.castView(view, R.id.iv_selected, "field 'mAgreeMentIV'", ImageView.class);
        selectedIconView = view;
        // Rapid taps are filtered out before the handler runs, on top of any ClickGuard check the
        // handler makes itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAgreementStatus(p0);
            }
        });

        target.mHasReadTV = Utils.findRequiredViewAsType(source, R.id.tv_auto_reneal_has_read, "field 'mHasReadTV'", TextView.class);

        // The open button is bound as a plain TextView, and its click always calls
        // commitUserBankInfo whatever text it shows.
        view = Utils.findRequiredView(source, R.id.btn_auto_reneal_open, "field 'btnAutoRenealOpen' and method 'commitUserBankInfo'");
        target.btnAutoRenealOpen = Utils.castView(view, R.id.btn_auto_reneal_open, "field 'btnAutoRenealOpen'", TextView.class);

        openButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitUserBankInfo();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_auto_reneal_modify, "field 'btnAutoRenewalModify' and method 'gotoAutoRenewalModifyChannel'");
        target.btnAutoRenewalModify = Utils.castView(view, R.id.btn_auto_reneal_modify, "field 'btnAutoRenewalModify'", TextView.class);
        modifyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAutoRenewalModifyChannel();
            }
        });

        // The wallet link text has no click binding here; the activity adds its own clickable
        // span.
        target.mGotoHealth = Utils.findRequiredViewAsType(source, R.id.content3, "field 'mGotoHealth'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        AutoRenewalHealthBagActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.systemTitle = null;
        target.mAgreeMentIV = null;
        target.mHasReadTV = null;
        target.btnAutoRenealOpen = null;
        target.btnAutoRenewalModify = null;
        target.mGotoHealth = null;

        // Removing the listeners means the views no longer hold the activity through their click
        // callbacks.
        selectedIconView.setOnClickListener(null);
        selectedIconView = null;
        openButtonView.setOnClickListener(null);
        openButtonView = null;
        modifyButtonView.setOnClickListener(null);
        modifyButtonView = null;
    }
}
