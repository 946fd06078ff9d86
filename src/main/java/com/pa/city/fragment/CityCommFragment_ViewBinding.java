/*
 * Binds the recycler view, the error view and the side letter bar of CityCommFragment to views
 * found by id under the given root, failing if any of them is missing or has the wrong type.
 * unbind clears those fields and the stored target.
 */
package com.pa.city.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.city.R;
import com.pa.city.view.SideLetterBar;
import com.cylevo.view.NewPageNullOrErrorView;

public class CityCommFragment_ViewBinding implements Unbinder {
  private CityCommFragment target;

  @UiThread
  public CityCommFragment_ViewBinding(CityCommFragment target, View source) {
    this.target = target;

    target.mCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.city_recycler_view, "field 'mCityRecyclerView'", RecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", NewPageNullOrErrorView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityCommFragment target = this.target;
    // The target is cleared before the fields, so a second call to unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityRecyclerView = null;
    target.mErrorView = null;
    target.mLetterBar = null;
  }
}
