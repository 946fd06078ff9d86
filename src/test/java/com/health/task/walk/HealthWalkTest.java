/*
 * Holds three separate scenarios, each logging in with its own number and opening a walk screen by
 * its ARouter route. The first dismisses the walk page's two dialogs, turns on the step reminder
 * and reads the saved preferences back. It then uploads steps as the user and finds the daily-walk
 * entry in the credit history. The second uploads a step count before opening the step history and
 * expects it as the best day. The third opens the sport-talent page and checks its texts and that
 * its walk data request reached the backend.
 */
package com.health.task.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.health.credithistory.CreditHistoryActivity;
import com.health.sp.AppPrefs;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.host.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Walk task: the page (after opening health credit), the step reminder at the day's goal, the reward in the credit history; the step history; the sport-talent page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthWalkTest {

    @Test
    public void theStepGoalEarnsCreditAndTheReminderKeepsTheGoal() {
        Phone phone = new Phone().logIn("13800007031");
        ARouter.getInstance().build("/health/healthTaskWalk").navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthWalkActivity);
        // (the page, its dialogs and its floors come from the server: a busy machine answers late)
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ok_button) != null);
        // Each dialog is waited for before its button is tapped, since the server may answer late.
        phone.tap(phone.inDialog(R.id.ok_button));
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ivClose) != null);
        phone.tap(phone.inDialog(R.id.ivClose));
        UserSteps.waitFor(phone, () -> phone.texts().contains("走满6000步得20健康分"));
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("今日步数", "走满6000步得20健康分")));

        // AppPrefs is read straight after the tap with no wait, so the tap has to save the
        // reminder flag and goal before it returns.
        phone.tap(phone.top().findViewById(R.id.ivStepRemind));
        assertTrue(AppPrefs.isOpenWalkStepLocalPush());
        // The saved reminder goal is 10000, not the 6000 that the page's task text names.
        assertEquals("10000", AppPrefs.getWalkStepLocalPushStep());

        // the phone's step counter uploads the day's steps
        StandIn.asUser("goodDoctor/health/api/stepUpload", "stepNum", "7000");
        // The 7000 steps uploaded above are over the 6000-step goal; the history is then expected
        // to list the daily walk.
        phone.tapText("健康分明细");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof CreditHistoryActivity);
        UserSteps.waitFor(phone, () -> phone.texts().contains("每日健走"));
        assertTrue(phone.texts().toString(), phone.texts().contains("每日健走"));
    }

    @Test
    public void theDaysStepsShowInTheStepHistory() {
        Phone phone = new Phone().logIn("13800007032");
        // The upload comes before the page opens, so the page's first load already includes it.
        StandIn.asUser("goodDoctor/health/api/stepUpload", "stepNum", "23456");
        ARouter.getInstance().build("/health/sportsHistory").navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof com.health.rank.HealthRankingHistoryActivity);
        UserSteps.waitFor(phone, () -> phone.texts().contains("23456"));
        // Checks the best-step field itself, not only that the number appears somewhere on screen.
        assertEquals("23456", ((android.widget.TextView) phone.top().findViewById(R.id.tv_history_max_step)).getText().toString());
        assertTrue(phone.texts().toString(), phone.texts().contains("23456"));
    }

    @Test
    public void theSportTalentPageOpensOnItsWalkTab() {
        Phone phone = new Phone().logIn("13800007033");
        ARouter.getInstance().build("/health/helloRunSportTask").navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof com.health.exercise.CreditStrategyActivity);
        UserSteps.waitFor(phone, () -> phone.texts().contains("走满6000步得20健康分"));
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("今日步数", "走满6000步得20健康分", "免责声明", "步数来自手机计步或已授权的设备")));
        // The request log must hold an entry equal to this path, which shows that the page asked
        // for its walk data.
        assertTrue(Phone.backend().requests().contains("health/credit/sportsMan/walkHomeData"));
    }
}
