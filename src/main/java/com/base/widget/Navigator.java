/*
 * Opens a URI string through the AppProvider service that ARouter looks up; null or empty strings
 * are ignored.
 */
package com.base.widget;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.app.AppProvider;

public class Navigator {

    public static void navigate(String uri){
        if(TextUtils.isEmpty(uri)){
            return;
        }
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(""+uri));
    }
}
