/*
 * Opens the weight page, confirms the height and weight picker at its starting values, and waits
 * for the BMI those values give. It then opens the weight history through the view showing its
 * text.
 */
package com.health.healthweight;

import static org.junit.Assert.assertTrue;

import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.pa.health.host.Phone;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Weight: the page, height and weight recorded, the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthWeightTest {

    @Test
    public void aRecordedWeightShowsWithItsBmiAndInTheHistory() {
        Phone phone = new Phone().logIn("13800007013");
        ARouter.getInstance().build("/health/healthWeightPage").navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthWeightActivity);

        phone.tap(phone.top().findViewById(R.id.tv_weight_sync));
        // the height / weight picker opens on 170 cm and 60 kg
        phone.tap(phone.top().getWindow().getDecorView().findViewById(R.id.btnSubmit));
        // 170 cm and 60 kg give 60 / 1.7² ≈ 20.76, shown as 20.8. Up to 20 settle rounds wait for
        // it.
        for (int i = 0; i < 20 && !phone.texts().contains("20.8"); i++) phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("20.8"));

        ArrayList<View> history = new ArrayList<>();
        // The history entry is found by its visible text rather than an id; the first match is
        // tapped.
        phone.top().getWindow().getDecorView().findViewsWithText(history, "体重记录", View.FIND_VIEWS_WITH_TEXT);
        phone.tap(history.get(0));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthWeightHistoryActivity);
        // The history shows the saved weight with its unit.
        assertTrue(phone.texts().toString(), phone.texts().contains("60kg"));
    }
}
