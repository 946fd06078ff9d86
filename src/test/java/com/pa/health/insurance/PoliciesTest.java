package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.healthbd.HealthBdBindOrderActivity;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import com.pa.health.insurance.myorders.orderdetail.OrderDetailActivity;
import com.pa.health.insurance.orderdetail.policyholder.PolicyHolderActivity;
import com.pa.health.lib.pdf.CustomPdfActivity;
import com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void aPolicysElectronicPolicyIsSentToAnEmailAddress() {
        Phone phone = PurchaseTest.user("13900000412");
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        Phone.backend().listOf("13900000412", "orders").get(0).put("type", 6);

        UserSteps.route(phone, "/insur/myPolicy");
        phone.tap(phone.top().findViewById(R.id.ll_order_item_content));
        UserSteps.on(phone, OrderDetailActivity.class);
        phone.tap(phone.top().findViewById(R.id.ll_order_detail_electronic_policy));
        // on mobile data the app asks before downloading
        phone.tapText(phone.top().getString(R.string.dialog_sure));
        UserSteps.waitFor(phone, () -> phone.top() instanceof CustomPdfActivity);
        UserSteps.on(phone, CustomPdfActivity.class);

        phone.tap(phone.top().findViewById(R.id.btn_pay_money));
        UserSteps.waitFor(phone, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_email)).setText("zs@example.com");
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        UserSteps.waitFor(phone, () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("zs@example.com", Phone.backend().profileOf("13900000412").get("email"));
    }

    @Test
    public void aPolicyBoughtElsewhereIsLookedForThroughTheHealthWallet() {
        Phone phone = PurchaseTest.user("13900000413");
        UserSteps.route(phone, "/insur/myPolicy");
        phone.tapText("有保单没显示？验证身份找回保单");
        UserSteps.on(phone, HealthBdBindOrderActivity.class);
        phone.tap(phone.top().findViewById(R.id.btn_control));
        // the wallet's page, where the user proves who he is
        UserSteps.waitFor(phone, () -> phone.top() instanceof RefacTX5WebViewActivity);
        UserSteps.on(phone, RefacTX5WebViewActivity.class);
        assertTrue(phone.top().getIntent().getExtras().toString().contains("/h5/wallet/home.html"));
    }
}
