/*
 * Connects LiabItemListActivity's view fields to views found by id in the given source view, and
 * clears them in unbind. ButterKnife's required lookups throw when an id is missing or the view is
 * not the expected type, so the layout must contain all three ids.
 */
package com.pa.health.insurance.orderdetail.liablist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class LiabItemListActivity_ViewBinding implements Unbinder {
  private LiabItemListActivity target;

  @UiThread
  public LiabItemListActivity_ViewBinding(LiabItemListActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.ll_root_view, "field 'mRootView'");
    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", RecyclerView.class);
    target.tvLiabItemDoc = Utils.findRequiredViewAsType(source, R.id.tv_liab_item_doc, "field 'tvLiabItemDoc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiabItemListActivity target = this.target;
    // Nulling target before clearing the fields makes unbind single-use: a second call finds null
    // and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mPullToRefreshMaterialListView = null;
    target.tvLiabItemDoc = null;
  }
}
