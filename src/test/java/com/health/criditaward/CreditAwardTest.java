package com.health.criditaward;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.host.Phone;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.host.UserSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A policy's credit award (opened by its link with the policy): opening health credit from it shows the score it gave. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreditAwardTest {

    @Test
    public void openingHealthCreditFromTheAwardShowsTheScore() {
        Phone phone = new Phone().logIn("13800007111");
        // as a policy's H5 link opens it
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/health/healthCreditAward?policyNo=P7111&regionCode=R7111"));
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof CreditAwardActivity);
        UserSteps.waitFor(phone, () -> phone.texts().contains("免费开通"));
        phone.tapText("免费开通");
        UserSteps.waitFor(phone, () -> phone.texts().contains("年度健康分"));
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("年度健康分", "10", "无优惠", "去提升")));
    }
}
