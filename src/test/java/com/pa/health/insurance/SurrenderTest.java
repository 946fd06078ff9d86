/*
 * Walks a policy in force through surrender under Robolectric. retentionOfItsPolicy opens my
 * policies, the first order's detail and its services, then waits for the retention page; each
 * test goes from there to the application. The first test submits with no documents. The second
 * sets the order's surrenderMaterial in the backend before any page loads it, so the flow adds a
 * refund account page and two upload pages. Uploads need the photo upload service registered with
 * phone.serve and a gallery answer registered with phone.answer, both set up before the flow
 * starts. Results are checked on screen and in the backend's recorded requests and stored
 * surrenders.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.myorders.epolicyservicelist.EpolicyServiceListActivity;
import com.pa.health.insurance.refund.view.ApplyRefundActivity;
import com.pa.health.insurance.refund.view.PolicyUploadCardActivity;
import com.pa.health.insurance.refund.view.RefundDetailActivity;
import com.pa.health.insurance.refund.view.RefundDetentionActivity;
import com.pa.health.insurance.refund.view.SetRefundAccountActivity;
import com.pa.health.insurance.refund.view.UploadCardActivity;
import com.pa.health.lib.photo.UploadPhotoService;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Surrender: from a policy's services to the retention page, then the application (with its documents and refund account
 * where the insurer asks for them), submitted, and its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SurrenderTest {

    @Test
    public void aPolicyInForceIsSurrenderedFromItsServices() {
        // policyInForce returns a logged-in phone whose first order is a policy in force; each
        // test uses its own number.
        Phone phone = InformTest.policyInForce("13900000421");
        retentionOfItsPolicy(phone);

        phone.tap(phone.top().findViewById(R.id.tvWantRefund));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ApplyRefundActivity);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("意外险综合版", "张三", "0.00")));
        // The recorded policySurrenderApply request shows that the figures on the application page
        // came from that call.
        assertTrue(Phone.backend().requests().contains("insurance/insuranceBase/baseAPI/policySurrenderApply"));

        // without a reason the insurer's message asks for one, and its OK opens the reasons
        phone.tap(phone.top().findViewById(R.id.tvApplyRefund));
        // Applying with no reason shows the insurer's message. tv_fine is its OK button, which
        // opens the reason list, where a reason is picked by its text.
        assertEquals("请选择退保原因", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_fine));
        phone.tapText("不想要了");
        phone.tap(phone.top().findViewById(R.id.tvApplyRefund));
        // The second apply is answered asynchronously; waiting until a dialog is showing makes
        // sure the confirm button exists before it is tapped.
        UserSteps.waitFor(phone, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirmRefund));
        // Confirming opens the surrender detail asynchronously, so the test waits for it before
        // checking the page.
        UserSteps.waitFor(phone, () -> phone.top() instanceof RefundDetailActivity);
        UserSteps.on(phone, RefundDetailActivity.class);
        // The detail must show the product, the chosen reason and the submitted status.
        UserSteps.shows(phone, "意外险综合版", "不想要了", "退保申请已提交");
    }

    @Test
    public void aSurrenderAskingForDocumentsSendsThemWithTheRefundAccount() {
        Phone phone = InformTest.policyInForce("13900000422");
        // the insurer asks for the holder's ID card (and so the paper policy and an account for the money)
        JSONObject order = Phone.backend().listOf("13900000422", "orders").get(0);
        // The stored order is changed before retentionOfItsPolicy loads it, so every page of the
        // flow sees the material requirement.
        order.put("surrenderMaterial", "2");
        // Registers UploadPhotoService with the phone so the picture uploads below have a service
        // to go through.
        phone.serve(UploadPhotoService.class);
        // Every gallery request is answered with a picture file, so each upload() call gets an
        // image without any picker UI.
        phone.answer(Intent.ACTION_GET_CONTENT, request -> new Intent().setData(Uri.fromFile(StandIn.picture())));
        retentionOfItsPolicy(phone);
        phone.tap(phone.top().findViewById(R.id.tvWantRefund));
        UserSteps.on(phone, ApplyRefundActivity.class);

        phone.tap(phone.top().findViewById(R.id.rlRefundType));
        // The activity and the policySurrenderBank request must both be in place before the
        // account fields are filled, since the page shows the holder's name from that data.
        UserSteps.waitFor(phone, () -> phone.top() instanceof SetRefundAccountActivity
                && Phone.backend().requests().contains("insurance/insuranceBase/baseAPI/policySurrenderBank"));
        UserSteps.shows(phone, "张三");
        // Each picker is closed with its confirm text, accepting the choice it shows.
        phone.tap(phone.top().findViewById(R.id.rlBankName)).tapText("确定");
        phone.tap(phone.top().findViewById(R.id.rlCity)).tapText("确定");
        ((TextView) phone.top().findViewById(R.id.etBankNo)).setText("6225880112233445");
        // Saving returns to the application page with the account set.
        phone.tap(phone.top().findViewById(R.id.tvSave));
        UserSteps.waitFor(phone, () -> phone.top() instanceof ApplyRefundActivity);

        phone.tap(phone.top().findViewById(R.id.rlRefundReason));
        phone.tapText("买错了");
        phone.tap(phone.top().findViewById(R.id.tvApplyRefund));
        // With materials required, applying opens the ID card upload page, with left and right
        // slots, before anything is submitted.
        UserSteps.on(phone, UploadCardActivity.class);
        upload(phone, R.id.ivLeftAddImg, R.id.ivLeftDeleteImg);
        upload(phone, R.id.ivRightAddImg, R.id.ivRightDeleteImg);
        phone.tap(phone.top().findViewById(R.id.tvConfirmSubmit));
        // Confirming the card opens the policy upload page. The assertion message carries the
        // latest toast, so a rejected upload shows its reason.
        UserSteps.waitFor(phone, () -> phone.top() instanceof PolicyUploadCardActivity);
        assertTrue(ShadowToast.getTextOfLatestToast(), phone.top() instanceof PolicyUploadCardActivity);
        // The policy page fills only its left slot.
        upload(phone, R.id.ivLeftAddImg, R.id.ivLeftDeleteImg);
        phone.tap(phone.top().findViewById(R.id.tvConfirmSubmit));
        // the retention messages once more, then the confirmation
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_want_refund));
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirmRefund));
        UserSteps.waitFor(phone, () -> phone.top() instanceof RefundDetailActivity);
        UserSteps.on(phone, RefundDetailActivity.class);
        UserSteps.shows(phone, "意外险综合版", "买错了", "退保申请已提交");
        JSONObject surrender = Phone.backend().listOf("13900000422", "surrenders").get(0);
        // Three images are expected, two card sides plus one policy picture, joined by commas in
        // materialImageList.
        assertEquals(3, surrender.getString("materialImageList").split(",").length);
        // The surrender must reference, through bankBindId, the bankId of the account saved on the
        // account page.
        assertEquals(Phone.backend().listOf("13900000422", "surrenderAccounts").get(0).getString("bankId"), surrender.getString("bankBindId"));
    }

    /** A picture from the gallery into a slot of the upload page, there once its delete mark shows. */
    private static void upload(Phone phone, int slot, int delete) {
        // Tapping the slot opens a chooser dialog; its gallery option sends the GET_CONTENT
        // request that the test answers with a picture.
        phone.tap(phone.top().findViewById(slot));
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_from_gallery));
        // The delete mark becoming visible is the signal that the picture is in its slot. If it
        // never shows, the assertion reports the latest toast.
        UserSteps.waitFor(phone, () -> phone.top().findViewById(delete).getVisibility() == View.VISIBLE);
        assertEquals(ShadowToast.getTextOfLatestToast(), View.VISIBLE, phone.top().findViewById(delete).getVisibility());
    }

    /** The retention page, opened from the policy's services. */
    private static void retentionOfItsPolicy(Phone phone) {
        // Opens the policy list by route, then the first order's item, then its service entry.
        ARouter.getInstance().build("/insur/myPolicy").navigation(phone.top());
        phone.settle();
        phone.tap(phone.top().findViewById(R.id.ll_order_item_content));

        phone.tap(phone.top().findViewById(R.id.ll_order_detail_service));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof EpolicyServiceListActivity);
        phone.tapText("保单退保");
        // The retention page opens asynchronously. Up to 20 settle rounds are allowed before the
        // assertion fails, showing which activity is on top.
        for (int i = 0; i < 20 && !(phone.top() instanceof RefundDetentionActivity); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RefundDetentionActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("意外险综合版"));
    }
}
