/*
 * Connects a HeartFragment to its layout by finding each required view in the source view and
 * storing it in the fragment's fields. It also routes clicks on the title view to the fragment's
 * onClickView. unbind undoes all of this and may be called only once per binding.
 */
package com.health.exercise.heart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.health.R;
import com.health.view.HeartView;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;

public class HeartFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null on unbind so a second unbind can be detected.
   */
  private HeartFragment target;

  /**
   * The title view is kept here so unbind can remove its click listener after the fragment's field
   * has been cleared.
   */
  private View titleView;

  @UiThread
  public HeartFragment_ViewBinding(final HeartFragment target, View source) {
    this.target = target;

    View view;
    // The title view serves both a field and a click handler, so it is looked up once and reused
    // for both. findRequiredView fails with the quoted description if the id is absent.
    view = Utils.findRequiredView(source, R.id.tvRunTitle, "field 'mTvHeartTitle' and method 'onClickView'");
    target.mTvHeartTitle = Utils.castView(view, R.id.tvRunTitle, "field 'mTvHeartTitle'", TextView.class);
    titleView = view;
    // The debouncing listener drops a click that follows another too quickly, so onClickView is
    // not run twice for one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvHeartAward = Utils.findRequiredViewAsType(source, R.id.tvRunAward, "field 'mTvHeartAward'", TextView.class);
    target.mHeartBody = Utils.findRequiredViewAsType(source, R.id.runBody, "field 'mHeartBody'", ConstraintLayout.class);
    target.mHeartRecyclerView = Utils.findRequiredViewAsType(source, R.id.runRecyclerView, "field 'mHeartRecyclerView'", RecyclerView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", BGABanner.class);
    target.mTvStatement = Utils.findRequiredViewAsType(source, R.id.tvStatement, "field 'mTvStatement'", TextView.class);
    target.mTvStatementContent = Utils.findRequiredViewAsType(source, R.id.tvStatementContent, "field 'mTvStatementContent'", TextView.class);
    target.mHeartView = Utils.findRequiredViewAsType(source, R.id.heartView, "field 'mHeartView'", HeartView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ErrorOrEmptyOrLoadingView.class);
    target.mViewBody = Utils.findRequiredView(source, R.id.heartViewBody, "field 'mViewBody'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeartTitle = null;
    target.mTvHeartAward = null;
    target.mHeartBody = null;
    target.mHeartRecyclerView = null;
    target.mBannerView = null;
    target.mTvStatement = null;
    target.mTvStatementContent = null;
    target.mHeartView = null;
    target.mErrorView = null;
    target.mViewBody = null;

    // The listener is removed before the reference is dropped, so the title view no longer calls
    // into the fragment.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
