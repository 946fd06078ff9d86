/*
 * Binds the three views in IntegralDetailActivity's layout to its fields and clears them again.
 * The constructor looks up each id in the source view and casts it to the field type. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.pa.health.usercenter.integralmall.integraldetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.usercenter.R;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class. The
    // quoted field name goes into that error message.
    target.mIntegralTV = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mIntegralTV'", TextView.class);
    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
    target.flNoCreditDetails = Utils.findRequiredViewAsType(source, R.id.fl_no_credit_details, "field 'flNoCreditDetails'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.mIntegralTV = null;
    target.mPullToRefreshMaterialListView = null;
    target.flNoCreditDetails = null;
  }
}
