/*
 * Redeems gift codes through the my gifts page and its float editor, then checks the toast, the
 * list and where the gift's activate link leads. The first test starts from the main activity on a
 * taller screen and checks the empty text before redeeming, so the gift listed afterwards can only
 * come from the code typed. The second test opens the page by route and submits one code twice.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.pa.health.home.MainActivity;
import com.cylevo.view.redeemcode.FloatEditorActivity;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.present.PresentActivity;
import com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Gift insurance: a code is redeemed on my gifts page, and the gift it gives is listed, to be activated. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiftInsuranceTest {

    /** From the mine tab's gifts entry (a tall screen lays it out below the user card). */
    @Test
    @Config(qualifiers = "h1000dp")
    public void aRedeemedCodeGivesAGiftInsurance() {
        Phone phone = new Phone().logIn("13900000471");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // tap returns an object with tapText, so the gifts entry is tapped by its text on the mine
        // tab that was just opened.
        phone.tap(phone.top().findViewById(R.id.profileBadgeRadio)).tapText("赠险");
        UserSteps.on(phone, PresentActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.top().getString(R.string.insurance_present_empty)));

        phone.tap(phone.top().findViewById(R.id.btn_redeem_code));
        // The redeem button opens a separate editor activity, and the next two lines use its field
        // and submit button.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof FloatEditorActivity);
        ((TextView) phone.top().findViewById(R.id.edit_code)).setText("GIFT20261217");
        phone.tap(phone.top().findViewById(R.id.btn_change_code));

        // A successful redeem closes the editor and returns to the gifts page, which now lists the
        // gift.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PresentActivity);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.texts().toString(), phone.texts().contains("赠送意外险"));
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.top().getString(R.string.insurance_present_dialog_goactivate)));

        // its activation page opens
        phone.tapText(phone.top().getString(R.string.insurance_present_dialog_goactivate));
        UserSteps.on(phone, RefacTX5WebViewActivity.class);
        // The activation address is looked for in the string form of the intent's extras, whatever
        // key carries it.
        assertTrue(phone.top().getIntent().getExtras().toString().contains("/h5/gift/activate.html"));
    }

    @Test
    public void aCodeIsRedeemedOnlyOnce() {
        Phone phone = new Phone().logIn("13900000472");
        UserSteps.route(phone, "/insur/presentedInsurance");
        // Each pass reopens the editor, because the first submit succeeds and closes it.
        for (int i = 0; i < 2; i++) {
            phone.tap(phone.top().findViewById(R.id.btn_redeem_code));
            ((TextView) phone.top().findViewById(R.id.edit_code)).setText("GIFT20261218");
            phone.tap(phone.top().findViewById(R.id.btn_change_code));
        }
        // Only the latest toast is read, which is the second submit's refusal.
        assertEquals("兑换码已使用", ShadowToast.getTextOfLatestToast());
        // the editor stays open for another code
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof FloatEditorActivity);
    }
}
