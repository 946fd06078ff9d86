/*
 * Exercises the renewal flows. Most tests buy a policy through PurchaseTest.user and
 * StandIn.asUser, then edit the backend order's type and renewalPermissionType before opening a
 * renewal page, so the page reads the edited values. The reminder's next button dispatches by
 * renewalPermissionType: 5 and 8 lead to StandardRenewalLastActivity, 7 to a web page carrying the
 * H5 renewal URL, and 1 to the package plan page. From there the tests go through the confirm
 * page, the clauses on ExceptionsActivity and PaymentActivity, and check which renewal-order
 * request the backend received. Further tests cover the h5ToRenewal deep link, a renewal page
 * whose data fails to load, and opening the health wallet's auto renewal.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.widget.Navigator;
import com.pa.health.R;
import com.pa.health.WebViewJsInterface;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.autorenewal.autohealth.AutoRenewalHealthBagActivity;
import com.pa.health.insurance.confirmorder.SaleDetailActivity;
import com.pa.health.insurance.exceptions.ExceptionsActivity;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import com.pa.health.insurance.payment.PaymentActivity;
import com.pa.health.insurance.renewal.RemindRenewalActivity;
import com.pa.health.insurance.renewal.newrenewal.confirom.RenewalNewConfirmActivity;
import com.pa.health.insurance.renewal.oldnewrenewal.StandardNewConfirm.StandardNewConfirmActivity;
import com.pa.health.insurance.renewal.oldnewrenewal.StandardRenewalLastActivity;
import com.pa.health.insurance.renewal.oldnewrenewal.WebviewPopupWindowActivity;
import com.pa.health.tabproductlist.buyproduct.HealthNoticeWebViewActivity;
import com.pa.health.tabproductlist.confirmorder.GenerateOrderActivity;
import com.pa.health.usercenter.bindPerInfo.BindPerInfoActivity;
import com.pa.health.tabproductlist.renewal.standard.GroupEJB.StandGroupEJBRenewalPlanActivity;
import com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Renewal: a reminder opens the dispatch, which sends an individual policy to its plan, the (new-style) confirm page and payment, and an H5 one to the insurer's page; an H5 renewal goes on in the app; the health wallet pays a policy's premiums. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RenewalTest {

    @Test
    public void aPolicyIsRenewedFromItsReminderToPayment() {
        Phone phone = PurchaseTest.user("13900000431");
        // asUser returns the placed order. Its orderNo is passed below as both policyNo and
        // orderNo to the reminder route, and is also a text the reminder must show.
        String no = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002").getString("orderNo");
        // the policy is in force, and the insurer offers its individual renewal
        Map<String, Object> policy = Phone.backend().listOf("13900000431", "orders").get(0);
        policy.put("type", 6);
        policy.put("renewalPermission", 1);
        // With permission type 5, the reminder's next button leads to StandardRenewalLastActivity,
        // as the check after tv_next asserts.
        policy.put("renewalPermissionType", 5);

        // The reminder is opened by its ARouter path from the current top activity, and settle
        // lets its loading finish before the page is checked.
        ARouter.getInstance().build("/insur/remindRenewal").withString("policyNo", no).withString("orderNo", no).navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RemindRenewalActivity);
        // the product with its plan; the page's tip is the page config's text
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("意外险综合版-标准版", no, "张三")));
        // Guards against a list printed as its string form anywhere on the reminder.
        assertFalse(phone.texts().toString(), phone.texts().contains("[]"));

        phone.tap(phone.top().findViewById(R.id.tv_next));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof StandardRenewalLastActivity);
        UserSteps.shows(phone, "意外险综合版", "标准版");
        phone.tap(phone.top().findViewById(R.id.tv_compare_product));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof WebviewPopupWindowActivity);
        // the comparison page shows in the sheet that slides up
        assertTrue(UserSteps.webViewOf(phone.top().findViewById(R.id.lnl_body_all)) != null);
        // Back closes the comparison sheet and returns to StandardRenewalLastActivity, whose next
        // button is tapped next.
        phone.back();

        phone.tap(phone.top().findViewById(R.id.btn_next));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof StandardNewConfirmActivity);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("意外险综合版", "张三")));
        // The has-read box is ticked before pay. Pay then leads to ExceptionsActivity, where the
        // clauses are read.
        phone.tap(phone.top().findViewById(R.id.iv_check_has_read));
        phone.tap(phone.top().findViewById(R.id.tv_lijizhifu));
        // the clauses must be read first
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ExceptionsActivity);
        // Taps read while the clauses page stays on top, stopping as soon as another page is on
        // top or after five taps.
        for (int i = 0; i < 5 && phone.top() instanceof ExceptionsActivity; i++) phone.tap(phone.top().findViewById(R.id.tv_read));
        // Allows up to 40 settles for PaymentActivity to appear, so the assertion after the loop
        // reports whatever page was reached instead.
        for (int i = 0; i < 40 && !(phone.top() instanceof PaymentActivity); i++) phone.settle();
        assertTrue(phone.top() + " " + phone.texts(), phone.top() instanceof PaymentActivity);
        // The generateRenewalOrder request confirms this path produced the renewal order, as
        // opposed to the package path's generateGroupRenewOrderStandard.
        assertTrue(Phone.backend().requests().contains("insurance/insuranceRenew/baseAPI/generateRenewalOrder"));
    }

    @Test
    public void aReminderPassesTheSourceItWasOpenedFromOnToTheRenewal() {
        Phone phone = PurchaseTest.user("13900000439");
        String no = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002").getString("orderNo");
        Map<String, Object> policy = Phone.backend().listOf("13900000439", "orders").get(0);
        policy.put("type", 6);
        // Only renewalPermissionType is set here. renewalPermission is left unset, and the
        // reminder's next still reaches StandardRenewalLastActivity.
        policy.put("renewalPermissionType", 5);

        ARouter.getInstance().build("/insur/remindRenewal").withString("policyNo", no).withString("orderNo", no)
                .withString("bizSourceCate", "8").withString("bizSourceType", "2").withString("bizSourceId", "S77").navigation(phone.top());
        phone.settle().tap(phone.top().findViewById(R.id.tv_next));
        UserSteps.on(phone, StandardRenewalLastActivity.class);
        // The source reaches the next page as a JSON string under intent_name_awake_info. The
        // check looks for the bizSourceId pair in that serialized form, and the message prints the
        // whole string on failure.
        assertTrue(phone.top().getIntent().getStringExtra("intent_name_awake_info"),
                phone.top().getIntent().getStringExtra("intent_name_awake_info").contains("\"bizSourceId\":\"S77\""));
    }

    @Test
    public void nextOnARenewalWhoseDataFailedToLoadKeepsThePage() {
        Phone phone = PurchaseTest.user("13900000440");
        // A policy number the backend does not know makes the page's data fail to load, while the
        // page itself still opens.
        ARouter.getInstance().build("/insur/standardRenewalLast").withString("intent_name_policy_no", "NO-SUCH-POLICY").navigation(phone.top());
        phone.settle();
        UserSteps.on(phone, StandardRenewalLastActivity.class);
        // Next must leave the user on the same page rather than moving on without the renewal's
        // data.
        phone.tap(phone.top().findViewById(R.id.btn_next));
        UserSteps.on(phone, StandardRenewalLastActivity.class);
    }

    @Test
    public void aPolicyRenewedOnTheInsurersPageIsSentThereByTheDispatch() {
        Phone phone = PurchaseTest.user("13900000432");
        String no = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002").getString("orderNo");
        Map<String, Object> policy = Phone.backend().listOf("13900000432", "orders").get(0);
        policy.put("type", 6);
        // Permission type 7 makes the reminder's next open RefacTX5WebViewActivity instead of a
        // native page.
        policy.put("renewalPermissionType", 7);

        ARouter.getInstance().build("/insur/remindRenewal").withString("policyNo", no).withString("orderNo", no).navigation(phone.top());
        phone.settle().tap(phone.top().findViewById(R.id.tv_next));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RefacTX5WebViewActivity);
        // The URL is searched for in the string form of the extras, so the check holds whichever
        // extra carries it, with the policy number as its query parameter.
        assertTrue(phone.top().getIntent().getExtras().toString().contains("/h5/renewal/home.html?policyNo=" + no));
    }

    @Test
    public void aPackagePolicyIsRenewedOnItsPlanUpToItsOrder() {
        Phone phone = PurchaseTest.user("13900000433");
        String no = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002").getString("orderNo");
        Map<String, Object> policy = Phone.backend().listOf("13900000433", "orders").get(0);
        policy.put("type", 6);
        // Permission type 1 routes next to the package plan page. waitFor precedes on because that
        // page may appear only after further settling.
        policy.put("renewalPermissionType", 1);

        ARouter.getInstance().build("/insur/remindRenewal").withString("policyNo", no).withString("orderNo", no).navigation(phone.top());
        phone.settle().tap(phone.top().findViewById(R.id.tv_next));
        UserSteps.waitFor(phone, () -> phone.top() instanceof StandGroupEJBRenewalPlanActivity);
        UserSteps.on(phone, StandGroupEJBRenewalPlanActivity.class);
        UserSteps.shows(phone, "保障计划", "标准版");

        phone.tap(phone.top().findViewById(R.id.btn_next));
        UserSteps.on(phone, GenerateOrderActivity.class);
        UserSteps.shows(phone, "意外险综合版", "张三");

        phone.tap(phone.top().findViewById(R.id.iv_check_has_read));
        phone.tap(phone.top().findViewById(R.id.tv_lijizhifu));
        UserSteps.on(phone, ExceptionsActivity.class);
        for (int i = 0; i < 5 && phone.top() instanceof ExceptionsActivity; i++) phone.tap(phone.top().findViewById(R.id.tv_read));
        UserSteps.waitFor(phone, () -> phone.top() instanceof PaymentActivity);
        UserSteps.on(phone, PaymentActivity.class);
        // The package renewal's order request is matched by a fragment of its path.
        assertTrue(Phone.backend().requests().contains("generateGroupRenewOrderStandard"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aPackagePolicyRenewedOnAPromotedPlanPassesItsHealthNoticeFirst() {
        Phone phone = PurchaseTest.user("13900000437");
        // Product P1001 is bought here. Its promoted plan, chosen below, has a health notice page.
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1001");
        Map<String, Object> policy = Phone.backend().listOf("13900000437", "orders").get(0);
        policy.put("type", 6);
        policy.put("renewalPermission", 1);
        policy.put("renewalPermissionType", 1);

        // renewed from my policies
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The profile tab and then the all-policies entry list the order; tapping its renew text
        // starts the package renewal from there.
        phone.tap(phone.top().findViewById(R.id.profileBadgeRadio)).tapText("全部保单");
        phone.tapText(phone.top().getString(R.string.insurance_btn_renew));
        UserSteps.waitFor(phone, () -> phone.top() instanceof StandGroupEJBRenewalPlanActivity);
        UserSteps.on(phone, StandGroupEJBRenewalPlanActivity.class);
        // Choosing the promoted plan before next is what leads to the health notice rather than
        // straight to the order page.
        phone.tapText("升级版");
        phone.tap(phone.top().findViewById(R.id.btn_next));
        UserSteps.on(phone, HealthNoticeWebViewActivity.class);
        assertTrue(phone.top().getIntent().getStringExtra("urlString").contains("/h5/product/P1001-notice.html"));

        ((WebViewJsInterface) shadowOf(UserSteps.webViewOf(phone.top().getWindow().getDecorView())).getJavascriptInterface("android")).gotoPolicy();
        phone.settle();
        UserSteps.on(phone, GenerateOrderActivity.class);
        UserSteps.shows(phone, "安心百万医疗险", "升级版", "张三");
        // priced on the plan chosen, as the standard renewal prices it, followed by its unit; its premium shown
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.startsWith("236.00")));
        // Catches fields left unfilled, which show as "null", and format placeholders left as
        // "%s".
        assertFalse(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("null") || t.contains("%s")));

        phone.tap(phone.top().findViewById(R.id.iv_check_has_read));
        phone.tap(phone.top().findViewById(R.id.tv_lijizhifu));
        for (int i = 0; i < 5 && phone.top() instanceof ExceptionsActivity; i++) phone.tap(phone.top().findViewById(R.id.tv_read));
        UserSteps.waitFor(phone, () -> phone.top() instanceof PaymentActivity);
        // ordered on the plan and for the insured chosen: my policies show it, once in force, by its own number and
        // its insured, its reminder its plan
        Map<String, Object> renewal = Phone.backend().listOf("13900000437", "orders").get(0);
        renewal.put("type", 6);
        String renewed = renewal.get("orderNo").toString();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.tap(phone.top().findViewById(R.id.profileBadgeRadio)).tapText("全部保单");
        UserSteps.shows(phone, "张三", renewed);
        // The new order's own reminder must name the promoted plan, showing the order kept the
        // plan that was chosen.
        ARouter.getInstance().build("/insur/remindRenewal").withString("policyNo", renewed).withString("orderNo", renewed).navigation(phone.top());
        UserSteps.on(phone, RemindRenewalActivity.class);
        UserSteps.shows(phone, "安心百万医疗险-升级版");
    }

    @Test
    public void aPolicyOfTheNewStyleIsRenewedOnItsConfirmPageUpToPayment() {
        Phone phone = PurchaseTest.user("13900000434");
        String no = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1001").getString("orderNo");
        Map<String, Object> policy = Phone.backend().listOf("13900000434", "orders").get(0);
        policy.put("type", 6);
        // Permission type 8 also leads to StandardRenewalLastActivity, but its next then goes to
        // RenewalNewConfirmActivity.
        policy.put("renewalPermissionType", 8);

        ARouter.getInstance().build("/insur/remindRenewal").withString("policyNo", no).withString("orderNo", no).navigation(phone.top());
        phone.settle().tap(phone.top().findViewById(R.id.tv_next));
        UserSteps.on(phone, StandardRenewalLastActivity.class);
        phone.tapText("升级版");
        phone.tap(phone.top().findViewById(R.id.btn_next));
        UserSteps.waitFor(phone, () -> phone.top() instanceof RenewalNewConfirmActivity);
        UserSteps.on(phone, RenewalNewConfirmActivity.class);
        // priced on the plan chosen, as the premium trial prices it
        UserSteps.shows(phone, "安心百万医疗险", "升级版", "张三", "236");
        // The premium trial request shows that the confirm page priced the chosen plan through the
        // backend.
        assertTrue(Phone.backend().requests().contains("insurance/insuranceRenew/baseAPI/renewalCalculateStandard"));
        // its premium has a discount: its tip opens the page of its price detail, whose pay renews
        phone.tap(phone.top().findViewById(R.id.iv_check_has_read));
        // The discount tip opens SaleDetailActivity, whose web view must load the product's price
        // page and whose pay button continues to the clauses.
        phone.tapText("已优惠20.00元");
        UserSteps.on(phone, SaleDetailActivity.class);
        assertTrue(shadowOf(UserSteps.webViewOf(phone.top().findViewById(R.id.lnl_body_all))).getLastLoadedUrl().contains("/h5/product/P1001-price.html"));
        phone.tap(phone.top().findViewById(R.id.tv_lijizhifu));
        UserSteps.on(phone, ExceptionsActivity.class);
        for (int i = 0; i < 5 && phone.top() instanceof ExceptionsActivity; i++) phone.tap(phone.top().findViewById(R.id.tv_read));
        UserSteps.waitFor(phone, () -> phone.top() instanceof PaymentActivity);
        UserSteps.on(phone, PaymentActivity.class);
        // The payment page must show the same 236 premium that the confirm page showed.
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("236.00")));
        assertTrue(Phone.backend().requests().contains("insurance/insuranceRenew/baseAPI/generateRenewalOrder"));
        // the renewal names the plan it was bought on, as its own reminder shows
        String renewed = Phone.backend().listOf("13900000434", "orders").get(0).getString("orderNo");
        ARouter.getInstance().build("/insur/remindRenewal").withString("policyNo", renewed).withString("orderNo", renewed).navigation(phone.top());
        UserSteps.on(phone, RemindRenewalActivity.class);
        UserSteps.shows(phone, "安心百万医疗险-升级版");
    }

    @Test
    public void anH5RenewalGoesOnNativelyAfterTheUserBindsHisIdentity() {
        // This user logs in without PurchaseTest.user. The loop places two orders and sets the one
        // at index 0 to type 7 after each placement, so both end up marked.
        Phone phone = new Phone().logIn("13900000435");
        for (int i = 0; i < 2; i++) {
            StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
            Phone.backend().listOf("13900000435", "orders").get(0).put("type", 7);
        }
        // the insurer's renewal page hands the user on to the app, which first asks for his identity
        Navigator.navigate("pajkb://native/h5ToRenewal?phoneNo=13900000435&entranceFlag=1");
        UserSteps.waitFor(phone, () -> phone.top() instanceof BindPerInfoActivity);
        Activity bind = phone.top();
        ((TextView) bind.findViewById(R.id.input_name)).setText("张三");
        ((TextView) bind.findViewById(R.id.input_certificate_number)).setText("110101199003074514");
        // Idles the main looper for 1.1 s after the inputs are filled, before the social security
        // option is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        phone.tap(bind.findViewById(R.id.ll_info_social_security));
        // The picker opened by the social security option is confirmed through its view tagged
        // "submit".
        phone.tap(bind.getWindow().getDecorView().findViewWithTag("submit"));
        phone.tap(bind.findViewById(R.id.tv_next));
        // then his two policies waiting for renewal, on the "to renew" tab of my policies
        UserSteps.waitFor(phone, () -> phone.top() instanceof MyOrdersActivity);
        UserSteps.on(phone, MyOrdersActivity.class);
        // The order pager must have switched to page index 3, the to-renew tab.
        assertEquals(3, ((ViewPager) phone.top().findViewById(R.id.order_list_vp)).getCurrentItem());
        assertTrue(Phone.backend().requests().contains("insurance/insuranceRenew/baseAPI/getRenewalPolicyList"));
    }

    @Test
    public void anH5RenewalOfASinglePolicyLeavesOnlyItsRenewalPage() {
        Phone phone = PurchaseTest.user("13900000438");
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        // With a single type 7 policy, the link must end on the reminder rather than on my
        // policies.
        Phone.backend().listOf("13900000438", "orders").get(0).put("type", 7);
        Navigator.navigate("pajkb://native/h5ToRenewal?phoneNo=13900000438&entranceFlag=1");
        UserSteps.waitFor(phone, () -> phone.top() instanceof RemindRenewalActivity);
        // the page that sent him there does not stay under it
        assertEquals(null, phone.find(com.pa.health.insurance.renewal.H5ToRenewalLogicActivity.class));
    }

    @Test
    public void aPolicysPremiumsArePaidByTheOpenedHealthWallet() {
        Phone phone = PurchaseTest.user("13900000436");
        // The profile flag marks this user's health wallet as already opened before the
        // auto-renewal page loads.
        Phone.backend().profileOf("13900000436").put("walletOpened", true);
        String no = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002").getString("orderNo");
        Map<String, Object> policy = Phone.backend().listOf("13900000436", "orders").get(0);
        policy.put("type", 6);

        ARouter.getInstance().build("/insur/renewalHealth").withString("policyID", no).navigation(phone.top());
        phone.settle();
        UserSteps.on(phone, AutoRenewalHealthBagActivity.class);
        // the agreement comes first
        phone.tap(phone.top().findViewById(R.id.btn_auto_reneal_open));
        // Tapping open without the agreement ticked must leave autoRenewal unset on the order.
        assertEquals(policy.toString(), null, policy.get("autoRenewal"));
        // Waits one second before ticking the agreement, then taps open again, which brings up the
        // dialog checked for below.
        phone.waitMillis(1000).tap(phone.top().findViewById(R.id.iv_selected));
        phone.tap(phone.top().findViewById(R.id.btn_auto_reneal_open));
        UserSteps.waitFor(phone, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Activity page = phone.top();
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_health_pay_know));
        // The activity is captured before the dialog's button is tapped, so isFinishing is asked
        // of the auto-renewal page itself.
        assertTrue(page.isFinishing());
        // Once the dialog is confirmed, the order holds autoRenewal "1" and payChannel "8", both
        // compared as strings.
        assertEquals("1", policy.get("autoRenewal"));
        assertEquals("8", policy.get("payChannel"));
    }
}
