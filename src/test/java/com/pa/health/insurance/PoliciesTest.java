/*
 * Covers My policies and a policy's detail. It opens them from the mine tab, then the holder page
 * and the coverage list behind a button given by the server. It also covers the electronic policy
 * sent by email, a policy bought elsewhere found through the health wallet's web page, and the
 * renew, share, vitality and claim actions on a policy row. Each test first prepares its user's
 * stored profile and orders and only then opens the screens that read them. Web pages are driven
 * through their bridge object named android, and popups are found through Robolectric's
 * application shadow, which keeps the latest one shown.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.brivinor.vitalitystart.VitalityStartActivity;
import com.health.share.SharePopupWindow;
import com.pa.health.comp.service.claimhome.ClaimHomeActivity;
import com.pa.health.home.MainActivity;
import com.pa.health.insurance.renewal.oldnewrenewal.StandardRenewalLastActivity;
import org.robolectric.RuntimeEnvironment;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.healthbd.HealthBdBindOrderActivity;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import com.pa.health.insurance.myorders.orderdetail.OrderDetailActivity;
import com.pa.health.insurance.orderdetail.liablist.LiabItemListActivity;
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

/** My policies with their actions, a policy's detail and its sub-pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PoliciesTest {

    /** From the mine tab's 全部保单 (a tall screen lays it out below the user card). */
    @Test
    @Config(qualifiers = "h1000dp")
    public void aPolicyShowsInMyPoliciesAndOpensItsDetailAndHolder() {
        // The profile's real name and ID are set before logging in, so the holder page shows them
        // later.
        Map<String, Object> me = Phone.backend().profileOf("13900000411");
        me.put("realName", "张三");
        me.put("idCardNo", "110101199001011234");
        Phone phone = new Phone().logIn("13900000411");
        // The placed order's orderNo is kept, because the detail must show it and the button's
        // link carries it as subPolicyNo.
        JSONObject order = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        // its payment arrived at the insurer: the policy is in force, with the server's button to its coverage
        Map<String, Object> policy = Phone.backend().listOf("13900000411", "orders").get(0);
        policy.put("type", 6);
        policy.put("isUseButtonInfo", 1);
        // The button's link is a native route to liabItemList with the order number as
        // subPolicyNo; tapping its text later opens the coverage list.
        policy.put("buttonInfo", JSON.parseArray("[{buttonName:'查看保障',buttonType:1,buttonUrl:'pajkb://native/liabItemList?subPolicyNo=" + order.getString("orderNo") + "'}]"));

        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.tap(phone.top().findViewById(R.id.profileBadgeRadio)).tapText("全部保单");
        UserSteps.on(phone, MyOrdersActivity.class);
        // The in-force status text is taken from resources rather than written into the test.
        String effective = phone.top().getString(R.string.insurance_order_status_effective);
        // containsAll requires both the product name and the status to be on the list page.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("意外险综合版", effective)));

        phone.tap(phone.top().findViewById(R.id.ll_order_item_content));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof OrderDetailActivity);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("意外险综合版", effective, "张三", order.getString("orderNo"))));

        phone.tap(phone.top().findViewById(R.id.ll_order_detail_holder_info));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PolicyHolderActivity);
        UserSteps.shows(phone, "张三", "110101199001011234", "13900000411");

        // Back from the holder page to the detail, where the server's button is shown.
        phone.back();
        phone.tapText("查看保障");
        UserSteps.on(phone, LiabItemListActivity.class);
        UserSteps.shows(phone, "意外身故", "意外医疗");
    }

    @Test
    public void aPolicysElectronicPolicyIsSentToAnEmailAddress() {
        Phone phone = InformTest.policyInForce("13900000412");

        UserSteps.route(phone, "/insur/myPolicy");
        phone.tap(phone.top().findViewById(R.id.ll_order_item_content));
        UserSteps.on(phone, OrderDetailActivity.class);
        phone.tap(phone.top().findViewById(R.id.ll_order_detail_electronic_policy));
        // on mobile data the app asks before downloading
        phone.tapText(phone.top().getString(R.string.dialog_sure));
        UserSteps.waitFor(phone, () -> phone.top() instanceof CustomPdfActivity);
        UserSteps.on(phone, CustomPdfActivity.class);

        // btn_pay_money on the PDF page starts sending it by email.
        phone.tap(phone.top().findViewById(R.id.btn_pay_money));
        // (a loading dialog may show before the e-mail one)
        UserSteps.waitFor(phone, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_email) != null);
        ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_email)).setText("zs@example.com");
        // Confirming sends the address; the toast is waited for, and the address must then be
        // saved in the user's profile.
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
        // The bind activity is kept so that its finishing can be checked after other pages have
        // opened over it.
        android.app.Activity bind = phone.top();
        phone.tap(bind.findViewById(R.id.btn_control));
        // the wallet's page, where the user proves who he is
        UserSteps.waitFor(phone, () -> phone.top() instanceof RefacTX5WebViewActivity);
        UserSteps.on(phone, RefacTX5WebViewActivity.class);
        assertTrue(phone.top().getIntent().getExtras().toString().contains("/h5/wallet/home.html"));
        com.pa.health.WebViewJsInterface js = (com.pa.health.WebViewJsInterface) shadowOf(UserSteps.webViewOf(phone.top().getWindow().getDecorView()))
                .getJavascriptInterface("android");
        // there his policy bought elsewhere is found, and the page has my policies refreshed
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        // The order is placed just before the bridge call, so the refreshed list has a policy to
        // show although there was none when My policies first opened.
        js.updateTalvoRoOrders();
        // the user opens his health account there: the wallet's page and the choice close
        js.openHealthAccountSuccess();
        // settle returns the phone, and the check needs both the bind page finishing and My
        // policies on top.
        assertTrue(String.valueOf(phone.settle().top()), bind.isFinishing() && phone.top() instanceof MyOrdersActivity);
        // The 2.5-second wait gives the refreshed list time to show the new policy before its name
        // is checked.
        UserSteps.shows(phone.waitMillis(2500), "意外险综合版");
    }

    @Test
    public void aPolicysRenewShareVitalityAndClaimButtonsOpenTheirPages() {
        Phone phone = InformTest.policyInForce("13900000414");
        // the insurer offers its renewal, its share, vitality and claims
        Map<String, Object> policy = Phone.backend().listOf("13900000414", "orders").get(0);
        // The permissions and share data are set on the stored order before routing, so the list
        // built from it offers these actions.
        policy.put("renewalPermission", 1);
        policy.put("renewalPermissionType", 5);
        policy.put("vitalityPermission", 1);
        policy.put("claimsPermission", 1);
        // The share link is built from the backend's origin.
        policy.put("nodesShareInfoData", JSONObject.parseObject("{isShow:1,buttonText:'分享保单',shareTitle:'意外险综合版',shareText:'分享给好友',"
                + "shareUrl:'" + Phone.backend().origin() + "/h5/product/P1002.html'}"));
        UserSteps.route(phone, "/insur/myPolicy");

        phone.tapText(phone.top().getString(R.string.insurance_btn_renew));
        UserSteps.waitFor(phone, () -> phone.top() instanceof StandardRenewalLastActivity);
        UserSteps.shows(phone, "意外险综合版");
        phone.back();

        phone.tapText("分享保单");
        // Sharing opens a popup, not an activity, so it is found as the application's latest popup
        // window and dismissed before the next action.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(String.valueOf(share), share instanceof SharePopupWindow && share.isShowing());
        share.dismiss();

        phone.tapText(phone.top().getString(R.string.insurance_btn_enter_vitality));
        UserSteps.waitFor(phone, () -> phone.top() instanceof VitalityStartActivity);
        UserSteps.on(phone, VitalityStartActivity.class);
        phone.back();

        // a fourth action is under "more"
        phone.tap(phone.top().findViewById(R.id.tv_more));
        // The more popup lists the overflow actions; its first child is checked to be the claim
        // action by its text before it is tapped.
        ViewGroup more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layoutForListView);
        assertEquals(phone.top().getString(R.string.insurance_btn_apply_claim), ((TextView) more.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        phone.tap(more.getChildAt(0));
        // The claim home is waited for, since it may open after the tap returns.
        UserSteps.waitFor(phone, () -> phone.top() instanceof ClaimHomeActivity);
        UserSteps.on(phone, ClaimHomeActivity.class);
    }
}
