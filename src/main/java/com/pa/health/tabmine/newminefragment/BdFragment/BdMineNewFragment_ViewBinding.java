/*
 * Binds the fragment's annotated fields to views found by id in the inflated layout, and sends
 * clicks on the open button and the close icon to onViewClick. The constructor fills the target's
 * fields. unbind clears those fields and detaches both click listeners, and it may run only once.
 */
package com.pa.health.tabmine.newminefragment.BdFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.R;
import com.pa.health.templatenew.view.NewPullToRefreshTemplateExposureRecyclerView;
import com.cylevo.view.FloatSideImageView;

public class BdMineNewFragment_ViewBinding implements Unbinder {
  private BdMineNewFragment target;

  /**
   * Both click views are kept only so unbind can remove their listeners.
   */
  private View viewNoticeClose;

  private View viewToOpen;

  @UiThread
  public BdMineNewFragment_ViewBinding(final BdMineNewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a layout without the id makes binding fail instead of leaving the
    // field null.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRecyclerView, "field 'mPullToRefreshRecyclerView'", NewPullToRefreshTemplateExposureRecyclerView.class);
    target.iv_right_setting = Utils.findRequiredViewAsType(source, R.id.iv_right_setting, "field 'iv_right_setting'", ImageView.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_stub, "field 'mStatusBarView'");
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_open, "field 'tvToOpen' and method 'onViewClick'");
    target.tvToOpen = Utils.castView(view, R.id.tv_to_open, "field 'tvToOpen'", TextView.class);
    viewToOpen = view;
    // The debouncing listener drops a click that follows another too closely before calling
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.view_xuanfu = Utils.findRequiredViewAsType(source, R.id.view_xuanfu, "field 'view_xuanfu'", FloatSideImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice_close, "method 'onViewClick'");
    viewNoticeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BdMineNewFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.iv_right_setting = null;
    target.mStatusBarView = null;
    target.rlNotice = null;
    target.tvNotice = null;
    target.tvToOpen = null;
    target.view_xuanfu = null;

    // The listeners are detached so the views no longer call back into the fragment after
    // unbinding.
    viewToOpen.setOnClickListener(null);
    viewToOpen = null;
    viewNoticeClose.setOnClickListener(null);
    viewNoticeClose = null;
  }
}
