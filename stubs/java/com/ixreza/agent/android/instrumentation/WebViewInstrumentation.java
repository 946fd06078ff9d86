// Stand-in for the IxreZa APM agent, which no registry serves: the page progress hook records nothing.
package com.ixreza.agent.android.instrumentation;

import android.webkit.WebView;

public class WebViewInstrumentation {
    public static void setProgressChanged(WebView view, int newProgress) {
    }
}
