/*
 * Connects the activity's ViewStub field and the header left-image click to views in the layout,
 * and undoes this on unbind. The constructor requires both ids to be present and routes clicks on
 * imv_left_image to goBack through a debouncing listener. unbind clears the field and the listener
 * and may be called only once.
 */
package com.health.task;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.R;

public class HealthImproveInfoSuccessActivity_ViewBinding implements Unbinder {
  private HealthImproveInfoSuccessActivity target;

  private View leftImageView;

  @UiThread
  public HealthImproveInfoSuccessActivity_ViewBinding(
      final HealthImproveInfoSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.viewStub is missing or is not a ViewStub.
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'mViewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.imv_left_image, "method 'goBack'");
    leftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthImproveInfoSuccessActivity target = this.target;
    // A second unbind throws here instead of failing on the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStub = null;

    leftImageView.setOnClickListener(null);
    leftImageView = null;
  }
}
