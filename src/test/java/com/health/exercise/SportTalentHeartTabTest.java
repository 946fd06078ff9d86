/*
 * Tests the sport-talent page's third tab, the heart tab, after opening the page by route and
 * waiting for the day's steps text. The first test taps near the bottom centre of the heart gauge
 * with a raw down/up pair and expects the device-management page. The second test opens the
 * heart-rate records twice: before and after adding a record to the test backend's list for that
 * user. heartTab repeats the opening steps and returns the phone for chaining.
 */
package com.health.exercise;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.health.R;
import com.health.devicemanage.DeviceManageActivity;
import com.health.task.hearthistory.HeartRateHistoryActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The sport-talent page's heart tab: the day's heart rate; with no device bound its button opens the data sources; its records list the synced heart rates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportTalentHeartTabTest {

    @Test
    public void theHeartTabShowsTheDaysHeartRateAndItsButtonBindsADevice() throws InterruptedException {
        Phone phone = new Phone().logIn("13800007151");
        ARouter.getInstance().build("/health/helloRunSportTask").navigation(phone.top());
        phone.settle();
        UserSteps.waitFor(phone, () -> phone.texts().contains("今日步数"));
        // The tab layout's first child holds the tab views, so its child at index 2 is the third
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) phone.top().findViewById(R.id.tabExerciseLayout)).getChildAt(0);
        phone.tap(tabs.getChildAt(2));
        UserSteps.shows(phone, "今日运动心率", "中高强度运动30分钟得20健康分");

        // the gauge's button ("绑定设备" while no device is bound), tapped a user's moment after the last tap
        Thread.sleep(850);
        View heart = phone.top().findViewById(R.id.heartView);
        // Both events share one current uptime as their down time, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        // The press lands at the gauge's horizontal centre, 5 px above its bottom edge, and is
        // sent straight to heartView.
        heart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, heart.getWidth() / 2f, heart.getHeight() - 5, 0));
        // The release follows 50 ms later at the same point, completing a tap.
        heart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, heart.getWidth() / 2f, heart.getHeight() - 5, 0));
        phone.settle();
        UserSteps.on(phone, DeviceManageActivity.class);
    }

    @Test
    public void theHeartRateRecordsListTheRatesTheDeviceSynced() {
        Phone phone = new Phone().logIn("13800007152");
        // The tab is reached through heartTab, which returns the phone so the tap chains onto it.
        heartTab(phone).tapText("心率记录");
        UserSteps.on(phone, HeartRateHistoryActivity.class);
        // nothing synced yet: the list is empty
        UserSteps.shows(phone, phone.top().getString(R.string.label_null_data));

        // the user's device synced a workout's heart rate
        Phone.backend().listOf("13800007152", "heartRate").add(new JSONObject().fluentPut("sportDate", "2026-12-18")
                .fluentPut("sportTime", "07:30").fluentPut("movementTime", "35分钟").fluentPut("heartRateAvg", "128次/分")
                .fluentPut("energyExpended", "260千卡"));
        // back() returns the phone, so the records page is opened again from the heart tab. It
        // reads the list anew, now holding the added record.
        phone.back().tapText("心率记录");
        UserSteps.on(phone, HeartRateHistoryActivity.class);
        // Each field of the added record must appear as its own text.
        UserSteps.shows(phone, "2026-12-18", "07:30", "35分钟", "128次/分", "260千卡");
    }

    /**
     * Routes to the sport-talent page, waits for the steps text, taps the third tab and waits for
     * its heart text.
     */
    private static Phone heartTab(Phone phone) {
        ARouter.getInstance().build("/health/helloRunSportTask").navigation(phone.top());
        phone.settle();
        UserSteps.waitFor(phone, () -> phone.texts().contains("今日步数"));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) phone.top().findViewById(R.id.tabExerciseLayout)).getChildAt(0);
        phone.tap(tabs.getChildAt(2));
        UserSteps.shows(phone, "今日运动心率");
        return phone;
    }
}
