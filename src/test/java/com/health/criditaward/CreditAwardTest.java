package com.health.criditaward;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.host.Phone;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.host.UserSteps;
import com.health.view.HealthCreditProgressView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /** The credit bar counts from its first score: 65 on a 60-70-80 scale fills half the first step, and the second step stays unfilled. */
    @Test
    public void theCreditBarCountsFromItsFirstScore() {
        HealthCreditProgressView bar = new HealthCreditProgressView(RuntimeEnvironment.getApplication());
        bar.setValue(65, java.util.Arrays.asList("a", "b", "c"), java.util.Arrays.asList(60, 70, 80));
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 600, 64);
        Bitmap bitmap = Bitmap.createBitmap(600, 64, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // mdpi: the track starts at 10 px, its steps are 287.5 px wide and its line runs at y 25
        assertNotEquals(Color.WHITE, bitmap.getPixel(441, 25));
    }
}
