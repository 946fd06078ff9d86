/*
 * Checks three device calls of a white-listed page's bridge: the named-callback getDeviceInfo, the
 * JSON plugin request through bridgeMethod, and getAndroidSdkInt. Each answer is read as the
 * WebView's last loaded URL, a javascript: URL that calls the page's callback. The privacy terms
 * are agreed first because, per the test's own note, the device ids are read only after that.
 */
package com.pa.health.view.webview;

import com.pa.health.host.UserSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.WebViewJsInterface;
import com.pa.health.host.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The in-app browser's bridge answers a page's device calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebBridgeDeviceTest {

    @Test
    public void aPageOfTheWhiteListGetsTheDevicesInfoBothWays() {
        // the user has agreed to the privacy terms at the first start (the app reads the device's ids only then)
        Phone phone = new Phone().launch();
        phone.tap(phone.top().findViewById(com.pa.health.R.id.v_reminder_first).findViewById(com.pa.health.R.id.tv_agree));
        // A permission screen may follow the consent; cancelling it returns to the app so the
        // login can go ahead.
        if (phone.top() instanceof com.pa.health.privacy.ReminderPermissionActivity) {
            phone.tap(phone.top().findViewById(com.pa.health.R.id.v_permission).findViewById(com.pa.health.R.id.tv_cancel));
        }
        phone.logIn("13800000041");
        String url = Phone.backend().baseUrl() + "h5/activity/spring.html";
        ARouter.getInstance().build("/app/commonWebView").withString("urlString", url).navigation(phone.top());
        android.webkit.WebView web = UserSteps.webViewOf(phone.settle().top().getWindow().getDecorView());
        WebViewJsInterface js = (WebViewJsInterface) shadowOf(web).getJavascriptInterface("android");

        js.getDeviceInfo("onDevice");
        phone.settle();
        String answer = shadowOf(web).getLastLoadedUrl();
        // The answer must call onDevice with a JSON object whose androidId is the value the test
        // expects.
        assertTrue(answer, answer.startsWith("javascript:onDevice({") && answer.contains("\"androidId\":\"a1b2c3d4e5f60718\""));

        // The request names a service, an action, JSON-encoded actionArgs and a callbackId. The
        // answer goes through PAHJSBridge._handleMessageFromNative and must carry cb9 so the page
        // can match it to its request.
        js.bridgeMethod("{\"service\":\"PHJavaScriptBridgeCommonPlugin\",\"action\":\"getDeviceInfo\",\"actionArgs\":\"{}\",\"callbackId\":\"cb9\"}");
        phone.settle();
        answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("PAHJSBridge._handleMessageFromNative") && answer.contains("cb9") && answer.contains("a1b2c3d4e5f60718"));

        js.getAndroidSdkInt("onSdk");
        phone.settle();
        // The SDK level comes back as a quoted string, not a number.
        assertEquals("javascript:onSdk(\"" + android.os.Build.VERSION.SDK_INT + "\")", shadowOf(web).getLastLoadedUrl());
    }
}
