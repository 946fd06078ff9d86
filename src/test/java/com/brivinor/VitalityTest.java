package com.brivinor;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivinor.vitalityhome.VitalityHomeActivity;
import com.brivinor.vitalitystart.VitalityStartActivity;
import com.pa.health.R;
import com.pa.health.host.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Vitality: the entry shows the start page until the programme is started, then the weekly step task. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VitalityTest {
    private final Phone phone = new Phone();

    @Test
    public void startingTheProgrammeLeadsToTheWeeklyTaskFromThenOn() {
        phone.logIn("13800000034");
        ARouter.getInstance().build("/vitalityGroup/vitality").navigation();
        for (int i = 0; i < 20 && !(phone.top() instanceof VitalityStartActivity); i++) phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("每周走够步数，赢取健康奖励"));

        phone.tap(phone.top().findViewById(R.id.tv_vitality_start));
        for (int i = 0; i < 20 && !(phone.top() instanceof VitalityHomeActivity); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof VitalityHomeActivity);
        assertTrue(phone.texts().toString(), phone.texts().toString().contains("138****0034"));

        phone.back();
        ARouter.getInstance().build("/vitalityGroup/vitality").navigation();
        for (int i = 0; i < 20 && !(phone.top() instanceof VitalityHomeActivity); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof VitalityHomeActivity);
    }
}
