/*
 * Hosts the login fragments in R.id.mainLayout and switches between them by tag, where each tag is
 * a fragment's simple class name. PageRoute events pick the next fragment; back presses and
 * LoginFlowEndEvent go to the fragment named by currentFragmentName. A NameHolder event logs the
 * app out and shows a blocking notice when this activity is on top. EventBus is registered in
 * onCreate and unregistered in onDestroy, and a partial wake lock is held only between onResume
 * and onPause. Subclasses supply initContentView and the arguments given to every new fragment.
 */
package com.pa.health.login;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.sp.AppPrefs;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.lib.push.PushConfig;
import com.pa.health.login.helper.LoginStateHelper;
import com.cylevo.app.BaseApplication;
import com.cylevo.callback.AppExitHelper;
import com.cylevo.event.LoginFlowEndEvent;
import com.cylevo.event.NameHolder;
import com.cylevo.util.DensityUtil2;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.DialogFactory;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import de.greenrobot.event.EventBus;

/**
 * 登陆注册父Activity
 */
public abstract class BaseLoginActivity extends FragmentActivity {

    /**
     * Filled lazily from getSupportFragmentManager by switchFragment or findLoginFragment,
     * whichever runs first.
     */
    FragmentManager fragmentManager;

    /**
     * Stays empty when SpartaHandler.getResponsed throws.
     */
    protected String deviceToken = "";
    /**
     * Read once in onCreate. When false, requests for BdFastLoginFragment fall back to
     * BdPhoneLoginFragment.
     */
    protected boolean hasPhonePermission;

    /**
     * 唤醒锁
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * 当前Fragment名称
     */
    protected String currentFragmentName;

    /**
     * Set from PageRoute.isClearTop on each route. When false, it suppresses only the animation
     * used when leaving BdFastLoginFragment.
     */
    protected boolean animateFragmentSwitch = true;

    /**
     * Non-null only while the logout notice is showing. It is cleared by the dialog's button or in
     * onDestroy, so at most one notice exists at a time.
     */
    private Dialog exitDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked against the application context, so the value is the same for every activity of
        // the app.
        hasPhonePermission = ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
        // Android requires window features to be requested before content is added, so this must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        PushConfig.getInstance().init(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, com.cylevo.lib.R.color.white);
            StatusBarHelper.setLightMode(this);
        }

        SpartaHandler spartaHandler = new SpartaHandler(getApplicationContext());
        deviceToken = "";
        try {
            // Any exception is printed and swallowed, leaving the token empty.
            deviceToken = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layout must exist before showDefaultFragment adds a fragment into R.id.mainLayout;
        // initContentView then runs with the first fragment already queued.
        setContentView(R.layout.login_activity_login);
        showDefaultFragment();
        initContentView();
    }

    private void showDefaultFragment() {
        // The first switch has no previous fragment, so no animation is applied and nothing is
        // hidden.
        switchFragment(BdPhoneLoginFragment.class.getSimpleName());
    }

    /**
     * 切换Fragment页面
     *
     * @param tagName 新页面名字
     */
    private void switchFragment(String tagName) {
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        // An empty tag is ignored, and currentFragmentName stays unchanged.
        if (TextUtils.isEmpty(tagName)) {
            return;
        }
        // Redirects fast login to phone login when the phone-state permission is missing, before
        // the tag is stored or looked up.
        if (BdFastLoginFragment.class.getSimpleName().equals(tagName) && !hasPhonePermission) {
            tagName = BdPhoneLoginFragment.class.getSimpleName();
        }
        String oldFragmentName = currentFragmentName;
        // The current name is updated before the transaction commits, so back presses and events
        // right after this already target the new fragment.
        currentFragmentName = tagName;
        Fragment newFragment = fragmentManager.findFragmentByTag(tagName);
        Fragment oldFragment = fragmentManager.findFragmentByTag(oldFragmentName);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An existing fragment is shown again rather than recreated, so its views and fields
        // survive switching back and forth.
        if (null != newFragment) {
            applyFragmentAnimation(transaction, oldFragmentName, currentFragmentName);
            if (null != oldFragment) {
                transaction.hide(oldFragment);
            }
            // commitAllowingStateLoss lets the switch happen after the activity state has been
            // saved, at the cost of the change being lost if that state is restored.
            transaction.show(newFragment).commitAllowingStateLoss();
            return;
        }

        BaseLoginFragment resultFragment;
        // The inner permission check repeats the earlier redirect, so a fast-login tag without the
        // permission still produces BdPhoneLoginFragment.
        if (BdFastLoginFragment.class.getSimpleName().equals(tagName)) {
            if (hasPhonePermission) {
                BdFastLoginFragment bdFastLoginFragment =
                        BdFastLoginFragment.newInstance(buildFragmentArguments());
                resultFragment = bdFastLoginFragment;
            } else {
                BdPhoneLoginFragment bdPhoneLoginFragment =
                        BdPhoneLoginFragment.newInstance(buildFragmentArguments());
                resultFragment = bdPhoneLoginFragment;
            }
        } else if (PwdLoginFragment.class.getSimpleName().equals(tagName)) {
            PwdLoginFragment pwdLoginFragment = PwdLoginFragment.newInstance(buildFragmentArguments());
            resultFragment = pwdLoginFragment;
        } else {
            BdPhoneLoginFragment bdPhoneLoginFragment = BdPhoneLoginFragment.newInstance(buildFragmentArguments());
            resultFragment = bdPhoneLoginFragment;
        }

        // Example: first switch from BdPhoneLoginFragment to PwdLoginFragment. No fragment is
        // found by tag, so a PwdLoginFragment is created, gets the sild_down/sild_up pair because
        // the old page is phone login, the phone page is hidden, and the new page is added under
        // the tag "PwdLoginFragment".
        applyFragmentAnimation(transaction, oldFragmentName, currentFragmentName);

        if (null != oldFragment) {
            transaction.hide(oldFragment);
        }
        // The fragment is added under its own class simple name, which is the tag later lookups
        // use.
        transaction.add(R.id.mainLayout, resultFragment, resultFragment.getClass()
                .getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Checks rules in order, and the first match wins: leaving fast login (skipped entirely when
     * animateFragmentSwitch is false), entering fast login, leaving phone login, then everything
     * else. Example: PwdLoginFragment to BdFastLoginFragment matches the second rule and uses the
     * "2" animation pair.
     */
    private void applyFragmentAnimation(FragmentTransaction transaction, String oldFragmentName, String newFragmentName) {
        // With no previous fragment, as on first display, no animation is set.
        if (TextUtils.isEmpty(oldFragmentName)) {
            return;
        }

        //快速登陆->其他
        if (oldFragmentName.equals(BdFastLoginFragment.class.getSimpleName())) {
            if (!animateFragmentSwitch) {
                return;
            }
            transaction.setCustomAnimations(R.anim.login_anim_sild_down, R.anim.login_anim_sild_up);
            return;
        }

        //其他->快速登陆
        if (newFragmentName.equals(BdFastLoginFragment.class.getSimpleName())) {
            transaction.setCustomAnimations(R.anim.login_anim_sild_down2, R.anim.login_anim_sild_up2);
            return;
        }

        //手机登陆->其他
        if (oldFragmentName.equals(BdPhoneLoginFragment.class.getSimpleName())) {
            transaction.setCustomAnimations(R.anim.login_anim_sild_down, R.anim.login_anim_sild_up);
            return;
        }

        transaction.setCustomAnimations(R.anim.login_anim_sild_down2, R.anim.login_anim_sild_up2);
    }

    private BaseLoginFragment findLoginFragment(String tagName) {
        // Returns null for an empty name or for a fragment that is missing or not a
        // BaseLoginFragment; callers treat null as having no fragment to delegate to.
        if (TextUtils.isEmpty(tagName)) {
            return null;
        }
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tagName);
        if (fragment instanceof BaseLoginFragment) {
            return (BaseLoginFragment) fragment;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The back press is tracked before any handling, even when the fragment consumes it.
        LoginStateHelper.trackPageBackByPhysical();
        BaseLoginFragment loginFragment = findLoginFragment(currentFragmentName);
        if (null == loginFragment) {
            super.onBackPressed();
        } else {
            // A true result from the fragment consumes the press; false falls through to the
            // default, which finishes the activity.
            if (loginFragment.handleBackPressed()) {
                return;
            }
            super.onBackPressed();
        }
    }

    /**
     * EventBus 事件回调
     */
    public void onEventMainThread(Object event) {
        // All posted objects arrive here, and only PageRoute, LoginFlowEndEvent and NameHolder are
        // acted on. A PageRoute sets the animation flag before the switch so
        // applyFragmentAnimation sees the new value.
        if (event instanceof PageRoute) {
            PageRoute pageRoute = (PageRoute) event;
            animateFragmentSwitch = pageRoute.isClearTop();
            switchFragment(pageRoute.getTargetName());
        } else if (event instanceof LoginFlowEndEvent) {
            // Ends the login flow on the fragment currently shown; with no matching fragment the
            // event is dropped.
            BaseLoginFragment loginFragment = findLoginFragment(currentFragmentName);
            if (null == loginFragment) {
                return;
            }
            loginFragment.finishLoginFlow();
        } else if (event instanceof NameHolder) {
            // Throws if LoginProvider cannot be resolved or any of the three names is null,
            // because equals is called on them directly.
            String topActivityName = DensityUtil2.getTopActivityName(this);
            String accountActivityName = AppPrefs.getAccountClassname();
            String loginActivityName = ARouter.getInstance().navigation(LoginProvider.class).getLoginToken();
            // Nothing happens when the top activity is the one named by LoginProvider or the page
            // stored in AppPrefs. onPause stores "account" there.
            if (topActivityName.equals(loginActivityName)
                    || topActivityName.equals(accountActivityName)) {
                return;
            }
            // Acts only when this activity class is on top and is not the loading activity.
            // Storing its own class name makes a repeated NameHolder return early above until
            // onPause resets the stored name to "account".
            if (topActivityName.equals(BaseLoginActivity.this.getClass()
                    .getName()) && !topActivityName.equals("com.pa.health.LoadingActivity")) {
                AppPrefs.setAccountClassname(topActivityName);
                Application app = getApplication();
                if (app instanceof BaseApplication) {
                    BaseApplication base = (BaseApplication) app;
                    base.appLogout();
                }
                AppPrefs.setEsbPlusSportAward(true);

                NameHolder holder = (NameHolder) event;
                // The dialog is built only once. A NameHolder arriving while it is open changes
                // the stored name and logs out again, but shows no second dialog.
                if (null == exitDialog) {
                    exitDialog = DialogFactory.getInstance().showConfirmDialogWithBrief(BaseLoginActivity.this,
                            "提示", holder.name, null,
                            "我知道了", null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, BaseLoginActivity.class);
                                    ARouter.getInstance()
                                            .navigation(LoginProvider.class)
                                            .logout();
                                    exitDialog.dismiss();
                                    exitDialog = null;
                                }
                            });
                    // Non-cancelable, so the button is the only way to close it; the button logs
                    // out through LoginProvider before dismissing.
                    exitDialog.setCancelable(false);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Resets the stored page name on every pause, which allows the NameHolder handling to act
        // again after the next resume.
        AppPrefs.setAccountClassname("account");
        // Release is skipped when the lock is no longer held. Setting the field to null makes
        // onResume create a fresh lock.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops further events once the activity is gone; the
        // dialog is dismissed here too.
        EventBus.getDefault().unregister(this);
        if (null != exitDialog) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        AppExitHelper.releaseActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the release in onPause, so the lock is held only while this activity is in
        // the foreground.
        acquireWakeLock();
    }

  /**
   * 进入时获取并持有唤醒锁
   */
    private void acquireWakeLock() {
        // Created and acquired on resume; onPause releases it, so the next resume acquires it again.
        if (null == wakeLock) {
            // The lock is tagged with the concrete subclass name, since getClass is used.
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            wakeLock.acquire();
        }
    }

    /**
     * 初始化布局
     */
    abstract void initContentView();

    /**
     * Called once for each fragment newly created in switchFragment; fragments that are reused
     * keep the bundle they were created with.
     */
    protected abstract Bundle buildFragmentArguments();
}
