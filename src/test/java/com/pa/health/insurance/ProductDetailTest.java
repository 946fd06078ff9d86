/*
 * Tests drive a product's detail page and what it leads to: the consult, share and open-credit
 * actions, a notice dialog on opening, the health-notice step before confirming an order, choosing
 * an insured, and the product video component on its own. afterHealthNotice, also used by
 * PurchaseTest, takes a product from its detail page to the premium trial and can pick a plan and
 * leave out a duty. It then opens the health notice's web page, calls the page's JS interface
 * underWrite directly, and returns the order parameter the confirm page was started with. Checks
 * look at the top activity, on-screen texts, toasts, dialogs, popups, and the backend's recorded
 * requests and stored profile.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.R;
import com.pa.health.WebViewJsInterface;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.calculation.PermiumCalculationActivity;
import com.pa.health.insurance.confirmorder.ConfirmOrderNewActivity;
import com.pa.health.insurance.detail.ProductDetailNewActivity;
import com.pa.health.insurance.detail.video.ProductDetailVideoComponent;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import com.pa.health.insurance.payment.PaymentActivity;
import com.pa.health.insurance.perinfo.userinfo.LongEditPerInforActivity;
import com.pa.health.insurance.recognizee.view.SelectRecognizeeActivity;
import com.pa.health.insurance.traceback.TraceBackDialog;
import com.pa.health.tabproductlist.buyproduct.HealthNoticeWebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A product's page: its share, consult and open-credit actions; the notice it shows on opening; its health notice, passed on to the order; insuring someone else. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductDetailTest {

    @Test
    public void aProductIsConsultedSharedAndItsHealthCreditOpened() {
        Phone phone = PurchaseTest.user("13900000801");
        ARouter.getInstance().build("/insur/insuranceDetail").withString("insuranceId", "P1003").navigation(phone.top());
        // sees waits until the detail page is on top and shows the duty name, then asserts both.
        PurchaseTest.sees(phone, ProductDetailNewActivity.class, "门急诊医疗");

        // consult: the customer service's page, for this product
        phone.tap(phone.top().findViewById(R.id.tv_service));
        // The consult tap leaves the detail page; the web activity is checked by its simple class
        // name and by the online service path in its extras.
        UserSteps.waitFor(phone, () -> !(phone.top() instanceof ProductDetailNewActivity));
        assertEquals("RefacTX5WebViewActivity", phone.top().getClass().getSimpleName());
        assertTrue(phone.top().getIntent().getExtras().toString().contains("/h5/service/online.html"));
        // the page asks for the health credit (HRC) page: the product page under it warns, its credit not yet open
        UserSteps.waitFor(phone, () -> "A".equals(com.health.sp.AppPrefs.getWhiteListAuthLevel()));
        ((WebViewJsInterface) shadowOf(UserSteps.webViewOf(phone.top().getWindow().getDecorView())).getJavascriptInterface("android")).gotoHrc();
        phone.settle();
        assertEquals(phone.top().getString(R.string.insurance_product_detail_health_warning), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Back from the web page to the product page for the share step.
        phone.back();

        // share: the share panel with the product's share content
        phone.tap(phone.top().findViewById(R.id.iv_title_right));
        // popup() reads the latest popup window each time it is called, so the wait sees the share
        // panel once it is shown.
        UserSteps.waitFor(phone, () -> popup() != null && popup().isShowing());
        assertTrue(String.valueOf(popup()), popup() != null && popup().isShowing());
        assertTrue(Phone.backend().requests().stream().anyMatch(p -> p.endsWith("insuranceDetailShareInfo")));
        // Dismissed so the panel does not stay over the page for the next tap.
        popup().dismiss();

        // open credit: the page offers it; once opened the app says so
        phone.tap(phone.top().findViewById(R.id.cl_product_detail_ad));
        UserSteps.waitFor(phone, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The ad's tap has opened the health credit: the backend's profile now holds healthCredit
        // 1.
        assertEquals("1", Phone.backend().profileOf("13900000801").get("healthCredit"));
        phone.tapText(phone.top().getString(R.string.insurance_product_dialog_goto_insurance));
        // The dialog's go-to-insure button closes it.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anInsuredWhoPassesTheHealthNoticeIsUnderwrittenOnTheOrder() {
        Phone phone = PurchaseTest.user("13900000802");
        // The varargs after the name: plan 升级版, its price 236, and the duty 重疾医疗 left out.
        ConfirmOrderNewActivity.ConfirOrderParam order = afterHealthNotice(phone, "P1001", "一般医疗", "安心百万医疗险", "升级版", "236", "重疾医疗");
        // The order parameter carries what the underwrite passed: OUT01 is the third argument
        // given to underWrite, and isUnderwrite is set.
        assertEquals("11", order.requestParam.get("dutyIds"));
        assertEquals("OUT01", order.outChannelOrderId);
        assertTrue(order.isUnderwrite);
        // ordered for himself, on the plan chosen, at its price
        phone.tap(phone.top().findViewById(R.id.rl_has_benren));
        PurchaseTest.sees(phone, ConfirmOrderNewActivity.class, "升级版");
        PurchaseTest.readsTheClausesAndOrders(phone);
        PurchaseTest.sees(phone, PaymentActivity.class, "Price with yuan 236.00");
        assertEquals("升级版", Phone.backend().listOf("13900000802", "orders").get(0).getString("insPlanName"));
    }

    @Test
    public void theOrderInsuresAnotherPersonChosenFromTheInsuredList() {
        Phone phone = PurchaseTest.user("13900000803");
        // Another insured person, birthday in seconds, is added to the backend's insured list
        // before the order, so the select page lists 李四.
        JSONObject li = new JSONObject();
        li.put("insurantId", "I803");
        li.put("insurantName", "李四");
        li.put("insurantNo", "110101199003074514");
        li.put("insurantIdType", 1);
        li.put("relation", 3);
        li.put("insurantBirthday", 637171200L);
        li.put("hasSocialSecurity", 1);
        Phone.backend().listOf("13900000803", "insurants").add(li);
        // No plan or duty is given: the default plan is ordered.
        afterHealthNotice(phone, "P1003", "门急诊医疗", "门急诊医疗险");

        phone.tap(phone.top().findViewById(R.id.rl_add_insruant_info));
        PurchaseTest.sees(phone, SelectRecognizeeActivity.class, "李四");
        phone.tapText("李四");
        // The confirm button takes the choice back to the order.
        phone.tap(phone.top().findViewById(R.id.tv_confirm));
        PurchaseTest.sees(phone, ConfirmOrderNewActivity.class, "李四");
        // ordered: its card in my policies names the insured
        PurchaseTest.readsTheClausesAndOrders(phone);
        PurchaseTest.sees(phone, PaymentActivity.class);
        // The policy list opened after payment shows the new order's card with its product and the
        // insured's name.
        ARouter.getInstance().build("/insur/myPolicy").navigation(phone.top());
        PurchaseTest.sees(phone, MyOrdersActivity.class, "门急诊医疗险", "李四");
    }

    @Test
    public void theApplicantOfALongTermProductOpensHisIdentityFromTheOrder() {
        Phone phone = PurchaseTest.user("13900000804");
        // A long-term product, plan 50万保额 at 398. The applicant row's right-hand button opens his
        // identity page, titled by a string resource and showing the ID card number
        // PurchaseTest.user stored.
        afterHealthNotice(phone, "P2001", "重大疾病", "守护重疾险", "50万保额", "398");
        String title = phone.top().getString(R.string.insurance_title_per_infor);
        phone.tap(phone.top().findViewById(R.id.rl_modify_right));
        PurchaseTest.sees(phone, LongEditPerInforActivity.class, title, "110101199001011234");
    }

    @Test
    public void aProductsNoticeShowsOnItsPageUntilTheUserHasReadIt() {
        // Logged in without the identity PurchaseTest.user stores; the notice comes from opening
        // product P3001.
        Phone phone = new Phone().logIn("13900000805");
        ARouter.getInstance().build("/insur/insuranceDetail").withString("insuranceId", "P3001").navigation(phone.top());
        // Waits until the latest dialog is a TraceBackDialog, then checks that it shows the
        // product's message.
        UserSteps.waitFor(phone, () -> ShadowDialog.getLatestDialog() instanceof TraceBackDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(notice), notice instanceof TraceBackDialog && notice.isShowing());
        assertEquals("少儿医疗险仅限0-17岁投保，请为孩子投保", ((TextView) notice.findViewById(R.id.tv_message)).getText().toString());
        // Its know button closes the notice and leaves the detail page on top.
        phone.tapText(phone.top().getString(R.string.insurance_dialog_know));
        assertFalse(notice.isShowing());
        UserSteps.on(phone, ProductDetailNewActivity.class);
    }

    /** The product's video, played to its end: its start button offers to play it again. */
    @Test
    public void theProductsVideoPlayedToItsEndShowsThePlayIcon() {
        // A bare activity hosts the component, so it is tested without the product page.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ProductDetailVideoComponent video = new ProductDetailVideoComponent(page);
        page.setContentView(video);
        video.setUrl("http://127.0.0.1/video/V1.mp4", false, null);
        video.startPlay();
        // Runs the main looper's queued work, letting playback reach its end before the state is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(6, video.getCurrentState()); // complete
        ImageView start = video.findViewById(R.id.start);
        // The start button's drawable is checked by the resource it was created from, via its
        // shadow.
        assertEquals(R.drawable.insurance_icon_video_play, shadowOf(start.getDrawable()).getCreatedFromResId());
    }

    /** A product with a health notice (its duty, its name): tried (on the plan given, at its price, without the duty given), its notice passed (underwritten by the insurer's H5); the order to confirm. */
    static ConfirmOrderNewActivity.ConfirOrderParam afterHealthNotice(Phone phone, String product, String duty, String name, String... planAndPrice) {
        ARouter.getInstance().build("/insur/insuranceDetail").withString("insuranceId", product).navigation(phone.top());
        PurchaseTest.sees(phone, ProductDetailNewActivity.class, duty);
        // The buy-now button opens the premium trial, which must show the period, one year and the
        // duty.
        phone.tap(phone.top().findViewById(R.id.fl_now_insurance));
        PurchaseTest.sees(phone, PermiumCalculationActivity.class, "保障期间", "1年", duty);
        // the plans side by side: the user picks another
        if (planAndPrice.length > 0) PurchaseTest.sees(phone.tapText(planAndPrice[0]), PermiumCalculationActivity.class, planAndPrice[1]);
        // the duties one under another: the user leaves one out
        if (planAndPrice.length > 2) phone.tapText(planAndPrice[2]);
        // The trial's buy button leads to the health notice's web activity, whose URL names this
        // product's notice page.
        phone.tap(phone.top().findViewById(R.id.btn_toubao));
        UserSteps.waitFor(phone, () -> phone.top() instanceof HealthNoticeWebViewActivity);
        UserSteps.on(phone, HealthNoticeWebViewActivity.class);
        assertTrue(phone.top().getIntent().getStringExtra("urlString").contains("/h5/product/" + product + "-notice.html"));

        // The JS object the WebView registered as android, fetched from its shadow and called as
        // the page would call it.
        WebViewJsInterface js = (WebViewJsInterface) shadowOf(UserSteps.webViewOf(phone.top().getWindow().getDecorView())).getJavascriptInterface("android");
        // Passing the underwrite leads on to the confirm page with the product name.
        js.underWrite("UW01", "1", "OUT01", "1.2");
        PurchaseTest.sees(phone, ConfirmOrderNewActivity.class, name);
        // The parameter the confirm page was started with, under its intent extra key.
        return (ConfirmOrderNewActivity.ConfirOrderParam) phone.top().getIntent().getSerializableExtra("intent_confir_order_param");
    }

    private static PopupWindow popup() {
        // The latest popup window the application's shadow has seen, or null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
