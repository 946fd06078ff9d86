/*
 * Binds the multi-plan row's label and its three left-border views into the holder's fields when
 * the holder is created, and nulls them on unbind; unlike the regular row, this layout has no
 * right borders and no second border variants.
 */
package com.pa.health.insurance.detail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class ProductDetailNewPlanAdapter$ProductDetailNewPlanMulHolder_ViewBinding implements Unbinder {
  private ProductDetailNewPlanAdapter.ProductDetailNewPlanMulHolder target;

  @UiThread
  public ProductDetailNewPlanAdapter$ProductDetailNewPlanMulHolder_ViewBinding(
      ProductDetailNewPlanAdapter.ProductDetailNewPlanMulHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the multi-plan layout lacks that id.
    target.mPlanItem = Utils.findRequiredViewAsType(source, R.id.tv_plan_item, "field 'mPlanItem'", TextView.class);
    target.mPlanLeftBorder = Utils.findRequiredView(source, R.id.plan_left_border, "field 'mPlanLeftBorder'");
    target.mPlanLeftBorderFirst = Utils.findRequiredView(source, R.id.plan_left_border_first, "field 'mPlanLeftBorderFirst'");
    target.mPlanLeftBorderLast = Utils.findRequiredView(source, R.id.plan_left_border_last, "field 'mPlanLeftBorderLast'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailNewPlanAdapter.ProductDetailNewPlanMulHolder target = this.target;
    // Only one unbind is allowed; target is cleared next, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlanItem = null;
    target.mPlanLeftBorder = null;
    target.mPlanLeftBorderFirst = null;
    target.mPlanLeftBorderLast = null;
  }
}
