/*
 * Binds the activity's views by resource id and wires its clicks: the back icon to
 * backFinishClick, and both the right title text and the right icon to gotoStrategyActivity. Each
 * lookup fails if the view is missing or of the wrong type, and the quoted text names the field or
 * method in that error. unbind undoes every assignment and listener and may run only once.
 */
package com.pa.health.usercenter.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;
import com.pa.health.usercenter.view.IntegralTaskPullToRefreshRecyclerView;
import com.cylevo.view.NewPageNullOrErrorView;

public class IntegralTaskActivity_ViewBinding implements Unbinder {
  private IntegralTaskActivity target;

  /**
   * The clicked views are kept only so unbind can detach their listeners.
   */
  private View ivBackView;

  private View tvTitleRightView;

  private View ivRightView;

  @UiThread
  public IntegralTaskActivity_ViewBinding(final IntegralTaskActivity target, View source) {
    this.target = target;

    View view;
    // recyclerView is not bound here; the activity takes it from scrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'scrollView'", IntegralTaskPullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'backFinishClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backFinishClick(p0);
      }
    });
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorBody, "field 'mErrorView'", NewPageNullOrErrorView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLineBar = Utils.findRequiredView(source, R.id.line_bar, "field 'mLineBar'");
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'gotoStrategyActivity'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoStrategyActivity();
      }
    });
    target.mTitleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'mTitleBottomDivider'");
    // ivRight has no field; it is looked up only to receive the same strategy click handler as
    // tv_title_right.
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'gotoStrategyActivity'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoStrategyActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralTaskActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.mIvBack = null;
    target.mErrorView = null;
    target.mTitleLayout = null;
    target.mTvTitle = null;
    target.mLineBar = null;
    target.mTvTitleRight = null;
    target.mTitleBottomDivider = null;

    // Removing the listeners stops the views from holding references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
