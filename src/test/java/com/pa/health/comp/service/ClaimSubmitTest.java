/*
 * Applies for a claim from the claims home and submits it, then checks where the back stack leads.
 * The home activity reached through ARouter is kept so the test can later compare the top activity
 * to it by identity. The flow passes through the application form, the payee account and the
 * materials upload. It then checks that submitting without pictures is refused with a toast, and
 * that a full submit ends on the success page with both form activities gone.
 */
package com.pa.health.comp.service;

import static com.pa.health.host.UserSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.comp.service.claimapply.accountinfo.ClaimAccountInfoActivity;
import com.pa.health.comp.service.claimapply.apply.ApplyClaimActivity;
import com.pa.health.comp.service.claimapply.claimphoto.UploadPhotoDataActivity;
import com.pa.health.comp.service.preclaim.PreClaimsCommitSuccessActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A claim applied for from the claims home and submitted: the application's screens close, back leads home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClaimSubmitTest {

    @Test
    public void aSubmittedClaimClosesItsApplicationAndBackLeadsToTheClaimsHome() {
        Phone phone = new Phone().logIn("13900000112");
        StandIn.asUser("bindIdentity", "realName", "张三", "idType", "1", "idCardNo", "110101199001011234", "sex", "1");
        phone.logIn("13900000112");
        ARouter.getInstance().build("/services/claimsHome").navigation(phone.top());
        // Kept so the final back can be checked against this exact instance.
        Activity home = phone.settle().top();
        phone.tap(home.findViewById(R.id.tv_claims_apply));
        shows(phone, "张三");
        phone.tap(phone.top().findViewById(R.id.tv_claim_date_select)).tapText("确定");
        phone.tap(phone.top().findViewById(R.id.tv_claim_hospital_select)).tapText("示例人民医院");
        // Ticking the statement opens it, and back returns to the form.
        phone.tap(phone.top().findViewById(R.id.iv_selected)).back();
        ((TextView) phone.top().findViewById(R.id.edit_claim_email)).setText("zs@example.com");
        // Applying moves on to the payee account page, which is recognised by its 人民币 text.
        phone.tap(phone.top().findViewById(R.id.btn_apply));
        shows(phone, "人民币");
        phone.tap(phone.top().findViewById(R.id.tv_bank_name)).tapText("招商银行");
        phone.tap(phone.top().findViewById(R.id.tv_province_of_bank)).tapText("确定");
        ((TextView) phone.top().findViewById(R.id.tv_bank_card)).setText("6225880112233445");
        ((TextView) phone.top().findViewById(R.id.et_payee_address)).setText("北京市东城区示例路8号");
        // With bank, province, card number and address set, Next leads to the upload page,
        // asserted next.
        phone.tap(phone.top().findViewById(R.id.btn_next));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof UploadPhotoDataActivity);

        phone.tap(phone.top().findViewById(R.id.btn_next)); // no picture yet: the first required one is asked for
        // The toast names the first required material, the ID card's two sides.
        assertEquals("请上传身份证正反面", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof UploadPhotoDataActivity);
        // Pictures go into the slots tagged "1" and "2", each waiting for a
        // claimsImageUploadSupplement request.
        ClaimsTest.addPicture(phone, "claimsImageUploadSupplement", "1", "2"); // the required ones: ID card, invoices
        phone.tap(phone.top().findViewById(R.id.btn_next)).waitMillis(3500); // signed, then committed
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PreClaimsCommitSuccessActivity);
        // find returns null for both form activities, so they were finished rather than left under
        // the success page.
        assertTrue(phone.find(ApplyClaimActivity.class) == null && phone.find(ClaimAccountInfoActivity.class) == null);
        phone.back();
        // One back from the success page lands on the kept home instance.
        assertTrue(String.valueOf(phone.top()), phone.top() == home);
    }
}
