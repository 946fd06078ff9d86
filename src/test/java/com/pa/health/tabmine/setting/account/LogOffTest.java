/*
 * Follows account cancellation end to end for a logged-in user: opens the cancellation web page
 * from account and security, calls the page's "android" JavaScript interface as the page would,
 * then checks the user is logged out and that going back brings up a new MainActivity.
 */
package com.pa.health.tabmine.setting.account;

import com.pa.health.host.UserSteps;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.WebViewJsInterface;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Cancelling the account from account and security: the cancellation page, then the user is logged out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogOffTest {

    @Test
    public void theAccountIsCancelledOnItsPageAndTheUserIsLoggedOut() {
        Phone phone = new Phone().logIn("13800000051");
        ARouter.getInstance().build("/app/setting").navigation();
        phone.tap(phone.settle().top().findViewById(R.id.rl_account_security));
        phone.tap(phone.settle().find(AccountAndSecurityActivity.class).findViewById(R.id.tvLogOffAccount));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof UserCancelWebViewActivity);
        android.webkit.WebView web = UserSteps.webViewOf(phone.top().getWindow().getDecorView());
        // startsWith allows parameters after the cancellation path.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(Phone.backend().origin() + "/h5/user/cancel.html"));

        // the page: the account is cancelled
        ((WebViewJsInterface) shadowOf(web).getJavascriptInterface("android")).userCancelSuccessful();
        phone.settle();
        assertFalse(PAHApplication.getInstance().isLogin());
        // back from the page: the tab bar opens anew
        MainActivity before = phone.find(MainActivity.class);
        phone.back();
        MainActivity tabs = phone.find(MainActivity.class);
        // A different instance shows the tab bar was rebuilt rather than resumed.
        assertTrue(String.valueOf(phone.top()), tabs != null && tabs != before);
    }
}
