package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The WeChat pay-and-sign landing: an order that the insurer pays and signs through WeChat goes there from my policies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WechatPayAndSignTest {

    @Test
    public void withoutWechatOnThePhoneTheOrderStaysUnpaid() {
        Phone phone = PurchaseTest.user("13900000491");
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        Phone.backend().listOf("13900000491", "orders").get(0).put("wxPayAndSignFlag", "1");

        UserSteps.route(phone, "/insur/myPolicy");
        phone.tapText(phone.top().getString(R.string.insurance_btn_pay));
        assertEquals(phone.top().getString(R.string.toast_not_install_weixin), ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MyOrdersActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.top().getString(R.string.insurance_order_status_not_paid)));
    }
}
