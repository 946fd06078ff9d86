package com.pa.health.insurance;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.insurance.myorders.epolicyservicelist.EpolicyServiceListActivity;
import com.pa.health.insurance.refund.view.ApplyRefundActivity;
import com.pa.health.insurance.refund.view.RefundDetentionActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Surrender: from a policy's services to the retention page, then the application. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SurrenderTest {

    @Test
    public void aPolicyInForceIsSurrenderedFromItsServices() {
        Phone.backend().profileOf("13900000421").put("realName", "张三");
        Phone phone = new Phone().logIn("13900000421");
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        // its payment arrived at the insurer: the policy is in force
        Phone.backend().listOf("13900000421", "orders").get(0).put("type", 6);
        ARouter.getInstance().build("/insur/myPolicy").navigation(phone.top());
        phone.settle();
        phone.tap(phone.top().findViewById(R.id.ll_order_item_content));

        phone.tap(phone.top().findViewById(R.id.ll_order_detail_service));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof EpolicyServiceListActivity);
        phone.tapText("保单退保");
        for (int i = 0; i < 20 && !(phone.top() instanceof RefundDetentionActivity); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RefundDetentionActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("意外险综合版"));

        phone.tap(phone.top().findViewById(R.id.tvWantRefund));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ApplyRefundActivity);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("张三", "0.00")));
        assertTrue(Phone.backend().requests().contains("insurance/insuranceBase/baseAPI/policySurrenderApply"));
    }
}
