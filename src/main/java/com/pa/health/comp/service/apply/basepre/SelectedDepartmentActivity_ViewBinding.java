/*
 * Binds SelectedDepartmentActivity's RecyclerView field to the view with id recycler_department
 * and clears it on unbind; findRequiredViewAsType throws if that view is missing or of another
 * type.
 */
package com.pa.health.comp.service.apply.basepre;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class SelectedDepartmentActivity_ViewBinding implements Unbinder {
  private SelectedDepartmentActivity target;

  @UiThread
  public SelectedDepartmentActivity_ViewBinding(SelectedDepartmentActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_department, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedDepartmentActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
