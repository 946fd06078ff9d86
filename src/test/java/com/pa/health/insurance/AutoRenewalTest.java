/*
 * Drives the app under Robolectric through its auto-renewal screens the way a user would, tapping
 * views by id and checking the texts, dialogs and toasts shown. The first test gets a policy from
 * InformTest.policyInForce, binds two cards through the updateBindCardInfo endpoint and edits the
 * policy's stored entry before any page opens. It then goes from the detail to the modify page,
 * the channel dialog, the card list and back, and finally closes the renewal. The second test
 * reaches a confirm order through PurchaseTest.user and ProductDetailTest.afterHealthNotice and
 * opens its channel choice. Each test logs in with its own mobile number, the key its backend
 * lists are read under.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.autorenewal.AutoRenewalModifyActivity;
import com.pa.health.insurance.autorenewal.AutoRenewalTransparentActivity;
import com.pa.health.insurance.autorenewal.AutoRenewalTransparentUnbindActivity;
import com.pa.health.insurance.autorenewal.UserBankCardListActivity;
import com.pa.health.insurance.myorders.orderdetail.OrderDetailActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A policy's auto-renewal, managed from the pay mode on its detail: its card, its channel, closing it; an order's, chosen on its confirmation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AutoRenewalTest {

    @Test
    public void aPolicysAutoRenewalCardIsChangedAndItsAutoRenewalClosedFromItsDetail() {
        Phone phone = InformTest.policyInForce("13900000451");
        // Only the first card's enAccountNo is kept, because it becomes the policy's renewalCard
        // below; that way the modify page starts on the card ending 1111.
        String first = StandIn.asUser("insurance/insuranceBase/baseAPI/updateBindCardInfo", "bankAccountNo", "6222020000001111",
                "bankName", "工商银行", "bankCode", "ICBC").getString("enAccountNo");
        // The second card is bound but not tied to the policy; it is the row picked in the card
        // list later.
        StandIn.asUser("insurance/insuranceBase/baseAPI/updateBindCardInfo", "bankAccountNo", "6217000000002222",
                "bankName", "建设银行", "bankCode", "CCB");
        // the policy in force renews itself, its premiums taken from the first card
        Map<String, Object> policy = Phone.backend().listOf("13900000451", "orders").get(0);
        // These fields are set before any page opens, since the detail shown next is expected to
        // carry them; payModeDesc is the text asserted on the detail and later asserted gone.
        policy.put("payMode", "1");
        policy.put("payModeClick", "1");
        policy.put("payModeDesc", "银行自动转账付费");
        policy.put("colMode", "6");
        policy.put("renewalCard", first);
        policy.put("renewTiecardTypeVOList", JSON.parseArray("[{\"code\":\"5\",\"title\":\"银行卡\"},{\"code\":\"8\",\"title\":\"健康钱包\"}]"));

        UserSteps.route(phone, "/insur/myPolicy");
        phone.tap(phone.top().findViewById(R.id.ll_order_item_content));
        UserSteps.on(phone, OrderDetailActivity.class);
        UserSteps.shows(phone, "银行自动转账付费");
        phone.tap(phone.top().findViewById(R.id.tv_pay_tip_text));
        // The modify page is waited for rather than assumed, because it may not be on top straight
        // after the tap.
        UserSteps.waitFor(phone, () -> phone.top() instanceof AutoRenewalModifyActivity);
        UserSteps.on(phone, AutoRenewalModifyActivity.class);
        // The card is shown masked to the last four digits of the number bound above.
        UserSteps.shows(phone, "工商银行（**** 1111）");

        // the other channels are offered
        phone.tap(phone.top().findViewById(R.id.tv_alter_auto_renewal_channel));
        UserSteps.on(phone, AutoRenewalTransparentActivity.class);
        // The channel choice is a dialog over the transparent activity, so its subtitle is read
        // from the latest dialog rather than from the activity's views.
        assertEquals("银行自动转账付费", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_auto_renewal_subtitle)).getText().toString());
        // Back dismisses the dialog, and the half-second pause gives the modify page time to come
        // back on top.
        phone.back().waitMillis(500);

        // another of the user's cards
        UserSteps.on(phone, AutoRenewalModifyActivity.class);
        phone.tap(phone.top().findViewById(R.id.rl_auto_renewal_modify_account));
        UserSteps.on(phone, UserBankCardListActivity.class);
        UserSteps.shows(phone, "工商银行", "建设银行");
        // Row 1 of the list is the second bound card; its layout_card is tapped to select it
        // before submitting.
        phone.tap(UserSteps.row(phone.top(), R.id.recyclerView, 1).findViewById(R.id.layout_card));
        phone.tap(phone.top().findViewById(R.id.tv_submit));
        // The submit is followed by a notice dialog, which is dismissed here before the modify
        // page is checked again.
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_i_know));
        UserSteps.on(phone, AutoRenewalModifyActivity.class);
        UserSteps.shows(phone, "建设银行（**** 2222）");

        // closed, after the user confirms
        phone.tap(phone.top().findViewById(R.id.btn_auto_renewal_insurance_no));
        // The confirm button is found by its string resource text, not by an id.
        phone.tapText(phone.top().getString(R.string.insurance_auto_renewal_modify_closeyes));
        UserSteps.waitFor(phone, () -> phone.top() instanceof OrderDetailActivity);
        // The success toast is read only once the close has returned to the detail.
        assertEquals(phone.top().getString(R.string.insurance_auto_renewal_modify_success), ShadowToast.getTextOfLatestToast());
        UserSteps.on(phone, OrderDetailActivity.class);
        // The detail may still show the pay mode while it reloads, so the test waits for it to go;
        // the assertion after it prints the page's texts if it is still there.
        UserSteps.waitFor(phone, () -> !phone.texts().contains("银行自动转账付费"));
        assertFalse(phone.texts().toString(), phone.texts().contains("银行自动转账付费"));
        // The product name still shows, so the detail is the same policy, now without
        // auto-renewal.
        assertTrue(phone.texts().toString(), phone.texts().contains("意外险综合版"));
    }

    @Test
    public void anOrderPaidYearlyWithAutoRenewalOffersItsChannels() {
        Phone phone = PurchaseTest.user("13900000452");
        // The rest of the test runs on the confirm order reached after the health notice of
        // product P2001.
        ProductDetailTest.afterHealthNotice(phone, "P2001", "重大疾病", "守护重疾险");
        // the product's pay modes, yearly (renewing itself) chosen; the user insures himself and picks the renewal's channel
        UserSteps.shows(phone, "年缴", "月缴");
        phone.tap(phone.top().findViewById(R.id.rl_has_benren));
        phone.tap(phone.top().findViewById(R.id.ll_zidongjiaofei_change_right));
        UserSteps.waitFor(phone, () -> phone.top() instanceof AutoRenewalTransparentUnbindActivity);
        UserSteps.on(phone, AutoRenewalTransparentUnbindActivity.class);
        // The subtitle names the yearly mode chosen, read from the dialog over the unbind
        // activity.
        assertEquals("年缴自动续保", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_auto_renewal_subtitle)).getText().toString());
        // the dialog stands over the confirm order: a see-through page with no title bar of its own
        assertTrue(phone.top().getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(phone.top().findViewById(R.id.system_title).isShown());
    }
}
