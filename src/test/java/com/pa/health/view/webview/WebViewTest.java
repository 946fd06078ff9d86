/*
 * Covers the in-app browser: the help page and a link that the white list bars, the no-network
 * view, bridge calls that read the user or open app screens, a notice to the health page, the
 * wallet entry, screenshots, and login with its white-list level. Most tests open a page through
 * page(), which routes "/app/commonWebView" to a URL of Phone.backend() and returns the "android"
 * bridge object. Each bridge call is followed by settle, and lastScript then reads the javascript:
 * URL loaded in answer.
 */
package com.pa.health.view.webview;

import com.pa.health.host.UserSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.db.WhiteListManager;
import com.health.sp.AppPrefs;
import com.pa.health.R;
import com.pa.health.WebViewJsInterface;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.insurance.perinfo.userinfo.EditPerInforActivity;
import com.pa.health.login.LoginActivity;
import com.pa.health.view.webview.refactoring.WebViewDialogActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewTest {

    /** Opens a page of the stand-in in the in-app browser; the bridge that the page calls. */
    private static WebViewJsInterface page(Phone phone, String path) {
        String url = Phone.backend().baseUrl() + path;
        ARouter.getInstance().build("/app/commonWebView").withString("urlString", url).navigation(phone.top());
        phone.settle();
        android.webkit.WebView web = UserSteps.webViewOf(phone.top().getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        return (WebViewJsInterface) shadowOf(web).getJavascriptInterface("android");
    }

    /**
     * Reads the WebView of whatever activity is on top now, so the browser has to still be the top
     * activity.
     */
    private static String lastScript(Phone phone) {
        return shadowOf(UserSteps.webViewOf(phone.top().getWindow().getDecorView())).getLastLoadedUrl();
    }

    @Test
    public void theHomeHelpCenterShowsItsPageWithoutTheErrorViewAndALinkToABarredHostShowsIt() {
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (!(phone.top() instanceof MainActivity)) phone.back();
        phone.tapText("帮助中心");
        Activity help = phone.top();
        WebView web = UserSteps.webViewOf(help.getWindow().getDecorView());
        // waitFor keeps settling until the help URL is the last one loaded; the assert after it
        // reports the actual URL.
        UserSteps.waitFor(phone, () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/h5/help.html"));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/h5/help.html"));
        View error = help.findViewById(R.id.page_status_view);
        assertTrue(web.isShown() && !error.isShown());

        // a link of the page to a host that the white list (saved once fetched) bars
        UserSteps.waitFor(phone, () -> WhiteListManager.loadWhiteList(help).size() > 0);
        // Calls the WebViewClient as the WebView would for a tapped link. A barred host must hide
        // the WebView and show the error view with "Response error".
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://barred.example/page.html");
        phone.settle();
        assertTrue(error.isShown() && !web.isShown());
        assertTrue(phone.texts().toString(), phone.texts().contains("Response error"));
    }

    @Test
    public void aPageOpenedWithoutANetworkShowsTheNoNetworkView() {
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network becomes the active one before the browser opens, so the
        // page starts with no network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ARouter.getInstance().build("/app/commonWebView").withString("urlString", Phone.backend().baseUrl() + "h5/help.html")
                .navigation(phone.top());
        phone.settle();
        View error = phone.top().findViewById(R.id.page_status_view);
        assertTrue(phone.texts().toString(), error.isShown() && phone.texts().contains(phone.top().getString(R.string.label_no_internet)));
    }

    @Test
    public void aPageOfTheWhiteListReadsTheUserAndOpensTheAppsPages() {
        Phone phone = new Phone().logIn("13800000031");
        WebViewJsInterface js = page(phone, "h5/activity/spring.html");
        android.app.Activity browser = phone.top();
        // the stand-in's host is on the white list that the browser fetched: the page may use the account
        assertEquals("A", AppPrefs.getWhiteListAuthLevel());
        js.isLogin();
        phone.settle();
        // The callback's arguments are, in order, uid, token and phone number, each quoted, with
        // the first two read from AppPrefs.
        assertEquals("javascript:js_callback_isLogin(\"" + AppPrefs.getCurrentUid() + "\",\"" + AppPrefs.getCurrentUserToken()
                + "\",\"13800000031\")", lastScript(phone));
        assertTrue(AppPrefs.getCurrentUserToken().length() > 0);
        // the same through the bridge's plugins: the answer goes to the page's callback
        js.bridgeMethod("{\"service\":\"PHAsynAccountInfoPlugin\",\"action\":\"asynLoginInfo\",\"actionArgs\":\"{}\",\"callbackId\":\"cb7\"}");
        phone.settle();
        String answer = lastScript(phone);
        assertTrue(answer, answer.contains("PAHJSBridge._handleMessageFromNative") && answer.contains("cb7")
                && answer.contains("13800000031"));

        js.gotoWebViewDialog(Phone.backend().baseUrl() + "h5/dialog.html");
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof WebViewDialogActivity);
        phone.back();

        js.userInfos();
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof EditPerInforActivity);

        js.goClose();
        phone.settle();
        // goClose finishes the browser itself, even though EditPerInforActivity was opened above
        // it.
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aPageOpensThePoliciesTheDialerAndTheHealthTab() {
        java.util.List<String> dialled = new java.util.ArrayList<>();
        // Each ACTION_VIEW intent the app starts is passed to this handler, which records its data
        // string. callUp must send exactly one, tel:95511.
        Phone phone = new Phone().logIn("13800000033").answer(android.content.Intent.ACTION_VIEW, dial -> {
            dialled.add(dial.getDataString());
            return null;
        });
        WebViewJsInterface js = page(phone, "h5/activity/spring.html");
        js.goPolicyList(1);
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof com.pa.health.insurance.myorders.MyOrdersActivity);
        phone.back();
        js.callUp("95511");
        phone.settle();
        assertEquals(java.util.Collections.singletonList("tel:95511"), dialled);
        js.healthHome();
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof com.pa.health.home.MainActivity);
        // healthHome must bring up MainActivity and also select its health tab, found by the
        // fragment tag "TAB_SPEC_HEALTH".
        assertTrue(((com.pa.health.home.MainActivity) phone.top()).getSupportFragmentManager()
                .findFragmentByTag("TAB_SPEC_HEALTH") instanceof com.pa.health.tabhealth.HealthCreditFragment);
    }

    @Test
    public void aPagesNoticeReloadsTheHealthPageUnderItAndItsOwnBackClosesIt() {
        Phone phone = new Phone().logIn("13800000034");
        // the health page's own host (the template test screen: the health tab shows the credit page)
        phone.open(new Intent(RuntimeEnvironment.getApplication(), com.pa.health.template.test.OptionHealthActivity.class));
        WebViewJsInterface js = page(phone, "h5/activity/spring.html");
        Activity browser = phone.top();
        // Counts the "healthPage" requests so far; the notice must add at least one, which shows
        // that the page under the browser reloaded.
        int loads = java.util.Collections.frequency(Phone.backend().requests(), "healthPage");
        js.goCommonNotify("healthTemplateRefreshNotification");
        phone.settle();
        assertTrue(Phone.backend().requests().toString(), java.util.Collections.frequency(Phone.backend().requests(), "healthPage") > loads);
        js.goBack();
        phone.settle();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void theHealthWalletEntryOpensTheGuideUntilTheWalletIsOpenedThenTheWallet() {
        Phone phone = new Phone().logIn("13800000032");
        ARouter.getInstance().build("/app/walletWeb").navigation(phone.top());
        // settle returns the phone, so lastScript reads the page this navigation opened. While
        // walletOpened is unset, the entry leads to the open guide.
        assertTrue(lastScript(phone.settle()), lastScript(phone).contains("/h5/wallet/open.html"));
        // the user opens the wallet on the wallet's side
        Phone.backend().profileOf("13800000032").put("walletOpened", true);
        // Only the backend profile changed, yet the same route now opens the wallet home with
        // entranceType=1.
        ARouter.getInstance().build("/app/walletWeb").navigation(phone.top());
        assertTrue(lastScript(phone.settle()), lastScript(phone).contains("/h5/wallet/home.html?entranceType=1"));
    }

    /** A page's screenshot is saved in the app's theme folder, not among the photos. */
    @Test
    public void aPagesScreenshotIsSavedInTheThemeFolder() {
        // External storage is marked mounted before the screenshot is taken.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Phone phone = new Phone().logIn("13800000035");
        page(phone, "h5/activity/spring.html").goScreenshot("O35");
        phone.settle();
        // The latest toast's text is taken as the saved file's path. The file must exist, and its
        // parent folders must end in PA/PA_Theme.
        java.io.File shot = new java.io.File(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(shot.getPath(), shot.isFile() && shot.getParent().endsWith("PA" + java.io.File.separator + "PA_Theme"));
    }

    @Test
    public void aLoggedOutPageAsksForTheLogInAndAPageOffTheListGetsNoAccount() {
        Phone phone = new Phone().allow(android.Manifest.permission.READ_PHONE_STATE);
        phone.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.pa.health.home.MainActivity.class));
        if (!(phone.top() instanceof com.pa.health.home.MainActivity)) phone.back();
        WebViewJsInterface js = page(phone, "h5/activity/spring.html");
        // With these arguments the page asks to be reloaded after login, which the single reload
        // counted below confirms.
        js.goLogin("true", "");
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LoginActivity);
        // the page gets its log-in result: it asked to be reloaded
        phone.logIn("13800000034");
        assertEquals(1, shadowOf(UserSteps.webViewOf(phone.top().getWindow().getDecorView())).getReloadInvocations());

        // level D (a host that the white list bars): the bridge answers nothing
        AppPrefs.setWhiteListAuthLevel("D");
        String before = lastScript(phone);
        js.isLogin();
        js.goLogin();
        phone.settle();
        assertEquals(before, lastScript(phone));
        // goLogin without arguments must not open the login page either.
        assertTrue(String.valueOf(phone.top()), !(phone.top() instanceof LoginActivity));
    }
}
