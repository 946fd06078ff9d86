/*
 * Connects UploadPhotoDataActivity to its layout in the same way as the supplement-photo binding.
 * The constructor looks up ten views, stores them in the activity's fields, and sends btn_next
 * clicks to the activity's onClick. unbind clears each of those fields and the button listener; a
 * second call throws, so it must run at most once after binding.
 */
package com.pa.health.comp.service.claimapply.claimphoto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.ClaimsApplyHeaderView;

public class UploadPhotoDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects a
   * repeated call.
   */
  private UploadPhotoDataActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View btnNextView;

  /**
   * Every view must exist in the layout with the listed type; a missing or mismatched view throws
   * during binding, and the message names the field.
   */
  @UiThread
  public UploadPhotoDataActivity_ViewBinding(final UploadPhotoDataActivity target, View source) {
    this.target = target;

    View view;
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", ViewGroup.class);
    target.mUploadPhotoItemViewGroup = Utils.findRequiredViewAsType(source, R.id.uploadPhotoItemViewGroup, "field 'mUploadPhotoItemViewGroup'", ViewGroup.class);
    target.mClaimApplyHeaderView = Utils.findRequiredViewAsType(source, R.id.view_claim_progress, "field 'mClaimApplyHeaderView'", ClaimsApplyHeaderView.class);
    target.mLoadingGif = Utils.findRequiredViewAsType(source, R.id.iv_loading_gif, "field 'mLoadingGif'", ImageView.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", RelativeLayout.class);
    target.mTvAddNotes = Utils.findRequiredViewAsType(source, R.id.tv_add_notes, "field 'mTvAddNotes'", TextView.class);
    target.mEditAddNotes = Utils.findRequiredViewAsType(source, R.id.edit_add_notes, "field 'mEditAddNotes'", EditText.class);
    target.mTvNotesCount = Utils.findRequiredViewAsType(source, R.id.tv_notes_count, "field 'mTvNotesCount'", TextView.class);
    target.mLayoutNotes = Utils.findRequiredViewAsType(source, R.id.layout_notes, "field 'mLayoutNotes'", LinearLayout.class);
    target.mTvHeaderNotes = Utils.findRequiredViewAsType(source, R.id.tv_header_notes, "field 'mTvHeaderNotes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    // Debounced, so rapid repeat taps on btn_next reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPhotoDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity must not touch them after unbind.
    target.mMainLayout = null;
    target.mUploadPhotoItemViewGroup = null;
    target.mClaimApplyHeaderView = null;
    target.mLoadingGif = null;
    target.mLayoutLoading = null;
    target.mTvAddNotes = null;
    target.mEditAddNotes = null;
    target.mTvNotesCount = null;
    target.mLayoutNotes = null;
    target.mTvHeaderNotes = null;

    // Removing the listener drops the button's reference back to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
