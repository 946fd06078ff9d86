/*
 * Drives the vitality flows through the app's router and screens: starting the programme, the step
 * rank, the V2 scratch card and its single draw, the level-up reward, a policy's qualifying
 * products and the week view. Each test logs in its own user, and most set data for that user on
 * the backend. The tests then wait on the top activity or the visible texts, because pages load
 * asynchronously. The helper startTheProgramme gives later tests a started programme on the
 * vitality home.
 */
package com.brivinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivinor.insuranceplusvlist.InsurancePlusVListActivity;
import com.brivinor.vitalityhome.VitalityHomeActivity;
import com.brivinor.updownlevel.UpDownLevelRewardActivity;
import com.brivinor.vitalityhome.dialog.LotteryDialog;
import com.brivinor.vitalitystart.VitalityStartActivity;
import com.pa.health.R;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.detail.ProductDetailNewActivity;
import com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Vitality: the entry shows the start page until the programme is started, then the weekly step task. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VitalityTest {
    /**
     * JUnit makes a new instance for each test, so this Phone and its state never carry over
     * between tests.
     */
    private final Phone phone = new Phone();

    @Test
    public void startingTheProgrammeLeadsToTheWeeklyTaskFromThenOn() {
        phone.logIn("13800000034");
        ARouter.getInstance().build("/vitalityGroup/vitality").navigation();
        // Settles up to 20 times until the start page is on top. The assertion then checks the
        // page's text rather than its type.
        for (int i = 0; i < 20 && !(phone.top() instanceof VitalityStartActivity); i++) phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("每周走够步数，赢取健康奖励"));

        phone.tap(phone.top().findViewById(R.id.tv_vitality_start));
        for (int i = 0; i < 20 && !(phone.top() instanceof VitalityHomeActivity); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof VitalityHomeActivity);
        // The home shows the logged-in number with its middle four digits masked.
        assertTrue(phone.texts().toString(), phone.texts().toString().contains("138****0034"));

        // Leaving and routing again must land on the home directly: once started, the programme
        // skips the start page.
        phone.back();
        ARouter.getInstance().build("/vitalityGroup/vitality").navigation();
        for (int i = 0; i < 20 && !(phone.top() instanceof VitalityHomeActivity); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof VitalityHomeActivity);
    }

    /** Starts the programme from the vitality entry: its home with the weekly step task. */
    private void startTheProgramme() {
        ARouter.getInstance().build("/vitalityGroup/vitality").navigation();
        // Same route as the first test, but using the UserSteps waits. It ends on the vitality
        // home with the programme started.
        UserSteps.waitFor(phone, () -> phone.top() instanceof VitalityStartActivity);
        phone.tap(phone.top().findViewById(R.id.tv_vitality_start));
        UserSteps.waitFor(phone, () -> phone.top() instanceof VitalityHomeActivity);
        UserSteps.on(phone, VitalityHomeActivity.class);
    }

    @Test
    public void theStepRankOpensItsPageFromTheVitalityHome() {
        phone.logIn("13800000035");
        startTheProgramme();

        // The rank opens in the web view page, and its url extra must end in the rank page's path.
        phone.tap(phone.top().findViewById(R.id.tv_rank)).settle();
        UserSteps.on(phone, RefacTX5WebViewActivity.class);
        String url = phone.top().getIntent().getStringExtra("urlString");
        assertTrue(url, url.endsWith("/h5/vitality/rank.html"));
    }

    @Test
    public void aV2MembersScratchCardIsDrawnOnceAndShownDrawnAfterwards() {
        phone.logIn("13800000036");
        Phone.backend().profileOf("13800000036").put("vitalityLevel", "V2"); // the member's level, as the insurer keeps it
        startTheProgramme();
        // The level is set before starting, so the home already offers a V2 card to scratch.
        UserSteps.shows(phone, "刮一刮");
        phone.tapText("刮一刮");
        UserSteps.waitFor(phone, () -> ShadowDialog.getLatestDialog() instanceof LotteryDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        assertTrue(String.valueOf(message), message != null && message.getText().toString().contains("体检套餐八折券"));

        // After the draw, leaving and reopening must show the card as claimed with its receive
        // button disabled, so it cannot be drawn twice.
        ShadowDialog.getLatestDialog().dismiss();
        phone.back();
        ARouter.getInstance().build("/vitalityGroup/vitality").navigation();
        UserSteps.waitFor(phone, () -> phone.top() instanceof VitalityHomeActivity);
        UserSteps.shows(phone, "已领取");
        assertFalse(phone.top().findViewById(R.id.rcv_v2_card_1).findViewById(R.id.btn_receive_reward).isEnabled());
    }

    @Test
    public void aMemberUpFromV2ClaimsTheFormerLevelsScratchCardOnTheLevelReward() {
        phone.logIn("13800000037");
        Phone.backend().profileOf("13800000037").put("vitalityLevel", "V2");
        startTheProgramme();
        // The programme is started at V2, and the level is raised only after leaving, so the
        // reopened home offers the level reward.
        phone.back();
        Phone.backend().profileOf("13800000037").put("vitalityLevel", "V3"); // the insurer raised the member's level
        ARouter.getInstance().build("/vitalityGroup/vitality").navigation();
        UserSteps.waitFor(phone, () -> phone.top() instanceof VitalityHomeActivity);
        phone.tapText(phone.top().getString(R.string.dialog_immediately_reward));
        UserSteps.waitFor(phone, () -> phone.top() instanceof UpDownLevelRewardActivity);
        UserSteps.on(phone, UpDownLevelRewardActivity.class);

        // The scratch card of the former V2 level is drawn on the reward page and then shown as
        // claimed.
        phone.tapText("刮一刮");
        UserSteps.waitFor(phone, () -> ShadowDialog.getLatestDialog() instanceof LotteryDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        assertTrue(String.valueOf(message), message != null && message.getText().toString().contains("体检套餐八折券"));
        ShadowDialog.getLatestDialog().dismiss();
        UserSteps.shows(phone, "已领取");
    }

    /** A policy of a vitality product has its vitality under 全部保单, whose Go buy lists the products that qualify, each opening its page. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void aVitalityPolicysGoBuyListsTheProductsThatQualify() {
        phone.logIn("13800000039");
        // The product opened at the end must carry this insuranceId, set here for placeOrder.
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1001");
        Phone.backend().listOf("13800000039", "orders").get(0).put("type", 6); // in force
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Goes to the mine tab, then 全部保单, then the policy's vitality entry, which leads to the
        // start page while the programme is not yet started.
        phone.tap(phone.top().findViewById(R.id.profileBadgeRadio)).tapText("全部保单");
        phone.tapText(phone.top().getString(R.string.insurance_btn_enter_vitality));
        UserSteps.waitFor(phone, () -> phone.top() instanceof VitalityStartActivity);
        // The qualifications link lists the qualifying products, and tapping one opens its product
        // page.
        phone.tap(phone.top().findViewById(R.id.tv_join_qualifications));
        UserSteps.on(phone, InsurancePlusVListActivity.class);
        phone.tapText("安心百万医疗险");
        UserSteps.waitFor(phone, () -> phone.top() instanceof ProductDetailNewActivity);
        assertEquals("P1001", phone.top().getIntent().getStringExtra("insuranceId"));
    }

    /** From the mine tab's 全部保单 (a tall screen lays it out below the user card): a policy's vitality, this week Monday to Sunday. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void theWeekShowsItsDaysAndTodayDoneOnceItsStepsReachTheTask() {
        phone.logIn("13800000038");
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        Phone.backend().listOf("13800000038", "orders").get(0).put("type", 6); // in force, with vitality
        Phone.backend().listOf("13800000038", "orders").get(0).put("vitalityPermission", 1);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.tap(phone.top().findViewById(R.id.profileBadgeRadio)).tapText("全部保单");
        phone.tapText(phone.top().getString(R.string.insurance_btn_enter_vitality));
        UserSteps.waitFor(phone, () -> phone.top() instanceof VitalityStartActivity);
        phone.tap(phone.top().findViewById(R.id.tv_vitality_start));
        UserSteps.waitFor(phone, () -> phone.top() instanceof VitalityHomeActivity);
        List<String> week = new ArrayList<>();
        // Builds the expected texts in screen order, a weekday character and then its date, Monday
        // to Sunday. For example, if today is Thursday the 11th the list is 一, 8, 二, 9 through 日,
        // 14, and dates wrap at month end, such as 30, 31, 1.
        for (int i = 0; i < 7; i++) {
            week.addAll(Arrays.asList("一二三四五六日".substring(i, i + 1), String.valueOf(LocalDate.now().with(DayOfWeek.MONDAY).plusDays(i).getDayOfMonth())));
        }
        // indexOfSubList needs all fourteen texts in this exact order, with nothing between them.
        UserSteps.waitFor(phone, () -> Collections.indexOfSubList(phone.texts(), week) >= 0);
        assertTrue(phone.texts().toString(), Collections.indexOfSubList(phone.texts(), week) >= 0);

        // today's steps reach the week's task (7500 a day): today's date gives way to the done mark
        StandIn.asUser("goodDoctor/health/api/stepUpload", "stepNum", "8000");
        // Going back and entering again makes the home load once more, this time with the new step
        // count.
        phone.back();
        phone.tapText(phone.top().getString(R.string.insurance_btn_enter_vitality));
        UserSteps.waitFor(phone, () -> phone.top() instanceof VitalityHomeActivity);
        // Today's date sits at index 2 × ordinal + 1, with Monday as ordinal 0. On a Wednesday
        // that is index 5, so the match then needs 三 followed directly by 四, with no date text for
        // today.
        week.remove(2 * LocalDate.now().getDayOfWeek().ordinal() + 1);
        UserSteps.waitFor(phone, () -> Collections.indexOfSubList(phone.texts(), week) >= 0);
        assertTrue(phone.texts().toString(), Collections.indexOfSubList(phone.texts(), week) >= 0);
    }
}
