/*
 * A Dialog whose show hides the status and navigation bars when the device is configured for a
 * navigation bar that takes no screen space, and otherwise shows normally. hasConfiguredNavBar
 * reads the framework setting and lets a system property override it, while hasNavBarOnScreen
 * compares display sizes.
 */
package com.cylevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class FullScreenDialog extends Dialog {
    public FullScreenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    public void show() {
        // The window is shown without focus, the immersive flags are applied, and only then is
        // FLAG_NOT_FOCUSABLE cleared. This way the bars are hidden before the window takes focus,
        // and it can receive input afterwards.
        if (hasConfiguredNavBar() && !hasNavBarOnScreen()) {
            if (getWindow() != null) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            super.show();

            hideSystemUi(getWindow().getDecorView());

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        } else {
            super.show();
        }

    }

    private void hideSystemUi(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private boolean hasConfiguredNavBar() {
        Resources res = getContext().getResources();

        // Looks up the framework boolean by name; resource id 0 means it is absent and false
        // stands.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (resourceId > 0) {
            hasNav = res.getBoolean(resourceId);
        }

        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", String.class);
            // Calls SystemProperties.get through reflection; passing the class as the receiver
            // works because the method is static.
            String value = (String) method.invoke(systemPropertiesClass, "qemu.hw.mainkeys");

            // "1" forces no navigation bar and "0" forces one; any other value keeps the resource
            // value.
            if ("1".equals(value)) {
                hasNav = false;
            } else if ("0".equals(value)) {
                hasNav = true;
            }
        } catch (Exception e) {
            // On failure the resource value is returned unchanged.
            e.printStackTrace();
        }
        return hasNav;

    }

    private boolean hasNavBarOnScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getWindow() == null) {
                return false;
            }
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            // getSize excludes system decorations such as the navigation bar but getRealSize does
            // not, so differing heights mean something occupies screen space.
            return realSize.y != size.y;
        } else {
            // Before API 17, a device with neither a permanent menu key nor a back key is taken to
            // have an on-screen bar.
            boolean menu = ViewConfiguration.get(getContext()).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }
}
