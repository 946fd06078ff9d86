package com.pa.onlineservice.robot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.senab.photoview.PhotoView;

/**
 * Binds the full-size PhotoView of the robot chat's picture into the activity; unbind clears it and
 * throws if called twice.
 */
public class RobotBigPicActivity_ViewBinding implements Unbinder {
  private RobotBigPicActivity target;

  @UiThread
  public RobotBigPicActivity_ViewBinding(RobotBigPicActivity target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotBigPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
