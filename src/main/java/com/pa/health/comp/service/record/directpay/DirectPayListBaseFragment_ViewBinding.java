/*
 * Connects the fragment's fields to the views of its inflated layout and routes clicks on the
 * unbind button to gotoBindUI. The constructor runs on the UI thread after the layout exists and
 * fills every field. unbind reverses that work and may be called only once.
 */
package com.pa.health.comp.service.record.directpay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;

public class DirectPayListBaseFragment_ViewBinding implements Unbinder {
  private DirectPayListBaseFragment target;

  private View unbindButton;

  @UiThread
  public DirectPayListBaseFragment_ViewBinding(final DirectPayListBaseFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, quoting the given field description, when
    // the id is missing from the layout or the view has the wrong type.
    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
    target.mUnbindView = Utils.findRequiredView(source, R.id.ll_unbind, "field 'mUnbindView'");
    target.mUnbindStatusView = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mUnbindStatusView'", TextView.class);
    target.mUnbindExplainView = Utils.findRequiredViewAsType(source, R.id.explain_tv, "field 'mUnbindExplainView'", TextView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
    target.mEmptyStatusView = Utils.findRequiredViewAsType(source, R.id.tv_empty_status, "field 'mEmptyStatusView'", TextView.class);
    target.mEmptyExplainView = Utils.findRequiredViewAsType(source, R.id.tv_empty_explain, "field 'mEmptyExplainView'", TextView.class);
    target.mEmptyButton = Utils.findRequiredViewAsType(source, R.id.btn_empty_button, "field 'mEmptyButton'", TextView.class);
    // The button is kept in a field so that unbind can detach its listener later.
    unbindButton = Utils.findRequiredView(source, R.id.btn_unbind, "method 'gotoBindUI'");
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // quick double tap calls gotoBindUI only once.
    unbindButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBindUI(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectPayListBaseFragment target = this.target;
    // A second call fails fast, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshMaterialListView = null;
    target.mUnbindView = null;
    target.mUnbindStatusView = null;
    target.mUnbindExplainView = null;
    target.mEmptyView = null;
    target.mEmptyStatusView = null;
    target.mEmptyExplainView = null;
    target.mEmptyButton = null;

    // Detaching the listener stops the button from keeping the fragment reachable after unbinding.
    unbindButton.setOnClickListener(null);
    unbindButton = null;
  }
}
