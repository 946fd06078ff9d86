/*
 * Wires HealthWalkActivity's views. The constructor looks up each required view in source by id
 * and assigns the matching field, and clicks on tv_data_source and tv_back go to
 * initTitleListener. The two clicked views are kept so unbind can remove their listeners. unbind
 * clears every field; the first call succeeds, and a second throws IllegalStateException.
 */
package com.health.task.walk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.R;
import com.health.view.PageBottomButtonView;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;

public class HealthWalkActivity_ViewBinding implements Unbinder {
  private HealthWalkActivity target;

  private View viewDataSource;

  private View viewBack;

  @UiThread
  public HealthWalkActivity_ViewBinding(final HealthWalkActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method in the error raised when the id is missing
    // or of the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_health_task_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_data_source, "field 'mTvDataSource' and method 'initTitleListener'");
    target.mTvDataSource = Utils.castView(view, R.id.tv_data_source, "field 'mTvDataSource'", TextView.class);
    viewDataSource = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps calls
    // initTitleListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initTitleListener(v);
      }
    });
    target.mPageBottomButtonView = Utils.findRequiredViewAsType(source, R.id.page_bottom_buttonView, "field 'mPageBottomButtonView'", PageBottomButtonView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ErrorOrEmptyOrLoadingView.class);
    target.mRvComm = Utils.findRequiredViewAsType(source, R.id.comm_recycler_view, "field 'mRvComm'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'initTitleListener'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initTitleListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthWalkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvDataSource = null;
    target.mPageBottomButtonView = null;
    target.mErrorView = null;
    target.mRvComm = null;

    viewDataSource.setOnClickListener(null);
    viewDataSource = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
