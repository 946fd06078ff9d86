/*
 * Connects a MineNewFragment to its layout by finding each view by id in a source hierarchy,
 * storing it in a fragment field, and routing clicks on two views to the fragment's onViewClick.
 * The constructor does all lookups at once; ButterKnife's required-view helpers throw if an id is
 * absent or the view has the wrong type. The constructor runs on the UI thread. unbind undoes
 * everything exactly once, nulling fields and detaching listeners.
 */
package com.pa.health.tabmine.newminefragment;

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
import com.cylevo.view.FloatSideImageView;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.view.PullToRefreshTemplateExposureRecyclerView;

public class MineNewFragment_ViewBinding implements Unbinder {
  private MineNewFragment target;

  /**
   * Held only so unbind can detach the click listener set in the constructor.
   */
  private View viewTvToOpen;

  private View viewIvNoticeClose;

  @UiThread
  public MineNewFragment_ViewBinding(final MineNewFragment target, View source) {
    this.target = target;

    View view;
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", NewPageNullOrErrorView.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRecyclerView, "field 'mPullToRefreshRecyclerView'", PullToRefreshTemplateExposureRecyclerView.class);
    target.iv_right_setting = Utils.findRequiredViewAsType(source, R.id.iv_right_setting, "field 'iv_right_setting'", ImageView.class);
    target.mIvSettingDot = Utils.findRequiredViewAsType(source, R.id.iv_setting_dot, "field 'mIvSettingDot'", ImageView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // Fetched untyped first because this view serves both as a field and as a click target;
    // castView then checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_to_open, "field 'tvToOpen' and method 'onViewClick'");
    target.tvToOpen = Utils.castView(view, R.id.tv_to_open, "field 'tvToOpen'", TextView.class);
    viewTvToOpen = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClick is not run several times
    // for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.view_xuanfu = Utils.findRequiredViewAsType(source, R.id.view_xuanfu, "field 'view_xuanfu'", FloatSideImageView.class);
    // The close icon is bound for its click only and gets no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_notice_close, "method 'onViewClick'");
    viewIvNoticeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineNewFragment target = this.target;
    // target is cleared right after this check, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorView = null;
    target.mPullToRefreshRecyclerView = null;
    target.iv_right_setting = null;
    target.mIvSettingDot = null;
    target.rlNotice = null;
    target.tvNotice = null;
    target.tvToOpen = null;
    target.view_xuanfu = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // classes.
    viewTvToOpen.setOnClickListener(null);
    viewTvToOpen = null;
    viewIvNoticeClose.setOnClickListener(null);
    viewIvNoticeClose = null;
  }
}
