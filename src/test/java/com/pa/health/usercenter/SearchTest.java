/*
 * Robolectric tests of global search. Each logs a user in, routes to the search page, types a word
 * and taps search, then waits for results, toasts or the activity a tapped result opens. Requests
 * recorded by the backend show whether the keyword search and the search reward were called. One
 * test replaces the backend's page data before log-in so the search page shows a chosen customer
 * service entry.
 */
package com.pa.health.usercenter;

import static com.pa.health.host.UserSteps.route;
import static com.pa.health.host.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.insurance.detail.ProductDetailNewActivity;
import com.pa.health.shortvedio.videohome.ShortVideoHomeActivity;
import com.pa.health.usercenter.integralmall.couponlist.CouponListActivity;
import com.pa.health.usercenter.search.SearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Global search: suggestions while typing, the results (a hot-sale picture and a live among them), the points for a day's first search, the history, no result, the customer service entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

    @Test
    public void searchShowsTheProductsFoundEarnsPointsAndKeepsTheWord() {
        Phone phone = new Phone().logIn("13966000501");
        // the video lists' and the browser's search buttons open it by its route
        route(phone, "/usercenter/globalSearch");
        SearchActivity search = phone.find(SearchActivity.class);
        ((TextView) search.findViewById(R.id.editText)).setText("医疗");
        // Setting the text without tapping search is enough to bring suggestions; the wait lasts
        // until a matching product shows.
        waitFor(phone, () -> phone.texts().contains("安心百万医疗险"));
        assertTrue(phone.texts().toString(), phone.texts().contains("安心百万医疗险"));
        phone.tap(search.findViewById(R.id.tv_search));
        // The day's first search earns points, announced by this toast once the reward comes back.
        waitFor(phone, () -> "搜索成功，获得5积分".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("安心百万医疗险", "门急诊医疗险")));
        assertEquals("搜索成功，获得5积分", ShadowToast.getTextOfLatestToast());
        // the 全部 tab never calls its loading view, which shows nothing then
        assertFalse(phone.texts().toString(), phone.texts().contains("Error refresh"));

        // the words searched are offered again next time
        phone.back();
        // Opening the search again shows the history, where the word searched before is offered.
        route(phone, "/usercenter/globalSearch");
        waitFor(phone, () -> phone.texts().contains("医疗"));
        assertTrue(phone.texts().toString(), phone.texts().contains("医疗"));
    }

    @Test
    public void aHotSalePictureAmongTheResultsOpensItsProduct() {
        Phone phone = new Phone().logIn("13966000503");
        route(phone, "/usercenter/globalSearch");
        SearchActivity search = phone.find(SearchActivity.class);
        ((TextView) search.findViewById(R.id.editText)).setText("热销");
        phone.tap(search.findViewById(R.id.tv_search));
        // The picture shows only once the hot-sale result is laid out, so the wait checks both
        // that it exists and that it is shown.
        waitFor(phone, () -> search.findViewById(R.id.iv_hot_sale) != null && search.findViewById(R.id.iv_hot_sale).isShown());
        View picture = search.findViewById(R.id.iv_hot_sale);
        assertTrue("the picture's height follows its width", picture.getHeight() > 0);

        // The tap goes to the picture's parent view, which opens the product.
        phone.tap((View) picture.getParent());
        waitFor(phone, () -> phone.top() instanceof ProductDetailNewActivity);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ProductDetailNewActivity);
        // The product page is opened with the product's id in the insuranceId extra.
        assertEquals("P1001", phone.top().getIntent().getStringExtra("insuranceId"));
    }

    @Test
    public void aLiveFoundOpensItsAnchorsPageFromTheAnchor() {
        Phone phone = new Phone().logIn("13966000504");
        route(phone, "/usercenter/globalSearch");
        SearchActivity search = phone.find(SearchActivity.class);
        ((TextView) search.findViewById(R.id.editText)).setText("带病");
        phone.tap(search.findViewById(R.id.tv_search));
        waitFor(phone, () -> phone.texts().containsAll(java.util.Arrays.asList("带病投保那些事", "健康小助手")));

        // Tapping the anchor's name, not the live itself, opens the anchor's video home page.
        phone.tapText("健康小助手");
        waitFor(phone, () -> phone.top() instanceof ShortVideoHomeActivity);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ShortVideoHomeActivity);
    }

    @Test
    public void theCustomerServiceEntryOpensItsPageOnce() {
        // The backend's page data is replaced before log-in, so the entry's text and its target
        // route are those given here; the URL points at the coupon list's route.
        Phone.backend().data("search-inner-api/searchapi/v6/page",
                "{'customerServiceInfo':{'content':'联系在线客服','url':'/usercenter/pointsCouponList'}}");
        Phone phone = new Phone().logIn("13966000505");
        route(phone, "/usercenter/globalSearch");
        // The entry is tapped by its text and opens the page its URL names.
        phone.tapText("联系在线客服");
        waitFor(phone, () -> phone.top() instanceof CouponListActivity);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof CouponListActivity);
        // back from the page comes to the search again
        phone.back();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof SearchActivity);
    }

    @Test
    public void aSearchWithNoResultSaysSoAndEarnsNothing() {
        Phone phone = new Phone().logIn("13966000502");
        route(phone, "/usercenter/globalSearch");
        SearchActivity search = phone.find(SearchActivity.class);
        ((TextView) search.findViewById(R.id.editText)).setText("火星旅行");
        phone.tap(search.findViewById(R.id.tv_search));
        TextView none = search.findViewById(R.id.tvNoResult);
        // waitFor polls isShown until the no-result view appears.
        waitFor(phone, none::isShown);
        assertEquals("没有找到相关结果", none.getText().toString());
        // The keyword search request was sent, but no reward request follows a search without
        // results.
        assertTrue(Phone.backend().requests().contains("search-inner-api/searchapi/v8/keyWordSearch"));
        assertFalse(Phone.backend().requests().toString(), Phone.backend().requests().contains("search-inner-api/searchapi/reward/searchReward"));
    }
}
