/*
 * Hosts the pattern-lock flows chosen by the key_action extra: setting a new pattern, setting one
 * with no way back, turning the lock off, and unlocking by pattern or by fingerprint. Each flow
 * adds two fragments to one container, with its own fragment shown and a
 * PatternLockConfirmFragment hidden; both report back through onComplete. onComplete branches on a
 * status code: 0 ends the first fragment's step, 1 comes from the confirm step, and any other
 * status completes an unlock when it carries the result_success marker. Results are saved to
 * AppPrefs as a PatternLockBean keyed by the user's phone.
 */
package com.pa.health.patternlock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.pattern.PatternCallbackProvider;
import com.cylevo.app.BaseActivity;
import com.cylevo.app.BaseApplication;
import com.cylevo.bean.PatternLockBean;
import com.cylevo.event.CloseLockEvent;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.SystemTitle;

/**
 * 手势页面
 *
 * <p>
 * 使用说明：
 * 直接通过intent调用。
 * 两个Fragment 方式切换。
 * 界面用SystemTitle
 */

public class PatternLockActivity extends BaseActivity implements BasePatternLockFragment.OnPatternCompleteListener {
    /**
     * 设置密码(全新)
     */
    public static final int ACTION_SETTING = 1;
    /**
     * 设置密码(不显示返回按钮)
     */
    public static final int ACTION_SETTING_SKIP = 2;
    /**
     * 关闭密码
     */
    public static final int ACTION_CLOSE = 3;
    /**
     * 解锁 (图案密码)
     */
    public static final int ACTION_UNLOCK = 4;
    /**
     * 解锁 (指纹)
     */
    public static final int ACTION_UNLOCK_FINGER_PRINTER = 5;
    /**
     * Intent extra holding one of the ACTION_ values; a missing extra reads as 0, which closes the
     * screen.
     */
    public static final String KEY_ACTION = "key_action";

    SystemTitle titleBar;

    /**
     * 当前行为
     */
    private int action;
    /**
     * 第一个fragemnt, 是否设置密码，关闭图案密码，或者解锁
     */
    private BasePatternLockFragment currentFragment;
    /**
     * 第二个fragment 设置密码的确认
     */
    private BasePatternLockFragment confirmFragment;

    private FragmentManager fragmentManager;
    /**
     * Both providers are taken from PatternLockHelper when the activity object is built, before
     * onCreate.
     */
    private AppInterfaceProvider appProvider = PatternLockHelper.getAppProvider();
    private PatternCallbackProvider callbackProvider = PatternLockHelper.getCallbackProvider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_activity_pattern_lock);
        titleBar = findViewById(R.id.system_title);
        action = getIntent().getIntExtra(KEY_ACTION, 0);

        // The screen closes at once if the action, user or location is missing, so
        // initFragmentForAction can read the user's phone.
        if (action == 0 || appProvider.getUser() == null || appProvider.getLocation() == null) {
            finish();
            return;
        }

        initFragmentForAction();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because getIntent would otherwise keep returning the intent that
        // first started the activity.
        this.setIntent(intent);
        action = getIntent().getIntExtra(KEY_ACTION, 0);
        if (action == 0) {
            finish();
            return;
        }
        // The old pair is removed before initFragmentForAction adds a fresh pair; without this,
        // both pairs would sit in the container.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(currentFragment);
        fragmentTransaction.remove(confirmFragment);
        fragmentTransaction.commitAllowingStateLoss();
        initFragmentForAction();
    }

    /**
     * 通过传过来的行为初始化fragment
     */
    private void initFragmentForAction() {
        // Reset to visible because an earlier unlock action may have hidden the title bar on this
        // same instance.
        titleBar.setVisibility(View.VISIBLE);
        switch (action) {
            case ACTION_CLOSE:
                initTitle(R.string.lock_title_pattern_lock_close_activity, mBackClickListener);
                currentFragment = new PatternLockCloseFragment();
                // The stored path for this phone becomes the expected pattern that
                // PatternLockCloseFragment compares against.
                currentFragment.setPassword(AppPrefs.getPatternLock(((User) appProvider.getUser()).getPhone()).getPath());
                break;
            case ACTION_UNLOCK:
            case ACTION_UNLOCK_FINGER_PRINTER:
                titleBar.setVisibility(View.GONE);
                initTitle(R.string.lock_title_pattern_lock_unlock_activity, null);
                titleBar.setVisiableToLeftButton(false);
                // Marks this phone as needing unlock; onDestroy clears the flag again if the user
                // is still logged in.
                AppPrefs.setNeedUnlock(((User) appProvider.getUser()).getPhone(), true);

                if (action == ACTION_UNLOCK) {
                    currentFragment = new PatternUnlockFragment();
                    currentFragment.setPassword(AppPrefs.getPatternLock(((User) appProvider.getUser()).getPhone()).getPath());
                } else {
                    // The fingerprint fragment gets no stored pattern.
                    currentFragment = new UnLockFingerPinterFragment();
                }
                break;
            case ACTION_SETTING:
                initTitle(R.string.lock_title_pattern_lock_activity, mBackClickListener);
                currentFragment = new PatternLockSettingFragment();
                break;
            case ACTION_SETTING_SKIP:
                initTitle(R.string.lock_title_pattern_lock_activity, null);
                titleBar.setVisiableToLeftButton(false);
                currentFragment = new PatternLockSettingFragment();
                Bundle data = new Bundle();
                // This argument tells the setting fragment that it runs in the skip variant.
                data.putInt(KEY_ACTION, ACTION_SETTING_SKIP);
                currentFragment.setArguments(data);
                break;
            default:
                break;
        }
        commitFragments();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored in the unlock and skip-setting flows, so it does not leave the screen
        // there.
        if (action == ACTION_SETTING || action == ACTION_CLOSE) {
            super.onBackPressed();
        }
    }

    /**
     * 把fragment加到容器，显示第一个，隐藏第二个
     */
    private void commitFragments() {
        // A new confirm fragment is built for every action, even in flows that never show it.
        confirmFragment = new PatternLockConfirmFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Both fragments share one container, and show/hide decide which is visible;
        // commitAllowingStateLoss lets the commit go through even after onSaveInstanceState.
        fragmentTransaction.add(R.id.container, currentFragment);
        fragmentTransaction.add(R.id.container, confirmFragment);
        fragmentTransaction.show(currentFragment);
        fragmentTransaction.hide(confirmFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Listeners are set right after an asynchronous commit, before either fragment has created
        // its views.
        currentFragment.setListener(this);
        confirmFragment.setListener(this);
    }

    @Override
    public void onComplete(int status, String password) {
        // For example, in a setting flow the first drawing arrives as status 0 with its pattern,
        // which showResult passes to the confirm fragment before showing it.
        if (status == 0) {
            if (action == ACTION_SETTING || action == ACTION_SETTING_SKIP) {
                showResult(password);
            } else if (action == ACTION_CLOSE) {
                if (appProvider.getUser() == null) {
                    finish();
                    return;
                }
                // Only the enabled flag is changed here; the stored path and account are written
                // back as they were read.
                PatternLockBean lockBean = AppPrefs.getPatternLock(((User) appProvider.getUser()).getPhone());
                lockBean.setEnable(false);
                AppPrefs.savePatternLock(lockBean);
                finish();
            } else if (action == ACTION_UNLOCK) {
                if (appProvider.getUser() == null) {
                    finish();
                    return;
                }
                PatternLockBean lockBean = AppPrefs.getPatternLock(((User) appProvider.getUser()).getPhone());
                // A correct unlock resets the stored error count to 0 before the callback runs and
                // the delayed finish is scheduled.
                lockBean.setErrCount(0);
                AppPrefs.savePatternLock(lockBean);
                callbackProvider.onPatternCreated(mContext);
                relaunchAfterDelay();
            }
        } else if (status == 1) {//设置密码中
            // An empty password sends the user back a step: showConfirmFragment hides the confirm
            // fragment and shows the first fragment again.
            if (TextUtils.isEmpty(password)) {
                showConfirmFragment();
            } else {//确认密码
                if (appProvider.getUser() == null) {
                    finish();
                    return;
                }
                ToastUtil2.getInstance().show(R.string.lock_toast_pattern_lock_setting_success);
                // A new bean, enabled, with the confirmed path and the user's phone as account,
                // replaces whatever was stored.
                PatternLockBean lockBean = new PatternLockBean();
                lockBean.setEnable(true);
                lockBean.setAccount(((User) appProvider.getUser()).getPhone());
                lockBean.setPath(password);
                AppPrefs.savePatternLock(lockBean);
                callbackProvider.onPatternStart(mContext);
                finish();
            }
        } else {
            // Any other status acts only on the exact marker result_success; any other string is
            // ignored and the screen stays open.
            if (!TextUtils.isEmpty(password) && password.equals("result_success")) {
                if (appProvider.getUser() == null) {
                    finish();
                    return;
                }
                callbackProvider.onPatternCreated(mContext);
                relaunchAfterDelay();
            }
        }
    }

    private void relaunchAfterDelay() {
        // the lock screen closes 1000 ms after the pattern is accepted
        getWindow().getDecorView().postDelayed(this::finish, 1000);
    }

    /**
     * 显示结果
     */
    private void showResult(String password) {
        // The confirm fragment receives the first drawing before the transaction slides it into
        // view over the first fragment.
        confirmFragment.setPassword(password);
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.lock_anim_sild_down, R.anim.lock_anim_sild_up);
        transaction.hide(currentFragment);
        transaction.show(confirmFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showConfirmFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.lock_anim_sild_down2, R.anim.lock_anim_sild_up2);
        transaction.hide(confirmFragment);
        transaction.show(currentFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onLoginCompleted(Object object) {
        if (object instanceof Login) {
            // Here only a login whose start type id is 81 closes the screen; other logins and
            // non-Login objects are ignored.
            if (((Login) object).getStartTypeID().intValue() != 81) {
                return;
            }

            // Skips finish if the activity is already finishing.
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the application-wide flag on every destroy, whatever the action was.
        BaseApplication.getInstance().unlockIsExist = false;
        // The need-unlock flag is cleared only while logged in, because the phone comes from the
        // current user.
        if (appProvider.isLoggedIn()) {
            AppPrefs.setNeedUnlock(((User) appProvider.getUser()).getPhone(), false);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof CloseLockEvent) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 1000 closes the screen, whatever its result code.
        if (requestCode == 1000) {
            finish();
        }
    }
}
