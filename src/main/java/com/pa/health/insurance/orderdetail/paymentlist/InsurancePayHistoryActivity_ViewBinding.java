/*
 * Binds the activity's errorBody and mRecyclerView fields to the views with matching ids under the
 * given root, and sets them to null again on unbind. findRequiredViewAsType throws if an id is
 * missing or its view has a different type, so the layout must contain both ids.
 */
package com.pa.health.insurance.orderdetail.paymentlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class InsurancePayHistoryActivity_ViewBinding implements Unbinder {
  private InsurancePayHistoryActivity target;

  @UiThread
  public InsurancePayHistoryActivity_ViewBinding(InsurancePayHistoryActivity target, View source) {
    this.target = target;

    target.errorBody = Utils.findRequiredViewAsType(source, R.id.errorBody, "field 'errorBody'", NewPageNullOrErrorView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurancePayHistoryActivity target = this.target;
    // The target reference is cleared on the first call, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorBody = null;
    target.mRecyclerView = null;
  }
}
