package com.pa.health.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.WebViewJsInterface;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.login.RegisterUIActivity;
import com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebViewTest {
    static android.webkit.WebView webViewOf(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webViewOf(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void explore() {
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (phone.top() instanceof RegisterUIActivity) phone.back();
        phone.logIn("13800000031");
        String url = Phone.backend().baseUrl() + "/h5/activity/spring.html";
        ARouter.getInstance().build("/app/commonWebView").withString("urlString", url).navigation(phone.top());
        phone.settle();
        System.out.println("W " + phone.top() + " " + phone.texts());
        android.webkit.WebView wv = webViewOf(phone.top().getWindow().getDecorView());
        System.out.println("W2 " + wv + " " + (wv == null ? null : shadowOf(wv).getLastLoadedUrl()));
        WebViewJsInterface js = (WebViewJsInterface) shadowOf(wv).getJavascriptInterface("android");
        js.isLogin();
        phone.settle();
        System.out.println("W3 " + shadowOf(wv).getLastLoadedUrl() + " level=" + com.health.sp.AppPrefs.getWhiteListAuthLevel());
        js.userInfos();
        phone.settle();
        System.out.println("W4 " + phone.top());
    }
}
