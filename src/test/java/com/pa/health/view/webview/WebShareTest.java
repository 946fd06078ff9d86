/*
 * Calls goShare on the bridge of a white-listed page, then checks the latest PopupWindow the
 * application shows. The panel must be showing. Its content text must be goShare's last argument
 * and its title the share_to_text string. Its grid must list at least one share target.
 */
package com.pa.health.view.webview;

import com.pa.health.host.UserSteps;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.WebViewJsInterface;
import com.pa.health.host.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A page of the in-app browser shares itself: the app's share panel opens with the page's words. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebShareTest {

    @Test
    public void aPageOpensTheSharePanelWithItsWords() {
        Phone phone = new Phone().logIn("13800000042");
        String url = Phone.backend().baseUrl() + "h5/activity/spring.html";
        ARouter.getInstance().build("/app/commonWebView").withString("urlString", url).navigation(phone.top());
        android.webkit.WebView web = UserSteps.webViewOf(phone.settle().top().getWindow().getDecorView());
        WebViewJsInterface js = (WebViewJsInterface) shadowOf(web).getJavascriptInterface("android");

        // Only the last argument is checked below, as the panel's content text. The image link is
        // built on Phone.backend().origin().
        js.goShare("春日活动", "一起来运动", url, Phone.backend().origin() + "/img/share.png", "e1", "邀请好友一起参加");
        phone.settle();
        // The popup is taken from the application's shadow as the most recent one shown, not
        // looked up in the activity's views.
        PopupWindow panel = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(String.valueOf(panel), panel != null && panel.isShowing());
        View content = panel.getContentView();
        assertTrue(((TextView) content.findViewById(R.id.tv_dialog_content)).getText().toString().equals("邀请好友一起参加"));
        // The title comes from the app's resources, not from the title passed to goShare.
        assertTrue(((TextView) content.findViewById(R.id.tv_dialog_title)).getText().toString().equals(phone.top().getString(R.string.share_to_text)));
        android.widget.GridView targets = content.findViewById(R.id.share_gridview);
        assertTrue(targets.getAdapter() != null && targets.getAdapter().getCount() > 0); // the apps to share to
    }
}
