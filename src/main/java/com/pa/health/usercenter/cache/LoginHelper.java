/*
 * Static facade over two router-provided services: one answers log-in questions, and the other
 * stores and returns the current user, the log-in record and the bound identity. Each service is
 * looked up by its route path on first use and kept in a static field, so later calls reuse that
 * instance.
 */
package com.pa.health.usercenter.cache;

import android.content.Context;

import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.usercenter.UserCenterLogInUtilsProvider;

public class LoginHelper extends ComponentBase{
    private static UserCenterLogInUtilsProvider logInUtilsProvider;
    private static AppInterfaceProvider appInterfaceProvider;

    /**
     * ARouter returns the provider registered at this path, and the cast expects it to implement
     * UserCenterLogInUtilsProvider.
     */
    private static final UserCenterLogInUtilsProvider getLogInUtilsProvider() {
        if (logInUtilsProvider == null) {
            logInUtilsProvider = (UserCenterLogInUtilsProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/loginutilsprovider/usercenter").navigation();
        }
        return logInUtilsProvider;
    }

    private static final AppInterfaceProvider getAppInterfaceProvider() {
        if (appInterfaceProvider == null) {
            appInterfaceProvider = (AppInterfaceProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/appinterprovider/appinter").navigation();
        }
        return appInterfaceProvider;
    }

    /**
     * operation is passed unchanged to the provider's checkLoginState.
     */
    public static final boolean checkLogInState(Context context,
                                                int operation) {
        return getLogInUtilsProvider().checkLoginState(context, operation);
    }

    public static final boolean isLoggedIn() {
        return getLogInUtilsProvider().isUserLoggedIn();
    }

    /**
     * Any exception from the lookup or the cast, for example a ClassCastException when the
     * provider returns another type, is printed and turned into null.
     */
    public static final User getUser() {
        try {
            return (User) getAppInterfaceProvider().getUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public static void setUser(User user) {
        getAppInterfaceProvider().setUser2(user);
    }

    /**
     * The Login record is stored through the provider's setLocation, and getLogin reads it back
     * through getLocation.
     */
    public static void setLogin(Login login) {
        getAppInterfaceProvider().setLocation(login);
    }

    public static Login getLogin() {
        try {
            return (Login) getAppInterfaceProvider().getLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes the bound identity to the provider's notifyChange.
     */
    public static void setBoundUser(BoundUser user) {
        getAppInterfaceProvider().notifyChange(user);
    }

    /**
     * Answers from the log-in provider's isLoginRequired.
     */
    public static final boolean isIdentityBound() {
        return getLogInUtilsProvider().isLoginRequired();
    }
}
