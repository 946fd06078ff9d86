/*
 * Logs a number in, binds an identity and logs in again, opens the member card and its visiting
 * card tab, and checks the card shows the policy, 12, the holder, a GS number made from the user
 * id, and the plan. Tapping the service guide must then open a web page whose extras carry the
 * guide path.
 */
package com.pa.health.comp.service;

import static com.pa.health.host.UserSteps.shows;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The visiting card of the user's group policy, beside his direct-settlement card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VisitingCardTest {

    @Test
    public void theVisitingCardShowsItsVisitsAndOpensItsServiceGuide() {
        Phone phone = new Phone().logIn("13900000301");
        StandIn.asUser("bindIdentity", "realName", "张三", "idType", "1", "idCardNo", "110101199001011234", "sex", "1");
        phone.logIn("13900000301");
        ARouter.getInstance().build("/services/membercard").navigation(phone.top());
        // waitMillis(1000) gives the tab time to slide in before its texts are read.
        phone.settle().tapText("就诊卡").waitMillis(1000); // (its page slides in)
        String user = com.pa.health.PAHApplication.getInstance().getLogin().getUserId();
        shows(phone, "团体高端医疗保险", "12", "张三", "GS" + user, "计划一");
        phone.tapText("服务指南");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RefacTX5WebViewActivity);
        // The whole extras bundle is searched as text for the guide path, since the key holding it
        // is not fixed here.
        assertTrue(phone.top().getIntent().getExtras().toString().contains("/h5/medical/guide.html"));
    }
}
