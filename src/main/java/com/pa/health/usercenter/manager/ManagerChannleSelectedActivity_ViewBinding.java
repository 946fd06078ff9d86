/*
 * Binds the channel RecyclerView into ManagerChannleSelectedActivity.mRecyclerView and clears it
 * on unbind. unbind works once; a second call throws IllegalStateException.
 */
package com.pa.health.usercenter.manager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class ManagerChannleSelectedActivity_ViewBinding implements Unbinder {
  private ManagerChannleSelectedActivity target;

  @UiThread
  public ManagerChannleSelectedActivity_ViewBinding(ManagerChannleSelectedActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or is not a RecyclerView. The activity's onCreate uses this
    // field right after setContentView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerChannleSelectedActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
