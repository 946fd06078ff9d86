/*
 * Binds the activity's list and button views from the source view and routes button clicks through
 * a debouncing listener to onClickView.
 */
package com.health.deviceauthguide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.health.R;

public class DeviceAuthGuideActivity_ViewBinding implements Unbinder {
  private DeviceAuthGuideActivity target;

  private View tvButtonView;

  @UiThread
  public DeviceAuthGuideActivity_ViewBinding(final DeviceAuthGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The button is looked up once so it can be cast into the field and also kept in tvButtonView
    // for unbinding.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvButton, "field 'mTvButton' and method 'onClickView'");
    target.mTvButton = butterknife.internal.Utils.castView(view, R.id.tvButton, "field 'mTvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DeviceAuthGuideActivity target = this.target;
    // A second unbind throws because target is nulled on the first; after unbinding the fields are
    // null and the button no longer forwards clicks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvButton = null;

    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
