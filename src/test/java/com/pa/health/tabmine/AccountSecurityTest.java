/*
 * Covers account and security actions for a logged-in user. openAccountAndSecurity logs in, opens
 * settings by route, taps the account row and returns the found page; each test uses its own
 * number. The unbind test drives SendCodeDialog against the fake backend: it requests a code,
 * reads the code the backend recorded for that number, submits a different code to see the
 * refusal, then the right one, and expects the unbind row to hide and the unbind request to be
 * recorded.
 */
package com.pa.health.tabmine;

import com.pa.health.host.UserSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.tabmine.setting.account.AccountAndSecurityActivity;
import com.pa.health.tabmine.setting.account.SendCodeDialog;
import com.pa.health.tabmine.setting.account.UserCancelWebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account and security: cancel the account, unbind the health wallet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSecurityTest {
    private final Phone phone = new Phone();

    /**
     * Log-in comes first so the settings and account pages open for that user.
     */
    private AccountAndSecurityActivity openAccountAndSecurity(String user) {
        phone.logIn(user);
        ARouter.getInstance().build("/app/setting").navigation();
        phone.tap(phone.settle().top().findViewById(R.id.rl_account_security));
        return phone.find(AccountAndSecurityActivity.class);
    }

    @Test
    public void cancellingTheAccountOpensTheCancellationPage() {
        AccountAndSecurityActivity page = openAccountAndSecurity("13800000073");
        phone.tap(page.findViewById(R.id.tvLogOffAccount));
        // The cancellation page may open only after a round trip, so up to 20 settles are allowed.
        for (int i = 0; i < 20 && !(phone.top() instanceof UserCancelWebViewActivity); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof UserCancelWebViewActivity);
        WebView web = UserSteps.webViewOf(phone.top().getWindow().getDecorView());
        // The URL must equal the backend's origin plus the cancellation path exactly.
        assertEquals(Phone.backend().origin() + "/h5/user/cancel.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theHealthWalletIsUnboundWithAnSmsCode() {
        AccountAndSecurityActivity page = openAccountAndSecurity("13800000074");
        View unbind = page.findViewById(R.id.tvLogOffHealth);
        // tap returns the phone, so the confirm button in the prompt is tapped by its text
        // straight after.
        phone.tap(unbind).tapText(page.getString(R.string.dialog_btn_goto_unbind));
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(code), code instanceof SendCodeDialog && code.isShowing());
        phone.tap(code.findViewById(R.id.tv_send_code));
        // Waits up to 20 settles for the backend to record a code for this number.
        for (int i = 0; i < 20 && Phone.backend().lastSmsCode("13800000074") == null; i++) phone.settle();
        // a wrong code is refused with the server's message
        ((EditText) code.findViewById(R.id.edit_code)).setText("000000".equals(Phone.backend().lastSmsCode("13800000074")) ? "111111" : "000000");
        // Clears earlier toasts so the loop below waits for the refusal's toast and not an old
        // one.
        ShadowToast.reset();
        phone.tap(code.findViewById(R.id.tv_submit));
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) phone.settle();
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A refused code keeps the dialog open and the unbind row visible.
        assertTrue(code.isShowing() && unbind.getVisibility() == View.VISIBLE);
        ((EditText) code.findViewById(R.id.edit_code)).setText(Phone.backend().lastSmsCode("13800000074"));
        phone.tap(code.findViewById(R.id.tv_submit));
        // The row hides once the unbind succeeds; up to 20 settles are allowed.
        for (int i = 0; i < 20 && unbind.getVisibility() != View.GONE; i++) phone.settle();
        assertEquals(View.GONE, unbind.getVisibility());
        assertTrue(Phone.backend().requests().contains("insurance/insurancePayment/baseAPI/unBindJKB"));
    }
}
