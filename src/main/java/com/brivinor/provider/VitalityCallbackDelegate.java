/*
 * Lazily looks up the URL-handling provider through an ARouter route path and forwards each
 * resolveUrl call to it, caching the provider in a static field shared by all callers.
 */
package com.brivinor.provider;

import android.app.Activity;
import android.view.ViewGroup;

import com.pa.health.lib.component.ComponentBase;
import com.tencent.smtt.sdk.WebView;

/**
 * 回调方式处理URL
 */
public class VitalityCallbackDelegate extends ComponentBase {

    private static VitalityCallbackProvider provider;

    /**
     * While the lookup yields null the field stays null, so the route is navigated again on the
     * next call.
     */
    private static final VitalityCallbackProvider getProvider() {
        if (null == provider) {
            provider = (VitalityCallbackProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/vitalityProvider/vitalityGroup")
                    .navigation();
        }
        return provider;
    }

    public static final String resolveUrl(final Activity page,WebView web, final ViewGroup rootView, final String url) {
        return getProvider().resolveUrl(page,web,rootView , url);
    }

}
