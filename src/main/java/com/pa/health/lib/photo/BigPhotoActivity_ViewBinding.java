/*
 * Connects a BigPhotoActivity to its layout: each required view is looked up by id and stored in a
 * field of the activity. The cancel, select, delete and done views also forward their clicks to
 * the activity's single onClick method. The four clickable views are kept here so that unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.pa.health.lib.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.lib.photo.view.PhotoViewPager;

public class BigPhotoActivity_ViewBinding implements Unbinder {
  private BigPhotoActivity target;

  /**
   * Held only so that unbind can remove the click listener; the next three fields serve the same
   * purpose.
   */
  private View viewCancel;

  private View viewSelected;

  private View viewDelete;

  private View viewPhotoDone;

  @UiThread
  public BigPhotoActivity_ViewBinding(final BigPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is missing, and castView throws
    // when the view is not an ImageView; both name the field in the message.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancelImageView' and method 'onClick'");
    target.mCancelImageView = Utils.castView(view, R.id.iv_cancel, "field 'mCancelImageView'", ImageView.class);
    viewCancel = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still pending
    // on the main thread, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected, "field 'mSelectedImageView' and method 'onClick'");
    target.mSelectedImageView = Utils.castView(view, R.id.iv_selected, "field 'mSelectedImageView'", ImageView.class);
    viewSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are fetched and cast in a single call.
    target.mSelectedCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'mSelectedCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mImageDelImageView' and method 'onClick'");
    target.mImageDelImageView = Utils.castView(view, R.id.iv_delete, "field 'mImageDelImageView'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo_done, "field 'mPhotoDoneLayout' and method 'onClick'");
    target.mPhotoDoneLayout = Utils.castView(view, R.id.ll_photo_done, "field 'mPhotoDoneLayout'", ViewGroup.class);
    viewPhotoDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mDoneTextView'", TextView.class);
    target.mBottomWidgetLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_widget, "field 'mBottomWidgetLayout'", ViewGroup.class);
    target.mPhotoIndexTextView = Utils.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'mPhotoIndexTextView'", TextView.class);
    target.mPhotoViewPager = Utils.findRequiredViewAsType(source, R.id.photoViewPager, "field 'mPhotoViewPager'", PhotoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPhotoActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelImageView = null;
    target.mSelectedImageView = null;
    target.mSelectedCountTextView = null;
    target.mImageDelImageView = null;
    target.mPhotoDoneLayout = null;
    target.mDoneTextView = null;
    target.mBottomWidgetLayout = null;
    target.mPhotoIndexTextView = null;
    target.mPhotoViewPager = null;

    // Removing the listeners drops their reference to the activity, so views that outlive the
    // binding no longer call into it.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSelected.setOnClickListener(null);
    viewSelected = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewPhotoDone.setOnClickListener(null);
    viewPhotoDone = null;
  }
}
