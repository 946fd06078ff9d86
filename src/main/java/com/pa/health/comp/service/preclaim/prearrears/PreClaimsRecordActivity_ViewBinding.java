/*
 * Butter Knife view binding for PreClaimsRecordActivity. The constructor looks up the record list
 * and the status view by id in source and assigns them to the activity's fields. unbind nulls both
 * fields and drops the target. A second unbind throws IllegalStateException.
 */
package com.pa.health.comp.service.preclaim.prearrears;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.EmptyRecorderView;

public class PreClaimsRecordActivity_ViewBinding implements Unbinder {
  private PreClaimsRecordActivity target;

  @UiThread
  public PreClaimsRecordActivity_ViewBinding(PreClaimsRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'mNullOrErrorView'", EmptyRecorderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreClaimsRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNullOrErrorView = null;
  }
}
