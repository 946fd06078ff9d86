/*
 * Finds the tab layout, warning area, view pager, banner container and apply button of the list
 * screen by id. Each view is stored with its expected type in the matching activity field, and
 * unbind nulls them all. Binding must come before ExpenseListActivity.initView, which uses these
 * fields right away. A second unbind throws because the target has already been cleared.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.view.tablayout.TabLayout;

/**
 * 功能：报销列表界面 ViewBinding
 */
public class ExpenseListActivity_ViewBinding implements Unbinder {
    private ExpenseListActivity target;

    @UiThread
    public ExpenseListActivity_ViewBinding(ExpenseListActivity target, View view) {
        this.target = target;
        // The tab layout is the module's own TabLayout class; a view of any other class under this
        // id makes the cast fail.
        target.mLayoutTab = Utils.findRequiredViewAsType(view, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
        target.mLayoutListWarning = Utils.findRequiredViewAsType(view, R.id.layout_list_warning, "field 'mLayoutListWarning'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // This is the container that showBanner later adds BannerFragment into through
        // R.id.layout_banner.
        target.mLayoutBanner = Utils.findRequiredViewAsType(view, R.id.layout_banner, "field 'mLayoutBanner'", LinearLayout.class);
        // The button is bound even though initView hides it right away.
        target.mBtnApply = Utils.findRequiredViewAsType(view, R.id.btn_apply, "field 'mBtnApply'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpenseListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that a repeated unbind fails at the check
        // above.
        this.target = null;

        target.mLayoutTab = null;
        target.mLayoutListWarning = null;
        target.mViewPager = null;
        target.mLayoutBanner = null;
        target.mBtnApply = null;
    }
}
