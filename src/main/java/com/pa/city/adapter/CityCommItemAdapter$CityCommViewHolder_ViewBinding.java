/*
 * Binds the name TextView and location ImageView of a CityCommItemAdapter.CityCommViewHolder. The
 * constructor finds each view by id in the source view and fails if one is missing or of the wrong
 * type, and unbind clears both fields.
 */
package com.pa.city.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.city.R;

public class CityCommItemAdapter$CityCommViewHolder_ViewBinding implements Unbinder {
  private CityCommItemAdapter.CityCommViewHolder target;

  @UiThread
  public CityCommItemAdapter$CityCommViewHolder_ViewBinding(
      CityCommItemAdapter.CityCommViewHolder target, View source) {
    this.target = target;

    target.tv_item_city = Utils.findRequiredViewAsType(source, R.id.tv_item_city, "field 'tv_item_city'", TextView.class);
    target.ic_location = Utils.findRequiredViewAsType(source, R.id.ic_location, "field 'ic_location'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityCommItemAdapter.CityCommViewHolder target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_city = null;
    target.ic_location = null;
  }
}
