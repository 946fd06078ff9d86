package com.health.sportaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.lib.component.app.AppProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A policy's sport award (opened by its link with the policy): opening health credit from it shows the year's score and the cover it earns. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportAwardTest {

    @Test
    public void openingHealthCreditFromTheSportAwardShowsTheScoreAndItsCover() {
        Phone phone = new Phone().logIn("13800007121");
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/health/healthSportAward?policyNo=P7121&regionCode=R7121"));
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthSportAwardActivity);
        View invite = phone.top().findViewById(R.id.ivStatueInvite);
        UserSteps.waitFor(phone, () -> phone.texts().contains("本人"));
        phone.tap(invite);
        TextView score = phone.top().findViewById(R.id.tvValueSecond);
        UserSteps.waitFor(phone, () -> score.isShown() && "10".equals(score.getText().toString()));
        assertEquals("10", score.getText().toString());
        assertTrue(phone.texts().toString(), phone.texts().contains("门诊保障500元"));
    }
}
