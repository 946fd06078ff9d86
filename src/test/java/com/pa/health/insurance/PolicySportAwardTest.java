/*
 * Two tests check the sport award list reached from my policies. The sportAward helper sets up a
 * policy with the renewal-reward permission and a day of 8000 steps before routing. It then opens
 * the award page through the string-resource text on the policy's card and waits for the product
 * name. state reads the status text of one row of the award list. The tests compare that text with
 * string resources before and after a tap, and check whether a takeRenewReward request was
 * recorded.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.sportaward.SportAwardActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The sport award on a policy: a day's steps reach the target, and the reward it earns is taken from my policies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PolicySportAwardTest {

    private static Phone sportAward(String mobile) {
        Phone phone = PurchaseTest.user(mobile);
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        Map<String, Object> policy = Phone.backend().listOf(mobile, "orders").get(0);
        policy.put("type", 6);
        policy.put("renewalRewardPermission", 1);
        // today's walk, from the user's band
        StandIn.asUser("goodDoctor/health/api/stepUpload", "stepNum", "8000");

        UserSteps.route(phone, "/insur/myPolicy");
        // The entry is found by its string resource, read from the top activity so it matches the
        // app's language.
        phone.tapText(phone.top().getString(R.string.insurance_esb_plus_sport_award_renew_reward));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof SportAwardActivity);
        UserSteps.waitFor(phone, () -> phone.texts().contains("意外险综合版"));
        assertTrue(phone.texts().toString(), phone.texts().contains("意外险综合版"));
        return phone;
    }

    private static String state(Phone phone, int row) {
        // Row n of the sport_award_coupon list, then that row's award_state text.
        return ((TextView) UserSteps.row(phone.top(), R.id.sport_award_coupon, row).findViewById(R.id.award_state)).getText().toString();
    }

    @Test
    public void aRewardEarnedByTheStepsIsTaken() {
        Phone phone = sportAward("13900000481");
        assertEquals(phone.top().getString(R.string.insurance_step_award_state2), state(phone, 0));
        // the bottom tip: the days still to walk for the next reward
        UserSteps.shows(phone, "达标天数越多，续期保费折扣越大", "再达标19天可得8折续期券");

        // Tapping the earned reward's row asks the backend for it; its state text then changes
        // from state2 to state1.
        phone.tap(UserSteps.row(phone.top(), R.id.sport_award_coupon, 0));
        assertTrue(Phone.backend().requests().contains("takeRenewReward"));
        assertEquals(phone.top().getString(R.string.insurance_step_award_state1), state(phone, 0));
    }

    @Test
    public void aRewardNotYetEarnedIsNotAsked() {
        Phone phone = sportAward("13900000482");
        // Row 1 holds a reward the steps have not earned: its tap must send no request, and row 0
        // keeps state2.
        View notYet = UserSteps.row(phone.top(), R.id.sport_award_coupon, 1);
        phone.tap(notYet);
        assertTrue(!Phone.backend().requests().contains("takeRenewReward"));
        assertEquals(phone.top().getString(R.string.insurance_step_award_state2), state(phone, 0));
    }
}
