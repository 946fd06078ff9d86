/*
 * Connects PrelicensingListBaseFragment's annotated fields to views in its layout and sends taps
 * on btn_unbind to gotoBindUI. The constructor fills each field with a required view, and unbind
 * sets them back to null, so the fragment must not touch those fields after unbinding.
 */
package com.pa.health.comp.service.record.prelicensing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.EmptyRecorderView;

public class PrelicensingListBaseFragment_ViewBinding implements Unbinder {
  private PrelicensingListBaseFragment target;

  private View unbindButtonView;

  @UiThread
  public PrelicensingListBaseFragment_ViewBinding(final PrelicensingListBaseFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
    target.mUnbindView = Utils.findRequiredView(source, R.id.ll_unbind, "field 'mUnbindView'");
    target.mUnbindStatusView = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mUnbindStatusView'", TextView.class);
    target.mUnbindExplainView = Utils.findRequiredViewAsType(source, R.id.explain_tv, "field 'mUnbindExplainView'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyRecorderView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'gotoBindUI'");
    unbindButtonView = view;
    // The debouncing listener drops rapid repeat taps before calling gotoBindUI.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBindUI(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrelicensingListBaseFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshMaterialListView = null;
    target.mUnbindView = null;
    target.mUnbindStatusView = null;
    target.mUnbindExplainView = null;
    target.mEmptyView = null;

    // Clearing the listener drops the click handler's reference to the fragment.
    unbindButtonView.setOnClickListener(null);
    unbindButtonView = null;
  }
}
