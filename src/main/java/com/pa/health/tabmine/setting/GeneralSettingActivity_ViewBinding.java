/*
 * Binds GeneralSettingActivity to a root view. The two rows are stored both on the activity and
 * here, and they send clicks to goPushSwitch and cleanCache; the cache size label is found last.
 * Every lookup is required, so a missing id fails the constructor. unbind clears the fields and
 * listeners and throws if called a second time.
 */
package com.pa.health.tabmine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.R;

public class GeneralSettingActivity_ViewBinding implements Unbinder {
  private GeneralSettingActivity target;

  private View viewGeneralSetting;

  private View viewClearCache;

  @UiThread
  public GeneralSettingActivity_ViewBinding(final GeneralSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View, which is all these row fields need, so no cast
    // follows.
    view = Utils.findRequiredView(source, R.id.rl_general_setting, "field 'mGeneralSettingView' and method 'goPushSwitch'");
    target.mGeneralSettingView = view;
    viewGeneralSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPushSwitch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mClearCacheSettingView' and method 'cleanCache'");
    target.mClearCacheSettingView = view;
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cleanCache(v);
      }
    });
    target.mCacheSizeTextView = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mCacheSizeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralSettingActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGeneralSettingView = null;
    target.mClearCacheSettingView = null;
    target.mCacheSizeTextView = null;

    viewGeneralSetting.setOnClickListener(null);
    viewGeneralSetting = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
  }
}
