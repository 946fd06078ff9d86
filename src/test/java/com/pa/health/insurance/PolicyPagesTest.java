/*
 * Four Robolectric tests open a policy's sub-pages for a logged-in user and check which activity
 * ends on top, the texts it shows and the request paths the backend recorded. Each test gets a
 * user whose identity the backend knows from PurchaseTest.user and places an order for product
 * P1002 through StandIn.asUser. It then edits the backend's stored order map (type, buttons, fund
 * flags) before any page opens, so pages opened afterwards see the edited order. Pages are reached
 * either by ARouter, with the order number as extras, or by taps from the my-policy list and the
 * order detail.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.alibaba.fastjson.JSON;
import com.pa.health.R;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import com.pa.health.insurance.myorders.orderdetail.OrderDetailActivity;
import com.pa.health.insurance.orderdetail.fundinfo.FundInfoActivity;
import com.pa.health.insurance.orderdetail.policyinsurants.PolicyInsurantActivity;
import com.pa.health.insurance.orderdetail.liablist.LiabItemListActivity;
import com.pa.health.insurance.orderdetail.paycostlist.PayCostListActivity;
import com.pa.health.insurance.orderdetail.paymentlist.InsurancePayHistoryActivity;
import com.pa.health.insurance.payment.PaymentActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A policy's sub-pages: its coverage, its pay history and its premiums due (the server's links open them); its insured and its fund account (from its detail). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PolicyPagesTest {

    @Test
    public void aPolicyInForceShowsItsCoverageAndItsPayment() {
        // A distinct mobile per test gives it its own profile and order list in the backend.
        Phone phone = PurchaseTest.user("13900000451");
        // The order number from placeOrder's answer serves as both the sub-policy and the policy
        // number of the pages below.
        String no = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002").getString("orderNo");
        // Edits the first order listed for this number, the one just placed, in the backend's
        // stored map.
        Phone.backend().listOf("13900000451", "orders").get(0).put("type", 6);

        // The top activity is the context ARouter starts the page from; settle lets it open and
        // load before the checks.
        ARouter.getInstance().build("/insur/liabItemList").withString("subPolicyNo", no).navigation(phone.top());
        phone.settle();
        // Each assertion's message is what was on screen, so a failure shows the activity or the
        // texts found.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LiabItemListActivity);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("意外身故", "意外医疗")));
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("50万")));

        ARouter.getInstance().build("/insur/paymentHistory").withString("policyNo", no).withString("orderNo", no).navigation(phone.top());
        // The pay history comes after the page opens: wait for a text with the amount, then check
        // the page and the text again, with the texts as the message.
        UserSteps.waitFor(phone, () -> phone.texts().stream().anyMatch(t -> t.contains("59")));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof InsurancePayHistoryActivity);
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("59")));
    }

    @Test
    public void aPolicysPayButtonListsItsPremiumDueAndPaysIt() {
        Phone phone = PurchaseTest.user("13900000452");
        String no = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002").getString("orderNo");
        java.util.Map<String, Object> order = Phone.backend().listOf("13900000452", "orders").get(0);
        order.put("type", 6);
        // the server's button on the policy: pay the premium due
        order.put("isUseButtonInfo", 1);
        // fastjson's lenient parser takes the unquoted keys and single quotes; the button's link
        // carries the order number as both policyNo and orderNo, so the list it opens is this
        // order's.
        order.put("buttonInfo", JSON.parseArray("[{buttonName:'续期缴费',buttonType:1,buttonUrl:'pajkb://native/payCostList?policyNo=" + no + "&orderNo=" + no + "'}]"));

        UserSteps.route(phone, "/insur/myPolicy");
        UserSteps.on(phone, MyOrdersActivity.class);
        // Tapping the server's button text follows its link to the premiums-due list.
        phone.tapText("续期缴费");
        UserSteps.on(phone, PayCostListActivity.class);
        UserSteps.shows(phone, "第2期", "意外险综合版");

        // The pay button on the premiums-due list; the payment page comes late, hence the wait
        // before checking it.
        phone.tap(phone.top().findViewById(R.id.tv_lijizhifu));
        UserSteps.waitFor(phone, () -> phone.top() instanceof PaymentActivity);
        UserSteps.on(phone, PaymentActivity.class);
        assertTrue(Phone.backend().requests().contains("insurance/insuranceBase/baseAPI/immediatePayment"));
    }

    @Test
    public void aPolicysDetailOpensItsInsuredAndItsFundAccount() {
        Phone phone = PurchaseTest.user("13900000453");
        // The insured person rides on the placeOrder request as a JSON string, so the order detail
        // has someone to list.
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002", "insurants",
                "[{insurantName:'李四',insurantIdType:1,insurantNo:'110101199003074514',insurantSex:1,insurantBirthday:637171200,relation:3,hasSocialSecurity:1}]");
        java.util.Map<String, Object> order = Phone.backend().listOf("13900000453", "orders").get(0);
        order.put("type", 6);
        // an investment-linked policy: its sub-policy has a fund account
        order.put("isFundPol", 1);
        // A sub-policy number built from the order's, e.g. order number N gives SN, so the fund
        // page has one to ask by.
        order.put("subPolicyNo", "S" + order.get("orderNo"));

        UserSteps.route(phone, "/insur/myPolicy");
        phone.tap(phone.top().findViewById(R.id.ll_order_item_content));
        UserSteps.on(phone, OrderDetailActivity.class);
        phone.tap(phone.top().findViewById(R.id.ll_order_detail_insured_info));
        UserSteps.on(phone, PolicyInsurantActivity.class);
        // the birthday posted in seconds, as the app posts an insured person's
        UserSteps.shows(phone, "李四", "110101199003074514", String.format("%tF", 637171200000L));
        phone.back();

        phone.tap(phone.top().findViewById(R.id.ll_order_detail_security_details));
        UserSteps.on(phone, FundInfoActivity.class);
        // The fund page fills in later: wait for its disclaimer, then check it together with an
        // account value starting with 59.
        UserSteps.waitFor(phone, () -> phone.texts().contains("账户价值以保险合同约定为准"));
        assertTrue(phone.texts().toString(), phone.texts().contains("账户价值以保险合同约定为准") && phone.texts().stream().anyMatch(t -> t.startsWith("59")));
    }

    @Test
    public void aFundAccountLinkWithoutItsSubPolicyClosesWithoutAskingTheServer() {
        Phone phone = PurchaseTest.user("13900000454");
        // A baseline count of fundInfo requests, so any made earlier in this test's setup do not
        // count against the check.
        long asked = Phone.backend().requests().stream().filter(p -> p.endsWith("fundInfo")).count();

        ARouter.getInstance().build("/insur/fundInfo").navigation(phone.top());
        phone.settle();
        // nothing to show: the page closes, and no request goes out without the sub-policy
        assertFalse(String.valueOf(phone.top()), phone.top() instanceof FundInfoActivity);
        assertEquals(asked, Phone.backend().requests().stream().filter(p -> p.endsWith("fundInfo")).count());
    }
}
