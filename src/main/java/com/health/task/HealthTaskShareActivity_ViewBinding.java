/*
 * Wires a HealthTaskShareActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It then attaches debounced click listeners that call the
 * activity's two share methods. unbind reverses this by clearing those fields and listeners, and
 * it can succeed only once.
 */
package com.health.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.R;
import com.cylevo.widget.SystemTitle;

public class HealthTaskShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the null check there rejects a second call.
   */
  private HealthTaskShareActivity target;

  /**
   * Both click-target views are kept here so that unbind can remove their listeners, because the
   * activity has no fields for them.
   */
  private View viewShareWeixin;

  private View viewSharePengyouquan;

  @UiThread
  public HealthTaskShareActivity_ViewBinding(final HealthTaskShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source. The description string
    // names the field or method that could not be bound.
    target.mRlHealthTaskShareContent = Utils.findRequiredViewAsType(source, R.id.rl_health_task_share_content, "field 'mRlHealthTaskShareContent'", RelativeLayout.class);
    target.mImvHealthTaskShareTitle = Utils.findRequiredViewAsType(source, R.id.imv_health_task_share_title, "field 'mImvHealthTaskShareTitle'", ImageView.class);
    target.mImvHealthTaskShareErweima = Utils.findRequiredViewAsType(source, R.id.imv_health_task_share_erweima, "field 'mImvHealthTaskShareErweima'", ImageView.class);
    target.mTvHealthTaskShareTitleText = Utils.findRequiredViewAsType(source, R.id.tv_health_task_share_title_text, "field 'mTvHealthTaskShareTitleText'", TextView.class);
    target.mTvHealthTaskShareMsg = Utils.findRequiredViewAsType(source, R.id.tv_health_task_share_msg, "field 'mTvHealthTaskShareMsg'", TextView.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", SystemTitle.class);
    view = Utils.findRequiredView(source, R.id.rl_health_task_share_weixin, "method 'toShareWeixin'");
    viewShareWeixin = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // being handled, so a quick double tap calls toShareWeixin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShareWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_health_task_share_pengyouquan, "method 'toSharePengyouquan'");
    viewSharePengyouquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSharePengyouquan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthTaskShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.mRlHealthTaskShareContent = null;
    target.mImvHealthTaskShareTitle = null;
    target.mImvHealthTaskShareErweima = null;
    target.mTvHealthTaskShareTitleText = null;
    target.mTvHealthTaskShareMsg = null;
    target.systemTitle = null;

    // Removing the listeners stops these views from calling into the unbound activity.
    viewShareWeixin.setOnClickListener(null);
    viewShareWeixin = null;
    viewSharePengyouquan.setOnClickListener(null);
    viewSharePengyouquan = null;
  }
}
