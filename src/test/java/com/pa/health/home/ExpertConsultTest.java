/*
 * Opens the main screen, leaves the register page if it comes up first, logs in, switches to the
 * expert tab and taps its consult image, then checks that a WebView on the page now on top last
 * loaded the consult path under the backend's origin.
 */
package com.pa.health.home;

import com.pa.health.host.UserSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.login.RegisterUIActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The expert tab's consult floor opens the consult page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpertConsultTest {

    @Test
    public void theConsultFloorOpensTheConsultPage() {
        // The backend is called before the main screen opens.
        Phone.backend();
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (phone.top() instanceof RegisterUIActivity) phone.back();
        phone.logIn("13800000075");
        phone.tap(phone.find(MainActivity.class).findViewById(R.id.expertBadgeRadio));
        // Up to 20 settles wait until the 专家咨询 floor shows, so its image exists before it is
        // tapped.
        for (int i = 0; i < 20 && !phone.texts().contains("专家咨询"); i++) phone.settle();
        phone.tap(phone.find(MainActivity.class).findViewById(R.id.iv_expert));

        WebView web = UserSteps.webViewOf(phone.top().getWindow().getDecorView());
        assertTrue(String.valueOf(phone.top()), web != null);
        // The expected URL is built from the backend's origin, so the test holds whatever host the
        // backend uses.
        assertEquals(Phone.backend().origin() + "/h5/expert/consult.html", shadowOf(web).getLastLoadedUrl());
    }
}
