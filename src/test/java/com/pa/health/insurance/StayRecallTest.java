/*
 * Checks, under Robolectric, that the back button on a product's detail page keeps the page open
 * and shows a dialog for booking an expert call-back. Each test logs in its own number, opens the
 * detail by route and waits for the product's content. It then taps back, fills and submits the
 * dialog, waits for the success toast, and reads the clues list the in-process backend holds for
 * that user. The second test binds the user's identity first, so the name field starts filled in
 * masked form.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.detail.ProductDetailNewActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Leaving a product's detail: the "stay" recall dialog and its call-back appointment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StayRecallTest {

    @Test
    public void leavingAProductOffersACallBackThatIsBooked() {
        // A number not shared with the other test keeps the two tests' clue lists apart.
        Phone phone = new Phone().logIn("13900000701");
        ARouter.getInstance().build("/insur/insuranceDetail").withString("insuranceId", "P2001").navigation(phone.top());
        // settle lets the routed navigation finish before the page is looked up.
        phone.settle();
        UserSteps.on(phone, ProductDetailNewActivity.class);
        // Waits until the product's content is on screen, so the back tap acts on a loaded page.
        UserSteps.shows(phone, "重大疾病");
        ProductDetailNewActivity page = phone.find(ProductDetailNewActivity.class);

        // back: the page stays and asks the user to book a call-back
        phone.tap(page.findViewById(R.id.iv_back));
        // getLatestDialog returns null when no dialog was shown, so the null check sits inside the
        // assertion, with the dialog's text as its failure message.
        Dialog recall = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(recall), recall != null && recall.isShowing() && recall.findViewById(R.id.tv_dialog_ok) != null);
        // The page not finishing shows that the back tap was intercepted rather than closing the
        // activity.
        assertFalse(page.isFinishing());
        assertEquals("预约专家咨询", ((TextView) recall.findViewById(R.id.tv_header_content)).getText().toString());

        ((EditText) recall.findViewById(R.id.edit_name)).setText("李四");
        // The clue check below expects sex "1" for this choice.
        phone.tap(recall.findViewById(R.id.img_male));
        phone.tap(recall.findViewById(R.id.tv_dialog_ok));
        String booked = page.getString(R.string.insurance_online_service_dialog_commitsuc);
        // Booking is asynchronous, so waitFor polls until the latest toast is the success string.
        // The assertEquals after it repeats the check so that a timeout reports the toast actually
        // shown.
        UserSteps.waitFor(phone, () -> booked.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(booked, ShadowToast.getTextOfLatestToast());
        // Booking dismisses the dialog and leaves the user on the detail page.
        assertFalse(recall.isShowing());
        UserSteps.on(phone, ProductDetailNewActivity.class);

        // Reading the backend's stored clue checks what the request carried: the name as typed,
        // the sex and the product id from the route.
        List<JSONObject> clues = Phone.backend().listOf("13900000701", "clues");
        assertEquals(1, clues.size());
        assertEquals("李四", clues.get(0).getString("realName"));
        assertEquals("1", clues.get(0).getString("sex"));
        assertEquals("P2001", clues.get(0).getString("insId"));
    }

    /** A user who has bound his identity finds his name pre-filled masked, keeps it, and books: his real name goes out. */
    @Test
    public void aCallBackWithThePreFilledMaskedNameBooksTheRealName() {
        Phone phone = new Phone().logIn("13900000702");
        // Binding gives the account the identity whose name the recall dialog fills in.
        UserSteps.bindFiveItems(phone); // 张三
        ARouter.getInstance().build("/insur/insuranceDetail").withString("insuranceId", "P2001").navigation(phone.top());
        phone.settle();
        UserSteps.shows(phone, "重大疾病");
        ProductDetailNewActivity page = phone.find(ProductDetailNewActivity.class);

        phone.tap(page.findViewById(R.id.iv_back));
        Dialog recall = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(recall), recall != null && recall.isShowing() && recall.findViewById(R.id.tv_dialog_ok) != null);
        // The field shows one character followed by an asterisk. Submitting it unchanged must
        // still send the bound full name, as the clue check below asserts.
        assertEquals("张*", ((EditText) recall.findViewById(R.id.edit_name)).getText().toString());
        phone.tap(recall.findViewById(R.id.img_male));
        phone.tap(recall.findViewById(R.id.tv_dialog_ok));
        String booked = page.getString(R.string.insurance_online_service_dialog_commitsuc);
        UserSteps.waitFor(phone, () -> booked.equals(ShadowToast.getTextOfLatestToast()));

        List<JSONObject> clues = Phone.backend().listOf("13900000702", "clues");
        assertEquals(1, clues.size());
        assertEquals("张三", clues.get(0).getString("realName"));
    }
}
