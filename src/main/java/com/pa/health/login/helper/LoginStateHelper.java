/*
 * Reads login state from an AppInterfaceProvider and acts on it. The User from getUser gives the
 * phone that keys pattern-lock records in AppPrefs, and the Login from getLocation gives the
 * upgrade and verify flags and the user id. Other helpers report statistics or open
 * VerifyIdActivity. Most methods that take a provider return false, null or "", or do nothing,
 * when the provider is null or returns an object of another type.
 */
package com.pa.health.login.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.login.verifyid.VerifyIdActivity;
import com.cylevo.bean.PatternLockBean;

import java.util.HashMap;
import java.util.Map;

public class LoginStateHelper {
    public static boolean isLoggedIn(AppInterfaceProvider provider) {
        if (provider == null) {
            return false;
        }
        return provider.isLoggedIn();
    }

    /**
     * Looks the provider up through ARouter on every call and returns false if that lookup yields
     * null.
     */
    public static boolean isLoggedIn() {
        return isLoggedIn(ARouter.getInstance().navigation(AppInterfaceProvider.class));
    }

    public static User getUser(AppInterfaceProvider provider) {
        if (provider == null) {
            return null;
        }
        return (User) provider.getUser();
    }

    /**
     * Only an isUpgrade string equal to exactly "1" counts. Null, any other value, or a location
     * that is not a Login gives false.
     */
    public static boolean needsUpgrade(AppInterfaceProvider provider) {
        if (provider == null) {
            return false;
        }
        Object location = provider.getLocation();
        if (location instanceof Login) {
            return TextUtils.equals("1", ((Login) location).getIsUpgrade());
        } else {
            return false;
        }
    }


    /**
     * Saves a freshly built bean holding only the account and enable=false, not the stored record.
     * When the user is not a User, the bean is still saved with no account.
     */
    public static void disablePatternLock(AppInterfaceProvider provider) {
        if (provider == null) {
            return;
        }
        PatternLockBean bean = new PatternLockBean();
        if (provider.getUser() instanceof User) {
            bean.setAccount(((User) provider.getUser()).getPhone());
        }
        bean.setEnable(false);
        AppPrefs.savePatternLock(bean);
    }

    public static PatternLockBean getPatternLock(AppInterfaceProvider provider) {
        if (provider == null) {
            return null;
        }
        if (provider.getUser() instanceof User) {
            return AppPrefs.getPatternLock(((User) provider.getUser()).getPhone());
        }
        return null;
    }

    public static void deletePatternLock(AppInterfaceProvider provider) {
        if (provider == null) {
            return;
        }
        if (provider.getUser() instanceof User) {
            AppPrefs.clearPatternLock(((User) provider.getUser()).getPhone());
        }
    }

    /**
     * Unlike disablePatternLock, this edits the stored bean, so fields such as the error count
     * carry over. Nothing is saved when no record exists for the phone.
     */
    public static void disablePatternLockIfSet(AppInterfaceProvider provider) {
        if (provider == null) {
            return;
        }
        if (provider.getUser() instanceof User) {
            PatternLockBean patternLockBean = AppPrefs.getPatternLock(((User) provider.getUser()).getPhone());
            if (patternLockBean != null) {
                patternLockBean.setEnable(false);
                AppPrefs.savePatternLock(patternLockBean);
            }
        }
    }

    /**
     * Sets the stored error count back to 0 and leaves the enable state as it was.
     */
    public static void resetPatternLockErrors(AppInterfaceProvider provider) {
        if (provider == null) {
            return;
        }
        if (provider.getUser() instanceof User) {
            PatternLockBean patternLockBean = AppPrefs.getPatternLock(((User) provider.getUser()).getPhone());
            if (patternLockBean != null) {
                patternLockBean.setErrCount(0);
                AppPrefs.savePatternLock(patternLockBean);
            }
        }
    }

    /**
     * Acts only when getPahaConfig returns an Application, which serves as the AppPrefs context.
     * It then blanks the push client id and calls removeKey with null.
     */
    public static void clearLoginData(AppInterfaceProvider provider) {
        if (provider == null) {
            return;
        }
        if (provider.getPahaConfig() instanceof Application) {
            AppPrefs.setPushClientId(((Application) provider.getPahaConfig()), "");
            provider.removeKey(null);
        }
    }

    /**
     * A missing Login or User leaves the user id or phone empty. Any exception is caught and
     * printed, so reporting never fails the caller.
     */
    public static void reportUserInfo(AppInterfaceProvider provider) {
        if (provider == null) {
            return;
        }
        try {
            String userId = "";
            if (provider.getLocation() instanceof Login) {
                userId = ((Login) provider.getLocation()).getUserId();
            }
            String phone = "";
            if (provider.getUser() instanceof User) {
                phone = ((User) provider.getUser()).getPhone();
            }
            StatisticsReporter.reportLogin(null, userId, phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends login (1 if logged in, else 2) and identity (1 if isReady, else 2) to the route via
     * ComponentUtil.appendParams and stores the result on the Login. For example, a logged-in user
     * who is not ready gets login=1 and identity=2. An empty route returns before the provider is
     * touched; otherwise the provider must be non-null. A null login leaves nothing changed.
     */
    public static void buildEnterArouter(AppInterfaceProvider provider, String enterARouter, Login login) {
        if (TextUtils.isEmpty(enterARouter)) {
            return;
        }
        final int isLogin = provider.isLoggedIn() ? 1 : 2;
        final int notPerfectInfo = provider.isReady() ? 1 : 2;
        Map<String, String> params = new HashMap<>(2);
        params.put("login", String.valueOf(isLogin));
        params.put("identity", String.valueOf(notPerfectInfo));
        if (login != null) {
            login.setEnterArouter(ComponentUtil.appendParams(Uri.parse(enterARouter), params).toString());
        }
    }

    public static String getPhone2(AppInterfaceProvider provider) {
        if (provider == null) {
            return "";
        }
        if (provider.getUser() instanceof User) {
            return ((User) provider.getUser()).getPhone();
        }
        return "";
    }

    /**
     * True only when hasBound is non-null and its int value is exactly 1.
     */
    public static boolean isPhoneBound(AppInterfaceProvider provider) {
        if (provider == null) {
            return false;
        }
        User user = getUser(provider);
        return user != null && user.getHasBound() != null && 1 == user.getHasBound().intValue();
    }

    /**
     * The encrypted user id is blanked before the null check, so it is cleared even when the
     * provider or activity is null. startService and init3 get the application context, while
     * refreshContext gets the activity itself.
     */
    public static void bindLoginContext(AppInterfaceProvider provider, Activity activity) {
        AppPrefs.setHealthStoreEncryptUserId("");
        if (provider == null || activity == null) {
            return;
        }
        provider.startService(activity.getApplicationContext());
        provider.init3(activity.getApplicationContext());
        provider.refreshContext(activity);
    }

    /**
     * Both page-back trackers send PageBack with pageBackType set to Button or Physical, then the
     * same Login_back click.
     */
    public static void trackPageBackByButton() {
        Map<String, String> extArgs = new HashMap<>();
        extArgs.put("pageBackType", "Button");
        StatisticsInitializer.trackClickWithParams("PageBack", "PageBack", extArgs);
        StatisticsInitializer.trackClick("Login_back", "Login_back");
    }

    public static void trackPageBackByPhysical() {
        Map<String, String> extArgs = new HashMap<>();
        extArgs.put("pageBackType", "Physical");
        StatisticsInitializer.trackClickWithParams("PageBack", "PageBack", extArgs);
        StatisticsInitializer.trackClick("Login_back", "Login_back");
    }

    /**
     * Same rule as needsUpgrade, applied to isVerify: only "1" counts.
     */
    public static boolean isIdVerified(AppInterfaceProvider provider) {
        if (provider == null) {
            return false;
        }
        Object location = provider.getLocation();
        if (location instanceof Login) {
            return TextUtils.equals("1", ((Login) location).getIsVerify());
        } else {
            return false;
        }
    }

    /**
     * Skips a null or detached fragment. Launching through the fragment delivers the result to the
     * fragment's onActivityResult with requestCode.
     */
    public static void startVerifyIdForResult(Fragment fragment, int requestCode) {
        if (fragment == null) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), VerifyIdActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startVerifyIdForResult(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, VerifyIdActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private static Login getLoginInfo() {
        AppInterfaceProvider provider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
        if (provider == null) {
            return null;
        }
        Object location = provider.getLocation();
        return location instanceof Login ? (Login) location : null;
    }

    /**
     * Keys the lookup by the Login's phone rather than the User's phone used by the other
     * pattern-lock helpers. Returns true only for an existing, enabled record.
     */
    public static boolean hasPatternLock() {
        Login login = getLoginInfo();
        if (login == null) {
            return false;
        }
        PatternLockBean lock = AppPrefs.getPatternLock(login.getPhone());
        return lock != null && lock.isEnable();
    }
}
