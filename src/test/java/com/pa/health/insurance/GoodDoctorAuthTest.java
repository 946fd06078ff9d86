/*
 * Checks that a policy's service button leads to the partner's authorization web page, and that
 * the page's bridge call sends the authorization and loads the inquiry page. The policy comes from
 * placing product P1002 and editing its stored entry before My policies is opened by route. The
 * bridge is reached through Robolectric's web view shadow, which keeps the object added under the
 * name android, and its method is called directly in place of a script.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.pa.health.R;
import com.pa.health.WebViewJsInterface;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.myorders.gooddoctorauth.GoodDoctorAuthActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The partner doctor service of a policy: the user authorizes it on the partner's page, then goes on to its inquiry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodDoctorAuthTest {

    @Test
    public void thePartnerDoctorIsAuthorizedBeforeTheInquiry() {
        Phone phone = PurchaseTest.user("13900000511");
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        // The stored order is edited before routing, so the list built from it carries these
        // fields.
        Map<String, Object> policy = Phone.backend().listOf("13900000511", "orders").get(0);
        policy.put("type", 6);
        policy.put("doctorPermission", 1);
        policy.put("isSenior", 3);

        UserSteps.route(phone, "/insur/myPolicy");
        phone.tapText(phone.top().getString(R.string.insurance_btn_policy_service));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof GoodDoctorAuthActivity);
        WebView page = UserSteps.webViewOf(phone.top().getWindow().getDecorView());
        // getLastLoadedUrl is the last address passed to loadUrl on this web view.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/h5/goodDoctor/authorize.html"));

        // the user agrees on the partner's page
        ((WebViewJsInterface) shadowOf(page).getJavascriptInterface("android")).goodDoctorAuthorization();
        // The bridge call is settled before its effects are checked: the backend request and the
        // next page.
        phone.settle();
        assertTrue(Phone.backend().requests().contains("goodDoctorPolicyAuthorization"));
        // The web view is looked up again for the inquiry page, and a null result is allowed for,
        // so the assertion fails with the top activity's name instead of throwing.
        WebView inquiry = UserSteps.webViewOf(phone.top().getWindow().getDecorView());
        assertTrue(phone.top() + "", inquiry != null && shadowOf(inquiry).getLastLoadedUrl().contains("/h5/goodDoctor/inquiry.html"));
    }
}
