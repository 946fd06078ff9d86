/*
 * Wires `ProductDetailNewActivity`'s views and click targets, on top of the bindings that the
 * status-bar base class sets up. The constructor runs the base binding first, then looks up seven
 * fields and nine clickable views. Every click goes to `target.onClick`, which must tell the views
 * apart by id. `unbind` clears this class's state and then calls the base `unbind`.
 */
package com.pa.health.insurance.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

/**
 * Extends the base binding so that the fields declared in the base activity are bound by the base
 * class, not here.
 */
public class ProductDetailNewActivity_ViewBinding extends ProductDetailStatusBarBaseActivity_ViewBinding {
    private ProductDetailNewActivity target;

    /**
     * References to the nine clickable views, kept so that `unbind` can detach their listeners.
     */
    private View viewImgChengbao;
    private View viewImgShowAppointment;
    private View viewNowInsurance;
    private View viewTotalMoney;
    private View viewService;
    private View viewTitleRight;
    private View viewBottomHealth;
    private View viewCloseChengbao;
    private View viewBack;

    @UiThread
    public ProductDetailNewActivity_ViewBinding(final ProductDetailNewActivity target, View source) {
        // The base class binds its own views first; a missing view there fails before any field in
        // this class is set.
        super(target, source);

        this.target = target;

        // This field is a plain `View`, so no cast is needed.
        target.mRlChengbaoLayout = Utils.findRequiredView(source, R.id.rl_chengbao, "field 'mRlChengbaoLayout'");
        // One lookup serves both the field and the click listener; the description text appears in
        // the failure message if the id is missing.
        View view = Utils.findRequiredView(source, R.id.img_chengbao, "field 'mImgChengbao' and method 'onClick'");
        target.mImgChengbao = Utils.castView(view, R.id.img_chengbao, "field 'mImgChengbao'", ImageView.class);
        viewImgChengbao = view;
        // A debouncing listener drops a rapid repeat click before it reaches `onClick`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three views are fields only and get no click handler.
        target.mBottomJoinHrc = Utils.findRequiredViewAsType(source, R.id.tv_bottom_join_hrc, "field 'mBottomJoinHrc'", TextView.class);
        target.mImgBottomArrow = Utils.findRequiredViewAsType(source, R.id.img_bottom_arrow, "field 'mImgBottomArrow'", ImageView.class);
        target.rlOnlineTips = Utils.findRequiredViewAsType(source, R.id.rl_online_tips, "field 'rlOnlineTips'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.img_showappointment, "field 'mImgshowappointment' and method 'onClick'");
        target.mImgshowappointment = Utils.castView(view, R.id.img_showappointment, "field 'mImgshowappointment'", ImageView.class);
        viewImgShowAppointment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_now_insurance, "field 'mFlNowInsurance' and method 'onClick'");
        // The field is typed as a plain `View`, so the found view is assigned as is.
        target.mFlNowInsurance = view;
        viewNowInsurance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views are click-only; no field in the activity refers to them.
        view = Utils.findRequiredView(source, R.id.fl_total_money, "method 'onClick'");
        viewTotalMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onClick'");
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom_health, "method 'onClick'");
        viewBottomHealth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close_chengbao, "method 'onClick'");
        viewCloseChengbao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Undoes the constructor's work; a second call throws because `target` is already null.
     */
    @Override
    public void unbind() {
        ProductDetailNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a repeat call fails at the check above before any view is touched.
        this.target = null;

        target.mRlChengbaoLayout = null;
        target.mImgChengbao = null;
        target.mBottomJoinHrc = null;
        target.mImgBottomArrow = null;
        target.rlOnlineTips = null;
        target.mImgshowappointment = null;
        target.mFlNowInsurance = null;

        // Each listener is removed so the views no longer reference the activity through the
        // anonymous listeners.
        viewImgChengbao.setOnClickListener(null);
        viewImgChengbao = null;
        viewImgShowAppointment.setOnClickListener(null);
        viewImgShowAppointment = null;
        viewNowInsurance.setOnClickListener(null);
        viewNowInsurance = null;
        viewTotalMoney.setOnClickListener(null);
        viewTotalMoney = null;
        viewService.setOnClickListener(null);
        viewService = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewBottomHealth.setOnClickListener(null);
        viewBottomHealth = null;
        viewCloseChengbao.setOnClickListener(null);
        viewCloseChengbao = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // The base class is cleared last, the reverse of the order used when binding.
        super.unbind();
    }
}
