package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.insurance.calculation.PermiumCalculationActivity;
import com.pa.health.insurance.confirmorder.ConfirmOrderNewActivity;
import com.pa.health.insurance.detail.ProductDetailNewActivity;
import com.pa.health.insurance.exceptions.ExceptionsActivity;
import com.pa.health.insurance.payment.PaymentActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Buying insurance: product detail, premium trial, confirm the order, read the clauses, pay (the payment SDKs answer unpaid). */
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
        phone.tap(phone.top().findViewById(R.id.iv_check_has_read));
        phone.tap(phone.top().findViewById(R.id.tv_lijizhifu));
        // the clauses must be read first
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ExceptionsActivity);
        for (int i = 0; i < 5 && phone.top() instanceof ExceptionsActivity; i++) phone.tap(phone.top().findViewById(R.id.tv_read));
        // then the order is placed and its payment opens
        for (int i = 0; i < 40 && !(phone.top() instanceof PaymentActivity); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PaymentActivity);
        assertTrue(Phone.backend().requests().contains("insurance/insuranceBase/baseAPI/placeOrder"));

        // Alipay (a stand-in that answers "cancelled"): the app says the payment failed
        phone.tap(phone.top().findViewById(R.id.ll_ali_pay));
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) phone.settle();
        assertEquals(phone.top().getString(R.string.insurance_title_payment_result_activity_error), ShadowToast.getTextOfLatestToast());

        // the order waits in my policies, unpaid
        ARouter.getInstance().build("/insur/myPolicy").navigation(phone.top());
        phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("意外险综合版",
                phone.top().getString(R.string.insurance_order_status_not_paid))));
    }
}
