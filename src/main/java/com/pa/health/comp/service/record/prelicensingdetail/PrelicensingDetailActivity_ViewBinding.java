/*
 * Connects the activity's annotated fields and click handler to the views under a given root. The
 * constructor looks up each required view by id, casts it where a specific type is needed, and
 * sets debouncing click listeners on three views that forward to the activity's onClick. unbind
 * reverses this by clearing every field and listener; the three click views are kept in fields
 * only so that unbind can detach their listeners. A binding can be cleared once, and a second
 * unbind throws.
 */
package com.pa.health.comp.service.record.prelicensingdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class PrelicensingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private PrelicensingDetailActivity target;

  private View viewSupplementUploadPhoto;

  private View viewModifyApplyInfo;

  private View viewPhone;

  /**
   * Each lookup uses a required-view helper whose description string names the field or method,
   * for its error when a view is missing from the layout.
   */
  @UiThread
  public PrelicensingDetailActivity_ViewBinding(final PrelicensingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // mRootView and the other plain View fields need no cast, so findRequiredView is used without
    // a type.
    target.mRootView = Utils.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mRootView'");
    target.mTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_detail_top, "field 'mTopIcon'", ImageView.class);
    target.mPassedInfoLayout = Utils.findRequiredView(source, R.id.ll_passed_info, "field 'mPassedInfoLayout'");
    target.mIDTV = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mIDTV'", TextView.class);
    target.mEffectDateTV = Utils.findRequiredViewAsType(source, R.id.tv_effect_date, "field 'mEffectDateTV'", TextView.class);
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTV'", TextView.class);
    target.mStatusTipsTV = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'mStatusTipsTV'", TextView.class);
    target.mDetailTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail_top, "field 'mDetailTopLayout'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'mBottomLayout'", ViewGroup.class);
    // The upload button is both a field and a click source, so the view is fetched once, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_supplement_upload_photo, "field 'mSuppUploadPhotoTextView' and method 'onClick'");
    target.mSuppUploadPhotoTextView = Utils.castView(view, R.id.btn_supplement_upload_photo, "field 'mSuppUploadPhotoTextView'", TextView.class);
    viewSupplementUploadPhoto = view;
    // Each DebouncingOnClickListener forwards through doClick, so all three views reach the same
    // target.onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_apply_info, "field 'mModifyApplyInfoTextView' and method 'onClick'");
    target.mModifyApplyInfoTextView = Utils.castView(view, R.id.btn_modify_apply_info, "field 'mModifyApplyInfoTextView'", TextView.class);
    viewModifyApplyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_images, "field 'mRecyclerView'", RecyclerView.class);
    target.mDividerBingli = Utils.findRequiredView(source, R.id.divider_bingli, "field 'mDividerBingli'");
    target.mBingliLayout = Utils.findRequiredViewAsType(source, R.id.ll_bingli, "field 'mBingliLayout'", ViewGroup.class);
    target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'mFragmentLayout'", ViewGroup.class);
    target.mBottomTipsTextView = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'mBottomTipsTextView'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyLayout'", ViewGroup.class);
    // tv_phone has a click handler but no field, so it is kept only in viewPhone.
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared first, so a repeated call fails at the null check instead of
    // touching the views twice.
    PrelicensingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTopIcon = null;
    target.mPassedInfoLayout = null;
    target.mIDTV = null;
    target.mEffectDateTV = null;
    target.mStatusTV = null;
    target.mStatusTipsTV = null;
    target.mDetailTopLayout = null;
    target.mBottomLayout = null;
    target.mSuppUploadPhotoTextView = null;
    target.mModifyApplyInfoTextView = null;
    target.mRecyclerView = null;
    target.mDividerBingli = null;
    target.mBingliLayout = null;
    target.mFragmentLayout = null;
    target.mBottomTipsTextView = null;
    target.mEmptyLayout = null;

    // Removing the listeners drops the references to the target held by the anonymous listeners.
    viewSupplementUploadPhoto.setOnClickListener(null);
    viewSupplementUploadPhoto = null;
    viewModifyApplyInfo.setOnClickListener(null);
    viewModifyApplyInfo = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
  }
}
