/*
 * Starts like the topic share: cold launch, privacy reminder, the permission screen if it is on
 * top, login and the web view. The bridge's question-share call is then made with only a task id.
 * The test checks that the quiz share activity opens, its share body becomes visible and a given
 * line of text shows.
 */
package com.health.mindking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.WebViewJsInterface;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The quiz (mind king) page of the white list shares a task's question: the share page shows it from the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MindKingShareTest {

    @Test
    public void theQuizPageSharesItsQuestion() {
        Phone phone = new Phone().launch();
        phone.tap(phone.top().findViewById(com.pa.health.R.id.v_reminder_first).findViewById(com.pa.health.R.id.tv_agree));
        if (phone.top() instanceof com.pa.health.privacy.ReminderPermissionActivity) {
            phone.tap(phone.top().findViewById(com.pa.health.R.id.v_permission).findViewById(com.pa.health.R.id.tv_cancel));
        }
        phone.logIn("13800007161");
        ARouter.getInstance().build("/app/commonWebView").withString("urlString", Phone.backend().baseUrl() + "h5/activity/spring.html")
                .navigation(phone.top());
        android.webkit.WebView web = UserSteps.webViewOf(phone.settle().top().getWindow().getDecorView());
        WebViewJsInterface js = (WebViewJsInterface) shadowOf(web).getJavascriptInterface("android");

        // Only the task id is passed, so the text checked below does not come from this call's
        // argument.
        js.asynQuestionShare("T2001");
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MindKingShareActivity);
        // the share picture is drawn over the question's photo once the photo has loaded
        MindKingShareActivity page = (MindKingShareActivity) phone.top();
        View picture = page.findViewById(com.health.R.id.shareBitmapBody);
        // The wait also ends if the page finishes, so a page that closes itself fails the next
        // check instead of stalling.
        UserSteps.waitFor(phone, () -> picture.getVisibility() == View.VISIBLE || page.isFinishing());
        // phone.top() == page proves the share page is still on top after the wait, not replaced
        // or closed.
        assertTrue(String.valueOf(phone.top()), phone.top() == page && picture.getVisibility() == View.VISIBLE);
        assertTrue(phone.texts().toString(), phone.texts().contains("答对即可获得健康分，快来挑战"));
    }
}
