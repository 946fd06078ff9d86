/*
 * Binds AppointmentListBaseFragment's annotated fields to views found by id in a source view,
 * wires btn_unbind to gotoBindUI, and later clears all of them. The constructor throws if any
 * required view is missing, naming the field or method in the error. unbind may run only once, and
 * a second call throws IllegalStateException. After unbind the fragment's view fields are null,
 * which its hideProgress null check relies on.
 */
package com.pa.health.comp.service.record.appointment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;

public class AppointmentListBaseFragment_ViewBinding implements Unbinder {
  private AppointmentListBaseFragment target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View unbindButton;

  @UiThread
  public AppointmentListBaseFragment_ViewBinding(final AppointmentListBaseFragment target,
      View source) {
    this.target = target;

    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source,R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
    target.mUnbindView = Utils.findRequiredView(source,R.id.ll_unbind, "field 'mUnbindView'");
    target.mUnbindStatusView = Utils.findRequiredViewAsType(source,R.id.status_tv, "field 'mUnbindStatusView'", TextView.class);
    target.mUnbindExplainView = Utils.findRequiredViewAsType(source,R.id.explain_tv, "field 'mUnbindExplainView'", TextView.class);
    target.mEmptyView = Utils.findRequiredView(source,R.id.ll_empty, "field 'mEmptyView'");
    target.mEmptyStatusView = Utils.findRequiredViewAsType(source,R.id.tv_empty_status, "field 'mEmptyStatusView'", TextView.class);
    target.mEmptyExplainView = Utils.findRequiredViewAsType(source,R.id.tv_empty_explain, "field 'mEmptyExplainView'", TextView.class);
    target.mEmptyButton = Utils.findRequiredViewAsType(source,R.id.btn_empty_button, "field 'mEmptyButton'", TextView.class);
    View view;
    view = Utils.findRequiredView(source,R.id.btn_unbind, "method 'gotoBindUI'");
    unbindButton = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a burst of clicks opens the bind
    // page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBindUI(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentListBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail fast.
    this.target = null;

    target.mPullToRefreshMaterialListView = null;
    target.mUnbindView = null;
    target.mUnbindStatusView = null;
    target.mUnbindExplainView = null;
    target.mEmptyView = null;
    target.mEmptyStatusView = null;
    target.mEmptyExplainView = null;
    target.mEmptyButton = null;

    unbindButton.setOnClickListener(null);
    unbindButton = null;
  }
}
