/*
 * Connects each view field of CommitSuccessActivity to its view in the inflated layout and later
 * clears those fields again. The constructor looks up every view by id under source and stores it
 * on the target activity. unbind may then be called once, after which none of the views can be
 * reached through the activity's fields.
 */
package com.pa.health.insurance.claims.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.view.CommonRecommendView;
import com.cylevo.view.LoadingView;

public class CommitSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the bindings as cleared.
   */
  private CommitSuccessActivity target;

  @UiThread
  public CommitSuccessActivity_ViewBinding(CommitSuccessActivity target, View source) {
    this.target = target;

    target.mTvTitleCommitTip = Utils.findRequiredViewAsType(source, R.id.tv_title_commit_tip, "field 'mTvTitleCommitTip'", TextView.class);
    target.mTvPeopleNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_people_name_title, "field 'mTvPeopleNameTitle'", TextView.class);
    target.mTvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'mTvPeopleName'", TextView.class);
    target.mTvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'mTvDateTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvDocunoTitle = Utils.findRequiredViewAsType(source, R.id.tv_docuno_title, "field 'mTvDocunoTitle'", TextView.class);
    target.mTvDocuno = Utils.findRequiredViewAsType(source, R.id.tv_docuno, "field 'mTvDocuno'", TextView.class);
    target.mTvImportant = Utils.findRequiredViewAsType(source, R.id.tv_important, "field 'mTvImportant'", TextView.class);
    // The split lines are bound as plain View, so only their presence is checked, not their type.
    target.mSplit2 = Utils.findRequiredView(source, R.id.split2, "field 'mSplit2'");
    target.mTvMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tv_material_title, "field 'mTvMaterialTitle'", TextView.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mTvAddresseeTitle = Utils.findRequiredViewAsType(source, R.id.tv_addressee_title, "field 'mTvAddresseeTitle'", TextView.class);
    target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
    target.mTvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'mTvRemarkTitle'", TextView.class);
    target.mLayoutAllInfo = Utils.findRequiredViewAsType(source, R.id.layout_all_info, "field 'mLayoutAllInfo'", LinearLayout.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    target.mSplitLeft = Utils.findRequiredView(source, R.id.split_left, "field 'mSplitLeft'");
    target.mBtnCenter = Utils.findRequiredViewAsType(source, R.id.btn_center, "field 'mBtnCenter'", TextView.class);
    target.mSplitRight = Utils.findRequiredView(source, R.id.split_right, "field 'mSplitRight'");
    target.mLayoutAllButton = Utils.findRequiredViewAsType(source, R.id.layout_all_button, "field 'mLayoutAllButton'", LinearLayout.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", ConstraintLayout.class);
    target.mLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'mLayoutRecommend'", CommonRecommendView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so the views can be
    // collected even while the activity object lives on.
    target.mTvTitleCommitTip = null;
    target.mTvPeopleNameTitle = null;
    target.mTvPeopleName = null;
    target.mTvDateTitle = null;
    target.mTvDate = null;
    target.mTvDocunoTitle = null;
    target.mTvDocuno = null;
    target.mTvImportant = null;
    target.mSplit2 = null;
    target.mTvMaterialTitle = null;
    target.mTvAddressTitle = null;
    target.mTvAddresseeTitle = null;
    target.mTvPhoneTitle = null;
    target.mTvRemarkTitle = null;
    target.mLayoutAllInfo = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mSplitLeft = null;
    target.mBtnCenter = null;
    target.mSplitRight = null;
    target.mLayoutAllButton = null;
    target.mLayoutInfo = null;
    target.mLayoutRecommend = null;
    target.mLoadingView = null;
  }
}
