/*
 * Covers three WeChat entry points under Robolectric, where WeChat is not installed. In the first
 * two, a pay-and-sign order paid from my policies and an H5 page calling gotoWechatSign each toast
 * that WeChat is missing and leave the user where he was. The third marks an order as signed in
 * the backend and opens the monthly deduction page by route. Its open button queries the sign
 * state and shows the success dialog, and acknowledging the dialog closes the page. Each order is
 * placed through placeOrder and then changed in the backend's order list before any page reads it.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylevo.widget.WechatSignSuccessDialog;
import com.pa.health.R;
import com.pa.health.WebViewJsInterface;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.autorenewal.MonthPayWechatActivity;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The WeChat landings: pay-and-sign (from my policies), sign-only (from an H5 page) and the monthly deduction of a policy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WechatPayAndSignTest {

    @Test
    public void withoutWechatOnThePhoneTheOrderStaysUnpaid() {
        Phone phone = PurchaseTest.user("13900000491");
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        // With this flag set on the stored order, tapping pay gives the missing-WeChat toast
        // rather than a payment page.
        Phone.backend().listOf("13900000491", "orders").get(0).put("wxPayAndSignFlag", "1");

        UserSteps.route(phone, "/insur/myPolicy");
        phone.tapText(phone.top().getString(R.string.insurance_btn_pay));
        // With no WeChat app present, the toast shows, the order list stays on top and the order
        // is still listed as unpaid.
        assertEquals(phone.top().getString(R.string.toast_not_install_weixin), ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MyOrdersActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.top().getString(R.string.insurance_order_status_not_paid)));
    }

    @Test
    public void anH5PageAsksToSignOnWechatWhichIsNotOnThePhone() {
        Phone phone = PurchaseTest.user("13900000492");
        String url = Phone.backend().baseUrl() + "h5/renewal/autoRenewal.html";
        ARouter.getInstance().build("/app/commonWebView").withString("urlString", url).navigation(phone.top());
        phone.settle();
        android.app.Activity page = phone.top();
        // The interface is taken from the page's WebView shadow, so the test can call it as the H5
        // page's script would.
        WebViewJsInterface js = (WebViewJsInterface) shadowOf(UserSteps.webViewOf(page.getWindow().getDecorView())).getJavascriptInterface("android");

        js.gotoWechatSign("P0001");
        String notInstalled = page.getString(R.string.toast_not_install_weixin);
        UserSteps.waitFor(phone, () -> notInstalled.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(notInstalled, ShadowToast.getTextOfLatestToast());
        // The same instance on top shows that no activity was opened over the page.
        assertTrue(String.valueOf(phone.top()), phone.top() == page);
    }

    @Test
    public void aDeductionSignedOnWechatIsConfirmedOnTheMonthlyPayPage() {
        Phone phone = PurchaseTest.user("13900000493");
        String policyId = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002").getString("orderNo");
        // The stored order is changed after placing but before the deduction page opens, so the
        // page's query sees these values.
        Phone.backend().listOf("13900000493", "orders").get(0).put("type", 6);
        // the user signed the deduction contract on WeChat
        Phone.backend().listOf("13900000493", "orders").get(0).put("wechatSigned", true);

        // the insurer's link (a push or H5 route) opens the policy's monthly deduction page
        ARouter.getInstance().build("/insur/weChatAutoDeduction").withString("policyID", policyId).navigation(phone.top());
        phone.settle();
        MonthPayWechatActivity page = phone.find(MonthPayWechatActivity.class);
        // The page opens showing the closed title; the signed state is only picked up when open is
        // tapped.
        UserSteps.shows(phone, page.getString(R.string.insurance_month_pay_wechat_title_closed));
        phone.tap(page.findViewById(R.id.btn_open));
        UserSteps.waitFor(phone, () -> ShadowDialog.getLatestDialog() instanceof WechatSignSuccessDialog);
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof WechatSignSuccessDialog);
        // The dialog follows from the backend's querySignInfoWX answer, which the recorded
        // requests confirm was made.
        assertTrue(Phone.backend().requests().stream().anyMatch(p -> p.endsWith("querySignInfoWX")));
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_i_know));
        // Acknowledging the success dialog finishes the deduction page.
        assertTrue(page.isFinishing());
    }
}
