/*
 * Wires a CreditStrategyActivity to its layout. The constructor looks up each required view in the
 * source view, casts it and stores it in the activity's fields. It also attaches debounced click
 * listeners that send taps on the data-source and back views to initTitleListener. The two
 * clickable views are also kept here so unbind can detach their listeners. unbind is meant to run
 * once after the constructor: it clears the activity's fields and listeners, and a second call
 * throws.
 */
package com.health.exercise;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.health.R;
import com.health.view.PageBottomButtonView;
import com.health.view.TabExerciseLayout;
import com.cylevo.view.NoScrollViewPager;

public class CreditStrategyActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null in unbind, and that null is how a repeated unbind is
     * detected.
     */
    private CreditStrategyActivity target;
    private View viewTvBack;
    private View viewTvDataSource;

    @UiThread
    public CreditStrategyActivity_ViewBinding(CreditStrategyActivity target, View source) {
        this.target = target;
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mClRootView = Utils.findRequiredViewAsType(source, R.id.cl_root_view, "field 'mClRootView'", ConstraintLayout.class);
        // The view is looked up untyped first because it is both stored as a field and given a
        // click listener. The description names both uses, for the failure message when the id is
        // missing.
        View dataSourceView = Utils.findRequiredView(source, R.id.tvDataSource, "field 'mTvDataSource' and method 'initTitleListener'");
        target.mTvDataSource = Utils.castView(dataSourceView, R.id.tvDataSource, "field 'mTvDataSource'", TextView.class);
        this.viewTvDataSource = dataSourceView;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick.
        dataSourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.initTitleListener(view);
            }
        });
        target.mTabExerciseLayout = Utils.findRequiredViewAsType(source, R.id.tabExerciseLayout, "field \'mTabExerciseLayout\'", TabExerciseLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field \'mViewPager\'", NoScrollViewPager.class);
        target.mPageBottomButtonView = Utils.findRequiredViewAsType(source, R.id.pageBottomButtonView, "field \'mPageBottomButtonView\'", PageBottomButtonView.class);
        // The back view is needed only for its click, so it is neither cast nor stored on the
        // activity. Both clicks go to initTitleListener, which receives the tapped view.
        View backView = Utils.findRequiredView(source, R.id.tvBack, "method \'initTitleListener\'");
        this.viewTvBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.initTitleListener(view);
            }
        });
    }

    @Override  // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable so its fields can be cleared after
        // this.target is set to null.
        CreditStrategyActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            this.target = null;
            target.mAppBarLayout = null;
            target.mClRootView = null;
            target.mTvDataSource = null;
            target.mTabExerciseLayout = null;
            target.mViewPager = null;
            target.mPageBottomButtonView = null;
            // The anonymous listeners capture the activity, so they are removed before the view
            // references are dropped.
            this.viewTvDataSource.setOnClickListener(null);
            this.viewTvDataSource = null;
            this.viewTvBack.setOnClickListener(null);
            this.viewTvBack = null;
        }
    }
}
