/*
 * Binds ShareActiveActivity's three view fields from a root view and later clears them. The
 * constructor looks up each id and fails if a view is missing or has the wrong type. unbind nulls
 * the fields and can run only once, because the cleared target makes a second call throw.
 */
package com.health.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareActiveActivity_ViewBinding implements Unbinder {
  private ShareActiveActivity target;

  @UiThread
  public ShareActiveActivity_ViewBinding(ShareActiveActivity target, View source) {
    this.target = target;

    target.ivSharePic = Utils.findRequiredViewAsType(source, R.id.ivSharePic, "field 'ivSharePic'", ImageView.class);
    target.llShareWX = Utils.findRequiredViewAsType(source, R.id.llShareWX, "field 'llShareWX'", LinearLayout.class);
    target.llShareWXCircle = Utils.findRequiredViewAsType(source, R.id.llShareWXCircle, "field 'llShareWXCircle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSharePic = null;
    target.llShareWX = null;
    target.llShareWXCircle = null;
  }
}
