/*
 * Looks up the label and each border view of a regular plan row by id and stores them in the
 * holder's fields. It nulls them again on unbind, and the holder's constructor triggers it through
 * ButterKnife.bind.
 */
package com.pa.health.insurance.detail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class ProductDetailNewPlanAdapter$ProductDetailNewPlanHolder_ViewBinding implements Unbinder {
  private ProductDetailNewPlanAdapter.ProductDetailNewPlanHolder target;

  @UiThread
  public ProductDetailNewPlanAdapter$ProductDetailNewPlanHolder_ViewBinding(
      ProductDetailNewPlanAdapter.ProductDetailNewPlanHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the inflated layout lacks that id,
    // so every id here must exist in the regular plan item layout.
    target.mPlanItem = Utils.findRequiredViewAsType(source, R.id.tv_plan_item, "field 'mPlanItem'", TextView.class);
    target.mPlanLeftBorder = Utils.findRequiredView(source, R.id.plan_left_border, "field 'mPlanLeftBorder'");
    target.mPlanLeftBorder1 = Utils.findRequiredView(source, R.id.plan_left_border_1, "field 'mPlanLeftBorder1'");
    target.mPlanRightBorder = Utils.findRequiredView(source, R.id.plan_right_border, "field 'mPlanRightBorder'");
    target.mPlanRightBorder1 = Utils.findRequiredView(source, R.id.plan_right_border_1, "field 'mPlanRightBorder1'");
    target.mPlanLeftBorderFirst = Utils.findRequiredView(source, R.id.plan_left_border_first, "field 'mPlanLeftBorderFirst'");
    target.mPlanLeftBorderLast = Utils.findRequiredView(source, R.id.plan_left_border_last, "field 'mPlanLeftBorderLast'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailNewPlanAdapter.ProductDetailNewPlanHolder target = this.target;
    // Unbinding twice throws, because the first call clears target on the next line before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlanItem = null;
    target.mPlanLeftBorder = null;
    target.mPlanLeftBorder1 = null;
    target.mPlanRightBorder = null;
    target.mPlanRightBorder1 = null;
    target.mPlanLeftBorderFirst = null;
    target.mPlanLeftBorderLast = null;
  }
}
