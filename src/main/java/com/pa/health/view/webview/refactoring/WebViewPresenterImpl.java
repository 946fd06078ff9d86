/*
 * Sends one request through the API client built from the stored context. The callback forwards
 * the parsed bean to the view on success and the error message on failure, so the view gets
 * exactly one of its two methods per request.
 */
package com.pa.health.view.webview.refactoring;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.cylevo.callback.ObjectCallback;
import com.pa.health.lib.common.bean.ScanUrlsBean;

/**
 * Requests the white list (bdclaims/baseAPI/getScanUrls) and hands it, or the error, to the view.
 */
public class WebViewPresenterImpl implements WebViewContract.Presenter {

    private final Context context;
    private final WebViewContract.View view;

    public WebViewPresenterImpl(Context context, WebViewContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void requestData() {
        // Each call starts a new request; nothing here cancels or deduplicates earlier ones.
        ApiClientFactory.getApi(context).getScanUrls("getScanUrls", new ObjectCallback<ScanUrlsBean>(ScanUrlsBean.class) {
            @Override
            public void onData(ScanUrlsBean data) {
                view.getScanUrls(data);
            }

            @Override
            public boolean handleError(int code, String msg) {
                // Only the message reaches the view; the error code is dropped.
                view.setScanUrlsException(msg);
                return true;
            }
        });
    }
}
