/*
 * Binds SelectRecognizeeActivity's views by id into its fields and routes clicks on seven views to
 * the activity's single onClick(View), which has to tell them apart by the view it receives. Each
 * clickable view is also kept in a binder field so that unbind can remove its listener. unbind
 * clears the stored target first, then nulls eleven activity fields, and then detaches and drops
 * the seven listeners; a second call throws IllegalStateException.
 */
package com.pa.health.insurance.recognizee.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class SelectRecognizeeActivity_ViewBinding implements Unbinder {
    private SelectRecognizeeActivity target;

    /**
     * Each of these holds one clickable view so that unbind can remove its listener, whether or
     * not the activity keeps a field for that view.
     */
    private View viewClRecognizeeInfo;

    private View viewTvAddPersonInfo;

    private View viewTvInfo;

    private View viewTvSocialSecurity;

    /**
     * fl_edit, tv_add_recognizee and tv_confirm have no activity field, so these three binder
     * fields are the only references to them kept here.
     */
    private View viewFlEdit;

    private View viewTvAddRecognizee;

    private View viewTvConfirm;

    @UiThread
    public SelectRecognizeeActivity_ViewBinding(final SelectRecognizeeActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup: findRequiredView fetches the view, and castView checks
        // its type only when a field is also bound.
        View view;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mTvDiscountExplain = Utils.findRequiredViewAsType(source, R.id.tv_discount_explain, "field 'mTvDiscountExplain'", TextView.class);
        // The description string, which names both the field and the method, appears in the
        // exception message if the id is missing from source.
        view = Utils.findRequiredView(source, R.id.cl_recognizee_info, "field 'mClRecognizeeInfo' and method 'onClick'");
        // castView throws if the view under cl_recognizee_info is not a RelativeLayout.
        target.mClRecognizeeInfo = Utils.castView(view, R.id.cl_recognizee_info, "field 'mClRecognizeeInfo'", RelativeLayout.class);
        viewClRecognizeeInfo = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same handler, and v is the tapped view itself, so
                // onClick has to branch on its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_person_info, "field 'mTvAddPersonInfo' and method 'onClick'");
        target.mTvAddPersonInfo = Utils.castView(view, R.id.tv_add_person_info, "field 'mTvAddPersonInfo'", TextView.class);
        viewTvAddPersonInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvRecognizeeName = Utils.findRequiredViewAsType(source, R.id.tv_recognizee_name, "field 'mTvRecognizeeName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_social_security, "field 'mTvSocialSecurity' and method 'onClick'");
        target.mTvSocialSecurity = Utils.castView(view, R.id.tv_social_security, "field 'mTvSocialSecurity'", TextView.class);
        viewTvSocialSecurity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These lookups only fill fields; iv_select, tv_id_card and the other non-clickable views
        // get no listener.
        target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
        target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_info, "field 'mTvInfo' and method 'onClick'");
        target.mTvInfo = Utils.castView(view, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        viewTvInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNewPageNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'mNewPageNullOrErrorView'", NewPageNullOrErrorView.class);
        target.mRvOtherRecognizee = Utils.findRequiredViewAsType(source, R.id.rv_other_recognizee, "field 'mRvOtherRecognizee'", RecyclerView.class);
        // Only a listener is bound here, with no field, so "method 'onClick'" is the only name in
        // the error text.
        view = Utils.findRequiredView(source, R.id.fl_edit, "method 'onClick'");
        viewFlEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_recognizee, "method 'onClick'");
        viewTvAddRecognizee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectRecognizeeActivity target = this.target;
        // Because target is cleared just below, a repeated call fails here before touching any
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mTvDiscountExplain = null;
        target.mClRecognizeeInfo = null;
        target.mTvAddPersonInfo = null;
        target.mTvRecognizeeName = null;
        target.mTvSocialSecurity = null;
        target.mIvSelect = null;
        target.mTvIdCard = null;
        target.mTvInfo = null;
        target.mNewPageNullOrErrorView = null;
        target.mRvOtherRecognizee = null;

        // The listener fields are set only in the constructor, so these calls rely on it having
        // completed; each listener is removed before its reference is dropped.
        viewClRecognizeeInfo.setOnClickListener(null);
        viewClRecognizeeInfo = null;
        viewTvAddPersonInfo.setOnClickListener(null);
        viewTvAddPersonInfo = null;
        viewTvSocialSecurity.setOnClickListener(null);
        viewTvSocialSecurity = null;
        viewTvInfo.setOnClickListener(null);
        viewTvInfo = null;
        viewFlEdit.setOnClickListener(null);
        viewFlEdit = null;
        viewTvAddRecognizee.setOnClickListener(null);
        viewTvAddRecognizee = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
