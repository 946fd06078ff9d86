/*
 * Connects a BindPerInfoActivity to its layout views with ButterKnife. The constructor looks up
 * each required view inside source, writes nine of them into the activity's fields, and routes
 * clicks on seven views to the activity's single onViewClicked method. unbind reverses this by
 * nulling those fields and detaching every click listener. The constructor must run once, on the
 * UI thread, after the layout is inflated. unbind may run only once after that.
 */
package com.pa.health.usercenter.bindPerInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pa.health.usercenter.R;

public class BindPerInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and cleared by unbind, so a null
     * value means the bindings are already released.
     */
    private BindPerInfoActivity target;

    /**
     * Click-target views are kept here so unbind can remove their listeners. Only the first two
     * are also exposed as activity fields; the rest exist only to deliver clicks to onViewClicked.
     */
    private View llInfoSexView;
    private View llInfoBirthdayView;
    private View btnCloseView;
    private View btnSkipView;
    private View llInfoCertificateTypeView;
    private View tvNextView;
    private View llInfoSocialSecurityView;

    @UiThread
    public BindPerInfoActivity_ViewBinding(BindPerInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view is
        // not of the requested class. Layout ids and field types must therefore stay in step.
        target.mTvTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tips,
                "field 'mTvTips'", TextView.class);
        target.inputName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_name,
                "field 'inputName'", EditText.class);
        target.tvCertificateType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_certificate_type,
                "field 'tvCertificateType'", TextView.class);
        target.inputCertificateNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_certificate_number,
                "field 'inputCertificateNumber'", EditText.class);
        target.tvSex = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_sex,
                "field 'tvSex'", TextView.class);
        target.tvBirthday = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_birthday,
                "field 'tvBirthday'", TextView.class);
        llInfoSexView = butterknife.internal.Utils.findRequiredView(source, R.id.ll_info_sex,
                "field 'llInfoSex' and method 'onViewClicked'");
        target.llInfoSex = llInfoSexView;
        // The debouncing listener drops a click that arrives too soon after a previous one, so a
        // fast double tap calls onViewClicked once. Every clickable view here shares that one
        // handler, which must tell the views apart by id.
        llInfoSexView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llInfoBirthdayView = butterknife.internal.Utils.findRequiredView(source, R.id.ll_info_birthday,
                "field 'llInfoBirthday' and method 'onViewClicked'");
        target.llInfoBirthday = llInfoBirthdayView;
        llInfoBirthdayView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSocialSecurity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_social_security,
                "field 'tvSocialSecurity'", TextView.class);
        // The close button is looked up for its click only; no activity field receives it.
        btnCloseView = butterknife.internal.Utils.findRequiredView(source, R.id.v_btn_close, "method 'onViewClicked'");
        btnCloseView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnSkipView = butterknife.internal.Utils.findRequiredView(source, R.id.v_btn_skip, "method 'onViewClicked'");
        btnSkipView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llInfoCertificateTypeView = butterknife.internal.Utils.findRequiredView(source, R.id.ll_info_certificate_type, "method 'onViewClicked'");
        llInfoCertificateTypeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tvNextView = butterknife.internal.Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        tvNextView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llInfoSocialSecurityView = butterknife.internal.Utils.findRequiredView(source, R.id.ll_info_social_security, "method 'onViewClicked'");
        llInfoSocialSecurityView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target before anything else makes a second call hit the null check
        // and throw, instead of clearing everything twice.
        BindPerInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTips = null;
        target.inputName = null;
        target.tvCertificateType = null;
        target.inputCertificateNumber = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.llInfoSex = null;
        target.llInfoBirthday = null;
        target.tvSocialSecurity = null;

        // The listeners capture the activity. Removing them stops a view that outlives the
        // activity from keeping it reachable or forwarding late clicks to it.
        llInfoSexView.setOnClickListener(null);
        llInfoSexView = null;
        llInfoBirthdayView.setOnClickListener(null);
        llInfoBirthdayView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnSkipView.setOnClickListener(null);
        btnSkipView = null;
        llInfoCertificateTypeView.setOnClickListener(null);
        llInfoCertificateTypeView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        llInfoSocialSecurityView.setOnClickListener(null);
        llInfoSocialSecurityView = null;
    }
}
