package com.brivinor.provider;

import android.app.Activity;
import android.view.ViewGroup;

import com.pa.health.lib.component.BaseProvider;
import com.tencent.smtt.sdk.WebView;

/**
 * Looked up by route in VitalityCallbackDelegate, which forwards every resolveUrl call to
 * whichever implementation is registered there.
 */
public interface VitalityCallbackProvider extends BaseProvider {

    /**
     * URL处理
     *
     * @param page     页面上下文
     * @param web      webview
     * @param rootView 根布局
     * @param url      webview链接
     * @return {@link String} 处理之后的url
     */
    String resolveUrl(final Activity page, WebView web, final ViewGroup rootView, final String url);

}
