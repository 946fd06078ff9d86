/*
 * Checks that a link of the app's scheme reaches the order detail page with its policy id, both as
 * a VIEW intent and as the "router" extra of SchamePushActivity. Both tests start from running(),
 * so each link arrives while the home screen is on top. The first test's link carries
 * loginCondition=1, so the login page has to come before the detail page.
 */
package com.pa.health.util.schame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.login.LoginActivity;
import com.pa.health.insurance.myorders.orderdetail.OrderDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Opens MainActivity with the phone-state permission granted and backs out of any screen that
     * first covers it, so each test starts with the home screen on top.
     */
    private static Phone running() {
        Phone phone = new Phone().allow(android.Manifest.permission.READ_PHONE_STATE);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (!(phone.top() instanceof MainActivity)) phone.back();
        return phone;
    }

    @Test
    public void aDeepLinkThatAsksForTheLogInOpensItsPageAfterIt() {
        Phone phone = running();
        // The policyId P100 has to survive the login detour; the last assert reads it from the
        // detail page that opens after logIn.
        phone.open(new Intent(Intent.ACTION_VIEW, Uri.parse("pajkb://native/orderdetail?policyId=P100&loginCondition=1")));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LoginActivity);
        phone.logIn("13800000051");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof OrderDetailActivity);
        assertEquals("P100", ((OrderDetailActivity) phone.top()).policyId);
    }

    @Test
    public void aPushedUriOpensItsPageOverTheRunningApp() {
        Phone phone = running();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SchamePushActivity.class)
                .putExtra("router", "pajkb://native/orderdetail?policyId=P200").putExtra("pushTitle", "t"));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof OrderDetailActivity);
        assertEquals("P200", ((OrderDetailActivity) phone.top()).policyId);
    }
}
