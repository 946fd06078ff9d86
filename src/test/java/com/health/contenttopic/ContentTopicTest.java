/*
 * Starts the app cold, accepts the first privacy reminder and declines the permission screen if it
 * is on top. The test then logs in and opens a backend web page in the common web view. It calls
 * the web view's JavaScript bridge object directly with a topic in JSON, as a page script would.
 * Finally it checks that the topic share activity shows each field.
 */
package com.health.contenttopic;

import com.pa.health.host.UserSteps;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.WebViewJsInterface;
import com.pa.health.host.Phone;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A topic page of the white list shares its topic as a picture: the share page shows the topic, its two sides and the count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentTopicTest {

    @Test
    public void aTopicPageOpensTheTopicSharePicture() {
        Phone phone = new Phone().launch();
        // tv_agree is looked up inside v_reminder_first, and tv_cancel inside v_permission.
        phone.tap(phone.top().findViewById(com.pa.health.R.id.v_reminder_first).findViewById(com.pa.health.R.id.tv_agree));
        // The permission screen is declined only when it is the top activity; otherwise the test
        // goes straight to logging in.
        if (phone.top() instanceof com.pa.health.privacy.ReminderPermissionActivity) {
            phone.tap(phone.top().findViewById(com.pa.health.R.id.v_permission).findViewById(com.pa.health.R.id.tv_cancel));
        }
        phone.logIn("13800007131");
        // The URL is built on the test backend's base URL.
        ARouter.getInstance().build("/app/commonWebView").withString("urlString", Phone.backend().baseUrl() + "h5/activity/spring.html")
                .navigation(phone.top());
        // settle() returns the phone, so the web view is searched for in the settled top
        // activity's decor view.
        android.webkit.WebView web = UserSteps.webViewOf(phone.settle().top().getWindow().getDecorView());
        // Robolectric's WebView shadow keeps each interface added by addJavascriptInterface under
        // its name. The one under "android" is cast to the app's bridge class.
        WebViewJsInterface js = (WebViewJsInterface) shadowOf(web).getJavascriptInterface("android");

        // The JSON carries the title, the description, both sides, the count as a string, the link
        // and the button text.
        js.asynShareTopicImg("{\"title\":\"早睡还是早起？\",\"description\":\"你站哪一边\",\"positive\":\"早睡\",\"negative\":\"早起\","
                + "\"num_count\":\"1280\",\"linkUrl\":\"" + Phone.backend().baseUrl() + "h5/topic/1.html\",\"share_button_text\":\"扫码参与话题\"}");
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ContentTopicActivity);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("早睡还是早起？", "你站哪一边", "早睡", "早起", "扫码参与话题")));
        // Any text containing 1280 passes, so the count can sit inside a longer label.
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("1280")));
    }
}
