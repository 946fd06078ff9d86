/*
 * Each test logs in with a number no other test here uses, and all but one start from optIn. That
 * helper binds the five items, goes from the mine tab to the personal information page, and ticks
 * the protocol before opting in. From the share-reward home the tests reach the reward screens by
 * route or by tapping, and check texts, amounts and the backend's request log. text reads a
 * TextView's string by id. The cash-out test chains the most steps: it adds a bank card with the
 * SMS code read from the backend, withdraws, and finds the amount in the cash records instead of
 * the withdrawable total.
 */
package com.pa.health.ambassador;

import static com.pa.health.host.UserSteps.route;
import static com.pa.health.host.UserSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.pa.health.R;
import com.pa.health.ambassador.bankcardno.BankCardNoActivity;
import com.pa.health.ambassador.cashrecord.CashRecordActivity;
import com.pa.health.ambassador.enrningsdetails.EarningsDetailsActivity;
import com.pa.health.ambassador.member.UserMemberActivity;
import com.pa.health.ambassador.myreward.MyRewardActivity;
import com.pa.health.ambassador.opensharereward.OpenShareRewardActivity;
import com.pa.health.ambassador.orderlist.RewardOrderListActivity;
import com.pa.health.ambassador.prizerecord.PrizeRecordActivity;
import com.pa.health.ambassador.rank.RewardRankActivity;
import com.pa.health.ambassador.sharereward.ShareRewardActivity;
import com.pa.health.ambassador.withdrawcash.WithdrawCashActivity;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.detail.ProductDetailNewActivity;
import com.pa.health.usercenter.perinfo.PerInforActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Share for reward: opting in from the personal information page (the mine tab's name opens it), the rewards of the
 * orders bought through the user's shares (stand-in data), rankings, orders, members, prize records, and cashing the
 * rewards out to a bank card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AmbassadorTest {

    /**
     * Binds the five items, then opts in from the personal information page, which the user's masked phone on the
     * mine tab opens; ends on the share-for-reward home.
     */
    static Phone optIn(String phoneNo) {
        Phone phone = new Phone().logIn(phoneNo);
        UserSteps.bindFiveItems(phone);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.tap(phone.find(MainActivity.class).findViewById(R.id.profileBadgeRadio));
        // Builds the masked phone that the mine tab shows, the first three and last four digits
        // around four stars: 13966000301 becomes 139****0301. A number shorter than seven
        // characters would throw here.
        phone.tapText(phoneNo.substring(0, 3) + "****" + phoneNo.substring(7));
        phone.tap(phone.find(PerInforActivity.class).findViewById(R.id.rl_health_amb));
        OpenShareRewardActivity open = phone.find(OpenShareRewardActivity.class);
        // The protocol box is ticked before opening; the test that skips it expects no opt-in
        // request.
        phone.tap(open.findViewById(R.id.iv_check_has_read));
        phone.tap(open.findViewById(R.id.btn_open_share_reward));
        // Callers expect the share-reward home on top of the returned phone.
        return phone;
    }

    static String text(Activity a, int id) {
        // A missing id gives null and a NullPointerException, and a view that is not a TextView
        // fails the cast.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void optingInOpensTheShareRewardHomeWithProductsToShare() {
        Phone phone = optIn("13966000301");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ShareRewardActivity);
        // The opt-in is checked through the request log as well as the screen, so a home shown
        // without the request would fail.
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().contains("openPersonSharePrize"));
        assertTrue(phone.texts().toString(), phone.texts().contains("安心百万医疗险"));
    }

    @Test
    public void openingWithoutTickingTheProtocolStaysOnTheOptInPage() {
        Phone phone = new Phone().logIn("13966000309");
        UserSteps.bindFiveItems(phone);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.tap(phone.find(MainActivity.class).findViewById(R.id.profileBadgeRadio));
        // The masked phone is written out here, the same form optIn builds.
        phone.tapText("139****0309");
        phone.tap(phone.find(PerInforActivity.class).findViewById(R.id.rl_health_amb));
        // Only the open button is tapped and the protocol box stays unticked, so the page must
        // stay and no opt-in request may be sent.
        phone.tap(phone.find(OpenShareRewardActivity.class).findViewById(R.id.btn_open_share_reward));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof OpenShareRewardActivity);
        assertFalse(Phone.backend().requests().toString(), Phone.backend().requests().contains("openPersonSharePrize"));
    }

    @Test
    public void aProductOnTheShareHomeOpensItsDetail() {
        Phone phone = optIn("13966000308");
        phone.tapText("安心百万医疗险");
        UserSteps.on(phone, ProductDetailNewActivity.class);
        // the plans of that product (P1001)
        UserSteps.shows(phone, "一般医疗", "300万");
    }

    @Test
    public void myRewardShowsTheAmountsAndTheEarningsDetails() {
        Phone phone = optIn("13966000302");
        route(phone, "/ambassador/myreward");
        MyRewardActivity reward = phone.find(MyRewardActivity.class);
        // 102.80 is the sum of the withdrawable 79.20 and the pending 23.60; the total must match
        // exactly, the two parts only as substrings of their views' text.
        assertEquals("102.80", text(reward, R.id.tv_total_lucre));
        assertTrue(text(reward, R.id.tv_ketixian), text(reward, R.id.tv_ketixian).contains("79.20"));
        assertTrue(text(reward, R.id.tv_daishengxiao), text(reward, R.id.tv_daishengxiao).contains("23.60"));

        phone.tap(reward.findViewById(R.id.ll_total_mone));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof EarningsDetailsActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("P20240203003"));
    }

    @Test
    public void rankingsPlaceTheUserByHisSharesPremium() {
        Phone phone = optIn("13966000303");
        route(phone, "/ambassador/rewardrank");
        RewardRankActivity rank = phone.find(RewardRankActivity.class);
        assertTrue(text(rank, R.id.tv_rank), text(rank, R.id.tv_rank).contains("3"));
        // Other users in the ranking appear by masked phone.
        assertTrue(phone.texts().toString(), phone.texts().contains("186****1234"));
    }

    @Test
    public void rewardOrdersListTheOrdersOfTheShares() {
        Phone phone = optIn("13966000304");
        route(phone, "/ambassador/myreward");
        phone.tap(phone.find(MyRewardActivity.class).findViewById(R.id.rl_sales_order));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RewardOrderListActivity);
        // The tab is found by its text; the one-second wait gives that tab's list time to load
        // before the order number is looked for.
        phone.tapText("Reward order tab not paid").waitMillis(1000);
        assertTrue(phone.texts().toString(), phone.texts().contains("O20240301005"));
    }

    @Test
    public void invitedMembersAreListed() {
        Phone phone = optIn("13966000305");
        route(phone, "/ambassador/myreward");
        phone.tap(phone.find(MyRewardActivity.class).findViewById(R.id.rl_reward_member));
        UserMemberActivity members = phone.find(UserMemberActivity.class);
        // The member total must contain 2, and one member's masked name must be listed.
        assertTrue(text(members, R.id.tv_member_total), text(members, R.id.tv_member_total).contains("2"));
        assertTrue(phone.texts().toString(), phone.texts().contains("吴*"));
    }

    @Test
    public void prizeRecordsListTheRewardsCreditedAndPending() {
        Phone phone = optIn("13966000307");
        // (nothing in the app opens this screen: it is opened as its own activity)
        phone.open(new android.content.Intent(phone.top(), PrizeRecordActivity.class));
        // Opening the screen must send the prize-record request, whose answer fills the list.
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().contains("prizeRecordByUser"));
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList(
                "安心百万医疗险 P20240203003", "待生效", "23.60", "守护重疾险 P20240115002", "已到账")));
        // With records listed, the empty view must be hidden.
        assertFalse(phone.top().findViewById(R.id.rl_empty).isShown());
    }

    @Test
    public void cashingOutToANewBankCardShowsInTheCashRecords() {
        Phone phone = optIn("13966000306");
        route(phone, "/ambassador/myreward");
        MyRewardActivity reward = phone.find(MyRewardActivity.class);
        // With no card bound, withdrawing opens a dialog; its right button, taken from the latest
        // dialog shown, leads to the bank card page.
        phone.tap(reward.findViewById(R.id.rl_tixian));
        // no card yet: the app offers to add one
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        BankCardNoActivity card = phone.find(BankCardNoActivity.class);
        phone.tap(card.findViewById(R.id.rl_bank));
        // Each picker's submit button is found by its tag anywhere under the window's decor view,
        // not by an id in the activity's layout; the bank is picked before the city.
        phone.tap(card.getWindow().getDecorView().findViewWithTag("submit"));
        phone.tap(card.findViewById(R.id.rl_city));
        phone.tap(card.getWindow().getDecorView().findViewWithTag("submit"));
        ((TextView) card.findViewById(R.id.edit_card_no_selected)).setText("6222020200112341234");
        // The code is sent first; the text below reads the last SMS code the backend holds for
        // this number.
        phone.tap(card.findViewById(R.id.tv_send_code));
        ((TextView) card.findViewById(R.id.tv_code)).setText(Phone.backend().lastSmsCode("13966000306"));
        phone.tap(card.findViewById(R.id.btn_done));

        WithdrawCashActivity cash = phone.find(WithdrawCashActivity.class);
        assertEquals(cash, phone.top());
        // The card shows as its bank name with the last four digits, 1234, of the number typed
        // above.
        assertEquals("中国工商银行(尾号1234)", text(cash, R.id.tv_cash_card));
        assertTrue(text(cash, R.id.tv_cash_count), text(cash, R.id.tv_cash_count).contains("79.20"));
        phone.tap(cash.findViewById(R.id.btn_withdraw));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm in this second dialog is what sends the getCash request.
        phone.tap(confirm.findViewById(R.id.tv_save));
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().contains("getCash"));

        route(phone, "/ambassador/myreward");
        reward = (MyRewardActivity) phone.top();
        // After cashing out, the withdrawable amount reads 0.00, and the 79.20 appears in the cash
        // records as still being processed.
        assertTrue(text(reward, R.id.tv_ketixian), text(reward, R.id.tv_ketixian).contains("0.00"));
        phone.tap(reward.findViewById(R.id.rl_tixian_jilu_type));
        CashRecordActivity records = phone.find(CashRecordActivity.class);
        assertTrue(text(records, R.id.tv_total_money), text(records, R.id.tv_total_money).contains("79.20"));
        assertTrue(phone.texts().toString(), phone.texts().contains("提现处理中"));
    }
}
