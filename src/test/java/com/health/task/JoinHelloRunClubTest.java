/*
 * Opens the join page through the app's link handler and taps its control button without typing
 * anything. It then waits until the success page is on top and checks the success text that names
 * the score joining gave.
 */
package com.health.task;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.lib.component.app.AppProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Joining health credit on the join page (opened by its link): height and weight, then the success page with the score that joining gave. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinHelloRunClubTest {

    @Test
    public void joiningWithHeightAndWeightShowsTheScoreItGave() {
        Phone phone = new Phone().logIn("13800007171");
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/health/joinHelloRunClub"));
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthImproveInfoActivity);
        // The height and weight are taken as the page first shows them; nothing is entered before
        // the tap.
        phone.tap(phone.top().findViewById(R.id.btn_control));
        // The success page comes only after the server answers, so the wait precedes the type
        // check.
        UserSteps.waitFor(phone, () -> phone.top() instanceof HealthImproveInfoSuccessActivity);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthImproveInfoSuccessActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("开通成功，获得10健康分"));
    }
}
