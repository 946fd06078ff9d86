package com.health.devicemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cylevo.event.PairEvent;
import com.cylevo.util.EventBusUtil;
import com.health.R;
import com.health.deviceauthguide.DeviceAuthGuideActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Data sources: from the sport-talent page's bind-device button, authorizing the Huawei cloud opens its authorization page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceManageTest {

    @Test
    public void authorizingTheHuaweiCloudOpensItsAuthorizationPage() {
        Phone phone = new Phone().logIn("13800007161");
        ARouter.getInstance().build("/health/helloRunSportTask").navigation(phone.top());
        phone.settle();
        UserSteps.waitFor(phone, () -> phone.texts().contains("今日步数"));
        phone.tap(phone.top().findViewById(R.id.tvDataSource));
        UserSteps.on(phone, DeviceManageActivity.class);
        DeviceManageActivity page = (DeviceManageActivity) phone.top();

        // groups: phone, Huawei Health, Huawei cloud (not yet authorized: its authorize button shows)
        UserSteps.waitFor(phone, () -> Phone.backend().requests().contains("health/paicVdp/devices/tenant/39/list"));
        ((RecyclerView) page.findViewById(R.id.recyclerView)).scrollToPosition(2);
        phone.settle();
        phone.tap(UserSteps.row(page, R.id.recyclerView, 2).findViewById(R.id.button));
        assertEquals("授权后同步华为运动健康的心率数据", ((TextView) phone.inDialog(R.id.tv_content)).getText().toString());
        phone.tap(phone.inDialog(R.id.btn_ok));
        assertTrue(Phone.backend().requests().contains("health/paicVdp/devices/tenant/39/oauthUrl"));
        String url = phone.top().getIntent().getStringExtra("urlString");
        assertTrue(phone.top() + " " + url, url != null && url.endsWith("/h5/health/oauth.html"));
    }

    /** After the Huawei cloud is bound, the list that it refreshes fails: the page shows the error with its retry button. */
    @Test
    public void aFailedRefreshAfterBindingShowsTheErrorWithRetry() {
        Phone phone = new Phone().logIn("13800007162");
        UserSteps.route(phone, "/health/dataSourceManager");
        UserSteps.on(phone, DeviceManageActivity.class);
        DeviceManageActivity page = (DeviceManageActivity) phone.top();
        UserSteps.waitFor(phone, () -> Phone.backend().requests().contains("health/paicVdp/devices/tenant/39/list"));
        phone.settle();
        // the device list can't be read from now on; the authorization page hands back its code (its H5 bridge posts it)
        Phone.backend().data("health/paicVdp/devices/tenant/39/list", "'unreadable'");
        EventBusUtil.post(new PairEvent("authCode", "lid"));
        UserSteps.waitFor(phone, () -> Phone.backend().requests().lastIndexOf("health/paicVdp/devices/tenant/39/list")
                > Phone.backend().requests().indexOf("health/paicVdp/devices/tenant/39/applyToken"));
        phone.settle();
        assertTrue(phone.texts().toString(), page.findViewById(R.id.btn_empty_button).isShown());
    }

    /** The authorization guide, with the phone held sideways: back on it, the user swipes down to its last step. */
    @Test
    @Config(qualifiers = "land")
    public void theAuthGuideShowsItsLastStepWhenSwipedDownAfterComingBack() {
        Phone phone = new Phone().logIn("13800007163");
        UserSteps.route(phone, "/health/deviceAuthGuide");
        UserSteps.on(phone, DeviceAuthGuideActivity.class);
        RecyclerView steps = phone.top().findViewById(R.id.recyclerView);
        // the user comes back to it (from Huawei Health), and it redraws its steps
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(phone.top());
        // then swipes down, a finger's move at a time, to the last step (off the screen until then)
        for (int i = 0; i < 100 && steps.canScrollVertically(1); i++) steps.scrollBy(0, 10);
        phone.settle();
        assertNotNull(steps.findViewHolderForAdapterPosition(2));
    }
}
