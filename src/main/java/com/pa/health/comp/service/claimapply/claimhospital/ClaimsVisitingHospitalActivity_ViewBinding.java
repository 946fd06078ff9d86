/*
 * Connects ClaimsVisitingHospitalActivity's view fields to the views of an inflated layout, and
 * later releases them. The constructor looks up each view by id under source and assigns it to the
 * matching field; Utils.findRequiredView and findRequiredViewAsType throw when a view is absent or
 * has the wrong type, naming the field in the message. unbind clears the target reference first
 * and then nulls each of the sixteen view fields, so the activity keeps no view references
 * afterwards.
 */
package com.pa.health.comp.service.claimapply.claimhospital;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.cylevo.view.ClearableEditText;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.SystemTitle;

public class ClaimsVisitingHospitalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ClaimsVisitingHospitalActivity target;

  /**
   * Meant for the main thread; source is the root view under which every id is looked up.
   */
  @UiThread
  public ClaimsVisitingHospitalActivity_ViewBinding(ClaimsVisitingHospitalActivity target,
      View source) {
    this.target = target;

    // The quoted field names appear only in the exception message when a lookup fails.
    target.mTvSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'mTvSearchTip'", TextView.class);
    target.mTipSplit = Utils.findRequiredView(source, R.id.tip_split, "field 'mTipSplit'");
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", ClearableEditText.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTitleSplit = Utils.findRequiredView(source, R.id.title_split, "field 'mTitleSplit'");
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mTvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'mTvListTitle'", TextView.class);
    target.mRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mErrorView'", NewPageNullOrErrorView.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    target.mTvEmptyConfirm = Utils.findRequiredViewAsType(source, R.id.tv_empty_confirm, "field 'mTvEmptyConfirm'", TextView.class);
    target.mSystemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'mSystemTitle'", SystemTitle.class);
    target.mLayoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'mLayoutRootView'", ConstraintLayout.class);
    target.mTvListSearch = Utils.findRequiredViewAsType(source, R.id.tv_list_search, "field 'mTvListSearch'", TextView.class);
    target.mSplitView = Utils.findRequiredView(source, R.id.split_view, "field 'mSplitView'");
  }

  /**
   * Subclasses that override this must call super, or these fields are not cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClaimsVisitingHospitalActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including ones the activity code never reads.
    target.mTvSearchTip = null;
    target.mTipSplit = null;
    target.mEditSearch = null;
    target.mTvCancel = null;
    target.mTitleSplit = null;
    target.mLine1 = null;
    target.mTvListTitle = null;
    target.mRefreshRecyclerView = null;
    target.mErrorView = null;
    target.mLayoutEmpty = null;
    target.mTvEmptyContent = null;
    target.mTvEmptyConfirm = null;
    target.mSystemTitle = null;
    target.mLayoutRootView = null;
    target.mTvListSearch = null;
    target.mSplitView = null;
  }
}
