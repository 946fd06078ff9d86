/*
 * Shared base for phone-number login pages, driven by the inherited loginFlag. On page ready it
 * captures savedPhone for flags 2, 3 and 4 and decides the back button. It also attaches a
 * keyboard watcher whose events reach the abstract onKeyboardVisibilityChanged until onDestroy
 * detaches it. Login results from a lazily built LoginPresenter go to the abstract onLoginSuccess,
 * onAuthCancelled and onLoginFailed hooks. A LogoutPresenter serves the flag-4 back path, logging
 * the saved user out and finishing the activity. isLoginIntercepted sends flag 2 to pattern
 * setting, and flags 3 and 4 rebind the login context when the logged-in phone differs from the
 * saved one.
 */
package com.pa.health.login;

import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.health.sp.AppPrefs;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.pattern.PatternProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.helper.LoginStateHelper;
import com.cylevo.logout.LogoutContracts;
import com.cylevo.logout.LogoutPresenterImpl;
import com.cylevo.event.LogoutEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.keyboard.KeyboardListener;
import com.cylevo.util.keyboard.KeyboardVisibilityHelper;

/**
 * The general class of the mobile phone number Login Page (pattern/custom).
 */
public abstract class CustomLoginFragment extends BaseLoginFragment {
    protected boolean showBackButton;
    protected String savedPhone;

    @Override
    protected void onLoginPageReady() {
        super.onLoginPageReady();

        // savedPhone keeps the number read here, before login, so onLoginComplete can compare it
        // with the number read afterwards; flag 4 also marks that number as needing unlock.
        String phone = LoginStateHelper.getPhone2(appInterfaceProvider);
        if (3 == loginFlag || 2 == loginFlag) {
            savedPhone = phone;
        } else if (4 == loginFlag) {
            savedPhone = phone;
            AppPrefs.setNeedUnlock(phone, true);
        }
        // Flags 1 and 4 show a back button.
        showBackButton = 1 == loginFlag || 4 == loginFlag;

        // Calls the private no-argument onLoginSuccess, which only attaches the keyboard watcher;
        // it is not the abstract onLoginSuccess(Login).
        onLoginSuccess();
    }

    /**
     * Kept so onDestroy can detach the listener from the decor view.
     */
    private KeyboardVisibilityHelper keyboardWatcher;

    private void onLoginSuccess() {
        final FragmentActivity activity = getActivity();
        // A missing activity, window or decor view leaves keyboardWatcher null, which onDestroy
        // tolerates.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        final View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        keyboardWatcher = KeyboardVisibilityHelper.create().attach(decorView,
                new KeyboardListener() {
                    @Override
                    public void onKeyboardVisibilityChanged(boolean opened, int keyboardHeight) {
                        CustomLoginFragment.this.onKeyboardVisibilityChanged(opened, keyboardHeight);
                    }
                });
    }

    abstract void onKeyboardVisibilityChanged(boolean opened, int keyboardHeight);

    @Override
    protected boolean isLoginIntercepted() {
        // Flag 2 clears the pattern lock, opens pattern setting and reports the login as
        // intercepted; flag 5 only clears a lock if one is set and returns false.
        if (2 == loginFlag) {
            // Open the pattern setting page
            LoginStateHelper.disablePatternLock(appInterfaceProvider);
            com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(PatternProvider.class)
                    .openPatternSetting(getActivity());
            return true;
        } else if (5 == loginFlag) {
            LoginStateHelper.disablePatternLockIfSet(appInterfaceProvider);
        }
        return false;
    }

    @Override
    protected void onLoginComplete() {
        // The logged-in phone number differs from the saved one
        if ((3 == loginFlag || 4 == loginFlag)
                && !TextUtils.equals(savedPhone, LoginStateHelper.getPhone2(appInterfaceProvider))) {
            // Example: flag 3 with savedPhone A and the stored phone now B rebinds the login
            // context; equal numbers, or any other flag, do nothing, and TextUtils.equals treats
            // two nulls as equal.
            LoginStateHelper.bindLoginContext(appInterfaceProvider, getActivity());
        }
    }

    @Override
    protected boolean canGoBack() {
        // For flag 4 with a stored user, back starts a logout by that user's phone and returns
        // true; logoutSuccess later resets and finishes the activity, while logoutFailure does
        // nothing. Without a user it resets at once and returns false.
        if (loginFlag == 4) {
            User user = LoginStateHelper.getUser(appInterfaceProvider);
            if (user == null) {
                logoutAndReset();
                return false;
            }
            getIdentityBindCallback().logout(user.getPhone());
            return true;
        }
        return false;
    }

    private LoginContract.LoginRequester loginPresenter;

    protected LoginContract.LoginRequester getMyInfoCallback() {
        if (loginPresenter == null) {
            // Created once; the last argument is true only for flags 3 and 4.
            loginPresenter = new LoginPresenter(getActivity(),
                    completeLogin(), trackFragmentBury(), loginFlag == 4 || loginFlag == 3);
        }
        return loginPresenter;
    }

    private LogoutContracts.LogoutPresenter accountPresenter;

    protected LogoutContracts.LogoutPresenter getIdentityBindCallback() {
        if (accountPresenter == null) {
            accountPresenter = new LogoutPresenterImpl(getActivity(),
                    getLogoutCallback(), getProgressCallback());
        }
        return accountPresenter;
    }

    private LoginContract.LoginCallback loginCallback;

    private LoginContract.LoginCallback completeLogin() {
        if (loginCallback == null) {
            loginCallback = new LoginContract.LoginCallback() {
                @Override
                public void onLoginSuccess(Login login) {
                    if (login != null) {
                        SensorsTracker.getInstance().login2(login.getUserId());
                    }
                    // The subclass hook runs before loadMyInfo and receives the Login even when it
                    // is null.
                    CustomLoginFragment.this.onLoginSuccess(login);
                    loadMyInfo();
                    StatisticsInitializer.trackClick("public_dengluchenggong",
                            "public_dengluchenggong");
                }

                @Override
                public void onBootRequired() {
                    // onBootRequired is handed to onAuthCancelled.
                    CustomLoginFragment.this.onAuthCancelled();
                }
            };
        }
        return loginCallback;
    }

    private LoginViewAdapter requestCallback;

    private LoginViewAdapter trackFragmentBury() {
        if (requestCallback == null) {
            requestCallback = new LoginViewAdapter() {
                @Override
                public void showProgress() {
                    CustomLoginFragment.this.showProgress2();
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // The subclass hook sees the failure before the message toast.
                    CustomLoginFragment.this.onLoginFailed(errorCode, message);
                    ToastUtil2.getInstance().show(message);

                    StatisticsInitializer.trackClick("public_denglushibai",
                            "public_denglushibai");
                }
            };
        }
        return requestCallback;
    }

    protected abstract void onLoginSuccess(Login login);

    protected abstract void onAuthCancelled();

    protected abstract void onLoginFailed(int errorCode, String message);

    @Override
    protected boolean needsPwdSetting() {
        return true;
    }

    private LogoutContracts.LogoutView logoutCallback;

    private LogoutContracts.LogoutView getLogoutCallback() {
        if (logoutCallback == null) {
            logoutCallback = new LogoutContracts.LogoutView() {
                @Override
                public void logoutSuccess() {
                    logoutAndReset();
                    finishActivity();
                }

                @Override
                public void logoutFailure(int errorCode, String message) {
                    // nothing
                }
            };
        }
        return logoutCallback;
    }

    private LoginViewAdapter progressCallback;

    private LoginViewAdapter getProgressCallback() {
        if (progressCallback == null) {
            // Only showProgress is overridden; the other LoginViewAdapter methods keep their
            // inherited behavior.
            progressCallback = new LoginViewAdapter() {
                @Override
                public void showProgress() {
                    CustomLoginFragment.this.showProgress2();
                }
            };
        }
        return progressCallback;
    }

    private void logoutAndReset() {
        // The preference is set even when appInterfaceProvider is null, and the rest needs the
        // provider; refreshContext is skipped for flags 2 and 3, so on the flag-4 back path it
        // always runs.
        AppPrefs.setEsbPlusSportAward(true);
        if (appInterfaceProvider != null) {
            appInterfaceProvider.onResume();
            EventBusUtil.post(new LogoutEvent());

            if (2 != loginFlag && 3 != loginFlag) {
                appInterfaceProvider.refreshContext(getActivity());
            }
        }
    }

    @Override
    public void onDestroy() {
        // The watcher is null when it was never attached; otherwise the listener is detached
        // before the base teardown.
        if (keyboardWatcher != null) {
            keyboardWatcher.detach();
        }
        super.onDestroy();
    }
}
