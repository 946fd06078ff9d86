/*
 * Binds the two views of a CityCommAdapter.CityCommViewHolder. The constructor looks up each view
 * by id in the source view and stores it in the holder's field, and it fails if a view is missing
 * or has the wrong type. unbind clears those fields so the holder no longer holds the views.
 */
package com.pa.city.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.city.R;

public class CityCommAdapter$CityCommViewHolder_ViewBinding implements Unbinder {
  private CityCommAdapter.CityCommViewHolder target;

  @UiThread
  public CityCommAdapter$CityCommViewHolder_ViewBinding(CityCommAdapter.CityCommViewHolder target,
      View source) {
    this.target = target;

    target.tv_item_city_letter = Utils.findRequiredViewAsType(source, R.id.tv_item_city_letter, "field 'tv_item_city_letter'", TextView.class);
    target.city_RecyclerView = Utils.findRequiredViewAsType(source, R.id.city_RecyclerView, "field 'city_RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityCommAdapter.CityCommViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_city_letter = null;
    target.city_RecyclerView = null;
  }
}
