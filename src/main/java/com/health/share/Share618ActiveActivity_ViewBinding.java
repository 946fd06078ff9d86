/*
 * Connects the activity's nine view fields to views found by id in a root view, and clears them
 * again on unbind. Utils.findRequiredViewAsType fails with an exception when an id is missing from
 * the layout or its view has another type.
 */
package com.health.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Share618ActiveActivity_ViewBinding implements Unbinder {
  private Share618ActiveActivity target;

  @UiThread
  public Share618ActiveActivity_ViewBinding(Share618ActiveActivity target, View source) {
    this.target = target;

    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", ImageView.class);
    target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.tvShareContent, "field 'tvShareContent'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivSharePic = Utils.findRequiredViewAsType(source, R.id.ivSharePic, "field 'ivSharePic'", ImageView.class);
    target.tvShareWXCircle = Utils.findRequiredViewAsType(source, R.id.tvShareWXCircle, "field 'tvShareWXCircle'", TextView.class);
    target.tvShareWX = Utils.findRequiredViewAsType(source, R.id.tvShareWX, "field 'tvShareWX'", TextView.class);
    target.clShare = Utils.findRequiredViewAsType(source, R.id.clShare, "field 'clShare'", ConstraintLayout.class);
    // ivLine is bound as a plain View, so no type check is made for it.
    target.ivLine = Utils.findRequiredView(source, R.id.ivLine, "field 'ivLine'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Share618ActiveActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so later calls detect that the
    // bindings are already gone.
    this.target = null;

    target.ivBlur = null;
    target.tvShareContent = null;
    target.ivClose = null;
    target.ivSharePic = null;
    target.tvShareWXCircle = null;
    target.tvShareWX = null;
    target.clShare = null;
    target.ivLine = null;
    target.tvCancel = null;
  }
}
