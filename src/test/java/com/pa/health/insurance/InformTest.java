/*
 * Walks a policy's supplementary health inform: sending one with nothing more to tell, filling one
 * by hand with pictured records, keeping a draft and reopening it, viewing a submitted one and
 * signing a reviewed one. policyInForce, which other test classes also call, gives a logged-in
 * user whose placed order is set in force. informsOfAPolicy opens the inform list from the
 * policy's services and can be called again on the same phone to come back to it. toDisease starts
 * a new inform and answers the insurer's questions through the page's bridge, leaving the user on
 * the disease page. Tests that need an inform in a later state create it through the endpoints
 * under IS and edit the stored inform instead of walking the screens. Pictures come from
 * StandIn.picture and are handed back by answering the gallery or camera intent.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.WebViewJsInterface;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.assure.authentication.AuthenticationActivity;
import com.pa.health.insurance.assure.disease.DiseaseActivity;
import com.pa.health.insurance.assure.fillinform.FillInformActivity;
import com.pa.health.insurance.assure.image.ImageListActivity;
import com.pa.health.insurance.assure.infoconfirm.InfoConfirmActivity;
import com.pa.health.insurance.assure.informdetail.InformDetailActivity;
import com.pa.health.insurance.assure.informlist.InformListActivity;
import com.pa.health.insurance.assure.resultconfirm.ResultConfirmActivity;
import com.pa.health.insurance.myorders.epolicyservicelist.EpolicyServiceListActivity;
import com.pa.health.lib.photo.UploadPhotoService;
import com.pa.health.lib.photo.view.UploadPhotoItemView;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Supplementary health inform: from a policy's services, its insured's inform is sent to audit, by hand or not; its detail; its review signed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InformTest {

    /**
     * Common path of the insurance service endpoints; an endpoint name is appended to it both for
     * direct calls and for matching the backend's recorded requests.
     */
    private static final String IS = "insurance/insuranceService/baseAPI/";

    @Test
    public void aPolicyInForceIsInformedFromItsServices() {
        // policyInForce is nested inside informsOfAPolicy, so the list opens for the policy just
        // placed.
        Phone phone = informsOfAPolicy(policyInForce("13900000461"));
        toDisease(phone, "13900000461");
        // The applySeq is read only after toDisease, because starting the inform is what creates
        // it; the result page must show it.
        String applySeq = Phone.backend().listOf("13900000461", "informs").get(0).get("applySeq").toString();

        // the insurer's health questions end: nothing more to inform
        phone.tapText(phone.top().getString(R.string.insurance_assure_supplement_none));
        UserSteps.waitFor(phone, () -> phone.top() instanceof ResultConfirmActivity);
        UserSteps.on(phone, ResultConfirmActivity.class);
        UserSteps.shows(phone, applySeq, "张三", "审核中");
        // The stored entryStatus is compared as the integer 1, so a string written by the submit
        // would fail the check.
        assertEquals(1, Phone.backend().listOf("13900000461", "informs").get(0).get("entryStatus"));
    }

    @Test
    public void anIllnessIsInformedByHandWithItsRecords() {
        Phone phone = informsOfAPolicy(policyInForce("13900000462"));
        // The upload service is served before any picture is picked, since the waits below look
        // for its upload request.
        phone.serve(UploadPhotoService.class);
        toDisease(phone, "13900000462");
        phone.tapText(phone.top().getString(R.string.insurance_assure_supplement_need));
        UserSteps.on(phone, FillInformActivity.class);
        UserSteps.shows(phone, "1.门诊或住院病历", "2.检查检验报告");

        // Every gallery request is answered with the same picture file, so each pick below gets it
        // without a real chooser.
        phone.answer(Intent.ACTION_GET_CONTENT, request -> new Intent().setData(Uri.fromFile(StandIn.picture())));
        phone.tap(phone.top().findViewById(R.id.addImageLayout));
        // The add button opens a dialog; choosing the gallery there fires the GET_CONTENT intent
        // answered above.
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_from_gallery));
        UserSteps.waitFor(phone, () -> Phone.backend().requests().contains(IS + "materialImageUpload"));
        // the second material's pictures, under the first
        phone.tap(((ViewGroup) phone.top().findViewById(R.id.layout_upload_image)).getChildAt(2).findViewById(R.id.addImageLayout));
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_from_gallery));
        // Requests are counted, not just looked up, because the first upload already satisfies
        // contains; the wait ends only at the second.
        UserSteps.waitFor(phone, () -> Phone.backend().requests().stream().filter((IS + "materialImageUpload")::equals).count() == 2);
        phone.tap(phone.top().findViewById(R.id.tv_next));
        UserSteps.waitFor(phone, () -> phone.top() instanceof ResultConfirmActivity);
        UserSteps.on(phone, ResultConfirmActivity.class);
        UserSteps.shows(phone, "张三", "审核中");
        JSONObject inform = Phone.backend().listOf("13900000462", "informs").get(0);
        // The stored materials keep the page's order, the records first and then the reports.
        assertEquals("门诊或住院病历", inform.getJSONArray("materialList").getJSONObject(0).getString("materialType"));
        assertEquals("检查检验报告", inform.getJSONArray("materialList").getJSONObject(1).getString("materialType"));
    }

    @Test
    public void anIllnessIsInformedByHandWithTheRecordsOfItsSecondMaterialOnly() {
        Phone phone = informsOfAPolicy(policyInForce("13900000466"));
        phone.serve(UploadPhotoService.class);
        toDisease(phone, "13900000466");
        phone.tapText(phone.top().getString(R.string.insurance_assure_supplement_need));
        UserSteps.on(phone, FillInformActivity.class);

        // the first material left empty, a picture under the second one is enough
        phone.answer(Intent.ACTION_GET_CONTENT, request -> new Intent().setData(Uri.fromFile(StandIn.picture())));
        // Only the second material gets a picture and the first stays empty, yet the next tap
        // still reaches the result page.
        phone.tap(((ViewGroup) phone.top().findViewById(R.id.layout_upload_image)).getChildAt(2).findViewById(R.id.addImageLayout));
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_from_gallery));
        UserSteps.waitFor(phone, () -> Phone.backend().requests().contains(IS + "materialImageUpload"));
        phone.tap(phone.top().findViewById(R.id.tv_next));
        UserSteps.waitFor(phone, () -> phone.top() instanceof ResultConfirmActivity);
        UserSteps.on(phone, ResultConfirmActivity.class);
        UserSteps.shows(phone, "张三", "审核中");
    }

    @Test
    public void aDraftOfTheInformByHandShowsItsRecordsWhenReopened() {
        Phone phone = informsOfAPolicy(policyInForce("13900000465"));
        phone.serve(UploadPhotoService.class);
        toDisease(phone, "13900000465");
        phone.tapText(phone.top().getString(R.string.insurance_assure_supplement_need));
        UserSteps.on(phone, FillInformActivity.class);
        phone.answer(Intent.ACTION_GET_CONTENT, request -> new Intent().setData(Uri.fromFile(StandIn.picture())));
        phone.tap(phone.top().findViewById(R.id.addImageLayout));
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_from_gallery));
        UserSteps.waitFor(phone, () -> Phone.backend().requests().contains(IS + "materialImageUpload"));

        // leaving, the user keeps it as a draft; later, reopens it from the policy's informs
        phone.back();
        // Back asks whether to keep a draft; the yes answer sends materialCommit, which is waited
        // for before the list is reopened.
        phone.tapText(phone.top().getString(R.string.insurance_assure_dialog_yes));
        UserSteps.waitFor(phone, () -> Phone.backend().requests().contains(IS + "materialCommit"));
        // informsOfAPolicy is reused on the same phone and routes to My policies again, so the
        // list reloads with the draft in it.
        informsOfAPolicy(phone);
        phone.tap(UserSteps.row(phone.top(), R.id.pullRecyclerView, 0));
        UserSteps.waitFor(phone, () -> phone.top() instanceof FillInformActivity);
        UserSteps.shows(phone, "1.门诊或住院病历");
        UploadPhotoItemView records = (UploadPhotoItemView) ((ViewGroup) phone.top().findViewById(R.id.layout_upload_image)).getChildAt(0);
        // The one picture picked before leaving is restored into the first material's item, and
        // its upload area is visible.
        assertEquals(1, records.getSelectedPhotoList().size());
        assertTrue(records.findViewById(R.id.uploadLayout).isShown());
    }

    @Test
    public void aSubmittedInformsDetailShowsItsRecords() {
        Phone phone = policyInForce("13900000463");
        // The policy number is the placed order's orderNo, which the inform calls below take as
        // policyNo.
        String policyNo = Phone.backend().listOf("13900000463", "orders").get(0).getString("orderNo");
        // The inform is created and committed through the endpoints directly; the applySeq AS463
        // ties the three calls together.
        StandIn.asUser(IS + "autoValidate", "policyNo", policyNo, "applySeq", "AS463");
        // The returned imageId is passed to materialCommit, so the committed inform carries the
        // picture that the image page lists later.
        String image = StandIn.asUser(IS + "materialImageUpload", "applySeq", "AS463", "imageType", "2").getString("imageId");
        StandIn.asUser(IS + "materialCommit", "policyNo", policyNo, "applySeq", "AS463", "imageId", image, "remark", "体检发现甲状腺结节",
                "isBack", "2", "isAdd", "0");

        informsOfAPolicy(phone);
        phone.tap(UserSteps.row(phone.top(), R.id.pullRecyclerView, 0));
        UserSteps.on(phone, InformDetailActivity.class);
        // The remark given to materialCommit is shown on the detail.
        UserSteps.shows(phone, "审核中", "补充告知已提交，请等待审核结果", "体检发现甲状腺结节");
        // View all opens the list of the inform's pictures.
        phone.tap(phone.top().findViewById(R.id.tv_view_all));
        UserSteps.on(phone, ImageListActivity.class);
        UserSteps.shows(phone, "检查检验报告");
    }

    @Test
    public void aReviewedInformIsSignedByItsHolderAndInsured() throws Exception {
        Phone phone = policyInForce("13900000464");
        phone.serve(UploadPhotoService.class);
        String policyNo = Phone.backend().listOf("13900000464", "orders").get(0).getString("orderNo");
        StandIn.asUser(IS + "autoValidate", "policyNo", policyNo, "applySeq", "AS464");
        // Both validate calls are made before the stored inform is edited, because the edits go to
        // the inform they create.
        StandIn.asUser(IS + "autoValidateCommit", "policyNo", policyNo, "applySeq", "AS464");
        // the insurer has reviewed it: its conclusion waits for the signatures
        JSONObject inform = Phone.backend().listOf("13900000464", "informs").get(0);
        // The stored inform is edited before the list opens, so the list carries these fields.
        inform.put("isShowSign", 1);
        inform.put("entryDoc", "待反馈");

        informsOfAPolicy(phone);
        // The verification button is found by its string, and the agree dialog that follows is
        // answered next.
        phone.tapText(phone.top().getString(R.string.insurance_assure_bt_verification));
        phone.tapText(phone.top().getString(R.string.insurance_assure_dialog_agree_yes)); // the holder signs
        UserSteps.waitFor(phone, () -> phone.top() instanceof AuthenticationActivity);
        UserSteps.on(phone, AuthenticationActivity.class);

        // the insured's photo with the ID card in hand, taken with the camera
        phone.answer(MediaStore.ACTION_IMAGE_CAPTURE, shot -> {
            // The camera request is answered by writing the picture's bytes to the EXTRA_OUTPUT
            // uri the app passed, as a camera app would; try-with-resources closes the stream.
            try (OutputStream out = phone.top().getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(Files.readAllBytes(StandIn.picture().toPath()));
            } catch (IOException e) {
                // IOException is checked, so it is wrapped in an unchecked exception to be thrown
                // from the lambda.
                throw new IllegalStateException(e);
            }
            // An empty Intent is the camera's result, because the picture is already in the output
            // file.
            return new Intent();
        });
        phone.tap(phone.top().findViewById(R.id.iv_photo_bg));
        // Choosing the camera in the photo area's dialog fires the ACTION_IMAGE_CAPTURE request
        // answered above.
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_from_camera));
        UserSteps.waitFor(phone, () -> Phone.backend().requests().contains(IS + "materialImageUpload"));
        phone.tap(phone.top().findViewById(R.id.btn_next)); // the insured signs
        UserSteps.waitFor(phone, () -> phone.top() instanceof ResultConfirmActivity);
        UserSteps.on(phone, ResultConfirmActivity.class);
        UserSteps.shows(phone, "AS464", "张三");

        // bt_right leaves the result page for the inform's detail, which now shows it signed.
        phone.tap(phone.top().findViewById(R.id.bt_right));
        UserSteps.on(phone, InformDetailActivity.class);
        UserSteps.shows(phone, "已签署", "您已签名同意审核结论");
        // The signature upload is checked among the recorded requests after the detail shows.
        assertTrue(Phone.backend().requests().contains(IS + "autoValidateSignUpload"));
    }

    /** A user whose policy is in force. */
    static Phone policyInForce(String mobile) {
        // The order is placed directly rather than through screens, and the first stored order is
        // edited; callers then open the pages that read it.
        Phone phone = PurchaseTest.user(mobile);
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        Phone.backend().listOf(mobile, "orders").get(0).put("type", 6);
        return phone;
    }

    /** The policy's supplementary informs, opened from its services. */
    private static Phone informsOfAPolicy(Phone phone) {
        UserSteps.route(phone, "/insur/myPolicy");
        // The first policy row's detail is opened, then its services.
        phone.tap(phone.top().findViewById(R.id.ll_order_item_content));
        phone.tap(phone.top().findViewById(R.id.ll_order_detail_service));
        UserSteps.on(phone, EpolicyServiceListActivity.class);
        phone.tapText("补充健康告知");
        // The list is waited for because it may not be on top right after the tap; the phone is
        // returned so calls can nest.
        UserSteps.waitFor(phone, () -> phone.top() instanceof InformListActivity);
        UserSteps.on(phone, InformListActivity.class);
        return phone;
    }

    /** A new inform: its insured confirmed, its illness first found before the policy began; the insurer's questions answered. */
    private static void toDisease(Phone phone, String mobile) {
        // tv_apply starts a new inform, and its prompt is continued by text before the insured's
        // info page is expected.
        phone.tap(phone.top().findViewById(R.id.tv_apply));
        phone.tapText(phone.top().getString(R.string.insurance_assure_apply_continue));
        UserSteps.waitFor(phone, () -> phone.top() instanceof InfoConfirmActivity);
        UserSteps.on(phone, InfoConfirmActivity.class);
        UserSteps.shows(phone, "张三", "本人", mobile);

        // the illness was first found before the policy began (it begins the midnight after it was bought)
        phone.tap(phone.top().findViewById(R.id.layout_time_tip));
        // The time picker is confirmed without changing its date.
        phone.tapText("确定");
        phone.tap(phone.top().findViewById(R.id.tv_next));
        UserSteps.waitFor(phone, () -> phone.top() instanceof DiseaseActivity);
        UserSteps.on(phone, DiseaseActivity.class);
        // The disease page is a web page: its bridge object named android is taken from the
        // shadow, and asynSupplyHMNotify is called with A as if the page had sent its answers;
        // callers then tap the none or need choice.
        WebView page = UserSteps.webViewOf(phone.top().getWindow().getDecorView());
        ((WebViewJsInterface) shadowOf(page).getJavascriptInterface("android")).asynSupplyHMNotify("A");
    }
}
