package com.health.task;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The quiz share page shows the task's question from the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthTaskShareTest {

    @Test
    public void theQuestionOfTheTaskShows() {
        Phone phone = new Phone().logIn("13800007061");
        ARouter.getInstance().build("/health/helloRunQuestionShare").withString("taskId", "T2001").navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthTaskShareActivity);
        // (the question comes from the server: a busy machine answers late)
        UserSteps.waitFor(phone, () -> phone.texts().contains("每天走多少步有益健康？"));
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("每天走多少步有益健康？", "答对即可获得健康分，快来挑战")));
    }
}
