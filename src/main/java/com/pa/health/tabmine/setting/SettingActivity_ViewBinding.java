/*
 * Binds SettingActivity to its layout. The constructor looks up each required view by id and
 * stores the ones the activity declares as fields. It gives each clickable view a debounced
 * listener that calls the matching handler on the activity. Every clickable view is also kept in a
 * private field here so that unbind can later remove its listener. unbind clears the activity's
 * fields and all these listeners in one pass and may run only once.
 */
package com.pa.health.tabmine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it first so that a repeat call can be detected.
   */
  private SettingActivity target;

  /**
   * Each clickable view gets one private reference, kept only so unbind can remove its listener.
   * The three views without click handlers get no such field.
   */
  private View viewLogin;

  private View viewLogout;

  private View viewDebug;

  private View viewPushSetting;

  private View viewGeneralSetting;

  private View viewPrivacySetting;

  private View viewPushSwitch;

  private View viewAbout;

  private View viewCheckUpdate;

  private View viewClearCache;

  private View viewAccountSecurity;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_push_setting, "field 'mPushSwitch' and method 'savePushSetting'");
    // castView checks that the found view is an ImageView before storing it in mPushSwitch.
    target.mPushSwitch = Utils.castView(view, R.id.iv_push_setting, "field 'mPushSwitch'", ImageView.class);
    viewPushSetting = view;
    // DebouncingOnClickListener drops any click that arrives before the current one has been
    // handled, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.savePushSetting(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'mLogoutView' and method 'logout'");
    // Rows declared as plain View need no cast, so the found view is assigned directly.
    target.mLogoutView = view;
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'mLoginView' and method 'login'");
    target.mLoginView = view;
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_debug, "field 'mDebug' and method 'debug'");
    target.mDebug = view;
    viewDebug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.debug(v);
      }
    });
    // Views without a click handler are found and cast in one step and get no listener.
    target.mCacheSizeTextView = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mCacheSizeTextView'", TextView.class);
    target.mIvDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'mIvDot'", ImageView.class);
    target.mIvDotNotification = Utils.findRequiredViewAsType(source, R.id.iv_dot_notification, "field 'mIvDotNotification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_general_setting, "field 'mGeneralSettingView' and method 'goGeneralSetting'");
    target.mGeneralSettingView = view;
    viewGeneralSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // goGeneralSetting takes no argument, so the clicked view is not passed on; the same is
        // true for goPrivacySetting and accountSecurity.
        target.goGeneralSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_setting, "field 'mPrivacy_setting' and method 'goPrivacySetting'");
    target.mPrivacy_setting = view;
    viewPrivacySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPrivacySetting();
      }
    });
    // rl_push_switch has no field in the activity and is looked up only to attach its click
    // handler. The about, update, clear-cache and account-security rows are handled the same way.
    view = Utils.findRequiredView(source, R.id.rl_push_switch, "method 'goPushSwitch'");
    viewPushSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPushSwitch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'about'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.about(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'upgrade'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upgrade(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'cleanCache'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cleanCache(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_security, "method 'accountSecurity'");
    viewAccountSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accountSecurity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so activity code that runs later must not
    // use them.
    target.mPushSwitch = null;
    target.mLogoutView = null;
    target.mLoginView = null;
    target.mDebug = null;
    target.mCacheSizeTextView = null;
    target.mIvDot = null;
    target.mIvDotNotification = null;
    target.mGeneralSettingView = null;
    target.mPrivacy_setting = null;

    // Each stored view drops its listener before the reference here is cleared. The listener
    // captures the activity, so removing it stops the view from holding the activity.
    viewPushSetting.setOnClickListener(null);
    viewPushSetting = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewDebug.setOnClickListener(null);
    viewDebug = null;
    viewGeneralSetting.setOnClickListener(null);
    viewGeneralSetting = null;
    viewPrivacySetting.setOnClickListener(null);
    viewPrivacySetting = null;
    viewPushSwitch.setOnClickListener(null);
    viewPushSwitch = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAccountSecurity.setOnClickListener(null);
    viewAccountSecurity = null;
  }
}
