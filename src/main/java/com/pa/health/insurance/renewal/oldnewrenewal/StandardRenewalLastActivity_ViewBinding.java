/*
 * Wires the renewal plan screen's views into a StandardRenewalLastActivity and detaches them
 * again. The constructor looks up each required view in the source layout and writes it into the
 * activity's fields. It also attaches debounced click listeners that forward to
 * onCompareViewClicked and onViewClicked. The two clickable views are kept in this object so
 * unbind can remove their listeners, after which unbind nulls every field it set. Construct it
 * once per layout and call unbind at most once.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class StandardRenewalLastActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null once unbind has run, which is how a second unbind call is
     * detected.
     */
    private StandardRenewalLastActivity target;

    /**
     * Held only so unbind can clear the compare view's click listener; the activity's field holds
     * the same view cast to TextView.
     */
    private View tvCompareView;
    /**
     * The next button is not stored on the activity, so this reference is the only way unbind can
     * reach it to remove its listener.
     */
    private View nextButton;

    /**
     * Each lookup throws if the id is absent from source, naming the field in the message, so a
     * layout missing any of these views fails here at bind time instead of later through a null
     * field.
     */
    @UiThread
    public StandardRenewalLastActivity_ViewBinding(final StandardRenewalLastActivity target, View source) {
        this.target = target;

        // nestedScrollView is looked up as a plain View with no cast, unlike the fields below,
        // which are checked against their declared class.
        target.nestedScrollView = Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContentLayout'", ViewGroup.class);
        target.renewalLastPro = Utils.findRequiredViewAsType(source, R.id.renewal_last_pro, "field 'renewalLastPro'", TextView.class);
        target.renewalLastProName = Utils.findRequiredViewAsType(source, R.id.renewal_last_proName, "field 'renewalLastProName'", TextView.class);
        target.renewalLastPlaName = Utils.findRequiredViewAsType(source, R.id.renewal_last_plaName, "field 'renewalLastPlaName'", TextView.class);
        target.renewalLastSelectpro = Utils.findRequiredViewAsType(source, R.id.renewal_last_selectpro, "field 'renewalLastSelectpro'", TextView.class);
        // product compare
        tvCompareView = Utils.findRequiredView(source, R.id.tv_compare_product, "field 'tvCompareProduct' and method 'onCompareViewClicked'");
        // castView reuses the view found just above instead of searching again, only checking that
        // it is a TextView.
        target.tvCompareProduct = Utils.castView(tvCompareView, R.id.tv_compare_product, "field 'tvCompareProduct'", TextView.class);
        // DebouncingOnClickListener ignores taps that follow too quickly, so a fast double tap
        // calls onCompareViewClicked once.
        tvCompareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCompareViewClicked();
            }
        });

        target.renewalLastSelectPlan = Utils.findRequiredViewAsType(source, R.id.renewal_last_selectPlan, "field 'renewalLastSelectPlan'", RecyclerView.class);

        // The three RenewalScalingView field names start with a capital letter, and these
        // assignments must match the activity's fields exactly.
        target.RenewalScalingViewPlan = Utils.findRequiredViewAsType(source, R.id.RenewalScalingViewPlan, "field 'RenewalScalingViewPlan'", RenewalScalingView.class);
        target.RenewalScalingViewMoney = Utils.findRequiredViewAsType(source, R.id.RenewalScalingViewMoney, "field 'RenewalScalingViewMoney'", RenewalScalingView.class);
        target.RenewalScalingViewSb = Utils.findRequiredViewAsType(source, R.id.RenewalScalingViewSb, "field 'RenewalScalingViewSb'", RenewalScalingView.class);

        //null error view
        target.nullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'nullOrErrorView'", NewPageNullOrErrorView.class);

        // next button
        nextButton = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        // Same debounced forwarding as the compare view, here calling onViewClicked.
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copy the target to a local first so the field can be cleared before the activity's views
        // are released.
        StandardRenewalLastActivity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nestedScrollView = null;
        target.mContentLayout = null;
        target.renewalLastPro = null;
        target.renewalLastProName = null;
        target.renewalLastPlaName = null;
        target.renewalLastSelectpro = null;
        target.tvCompareProduct = null;
        target.renewalLastSelectPlan = null;
        target.RenewalScalingViewPlan = null;
        target.RenewalScalingViewMoney = null;
        target.RenewalScalingViewSb = null;
        target.nullOrErrorView = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous classes that capture the activity.
        tvCompareView.setOnClickListener(null);
        tvCompareView = null;
        nextButton.setOnClickListener(null);
        nextButton = null;
    }
}
