/*
 * Three tests reach purchase pages from outside the purchase flow: the claims home's case video,
 * the insured-person editor's ID-card upload, and the member-rights order page. Each starts from a
 * route, checks the top activity with UserSteps, and ends on a result that the backend or a view
 * holds: the player's state, a recorded ocrAuthRecord request, or one stored order. The upload
 * test stands in for the gallery and the photo upload service before the taps that need them.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.credentialsupload.insurantupload.InsurantUploadActivity;
import com.pa.health.insurance.detail.video.NormalVideoPlayActivity;
import com.pa.health.insurance.exceptions.ExceptionsActivity;
import com.pa.health.insurance.payment.PaymentActivity;
import com.pa.health.insurance.recognizee.view.EditInsurantNewActivity;
import com.pa.health.insurance.recognizee.view.InsurantManagerActivity;
import com.pa.health.lib.photo.UploadPhotoService;
import com.pa.health.videoplayer.PAVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Pages a purchase reaches from elsewhere: a claim case's guide video, an H5 member-rights order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseLandingsTest {

    @Test
    public void theClaimCasesVideoPlaysToItsEnd() {
        // Logged in without the identity PurchaseTest.user stores.
        Phone phone = new Phone().logIn("13900000611");
        UserSteps.route(phone, "/services/claimsHome");
        UserSteps.shows(phone, "住院医疗理赔案例");
        phone.tap(phone.top().findViewById(R.id.layout_claim_video));
        UserSteps.on(phone, NormalVideoPlayActivity.class);
        PAVideoPlayer player = phone.top().findViewById(R.id.videoComponent);
        // The play URL is the backend's origin plus the case video's path.
        assertEquals(Phone.backend().origin() + "/video/claims/case1.mp4", player.getPlayUrl());
        // Playback runs on its own: wait for the auto-complete state, then assert it.
        UserSteps.waitFor(phone, () -> player.getPlayingState() == StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE, player.getPlayingState());
    }

    @Test
    public void anInsuredPersonsIdCardPhotosPassTheRealNameCheck() {
        Phone phone = PurchaseTest.user("13900000613");
        UserSteps.route(phone, "/usercenter/userInfo");
        phone.tap(phone.top().findViewById(R.id.ll_changyongbeibaoren));
        UserSteps.on(phone, InsurantManagerActivity.class);
        phone.tap(phone.top().findViewById(R.id.fl_add_insurant_first));
        UserSteps.on(phone, EditInsurantNewActivity.class);
        ((TextView) phone.top().findViewById(R.id.et_name)).setText("李四");
        // The ID type picker; its view tagged submit confirms the choice.
        phone.tap(phone.top().findViewById(R.id.tv_certificate_type));
        phone.tap(phone.top().getWindow().getDecorView().findViewWithTag("submit"));
        ((TextView) phone.top().findViewById(R.id.et_certificate_number)).setText("110101199003074514");
        // Lets 1100 ms pass on the phone before the photo steps.
        phone.waitMillis(1100);
        phone.serve(UploadPhotoService.class);
        phone.answer(Intent.ACTION_GET_CONTENT, request -> new Intent().setData(Uri.fromFile(StandIn.picture())));
        phone.tap(phone.top().findViewById(R.id.ll_upload_card_photo));
        PurchaseTest.sees(phone, InsurantUploadActivity.class);
        PurchaseTest.uploadsBothSides(phone);
        // Submits both sides; the page closes back to the editor, which now marks the card as
        // uploaded.
        phone.tap(phone.top().findViewById(R.id.tv_submit));
        // the insurer knows the person now: the page closes and the person's card counts as uploaded
        PurchaseTest.sees(phone, EditInsurantNewActivity.class, phone.top().getString(R.string.insurance_uploaded));
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().stream().anyMatch(r -> r.endsWith("ocrAuthRecord")));
    }

    @Test
    public void aMemberRightsOrderIsPricedReadAndPlaced() {
        // a member whose details (with his residence) the insurer knows
        Phone.backend().profileOf("13900000612").put("residenceId", 1);
        // The residence is set before PurchaseTest.user, which adds the identity to the same
        // profile.
        Phone phone = PurchaseTest.user("13900000612");
        UserSteps.route(phone, "/insur/memRightsConfirmOrder");
        // The page names the product and the member from the profile.
        UserSteps.shows(phone, "会员专享住院医疗险", "张三");
        // the member insures himself: the price comes at once
        UserSteps.shows(phone, phone.top().getString(R.string.insurance_product_detail_yuan_new, "136.0"));
        phone.tap(phone.top().findViewById(R.id.iv_check_has_read));
        phone.tap(phone.top().findViewById(R.id.tv_lijizhifu));
        // the clauses the insurer asks to read, then the order and its payment
        UserSteps.on(phone, ExceptionsActivity.class);
        // Up to five reads while the clauses page stays on top; the bound keeps the loop finite if
        // the page never closes.
        for (int i = 0; i < 5 && phone.top() instanceof ExceptionsActivity; i++) phone.tap(phone.top().findViewById(R.id.tv_read));
        UserSteps.waitFor(phone, () -> phone.top() instanceof PaymentActivity);
        UserSteps.on(phone, PaymentActivity.class);
        // One order is stored for this number: it was placed once.
        assertEquals(1, Phone.backend().listOf("13900000612", "orders").size());
    }
}
