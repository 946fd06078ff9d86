package com.pa.health.insurance;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.insurance.orderdetail.liablist.LiabItemListActivity;
import com.pa.health.insurance.orderdetail.paymentlist.InsurancePayHistoryActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A policy's sub-pages that the server's links open: its coverage and its pay history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PolicyPagesTest {

    @Test
    public void aPolicyInForceShowsItsCoverageAndItsPayment() {
        Phone phone = PurchaseTest.user("13900000451");
        String no = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002").getString("orderNo");
        Phone.backend().listOf("13900000451", "orders").get(0).put("type", 6);

        ARouter.getInstance().build("/insur/liabItemList").withString("subPolicyNo", no).navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LiabItemListActivity);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("意外身故", "意外医疗")));
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("50万")));

        ARouter.getInstance().build("/insur/paymentHistory").withString("policyNo", no).withString("orderNo", no).navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof InsurancePayHistoryActivity);
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("59")));
    }
}
