/*
 * Checks that two ARouter routes for health pages land in RefacTX5WebViewActivity and that its web
 * view loads the URL passed as "urlString". Each test logs a fresh phone in, navigates from the
 * top activity, lets the phone settle, then reads the last loaded URL through Robolectric's web
 * view shadow. The ranking test also requires a getUserInfo request to have reached the backend
 * and a step parameter on the loaded URL.
 */
package com.pa.health.tabhealth;

import com.pa.health.host.UserSteps;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.host.Phone;
import com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The health assessment (/health/healthWeb) and the step ranking (/health/stepRankingWeb) open their pages in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthAssessmentTest {

    @Test
    public void theAssessmentOpensItsPageInTheBrowser() {
        Phone phone = new Phone().logIn("13800007051");
        String url = Phone.backend().baseUrl() + "h5/health/assessment.html";
        ARouter.getInstance().build("/health/healthWeb").withString("urlString", url).navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RefacTX5WebViewActivity);
        // The URL is read from the web view found under the top activity's decor view, not from
        // the intent, so the page must really have been loaded.
        String loaded = shadowOf(UserSteps.webViewOf(phone.top().getWindow().getDecorView())).getLastLoadedUrl();
        // startsWith rather than equals lets the browser add parameters after the given URL.
        assertTrue(loaded, loaded.startsWith(url));
    }

    @Test
    public void theStepRankingUploadsTheStepsThenOpensItsPage() {
        Phone phone = new Phone().logIn("13800007052");
        String url = Phone.backend().baseUrl() + "h5/health/stepRank.html";
        ARouter.getInstance().build("/health/stepRankingWeb").withString("urlString", url).navigation(phone.top());
        phone.settle();
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().contains("getUserInfo"));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RefacTX5WebViewActivity);
        String loaded = shadowOf(UserSteps.webViewOf(phone.top().getWindow().getDecorView())).getLastLoadedUrl();
        // startsWith allows appended parameters, and contains requires the step count parameter to
        // be among them.
        assertTrue(loaded, loaded.startsWith(url) && loaded.contains("steptNum="));
    }
}
