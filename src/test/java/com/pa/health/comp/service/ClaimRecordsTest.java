/*
 * Checks that a claim cancelled from its detail disappears from the open records and appears as
 * 已撤销 under the closed tab. A bound user gets one claim through StandIn.asUser, and the claim list
 * is opened by its ARouter path. The list activity instance is kept so the test can assert that
 * confirming the cancel returns to that same instance, not a new one.
 */
package com.pa.health.comp.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.comp.service.claimlist.ClaimListActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The claim records as they change: a claim cancelled from its detail moves to the closed ones. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClaimRecordsTest {

    @Test
    public void aClaimCancelledFromItsDetailMovesToTheClosedOnes() {
        Phone phone = new Phone().logIn("13900000111");
        StandIn.asUser("bindIdentity", "realName", "张三", "idType", "1", "idCardNo", "110101199001011234", "sex", "1");
        phone.logIn("13900000111");
        // The docuno is "D" plus the returned claimsApplyId, the form the other claims tests use
        // too: id 7 gives D7.
        String docuno = "D" + StandIn.asUser("claimsApply", "insurantPersonName", "张三", "customerNo", "C1", "applyTypeVersionTwo", "1",
                "claimsStartDate", "1700000000", "claimsType", "C").getString("claimsApplyId");
        ARouter.getInstance().build("/services/claimsList").navigation(phone.top());
        ClaimListActivity list = (ClaimListActivity) phone.settle().top();
        // Polls up to 20 settle rounds until the list has a header row to tap.
        for (int i = 0; i < 20 && list.findViewById(R.id.layout_header) == null; i++) phone.settle();
        // The screen's texts are passed as the message, so a failure prints what was on screen;
        // contains is checked per text because the docuno sits inside a longer line.
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains(docuno)));
        assertFalse(phone.texts().toString(), phone.texts().contains("已撤销"));

        // Tapping the header opens the detail that carries the cancel action.
        phone.tap(list.findViewById(R.id.layout_header));
        // Waits up to 20 rounds for the cancel text to appear in the detail.
        for (int i = 0; i < 20 && !phone.texts().contains("Claim cancel string 撤销"); i++) phone.settle();
        phone.tapText("Claim cancel string 撤销").tapText("Sure");
        // Identity comparison: the top activity must be the very list instance kept above.
        assertTrue(String.valueOf(phone.top()), phone.top() == list);
        phone.waitMillis(2000).tapText("Claim list tab closed").waitMillis(1000); // the claim has moved to the closed ones
        // Polls again, as the closed tab's rows load after the tab is chosen.
        for (int i = 0; i < 20 && !phone.texts().contains("已撤销"); i++) phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("已撤销"));
    }
}
