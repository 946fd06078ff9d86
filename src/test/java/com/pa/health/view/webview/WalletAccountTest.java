/*
 * Moves the personal info page from the not-verified label to the verified one. The user's profile
 * in Phone.backend() is seeded before login, and tapping the status label opens the wallet's home
 * page in the in-app browser. The bridge call openHealthAccountSuccess is then made directly. The
 * wallet must finish and hand back the same info activity, now showing the verified text.
 */
package com.pa.health.view.webview;

import com.pa.health.host.UserSteps;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.WebViewJsInterface;
import com.pa.health.host.Phone;
import com.pa.health.insurance.perinfo.userinfo.EditPerInforActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The wallet's page tells the app that the health account is open: the personal info shows the identity verified. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletAccountTest {

    @Test
    public void theIdentityIsVerifiedByOpeningTheHealthAccountOnTheWalletsPage() {
        // the user's identity is bound, not yet verified
        Map<String, Object> me = Phone.backend().profileOf("13800000061");
        me.put("realName", "张三");
        me.put("idCardNo", "110101199001011234");
        me.put("idType", 1);
        // These fields are set on the profile before logIn, so the profile the app loads already
        // holds the bound identity.
        me.put("status", 2);
        Phone phone = new Phone().logIn("13800000061");
        ARouter.getInstance().build("/insur/identity").navigation(phone.top());
        Activity info = phone.settle().top();
        assertTrue(String.valueOf(info), info instanceof EditPerInforActivity);
        String no = info.getString(R.string.insurance_per_infor_status_no);
        // Settles up to 20 times and stops as soon as the not-verified text shows. The assert
        // below prints every shown text if it never does.
        for (int i = 0; i < 20 && !phone.texts().contains(no); i++) phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains(no));

        phone.tap(info.findViewById(R.id.tv_per_info_status));
        Activity wallet = phone.top();
        android.webkit.WebView web = UserSteps.webViewOf(wallet.getWindow().getDecorView());
        assertTrue(String.valueOf(wallet), web != null && shadowOf(web).getLastLoadedUrl().contains("/h5/wallet/home.html"));
        ((WebViewJsInterface) shadowOf(web).getJavascriptInterface("android")).openHealthAccountSuccess();
        phone.settle();
        assertTrue(wallet.isFinishing());
        // The same activity instance must be back on top, not a new info page.
        assertTrue(String.valueOf(phone.top()), phone.top() == info);
        assertTrue(phone.texts().toString(), phone.texts().contains(info.getString(R.string.insurance_per_infor_status_yes)));
    }
}
