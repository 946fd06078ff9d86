/*
 * Runs one appeal scenario on a simulated 360x640dp screen. A bound user's claim is first moved,
 * through StandIn.asUser calls, from application to decided and then appealed. The UI is then
 * walked from the claim's detail to the service detail's second tab and into the appeal's detail.
 * Each StandIn call builds on the claimsApplyId from the first one, and the appeal names the same
 * "D" + id docuno as the supplement commit.
 */
package com.pa.health.comp.service;

import static com.pa.health.host.UserSteps.shows;
import static com.pa.health.host.UserSteps.on;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.pa.health.R;
import com.pa.health.comp.service.claimlist.claimdetail.ClaimDetailActivity;
import com.pa.health.comp.service.claimlist.claimservice.ClaimServiceDetailActivity;
import com.pa.health.comp.service.claimlist.claimservice.claimappealdetail.ClaimAppealDetailActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The appeals of a decided claim: their records and the detail of one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppealRecordsTest {

    @Test
    public void anAppealIsSeenInTheClaimsAppealRecordsWithItsDetail() {
        // Same bind-then-log-in-again sequence as ClaimsTest.user(mobile, true), written out here.
        Phone phone = new Phone().logIn("13900000110");
        StandIn.asUser("bindIdentity", "realName", "张三", "idType", "1", "idCardNo", "110101199001011234", "sex", "1");
        phone.logIn("13900000110");
        // a claim filled in, its materials sent, more material sent: decided; then appealed
        String id = StandIn.asUser("claimsApply", "insurantPersonName", "张三", "customerNo", "C1", "applyTypeVersionTwo", "1",
                "claimsStartDate", "1700000000", "claimsType", "C").getString("claimsApplyId");
        // ClaimsTest.materials supplies an ID card (type 1) and an invoice (type 2) keyed by the
        // id: for id 42 the image ids are IMG942 and IMG842.
        StandIn.asUser("claimsRecordCommitVersionTwo", "claimsApplyId", id, "imageIdList", ClaimsTest.materials(id));
        StandIn.asUser("commitSupplementImage", "claimsApplyId", id, "docuno", "D" + id);
        // The appeal sends one picture, image id "IMG8" + id with imageType 11, against the docuno
        // the supplement commit used.
        StandIn.asUser("claimsAppeal", "docuno", "D" + id, "imageIdList", "[{\"imageId\":\"IMG8" + id + "\",\"imageType\":11}]");

        phone.open(new Intent(RuntimeEnvironment.getApplication(), ClaimDetailActivity.class)
                .putExtra("docuno", "D" + id).putExtra("claimsApplyId", id));
        // The detail loads asynchronously, so this polls up to 20 settle rounds for the explain
        // button to show; if it never does, the loop just ends, since it has no assertion of its
        // own.
        for (int i = 0; i < 20 && !phone.top().findViewById(R.id.btn_claim_explain).isShown(); i++) phone.settle();
        phone.tap(phone.top().findViewById(R.id.btn_claim_explain));
        on(phone, ClaimServiceDetailActivity.class);
        // The tab's label is read from the string resource, so the tap follows whatever text the
        // app shows for it.
        phone.tapText(phone.top().getString(R.string.service_claim_service_tab2)).waitMillis(1000); // the page slides in
        shows(phone, "理赔申诉");
        phone.tapText("理赔申诉");
        on(phone, ClaimAppealDetailActivity.class);
        // The appeal's detail shows the submitted message with its five-working-day promise.
        shows(phone, "申诉已提交，我们将在5个工作日内处理");
    }
}
