package com.health.deviceauthguide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppPackageUtil;

/**
 * Steps of the authorization guide that leave the app: is the data source's app installed, open
 * it, open its system settings page.
 */
public class AuthGuideHelper {

    private AuthGuideHelper() {
    }

    public static boolean isAppInstalled(String packageName) {
        return AppPackageUtil.isAppInstalled(packageName);
    }

    /**
     * Opens the app; runs notInstalled when it cannot be opened.
     */
    public static void launchApp(String packageName, Runnable notInstalled) {
        Context context = BaseApplication.getInstance();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            if (notInstalled != null) {
                notInstalled.run();
            }
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the system settings page of the app (its permissions); runs notInstalled when the
     * app is not installed.
     */
    public static void openAppSettings(String packageName, Runnable notInstalled) {
        if (!isAppInstalled(packageName)) {
            if (notInstalled != null) {
                notInstalled.run();
            }
            return;
        }
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (notInstalled != null) {
                notInstalled.run();
            }
        }
    }
}
