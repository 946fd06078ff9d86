package com.pa.health.view.webview.refactoring;

import com.pa.health.lib.common.bean.ScanUrlsBean;

/**
 * Fetching the web page white list (the scan URLs) for the web views.
 */
public interface WebViewContract {

    interface View {
        void getScanUrls(ScanUrlsBean scanUrlsBean);

        void setScanUrlsException(String message);
    }

    interface Presenter {
        /** Asks the server for the white list; the answer goes to the view. */
        void requestData();
    }
}
