/*
 * Opens the sport-talent page by its route and checks that it is CreditStrategyActivity. The test
 * then taps the second tab, expects the run tab's texts and checks that the view pager is on item
 * 1.
 */
package com.health.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The sport-talent page's run tab: switching to it shows the day's run and its reward. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportTalentRunTabTest {

    @Test
    public void theRunTabShowsTheDaysRunAndItsReward() {
        Phone phone = new Phone().logIn("13800007141");
        ARouter.getInstance().build("/health/helloRunSportTask").navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof CreditStrategyActivity);
        UserSteps.waitFor(phone, () -> phone.texts().contains("今日步数"));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) phone.top().findViewById(R.id.tabExerciseLayout)).getChildAt(0);
        // Index 1 of the tab strip is the second tab, matching the pager item 1 checked below.
        phone.tap(tabs.getChildAt(1));
        UserSteps.waitFor(phone, () -> phone.texts().contains("今日跑步"));
        // The pager's current item proves the tap changed the page, not only that the run texts
        // exist somewhere in the view tree.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) phone.top().findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("今日跑步", "跑满3公里得20健康分")));
    }
}
