/*
 * ButterKnife binding for SupplementClaimPhotoActivity. The constructor looks up each required
 * view by id and stores it in the matching activity field. A missing view or wrong type makes that
 * lookup throw, with the quoted field name in the message. It also routes btn_next clicks through
 * a debouncing listener to the activity's onClick. unbind nulls those fields and detaches the
 * click listener, and works only once per binding.
 */
package com.pa.health.comp.service.claimapply.claimphoto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class SupplementClaimPhotoActivity_ViewBinding implements Unbinder {
  private SupplementClaimPhotoActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View btnNextView;

  @UiThread
  public SupplementClaimPhotoActivity_ViewBinding(final SupplementClaimPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", ViewGroup.class);
    target.mUploadPhotoLayout = Utils.findRequiredViewAsType(source, R.id.ll_upload_photo, "field 'mUploadPhotoLayout'", ViewGroup.class);
    target.mTvAddNotes = Utils.findRequiredViewAsType(source, R.id.tv_add_notes, "field 'mTvAddNotes'", TextView.class);
    target.mEditAddNotes = Utils.findRequiredViewAsType(source, R.id.edit_add_notes, "field 'mEditAddNotes'", EditText.class);
    target.mTvNotesCount = Utils.findRequiredViewAsType(source, R.id.tv_notes_count, "field 'mTvNotesCount'", TextView.class);
    target.mLayoutNotes = Utils.findRequiredViewAsType(source, R.id.layout_notes, "field 'mLayoutNotes'", LinearLayout.class);
    target.mLayoutSupplement = Utils.findRequiredViewAsType(source, R.id.layout_supplement, "field 'mLayoutSupplement'", ScrollView.class);
    target.mPageStatusView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'mPageStatusView'", NewPageNullOrErrorView.class);
    // The "method 'onClick'" text only describes the view in the error thrown when btn_next is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one, so one burst of taps
    // triggers one submit attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplementClaimPhotoActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // activity.
    this.target = null;

    target.mMainLayout = null;
    target.mUploadPhotoLayout = null;
    target.mTvAddNotes = null;
    target.mEditAddNotes = null;
    target.mTvNotesCount = null;
    target.mLayoutNotes = null;
    target.mLayoutSupplement = null;
    target.mPageStatusView = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
