/*
 * Connects PrivacyActivity to its inflated layout. The constructor finds the privacy row, stores
 * it in the activity's mPrivacyActivity field and sends debounced clicks to goPushSwitch. unbind
 * undoes both, so the activity no longer holds the view.
 */
package com.pa.health.tabmine.setting;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View viewPrivacySetting;

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and the method when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.rl_privacy_setting, "field 'mPrivacyActivity' and method 'goPushSwitch'");
    target.mPrivacyActivity = Utils.castView(view, R.id.rl_privacy_setting, "field 'mPrivacyActivity'", RelativeLayout.class);
    viewPrivacySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPushSwitch(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrivacyActivity = null;

    viewPrivacySetting.setOnClickListener(null);
    viewPrivacySetting = null;
  }
}
