/*
 * Finds the three views of ImageInformationActivity in the source view by resource ID and assigns
 * them to its fields, then clears them again on unbind. findRequiredViewAsType fails with the
 * quoted field description when a view is missing or has another type.
 */
package com.pa.health.comp.service.preclaim.preimage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class ImageInformationActivity_ViewBinding implements Unbinder {
  private ImageInformationActivity target;

  @UiThread
  public ImageInformationActivity_ViewBinding(ImageInformationActivity target, View source) {
    this.target = target;

    target.mLayoutImageList = Utils.findRequiredViewAsType(source, R.id.layout_image_list, "field 'mLayoutImageList'", LinearLayout.class);
    target.mLayoutAllImage = Utils.findRequiredViewAsType(source, R.id.layout_all_image, "field 'mLayoutAllImage'", ScrollView.class);
    target.mNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'mNullOrErrorView'", NewPageNullOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageInformationActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.mLayoutImageList = null;
    target.mLayoutAllImage = null;
    target.mNullOrErrorView = null;
  }
}
