/*
 * ButterKnife binding that finds the required photo_view ImageView and stores it in mAvatarIV;
 * unbind clears that field and throws IllegalStateException if called a second time.
 */
package com.pa.health.usercenter.perinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class AvatarDetailActivity_ViewBinding implements Unbinder {
  private AvatarDetailActivity target;

  @UiThread
  public AvatarDetailActivity_ViewBinding(AvatarDetailActivity target, View source) {
    this.target = target;

    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mAvatarIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIV = null;
  }
}
