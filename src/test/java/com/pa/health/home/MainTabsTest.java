/*
 * Each test opens MainActivity through the Phone helper, closes the register screen when it opens
 * on top, and taps one of the bottom tab buttons; the tab counts as open when the fragment under
 * its tag is visible and of the expected class. Texts are checked with shows, which lets the
 * screen settle repeatedly before asserting, and some tests also check which backend paths were
 * requested. Tests that follow an entry wait for the new activity, check it, and go back. The
 * health tab needs a logged-in user, so that test logs in between two taps.
 */
package com.pa.health.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.detail.ProductDetailNewActivity;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import com.pa.health.login.LoginActivity;
import com.pa.health.login.RegisterUIActivity;
import com.pa.health.tabexpert.ExpertFragment;
import com.pa.health.tabhealth.HealthCreditFragment;
import com.pa.health.tabmine.newminefragment.BdFragment.BdMineNewFragment;
import com.pa.health.tabproductlist.ContainerInsuranceListFragment;
import com.pa.health.tabsummary.SummaryFragment;
import com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The main screen's five tabs: a tap on a tab button opens its fragment, filled from the stand-in; their entries open their pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTabsTest {
    private Phone phone;

    /**
     * Runs once per class before any test; the returned backend is dropped, so only the call's
     * side effect counts.
     */
    @BeforeClass
    public static void backend() {
        Phone.backend();
    }

    @Before
    public void openMain() {
        phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // With the register screen closed, MainActivity is on top and its tab buttons take taps.
        if (phone.top() instanceof RegisterUIActivity) phone.back();
    }

    /**
     * Looks the button and the fragment up in MainActivity even if another activity is on top;
     * fails naming the tag when the fragment is missing or hidden, and returns it so callers can
     * check its class.
     */
    private Fragment tap(int button, String tag) {
        phone.tap(phone.find(MainActivity.class).findViewById(button));
        Fragment f = phone.find(MainActivity.class).getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " shown", f != null && f.isVisible());
        return f;
    }

    private void shows(String... texts) {
        List<String> shown = phone.texts();
        // Polls at most 20 settles and stops early once every text is present; for example, texts
        // that show after the third settle end the loop at i = 3.
        for (int i = 0; i < 20 && !shown.containsAll(Arrays.asList(texts)); i++) shown = phone.settle().texts();
        // Asserts each text on its own, so a failure names the missing text and the whole list
        // shown.
        for (String t : texts) assertTrue(t + " in " + shown, shown.contains(t));
    }

    @Test
    public void homeTabOpensFirstWithTheFloorsOfPageB000001() {
        assertTrue(tap(R.id.summaryBadgeRadio, "TAB_SPEC_SUMMARY") instanceof SummaryFragment);
        shows("快速理赔", "我的保单", "为你推荐");
        // The home tab's floors must come from a request to this page path.
        assertTrue(Phone.backend().requests().contains("GalaxyAppServer/api/v6/page"));
    }

    @Test
    public void insuranceTabListsTheProductsOfACategoryAndOpensOne() {
        assertTrue(tap(R.id.productListBadgeRadio, "TAB_SPEC_PRODUCT") instanceof ContainerInsuranceListFragment);
        shows("精选", "医疗", "安心百万医疗险", "去投保");
        // a category, then one of its products: the product's page
        phone.tapText("意外").tapText("意外险综合版");
        // Waits for both the activity and one of its texts, since the page can be on top before
        // its content has loaded.
        UserSteps.waitFor(phone, () -> phone.top() instanceof ProductDetailNewActivity && phone.texts().contains("意外身故"));
        UserSteps.on(phone, ProductDetailNewActivity.class);
    }

    @Test
    public void healthTabAsksForLogInThenShowsTheHealthCredit() {
        phone.tap(phone.find(MainActivity.class).findViewById(R.id.healthBadgeRadio));
        // Without a user, the tab button opens the log-in screen instead of the tab.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LoginActivity);
        phone.back();
        phone.logIn("13800000001");
        assertTrue(tap(R.id.healthBadgeRadio, "TAB_SPEC_HEALTH") instanceof HealthCreditFragment);
        // More than five texts is taken as a sign that the credit content rendered.
        assertTrue(phone.texts().toString(), phone.texts().size() > 5);
    }

    @Test
    public void expertTabShowsTheExpertContentOfPageB000002AndOpensItsPages() {
        assertTrue(tap(R.id.expertBadgeRadio, "TAB_SPEC_EXPERT") instanceof ExpertFragment);
        shows("专家咨询", "保险专家", "王医生");
        opensWebPage("医疗险怎么选", "/h5/expert/medical.html");
        opensWebPage("一图看懂百万医疗险", "/h5/article/2.html");
    }

    private void opensWebPage(String entry, String page) {
        phone.tapText(entry);
        UserSteps.waitFor(phone, () -> phone.top() instanceof RefacTX5WebViewActivity);
        UserSteps.on(phone, RefacTX5WebViewActivity.class);
        // The page path travels in the intent's extras, so their text form is searched for it.
        assertTrue(phone.top().getIntent().getExtras().toString(), phone.top().getIntent().getExtras().toString().contains(page));
        // Going back leaves the expert tab on top, so the next call can tap its entry.
        phone.back();
    }

    /** A tall screen lays out the tab's entries below the user card. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void mineTabShowsTheUserCardAndToolsAndOpensThePoliciesAndTheHealthCredit() {
        assertTrue(tap(R.id.profileBadgeRadio, "TAB_SPEC_PROFILE") instanceof BdMineNewFragment);
        shows("健康信用", "卡券", "赠险");
        assertTrue(Phone.backend().requests().contains("GalaxyAppServer/api/personalPage/businessData"));
        // an entry of the tab's setting, by its word: all of a user's policies
        phone.logIn("13800000002").tapText("全部保单");
        UserSteps.waitFor(phone, () -> phone.top() instanceof MyOrdersActivity);
        UserSteps.on(phone, MyOrdersActivity.class);
        // a user's health credit: the health tab
        phone.back().tapText("健康信用");
        // This entry switches MainActivity to the health tab rather than opening a new activity,
        // so the fragment manager is checked.
        Fragment health = phone.find(MainActivity.class).getSupportFragmentManager().findFragmentByTag("TAB_SPEC_HEALTH");
        assertTrue(String.valueOf(health), health instanceof HealthCreditFragment && health.isVisible());
    }
}
