/*
 * Contract for a bridge handler: serve one named call, then release its state when the WebView
 * detaches.
 */
package com.pa.health.jsbridge;

public interface JsCallHandler {
      void onHandleJsCall(String namespaceName, String body, String callbackId, JsCallback resultCallback);

      /**
       * webview移除
       */
      void onWebViewDetachFromWindow();
}
