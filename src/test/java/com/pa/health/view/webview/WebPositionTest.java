/*
 * Stores a fixed AMapLocation through CityUtil.setLocation and opens a white-listed page in the
 * in-app browser. It then calls the bridge's getPostion and getLocation. Each answer is read as
 * the WebView's last loaded javascript: URL. The position comes back as two bare numbers, and the
 * location as quoted country, province and city strings.
 */
package com.pa.health.view.webview;

import com.pa.health.host.UserSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.pa.health.WebViewJsInterface;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.util.navigation.CityUtil;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A page of the in-app browser asks for the phone's position and city; the home tab's last fix answers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPositionTest {

    @Test
    public void aPageGetsThePositionAndTheCityOfTheLastFix() {
        Phone phone = new Phone().allow(android.Manifest.permission.READ_PHONE_STATE);
        phone.open(new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Backs out of any screen that first covers MainActivity, so the browser opens from the
        // home screen.
        if (!(phone.top() instanceof MainActivity)) phone.back();
        // the phone has located itself (the device: a fix in Shanghai)
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setCountry("中国");
        fix.setProvince("上海市");
        fix.setCity("上海市");
        // Must be stored before the page asks, since the answers below are expected to carry
        // exactly these values.
        CityUtil.setLocation(fix);

        String url = Phone.backend().baseUrl() + "h5/activity/spring.html";
        ARouter.getInstance().build("/app/commonWebView").withString("urlString", url).navigation(phone.top());
        android.webkit.WebView web = UserSteps.webViewOf(phone.settle().top().getWindow().getDecorView());
        WebViewJsInterface js = (WebViewJsInterface) shadowOf(web).getJavascriptInterface("android");

        js.getPostion();
        phone.settle();
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:js_callback_app_position(") && answer.endsWith(")"));
        // Takes the text between the first '(' and the closing ')' and splits it on commas. For
        // this fix that gives "31.23" and "121.47".
        String[] position = answer.substring(answer.indexOf('(') + 1, answer.length() - 1).split(",");
        // Compared as sets, so the test passes whichever order latitude and longitude come in.
        assertEquals(new HashSet<>(Arrays.asList("31.23", "121.47")), new HashSet<>(Arrays.asList(position)));

        js.getLocation();
        phone.settle();
        // Country, province and city come in that order, each quoted, with no spaces between them.
        assertEquals("javascript:js_callback_get_location(\"中国\",\"上海市\",\"上海市\")", shadowOf(web).getLastLoadedUrl());
    }
}
