/*
 * Pays an unpaid order with the health wallet under Robolectric. Before login the backend profile
 * is given a name, an ID number and an opened wallet, and an order is placed directly through the
 * backend's placeOrder. The test then goes from my policies to the payment page and into the
 * wallet's cashier WebView, and calls the page's JavaScript interface as the cashier's script
 * would. It checks that the cashier URL carries the order number, that the callback opens a result
 * page in the confirming state, and that a payment status update was sent.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.WebViewJsInterface;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.payment.PaymentActivity;
import com.pa.health.insurance.payment.result.view.PaymentResultNewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** An unpaid order, its amount shown, paid with the health wallet on the wallet's cashier page, which tells the app by payCallback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletPayTest {
    @Test
    public void theCashierPagesPayCallbackOpensThePaymentResultOfTheOrder() {
        // The profile is changed before logIn, so the logged-in session starts with these values.
        java.util.Map<String, Object> me = Phone.backend().profileOf("13900000421");
        me.put("realName", "张三");
        me.put("idCardNo", "110101199001011234");
        me.put("walletOpened", true);
        Phone phone = new Phone().logIn("13900000421");
        // asUser calls placeOrder as this user; the returned orderNo is what the cashier URL must
        // end with.
        String orderNo = StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002").getString("orderNo");

        ARouter.getInstance().build("/insur/myPolicy").navigation(phone.top());
        // The list's pay button is found by its string, after settle has loaded the orders.
        phone.settle().tapText(phone.top().getString(R.string.insurance_btn_pay));
        UserSteps.waitFor(phone, () -> phone.top() instanceof PaymentActivity);
        UserSteps.on(phone, PaymentActivity.class);
        // the order's amount: the product's lowest premium (59)
        UserSteps.shows(phone, phone.top().getString(R.string.insurance_price_with_yuan, "59.00"));
        phone.tap(phone.top().findViewById(R.id.ll_wallet_pay));
        // The cashier is a WebView in the payment page's window; waiting for it gives shadowOf a
        // view to inspect.
        UserSteps.waitFor(phone, () -> UserSteps.webViewOf(phone.top().getWindow().getDecorView()) != null);
        WebView cashier = UserSteps.webViewOf(phone.top().getWindow().getDecorView());
        assertTrue(shadowOf(cashier).getLastLoadedUrl(), shadowOf(cashier).getLastLoadedUrl().endsWith("/h5/pay/" + orderNo + ".html"));

        ((WebViewJsInterface) shadowOf(cashier).getJavascriptInterface("android")).payCallback();
        UserSteps.waitFor(phone, () -> phone.top() instanceof PaymentResultNewActivity);
        UserSteps.on(phone, PaymentResultNewActivity.class);
        // the wallet's payment hasn't reached the insurer yet: the order's payment is being confirmed
        UserSteps.shows(phone, phone.top().getString(R.string.insurance_label_pay_status_confirming));
        // The backend must have received a request whose path ends in updatePaymentStatus.
        assertTrue(Phone.backend().requests().stream().anyMatch(p -> p.endsWith("updatePaymentStatus")));
    }
}
