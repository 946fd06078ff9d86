package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.WebViewJsInterface;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.calculation.PermiumCalculationActivity;
import com.pa.health.insurance.confirmorder.ConfirmOrderNewActivity;
import com.pa.health.insurance.confirmorder.SaleDetailActivity;
import com.pa.health.insurance.confirmorder.telcheck.TelCheckActivity;
import com.pa.health.insurance.credentialsupload.CredentialsUploadActivity;
import com.pa.health.insurance.detail.ProductDetailNewActivity;
import com.pa.health.insurance.exceptions.ExceptionsActivity;
import com.pa.health.insurance.exceptions.TelCheckExceptionActivity;
import com.pa.health.insurance.longinsurance.view.AddressSelectActivity;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import com.pa.health.insurance.payment.PaymentActivity;
import com.pa.health.insurance.perinfo.insurantinfo.InsurantActivity;
import com.pa.health.lib.photo.UploadPhotoService;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying insurance: product detail, premium trial, confirm the order (with the insured's address, a discounted premium's price detail), read the clauses, pay (the payment SDKs answer unpaid). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseTest {

    /** A logged-in user whose identity (name, ID card) the backend knows. */
    static Phone user(String mobile) {
        Map<String, Object> me = Phone.backend().profileOf(mobile);
        me.put("realName", "张三");
        me.put("idType", 1);
        me.put("idCardNo", "110101199001011234");
        me.put("sex", 1);
        me.put("birthday", "1990-01-01");
        me.put("hasSocialSecurity", 1);
        return new Phone().logIn(mobile);
    }

    @Test
    public void aProductIsTriedConfirmedOrderedAndLeftUnpaid() {
        Phone phone = user("13900000401");
        confirmAndOrder(phone);
        sees(phone, PaymentActivity.class);
        assertTrue(Phone.backend().listOf("13900000401", "orders").get(0).getString("residenceInfo").contains("南山区"));

        // Alipay (a stand-in that answers "cancelled"): the app says the payment failed
        phone.tap(phone.top().findViewById(R.id.ll_ali_pay));
        String failed = phone.top().getString(R.string.insurance_title_payment_result_activity_error);
        UserSteps.waitFor(phone, () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        // the order waits in my policies, unpaid
        ARouter.getInstance().build("/insur/myPolicy").navigation(phone.top());
        sees(phone, MyOrdersActivity.class, "意外险综合版", phone.top().getString(R.string.insurance_order_status_not_paid));
        // its card names the insured (the app posts him by id alone)
        assertEquals("张三", ((android.widget.TextView) phone.top().findViewById(R.id.tv_insurant)).getText().toString());
    }

    @Test
    public void anIdentityThePoliceCheckMissesIsOrderedOnceItsIdCardPhotosAreUp() {
        Phone phone = user("13900000402");
        Phone.backend().profileOf("13900000402").put("policeCheck", "3");
        confirmAndOrder(phone);
        phone.serve(UploadPhotoService.class);
        phone.answer(Intent.ACTION_GET_CONTENT, request -> new Intent().setData(Uri.fromFile(StandIn.picture())));
        phone.tapText(phone.top().getString(R.string.insurance_dialog_upload));
        sees(phone, CredentialsUploadActivity.class, "请上传张三的身份证正反面");
        uploadsBothSides(phone);
        phone.tap(phone.top().findViewById(R.id.tv_submit));
        // the check passes now: the order is placed and its payment opens
        sees(phone, PaymentActivity.class);
        assertEquals(1, Phone.backend().listOf("13900000402", "orders").size());
    }

    @Test
    public void aPhoneTheCarrierCheckMissesIsShownWhereItsCallRecordsAre() {
        Phone phone = user("13900000403");
        Phone.backend().profileOf("13900000403").put("phoneValidationStatus", "2");
        toConfirmOrder(phone);
        // the order asks for the phone's call records: the page of where each carrier shows them
        phone.tapText(phone.top().getString(R.string.insurance_conf_order_upload));
        sees(phone, TelCheckActivity.class);
        phone.tap(phone.top().findViewById(R.id.tv_info));
        sees(phone, TelCheckExceptionActivity.class, phone.top().getString(R.string.insurance_product_detail_yidong),
                phone.top().getString(R.string.insurance_product_detail_liantong), phone.top().getString(R.string.insurance_product_detail_dianxin));
    }

    @Test
    public void aDiscountedPremiumsPriceDetailOpensOnItsSheet() {
        Phone phone = user("13900000404");
        Phone.backend().listOf("13900000404", "insurants").add(com.alibaba.fastjson.JSON.parseObject("{insurantId:'I404',insurantName:'李四',"
                + "insurantNo:'110101199003074514',insurantIdType:1,relation:3,insurantSex:1,insurantBirthday:637171200,hasSocialSecurity:1}"));
        ProductDetailTest.afterHealthNotice(phone, "P1001", "一般医疗", "安心百万医疗险");
        // no premium yet, no price detail
        assertFalse(phone.top().findViewById(R.id.tv_price_detail).isShown());
        // the premium of the insured chosen has a discount: its detail slides up, the page of the detail with the
        // totals and the pay
        phone.tap(phone.top().findViewById(R.id.rl_add_insruant_info));
        sees(phone, InsurantActivity.class, "李四");
        phone.tap(((android.widget.ListView) phone.top().findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.iv_selected));
        sees(phone, ConfirmOrderNewActivity.class, "李四");
        UserSteps.waitFor(phone, () -> phone.top().findViewById(R.id.tv_price_detail).isShown());
        phone.tap(phone.top().findViewById(R.id.tv_price_detail));
        sees(phone, SaleDetailActivity.class, "136");
        android.view.View sheet = phone.top().findViewById(R.id.lnl_body_all);
        assertTrue(shadowOf(UserSteps.webViewOf(sheet)).getLastLoadedUrl().contains("/h5/product/P1001-price.html"));
        assertTrue(sheet.findViewById(R.id.tv_total_money).isShown() && sheet.findViewById(R.id.tv_lijizhifu).isShown());
        assertTrue(sheet.findViewById(R.id.content_layout).getHeight() > sheet.getHeight() / 2);
        // the detail page gets the premium it details, and closes its sheet
        WebViewJsInterface js = (WebViewJsInterface) shadowOf(UserSteps.webViewOf(sheet)).getJavascriptInterface("android");
        js.getCalculationParams();
        assertTrue(shadowOf(UserSteps.webViewOf(sheet)).getLastLoadedUrl().startsWith("javascript:js_callBack_getPriceDetailParmas({"));
        js.goPriceDetailClose();
        sees(phone, ConfirmOrderNewActivity.class, "李四");
    }

    @Test
    public void anOrderForOneselfIsPlacedFromItsPriceDetailsSheet() {
        Phone phone = user("13900000405");
        ProductDetailTest.afterHealthNotice(phone, "P1001", "一般医疗", "安心百万医疗险");
        // the user insures himself: his premium's detail opens on its sheet, whose pay places the order
        phone.tap(phone.top().findViewById(R.id.rl_has_benren));
        UserSteps.waitFor(phone, () -> phone.top().findViewById(R.id.tv_price_detail).isShown());
        phone.tap(phone.top().findViewById(R.id.iv_check_has_read));
        phone.tap(phone.top().findViewById(R.id.tv_price_detail));
        sees(phone, SaleDetailActivity.class, "136");
        phone.tap(phone.top().findViewById(R.id.tv_lijizhifu));
        sees(phone, ExceptionsActivity.class);
        for (int i = 0; i < 5 && phone.top() instanceof ExceptionsActivity; i++) phone.tap(phone.top().findViewById(R.id.tv_read));
        sees(phone, PaymentActivity.class);
        assertEquals("张三", Phone.backend().listOf("13900000405", "orders").get(0).getString("insurant"));
    }

    /** Each side of the ID card on the upload page: its add button, a picture from the gallery; once it is up, its delete button shows. */
    static void uploadsBothSides(Phone phone) {
        for (int[] side : new int[][]{{R.id.ivLeftAddImg, R.id.ivLeftDeleteImg}, {R.id.ivRightAddImg, R.id.ivRightDeleteImg}}) {
            phone.tap(UserSteps.row(phone.top(), R.id.recyclerView, 0).findViewById(side[0]));
            phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_from_gallery));
            UserSteps.waitFor(phone, () -> UserSteps.row(phone.top(), R.id.recyclerView, 0).findViewById(side[1]).isShown());
        }
    }

    /** From the product's detail: try the premium, confirm the order for oneself, read the clauses; the order is placed. */
    static void confirmAndOrder(Phone phone) {
        toConfirmOrder(phone);
        // the user insures himself, reads the clauses and pays
        phone.tap(phone.top().findViewById(R.id.rl_has_benren));
        sees(phone, ConfirmOrderNewActivity.class, "59");
        // the product asks where the insured lives
        phone.tap(phone.top().findViewById(R.id.rl_contact_address));
        sees(phone, AddressSelectActivity.class, "广东省");
        phone.tapText("广东省").tapText("深圳市").tapText("南山区").tap(phone.top().findViewById(R.id.rl_confirm));
        // (the picker slides away first)
        sees(phone, ConfirmOrderNewActivity.class, "广东省深圳市南山区");
        readsTheClausesAndOrders(phone);
    }

    @Test
    public void aPremiumTrialOpenedByItsRoutePricesTheProductItIsGiven() {
        Phone phone = user("13900000406");
        ARouter.getInstance().build("/insur/insuranceDetail").withString("insuranceId", "P1002").navigation(phone.top());
        sees(phone, ProductDetailNewActivity.class, "意外身故");
        phone.tap(phone.top().findViewById(R.id.fl_now_insurance));
        sees(phone, PermiumCalculationActivity.class, "59");
        // the same trial by its route (as a link opens it), the product under its key: a duty left out is priced for it
        ARouter.getInstance().build("/insur/permiumcalculation").withString("insId", "P1002")
                .withSerializable("calcInfo", phone.top().getIntent().getSerializableExtra("calcInfo")).navigation(phone.top());
        phone.settle().tapText("意外医疗");
        assertEquals("59", ((android.widget.TextView) phone.top().findViewById(R.id.tv_calculation_money)).getText().toString());
    }

    @Test
    public void aFamilyOrderListsTheUserOnceWhenHisInfoComesBack() {
        Phone phone = user("13900000407");
        toConfirmOrder(phone);
        ConfirmOrderNewActivity.ConfirOrderParam order = (ConfirmOrderNewActivity.ConfirOrderParam) phone.top().getIntent()
                .getSerializableExtra(ConfirmOrderNewActivity.INTENT_CONFIRORDERPARAM);
        order.flag = ConfirmOrderNewActivity.GROUP;
        phone.open(new Intent(phone.top(), ConfirmOrderNewActivity.class).putExtra(ConfirmOrderNewActivity.INTENT_CONFIRORDERPARAM, order));
        // his personal info saved: the page hears of it, and still lists him once
        com.cylevo.util.EventBusUtil.post(new com.cylevo.event.ResultEvent("", 0));
        phone.settle();
        assertEquals(1, ((android.view.ViewGroup) phone.top().findViewById(R.id.linearLayoutForListView)).getChildCount());
    }

    /** On the order's confirmation: the clauses read, the order is placed. */
    static void readsTheClausesAndOrders(Phone phone) {
        phone.tap(phone.top().findViewById(R.id.iv_check_has_read));
        phone.tap(phone.top().findViewById(R.id.tv_lijizhifu));
        // the clauses must be read first
        sees(phone, ExceptionsActivity.class);
        for (int i = 0; i < 5 && phone.top() instanceof ExceptionsActivity; i++) phone.tap(phone.top().findViewById(R.id.tv_read));
    }

    /** From the product's detail: try the premium, on to the order's confirmation. */
    static void toConfirmOrder(Phone phone) {
        // (on a busy machine each step's screen and data come late: wait for them)
        ARouter.getInstance().build("/insur/insuranceDetail").withString("insuranceId", "P1002").navigation(phone.top());
        sees(phone, ProductDetailNewActivity.class, "意外身故");

        // premium trial: the plans' elements and the price
        phone.tap(phone.top().findViewById(R.id.fl_now_insurance));
        sees(phone, PermiumCalculationActivity.class, "保障期间", "1年", "59", "意外身故", "50万", "意外医疗", "5万");
        // the period chosen by a tap
        phone.tapText("1年");

        // confirm the order
        phone.tap(phone.top().findViewById(R.id.btn_toubao));
        sees(phone, ConfirmOrderNewActivity.class, "意外险综合版", "张三");
    }

    /** The screen on top is of that class and shows these texts, once they have come. */
    static void sees(Phone phone, Class<? extends android.app.Activity> screen, String... texts) {
        UserSteps.waitFor(phone, () -> screen.isInstance(phone.top()) && phone.texts().containsAll(java.util.Arrays.asList(texts)));
        UserSteps.on(phone, screen);
        UserSteps.shows(phone, texts);
    }
}
