/*
 * Robolectric tests that earn and spend points across the task center, the points mall, coupons
 * and the points history. Each drives a logged-in Phone and checks the activity on top, the texts
 * shown, toasts and the request paths the backend recorded. taskList and taskRow search the task
 * center's pull-to-refresh list for a row by its task name. earn20 builds on them to give a fresh
 * user 20 points before the exchange test. Several tests end by routing to the mall and tapping
 * its detail link to read the points history.
 */
package com.pa.health.usercenter;

import com.pa.health.host.UserSteps;
import static com.pa.health.host.UserSteps.bindFiveItems;
import static com.pa.health.host.UserSteps.route;
import static com.pa.health.host.UserSteps.row;
import static com.pa.health.host.UserSteps.shows;
import static com.pa.health.host.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.WebViewJsInterface;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.host.Phone;
import com.pa.health.usercenter.integral.IntegralTaskActivity;
import com.pa.health.usercenter.integralmall.ExchangeResultActivity;
import com.pa.health.usercenter.integralmall.IntegralMallActivity;
import com.pa.health.usercenter.integralmall.couponlist.CouponListActivity;
import com.pa.health.usercenter.integralmall.exchangedcoupondetail.ExchangedCouponDetailActivity;
import com.pa.health.usercenter.integralmall.exchangedcoupondetail.ExchangedCouponGoodsDetailActivity;
import com.pa.health.usercenter.integralmall.exchangedcoupondetail.ExchangedCouponQRCodeDetailActivity;
import com.pa.health.usercenter.integralmall.exchangedcoupondetail.RenewalCouponActivity;
import com.pa.health.usercenter.integralmall.integraldetail.IntegralDetailActivity;
import com.pa.health.usercenter.search.SearchActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Points: the task center, the points mall, exchanging a coupon, my coupons, a redeem code, the points history, points for a search, for reading news and for watching a video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsTest {

    /**
     * The cast to the generic PullToRefreshBase<RecyclerView> cannot be checked at run time, hence
     * the suppression.
     */
    @SuppressWarnings("unchecked")
    static RecyclerView taskList(Activity a) {
        // The task list sits inside a pull-to-refresh wrapper, and getRefreshableView hands back
        // the inner RecyclerView whose children are the rows.
        return ((com.handmark.pulltorefresh.library.PullToRefreshBase<RecyclerView>) a.findViewById(R.id.pull_refresh_scrollview)).getRefreshableView();
    }

    /** The row of the task list whose task name is the given one (scrolled to), once the list has come. */
    static View taskRow(Phone phone, String name) {
        // A one-element array lets the lambda hand out the row it found, since a lambda may only
        // capture effectively final locals.
        View[] row = new View[1];
        // waitFor repeats the search while it returns null, so a list still loading from the
        // backend is retried instead of failing at once.
        waitFor(phone, () -> (row[0] = taskRow(phone.find(IntegralTaskActivity.class), name)) != null);
        return row[0];
    }

    /**
     * Returns null when no bound row carries the name after every adapter position has been
     * visited.
     */
    static View taskRow(Activity a, String name) {
        RecyclerView list = taskList(a);
        // Scrolls from the last position down to 0 so that every item is bound to a child view at
        // some point; with 5 items it scrolls to 4, 3, 2, 1, 0 and reads the visible children
        // after each scroll.
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            list.scrollToPosition(i);
            // Idling the main looper 100 ms lets the RecyclerView lay out after scrollToPosition,
            // before its children are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < list.getChildCount(); c++) {
                // Children without a task name view give null and are skipped, so the comparison
                // never runs on them.
                TextView name1 = list.getChildAt(c).findViewById(R.id.tvTaskName);
                if (name1 != null && name.equals(name1.getText().toString())) return list.getChildAt(c);
            }
        }
        return null;
    }

    /** Binds the five items and collects that task's 20 points in the task center. */
    static Phone earn20(String phoneNo) {
        // The identity task can only be collected once the five items are bound, so binding comes
        // before the tap. The returned phone stays on the task center.
        Phone phone = new Phone().logIn(phoneNo);
        bindFiveItems(phone);
        route(phone, "/usercenter/integralTask");
        phone.tap(taskRow(phone, "完善身份信息"));
        return phone;
    }

    @Test
    public void taskCenterCollectsTheDoneTasksPoints() {
        Phone phone = new Phone().logIn("13966000401");
        route(phone, "/usercenter/integralTask");
        IntegralTaskActivity tasks = phone.find(IntegralTaskActivity.class);
        assertNotNull(phone.texts().toString(), taskRow(phone, "浏览健康资讯"));
        // collecting before the task is done is refused
        phone.tap(taskRow(phone, "完善身份信息"));
        // Before the five items are bound, the tap sends the reportRisk request rather than the
        // draw request.
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().contains("integral/task/reportRisk"));

        bindFiveItems(phone);
        phone.tap(taskRow(phone, "完善身份信息"));
        // After binding, the same tap reaches the draw request, and the latest toast names the 20
        // points.
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().contains("health/integration/baseApi/drawIntegralEvent"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("20积分"));
        // the header (scrolled back to) counts up to the new balance
        taskList(tasks).scrollToPosition(0);
        // The header counts up, so the wait repeats until the final value 20 is shown. The view
        // can be absent while the header is still off screen, which is why null is checked first.
        waitFor(phone, () -> tasks.findViewById(R.id.tvIntegralNum) != null
                && "20".equals(((TextView) tasks.findViewById(R.id.tvIntegralNum)).getText().toString()));
        assertEquals("20", ((TextView) tasks.findViewById(R.id.tvIntegralNum)).getText().toString());
        assertEquals("等值约0元", ((TextView) tasks.findViewById(R.id.tvEquivalent)).getText().toString());
    }

    @Test
    public void pointsMallOpensTheWebMall() {
        Phone phone = new Phone().logIn("13966000402");
        route(phone, "/usercenter/scoreStore");
        // the mall's address comes from the backend's router
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().contains("domain/account/domainDistrict"));
        // Only the path's ending is compared, because the host of the urlString extra comes from
        // the domain request checked above.
        assertTrue(String.valueOf(phone.top().getIntent().getExtras()),
                phone.top().getIntent().getStringExtra("urlString").endsWith("/h5/activity/mall.html"));
    }

    @Test
    public void exchangingACouponSpendsPointsAndPutsItAmongMyCoupons() {
        // Starts with 20 points so the exchange has points to spend; the history checked at the
        // end lists both the 20 earned and the 15 spent.
        Phone phone = earn20("13966000403");
        // the web mall opens a coupon's page by its route
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/usercenter/couponDetail?intent_key_coupon_id=MC1001&intent_key_coupon_name=体检套餐8折券"));
        // settle() lets the coupon page load its details before its name is looked for.
        phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("体检套餐8折券"));
        phone.tap(phone.top().findViewById(R.id.btn_exchange));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ExchangeResultActivity);

        route(phone, "/usercenter/pointsCouponList");
        CouponListActivity coupons = phone.find(CouponListActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().contains("体检套餐8折券"));
        // Row 0 of my coupons is expected to be the coupon just exchanged, which opens its detail
        // page.
        phone.tap(row(coupons, R.id.coupon_list_recyclerView, 0));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ExchangedCouponDetailActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("体检套餐8折券"));

        // the points history shows what was earned and spent
        route(phone, "/usercenter/scoreStore");
        // Back leaves the web mall page the route opened, so the native IntegralMallActivity with
        // its detail link can be tapped.
        phone.back();
        phone.tap(phone.find(IntegralMallActivity.class).findViewById(R.id.tv_integral_detail));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof IntegralDetailActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("完善身份信息"));
        assertTrue(phone.texts().toString(), phone.texts().contains("-15"));
    }

    @Test
    public void pointsEarnedByASearchReachThePointsHistory() {
        Phone phone = new Phone().logIn("13966000405");
        route(phone, "/usercenter/globalSearch");
        SearchActivity search = phone.find(SearchActivity.class);
        ((TextView) search.findViewById(R.id.editText)).setText("医疗");
        // The word is typed first and the search button tapped after, so the search runs with that
        // word.
        phone.tap(search.findViewById(R.id.tv_search));
        // The reward arrives after the search response, so the test waits for the toast instead of
        // reading it at once.
        waitFor(phone, () -> "搜索成功，获得5积分".equals(ShadowToast.getTextOfLatestToast()));

        route(phone, "/usercenter/scoreStore");
        phone.back();
        phone.tap(phone.find(IntegralMallActivity.class).findViewById(R.id.tv_integral_detail));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof IntegralDetailActivity);
        // The history lists the search reward with its +5 that the toast announced.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("搜索奖励", "+5")));
    }

    @Test
    public void readingANewsPageFillsTheFloatBallsRingAndEarnsItsPoints() {
        Phone phone = new Phone().logIn("13966000407");
        // Overlay drawing is allowed so the float ball can be shown over the page.
        ShadowSettings.setCanDrawOverlays(true);
        // The news page is served by the test backend at its base URL.
        String url = Phone.backend().baseUrl() + "news/n/1001.html";
        ARouter.getInstance().build("/app/commonWebView").withString("urlString", url).navigation(phone.top());
        // After settling, the WebView is searched for inside the decor view of the web page on
        // top.
        android.webkit.WebView page = UserSteps.webViewOf(phone.settle().top().getWindow().getDecorView());
        // The object registered under the name "android" is taken from the WebView's shadow so the
        // test can call it as the page's script would.
        WebViewJsInterface js = (WebViewJsInterface) shadowOf(page).getJavascriptInterface("android");
        // the page sets up the ball for news with a 10-s ring and starts its time; the ring fills as the user reads
        js.floatBallInit(1, 10, url, 0, 0);
        js.floatBallStart(1, 1);
        // The two waits add up to 11 s, longer than the 10-s ring given to floatBallInit.
        phone.waitMillis(1000).waitMillis(10000);
        // The app answers the page by loading a javascript:gainPointsRes(...) URL, whose JSON is
        // then checked for a statusCode of 1.
        waitFor(phone, () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:gainPointsRes("));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("\"statusCode\":1"));
        // the page has the ball play the points earned; once played, the page is told
        js.floatBallAddIntegral(10, 1, 10);
        // Once the ball has played the points, the app loads the endIntegralAnimation callback
        // into the page.
        waitFor(phone, () -> "javascript:endIntegralAnimation()".equals(shadowOf(page).getLastLoadedUrl()));
        assertEquals("javascript:endIntegralAnimation()", shadowOf(page).getLastLoadedUrl());

        route(phone, "/usercenter/scoreStore");
        phone.tap(phone.find(IntegralMallActivity.class).findViewById(R.id.tv_integral_detail));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof IntegralDetailActivity);
        // The news reading reward shows in the history with its +10.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("浏览奖励", "+10")));
    }

    @Test
    public void watchingAVideoUntilTheFloatBallsRingFillsEarnsItsPoints() {
        Phone phone = new Phone().logIn("13966000408");
        ShadowSettings.setCanDrawOverlays(true);
        // The video list is opened by its route through AppProvider, as a link inside the app
        // would open it.
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/video/shortVideoList"));
        // shows waits until the video's title is on screen before it is tapped.
        shows(phone, "三分钟看懂医疗险");
        phone.tapText("三分钟看懂医疗险");
        // the player sets up the ball from the backend's timer settings (a 10-s ring), which fills while the video plays
        phone.waitMillis(1000).waitMillis(10000);
        // The gainPoints request reaching the backend marks the ring as filled and reported.
        waitFor(phone, () -> Phone.backend().requests().contains("live/points/gainPoints"));

        route(phone, "/usercenter/scoreStore");
        phone.tap(phone.find(IntegralMallActivity.class).findViewById(R.id.tv_integral_detail));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof IntegralDetailActivity);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("浏览奖励", "+10")));
    }

    @Test
    public void aRedeemCodeAddsItsCouponOnce() {
        Phone phone = new Phone().logIn("13966000404");
        route(phone, "/usercenter/pointsCouponList");
        CouponListActivity coupons = phone.find(CouponListActivity.class);
        // The redeem-code entry is found by its string resource text, so the tap follows whatever
        // that resource says.
        phone.tapText(coupons.getString(R.string.usercenter_my_coupon_onversion_code));
        // The latest dialog is the redeem-code dialog; its decor view holds the code input and the
        // confirm button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.edit_code)).setText("PAH2024GIFT");
        phone.tap(dialog.findViewById(R.id.tv_change_code));
        // the unused coupons reload a second after the exchange
        phone.waitMillis(1100);
        // The consultation coupon the code gives is now in the reloaded list.
        assertTrue(phone.texts().toString(), phone.texts().contains("在线问诊券"));

        phone.tapText(coupons.getString(R.string.usercenter_my_coupon_onversion_code));
        ((TextView) dialog.findViewById(R.id.edit_code)).setText("PAH2024GIFT");
        phone.tap(dialog.findViewById(R.id.tv_change_code));
        // The same code a second time is turned down with this toast instead of adding another
        // coupon.
        assertEquals("兑换码已使用", ShadowToast.getTextOfLatestToast());

        // the consultation coupon shows its code as a QR code
        phone.tap(row(coupons, R.id.coupon_list_recyclerView, 0));
        // on waits until the QR code detail page is the one on top.
        UserSteps.on(phone, ExchangedCouponQRCodeDetailActivity.class);
        ImageView qr = phone.top().findViewById(R.id.iv_qr_code);
        // A drawable with a positive width shows that a QR image was drawn from the code, not left
        // empty.
        assertTrue(String.valueOf(qr.getDrawable()), qr.getDrawable() != null && qr.getDrawable().getIntrinsicWidth() > 0);
    }

    /** A goods coupon and a renewal coupon had by their redeem codes open their own pages. */
    @Test
    public void goodsAndRenewalCouponsOfRedeemCodesOpenTheirPages() {
        Phone phone = new Phone().logIn("13966000406");
        route(phone, "/usercenter/pointsCouponList");
        CouponListActivity coupons = phone.find(CouponListActivity.class);
        // Both codes are redeemed in turn, each followed by 1.1 s for the second-long reload of
        // the unused coupons.
        for (String code : new String[] {"PAH2024BAND", "PAH2024RENEW"}) {
            phone.tapText(coupons.getString(R.string.usercenter_my_coupon_onversion_code));
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((TextView) dialog.findViewById(R.id.edit_code)).setText(code);
            phone.tap(dialog.findViewById(R.id.tv_change_code));
            phone.waitMillis(1100);
        }
        // shows checks that both coupon names are listed after the two exchanges.
        shows(phone, "健康手环", "续保优惠券");

        // the newest first: the renewal coupon, opened once its use is confirmed
        phone.tap(row(coupons, R.id.coupon_list_recyclerView, 0));
        // The sure button of the confirmation dialog has to be tapped before the renewal page
        // opens.
        phone.tapText(coupons.getString(R.string.usercenter_dialog_sure));
        UserSteps.on(phone, RenewalCouponActivity.class);
        shows(phone, "续保优惠券", "50元");
        // Back returns to the coupon list so the older coupon in row 1 can be opened.
        phone.back();

        // Row 1 holds the goods coupon, the older of the two exchanges.
        phone.tap(row(coupons, R.id.coupon_list_recyclerView, 1));
        UserSteps.on(phone, ExchangedCouponGoodsDetailActivity.class);
        shows(phone, "健康手环");
    }
}
