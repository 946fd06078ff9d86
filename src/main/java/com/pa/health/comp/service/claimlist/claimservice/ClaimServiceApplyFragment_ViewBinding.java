/*
 * Binds the fragment's annotated view fields to views found in the inflated layout and routes the
 * commit button's click to onViewClicked. unbind clears those fields and the click listener again,
 * so the constructor must run before unbind, and unbind only once.
 */
package com.pa.health.comp.service.claimlist.claimservice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.cylevo.view.LoadingView;

public class ClaimServiceApplyFragment_ViewBinding implements Unbinder {
  private ClaimServiceApplyFragment target;

  private View viewBtnCommit;

  @UiThread
  public ClaimServiceApplyFragment_ViewBinding(final ClaimServiceApplyFragment target,
      View source) {
    this.target = target;

    target.mLayoutUploadList = Utils.findRequiredViewAsType(source, R.id.layout_upload_list, "field 'mLayoutUploadList'", LinearLayout.class);
    target.mLayoutStatus = Utils.findRequiredView(source, R.id.layout_appeal_status, "field 'mLayoutStatus'");
    target.mIvSole = Utils.findRequiredViewAsType(source, R.id.iv_sole, "field 'mIvSole'", ImageView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
    // The commit button is looked up once for both the field and the click handler. The message
    // names both, so a missing view reports which binding failed.
    View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    viewBtnCommit = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingView'", LoadingView.class);
    target.mLayoutAppealUpload = Utils.findRequiredViewAsType(source, R.id.layout_appeal_upload, "field 'mLayoutAppealUpload'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimServiceApplyFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutUploadList = null;
    target.mLayoutStatus = null;
    target.mIvSole = null;
    target.mTvTop = null;
    target.mTvBottom = null;
    target.mBtnCommit = null;
    target.mLoadingView = null;
    target.mLayoutAppealUpload = null;

    // The kept button reference is needed here because the fragment's field was already cleared
    // above.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
