/*
 * Drives the health tab of MainActivity on a simulated phone backed by a fake backend. The private
 * healthTab helper opens the app, backs out of registration if it shows, taps the health tab,
 * expects the log-in screen, logs in and expects to be back on MainActivity. Tests then assert on
 * visible texts, on request paths the backend recorded, and on which activity or dialog is on top.
 * Content arrives asynchronously, so several steps poll in bounded loops; the one test that stubs
 * a response does so before healthTab opens the page.
 */
package com.pa.health.tabhealth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.credithistory.CreditHistoryActivity;
import com.health.openhealthcredit.OpenCreditSuccessDialog;
import com.health.task.walk.HealthWalkActivity;
import com.pa.health.R;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.login.LoginActivity;
import com.pa.health.login.RegisterUIActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The health tab (tab 2): log-in first, then the health-credit home; opening health credit; its history; the guarantee floor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthCreditTabTest {

    /**
     * Precondition: the phone starts logged out, since the first tap on the health tab must lead
     * to LoginActivity or the assert fails; each test passes its own number so each logs in as its
     * own user.
     */
    private static Phone healthTab(String user) {
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The registration screen may come up over MainActivity at launch; backing out of it
        // returns to the tabs so the health tab button can be found.
        if (phone.top() instanceof RegisterUIActivity) phone.back();
        phone.tap(phone.top().findViewById(R.id.healthBadgeRadio));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LoginActivity);
        phone.logIn(user);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
        return phone;
    }

    @Test
    public void theHealthTabAsksForALogInThenShowsTheDailyTasks() {
        Phone phone = healthTab("13800007001");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("每日健走", "睡眠打卡")));
        assertTrue(Phone.backend().requests().contains("bd/health/credit/hrcRight/homeHeaderV21"));
    }

    @Test
    public void openingHealthCreditAsksHeightAndWeightThenTheScoreAndItsHistoryShow() {
        Phone phone = healthTab("13800007002");
        // before joining the head offers the open button, with no score or level tip
        UserSteps.shows(phone, "No open button");
        assertFalse(phone.top().findViewById(R.id.tvCreditScore).isShown() || phone.top().findViewById(R.id.layout_health_credit_tips).isShown());
        phone.tap(phone.top().findViewById(R.id.tv_no_open_button));
        OpenCreditSuccessDialog dialog = null;
        // Polls the fragment manager up to 50 times, waiting 100 ms after each pass, so the dialog
        // has about 50 × 100 = 5000 ms to appear; the loop stops as soon as an
        // OpenCreditSuccessDialog is found.
        for (int i = 0; i < 50 && dialog == null; i++, phone.waitMillis(100)) {
            for (Fragment f : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
                if (f instanceof OpenCreditSuccessDialog) dialog = (OpenCreditSuccessDialog) f;
            }
        }
        // dialog can still be null after the loop; the null check comes first so a missing dialog
        // fails with this message rather than a NullPointerException.
        assertTrue("no height/weight dialog", dialog != null && dialog.getDialog().isShowing());
        // Nothing waits between this confirm tap and the request check, so the join request must
        // already be recorded when the tap returns.
        phone.tap(dialog.getDialog().findViewById(R.id.tvButton));
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().contains("helloRun/club/home/joinHelloRunClubV20"));
        // the head now shows the score that opening gave
        UserSteps.shows(phone, "10", "Credit level 初级");
        assertFalse(phone.texts().toString(), phone.texts().contains("No open button"));

        // The title's right-hand button leads to the credit history.
        phone.tap(phone.top().findViewById(R.id.tv_title_right));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof CreditHistoryActivity);
        // The history loads asynchronously, so up to 40 settles are allowed before the assert.
        for (int i = 0; i < 40 && !phone.texts().contains("开通健康信用分"); i++) phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("开通健康信用分"));
    }

    /** The phone turns while the height/weight question shows: the app comes back with it, and its close button still closes it. */
    @Test
    public void theHeightAndWeightQuestionOutlivesATurnOfThePhone() {
        Phone phone = healthTab("13800007005");
        UserSteps.shows(phone, "No open button");
        phone.tap(phone.top().findViewById(R.id.tv_no_open_button));
        // The dialog is found by its close button; waiting here makes sure it was showing before
        // the turn.
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ivClose) != null);
        // recreate() rebuilds the activity as a rotation would, and the second wait requires the
        // dialog to come back without another tap.
        phone.top().recreate();
        phone.settle();
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ivClose) != null);
        assertTrue("no height/weight dialog after the turn", phone.inDialog(R.id.ivClose) != null);
        phone.tap(phone.inDialog(R.id.ivClose));
        // Checked right after the tap with no settle, so the close must take effect at once.
        assertTrue(phone.inDialog(R.id.ivClose) == null);
    }

    /** The guarantee floor: the insured persons' tabs switch the policies listed, and a task button opens its task. */
    @Test
    public void theGuaranteeFloorSwitchesBetweenInsuredPersonsAndOpensATask() {
        Phone phone = healthTab("13800007003");
        // The floors are rows of this RecyclerView, with the guarantee floor near its end.
        RecyclerView floors = phone.top().findViewById(R.id.rv_health_credit);
        // (the user scrolls down to it once the floors are in)
        UserSteps.waitFor(phone, () -> {
            // The item count is read again on each poll because rows are added while the floors
            // load, so the last position keeps moving.
            floors.scrollToPosition(floors.getAdapter().getItemCount() - 1);
            return phone.texts().contains("安心百万医疗险");
        });
        UserSteps.shows(phone, "本人", "母亲", "安心百万医疗险");
        // Tapping the second insured person must replace the listed policies with that person's.
        phone.tapText("母亲");
        UserSteps.shows(phone, "长辈防癌险");
        // The walk task's button opens its route, which must bring HealthWalkActivity to the top.
        phone.tapText("健走赚分");
        UserSteps.on(phone, HealthWalkActivity.class);
    }

    /** A task button that the backend sends without a link does nothing; the other task still opens. */
    @Test
    public void aTaskButtonWithoutALinkStaysOnThePage() {
        // Stubs the insured list so task 1 has a routingUrl and task 2 has none; it is set before
        // healthTab so the page gets it when it loads.
        Phone.backend().data("bd/health/credit/newDoctorQueryInsuredNameList", "{'healthCreditInsurantNameTitle':'我的健康保障',"
                + "'creditAssuranceList':[{'insurantName':'本人','insurantIsSelf':1,'orderList':[{'policyId':'P1','policyName':'安心百万医疗险',"
                + "'policyStatus':'1','viewPrivilege':'查看特权','policyUrl':'/insur/myPolicy'}]}],"
                + "'insuranceDetailTaskList':[{'id':1,'taskName':'健走赚分','routingUrl':'/health/healthTaskWalk','headPicUrl':''},"
                + "{'id':2,'taskName':'睡眠赚分','headPicUrl':''}]}");
        Phone phone = healthTab("13800007004");
        RecyclerView floors = phone.top().findViewById(R.id.rv_health_credit);
        UserSteps.waitFor(phone, () -> {
            floors.scrollToPosition(floors.getAdapter().getItemCount() - 1);
            return phone.texts().contains("睡眠赚分");
        });
        phone.tapText("睡眠赚分");
        // With no routingUrl the tap must leave MainActivity on top.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
        phone.tapText("健走赚分");
        UserSteps.on(phone, HealthWalkActivity.class);
    }

    /** The step ranking opened (as a floor or a push does) before any log-in closes again instead of staying on its loading screen. */
    @Test
    public void theStepRankingWithoutALogInClosesAgain() {
        // No log-in here, unlike the other tests.
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (phone.top() instanceof RegisterUIActivity) phone.back();
        // The route is opened directly, as a push or floor link would, without passing the health
        // tab's log-in prompt.
        ARouter.getInstance().build("/health/stepRankingWeb")
                .withString("urlString", Phone.backend().baseUrl() + "h5/health/stepRank.html").navigation(phone.top());
        phone.settle();
        // After settling, the ranking page must have closed by itself and left MainActivity on
        // top.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
    }
}
