package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.calculation.PermiumCalculationActivity;
import com.pa.health.insurance.confirmorder.ConfirmOrderNewActivity;
import com.pa.health.insurance.detail.ProductDetailNewActivity;
import com.pa.health.insurance.exceptions.ExceptionsActivity;
import com.pa.health.insurance.longinsurance.view.AddressSelectActivity;
import com.pa.health.insurance.payment.PaymentActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Buying insurance: product detail, premium trial, confirm the order (with the insured's address), read the clauses, pay (the payment SDKs answer unpaid); ID card photos where the police check misses. */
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
        for (int i = 0; i < 40 && !(phone.top() instanceof PaymentActivity); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PaymentActivity);
        assertTrue(Phone.backend().listOf("13900000401", "orders").get(0).getString("residenceInfo").contains("南山区"));

        // Alipay (a stand-in that answers "cancelled"): the app says the payment failed
        phone.tap(phone.top().findViewById(R.id.ll_ali_pay));
        String failed = phone.top().getString(R.string.insurance_title_payment_result_activity_error);
        UserSteps.waitFor(phone, () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        // the order waits in my policies, unpaid
        ARouter.getInstance().build("/insur/myPolicy").navigation(phone.top());
        phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("意外险综合版",
                phone.top().getString(R.string.insurance_order_status_not_paid))));
    }

    /** From the product's detail: try the premium, confirm the order for oneself, read the clauses; the order is placed. */
    static void confirmAndOrder(Phone phone) {
        ARouter.getInstance().build("/insur/insuranceDetail").withString("insuranceId", "P1002").navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ProductDetailNewActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("意外身故"));

        // premium trial: the plans' elements and the price
        phone.tap(phone.top().findViewById(R.id.fl_now_insurance));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PermiumCalculationActivity);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("保障期间", "1年", "59")));

        // confirm the order: the user insures himself, reads the clauses and pays
        phone.tap(phone.top().findViewById(R.id.btn_toubao));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ConfirmOrderNewActivity);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("意外险综合版", "张三")));
        phone.tap(phone.top().findViewById(R.id.rl_has_benren));
        assertTrue(phone.texts().toString(), phone.texts().contains("59.0"));
        // the product asks where the insured lives
        phone.tap(phone.top().findViewById(R.id.rl_contact_address));
        UserSteps.on(phone, AddressSelectActivity.class);
        phone.tapText("广东省").tapText("深圳市").tapText("南山区").tap(phone.top().findViewById(R.id.rl_confirm));
        // (the picker slides away first)
        UserSteps.waitFor(phone, () -> phone.top() instanceof ConfirmOrderNewActivity);
        UserSteps.shows(phone, "广东省深圳市南山区");
        phone.tap(phone.top().findViewById(R.id.iv_check_has_read));
        phone.tap(phone.top().findViewById(R.id.tv_lijizhifu));
        // the clauses must be read first
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ExceptionsActivity);
        for (int i = 0; i < 5 && phone.top() instanceof ExceptionsActivity; i++) phone.tap(phone.top().findViewById(R.id.tv_read));
    }
}
