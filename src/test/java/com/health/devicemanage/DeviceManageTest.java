package com.health.devicemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
