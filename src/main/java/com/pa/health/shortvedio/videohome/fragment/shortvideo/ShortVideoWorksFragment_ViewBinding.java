/*
 * Binds ShortVideoWorksFragment's mNestedScrollView from the inflated layout and clears it again;
 * the constructor must run before unbind, and unbind may run only once.
 */
package com.pa.health.shortvedio.videohome.fragment.shortvideo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.shortvedio.R;

public class ShortVideoWorksFragment_ViewBinding implements Unbinder {
  private ShortVideoWorksFragment target;

  @UiThread
  public ShortVideoWorksFragment_ViewBinding(ShortVideoWorksFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if nsv_error is missing or is not a NestedScrollView, naming
    // the field in the message.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_error, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoWorksFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedScrollView = null;
  }
}
