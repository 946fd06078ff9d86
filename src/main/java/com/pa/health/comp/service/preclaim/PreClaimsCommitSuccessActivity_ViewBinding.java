/*
 * Connects PreClaimsCommitSuccessActivity to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it to the activity, and the two
 * button views also get click listeners routed to onViewClicked. unbind must be called once, after
 * which the activity's view fields are null; a second call throws.
 */
package com.pa.health.comp.service.preclaim;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class PreClaimsCommitSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it, which also marks the bindings as released.
   */
  private PreClaimsCommitSuccessActivity target;

  /**
   * Button views kept so unbind can remove the listeners set here.
   */
  private View claims_detailView;

  private View back_policyView;

  @UiThread
  public PreClaimsCommitSuccessActivity_ViewBinding(final PreClaimsCommitSuccessActivity target,
      View source) {
    this.target = target;

    // Lookup throws with a message naming the field when a required id is missing from the layout
    // or the view has another type, so a layout change fails at bind time rather than as a later
    // null.
    View view;
    target.mTvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'mTvPeopleName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvDocuno = Utils.findRequiredViewAsType(source, R.id.tv_docuno, "field 'mTvDocuno'", TextView.class);
    target.mTvImportant = Utils.findRequiredViewAsType(source, R.id.tv_important, "field 'mTvImportant'", TextView.class);
    target.mTvMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tv_material_title, "field 'mTvMaterialTitle'", TextView.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mTvAddresseeTitle = Utils.findRequiredViewAsType(source, R.id.tv_addressee_title, "field 'mTvAddresseeTitle'", TextView.class);
    target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
    target.mTvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'mTvRemarkTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_claims_detail, "field 'mBtnClaimsDetail' and method 'onViewClicked'");
    target.mBtnClaimsDetail = Utils.castView(view, R.id.btn_claims_detail, "field 'mBtnClaimsDetail'", TextView.class);
    claims_detailView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly; both buttons share
    // onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_policy, "field 'mBtnBackPolicy' and method 'onViewClicked'");
    target.mBtnBackPolicy = Utils.castView(view, R.id.btn_back_policy, "field 'mBtnBackPolicy'", TextView.class);
    back_policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitleCommitTip = Utils.findRequiredViewAsType(source, R.id.tv_title_commit_tip, "field 'mTvTitleCommitTip'", TextView.class);
    target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
    target.mRecyclerViewInfo = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerViewInfo'", RecyclerView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreClaimsCommitSuccessActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPeopleName = null;
    target.mTvDate = null;
    target.mTvDocuno = null;
    target.mTvImportant = null;
    target.mTvMaterialTitle = null;
    target.mTvAddressTitle = null;
    target.mTvAddresseeTitle = null;
    target.mTvPhoneTitle = null;
    target.mTvRemarkTitle = null;
    target.mBtnClaimsDetail = null;
    target.mBtnBackPolicy = null;
    target.mTvTitleCommitTip = null;
    target.mTvProductTitle = null;
    target.mRecyclerViewInfo = null;
    target.mLayoutInfo = null;

    // Listeners are removed so the views no longer reach the activity through the click callback.
    claims_detailView.setOnClickListener(null);
    claims_detailView = null;
    back_policyView.setOnClickListener(null);
    back_policyView = null;
  }
}
