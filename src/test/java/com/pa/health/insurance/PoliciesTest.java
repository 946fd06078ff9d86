package com.pa.health.insurance;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import com.pa.health.insurance.myorders.orderdetail.OrderDetailActivity;
import com.pa.health.insurance.orderdetail.policyholder.PolicyHolderActivity;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** My policies, a policy's detail and its sub-pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PoliciesTest {

    @Test
    public void aPolicyShowsInMyPoliciesAndOpensItsDetailAndHolder() {
        Map<String, Object> me = Phone.backend().profileOf("13900000411");
        me.put("realName", "张三");
        me.put("idCardNo", "110101199001011234");
        Phone phone = new Phone().logIn("13900000411");
        JSONObject order = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        // its payment arrived at the insurer: the policy is in force
        Phone.backend().listOf("13900000411", "orders").get(0).put("type", 6);

        ARouter.getInstance().build("/insur/myPolicy").navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MyOrdersActivity);
        String effective = phone.top().getString(R.string.insurance_order_status_effective);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("意外险综合版", effective)));

        phone.tap(phone.top().findViewById(R.id.ll_order_item_content));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof OrderDetailActivity);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("意外险综合版", effective, "张三", order.getString("orderNo"))));

        phone.tap(phone.top().findViewById(R.id.ll_order_detail_holder_info));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PolicyHolderActivity);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("张三", "110101199001011234", "13900000411")));
    }
}
