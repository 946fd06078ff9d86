package com.health.sportaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.lib.component.app.AppProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A policy's sport award (opened by its link with the policy): opening health credit from it shows the year's score and the cover it earns; down the page, its small classroom. */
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
        // the header's highlighted words (white) stand on the value body's fill
        Drawable fill = phone.top().findViewById(R.id.valueBody).getBackground();
        assertTrue(String.valueOf(fill), fill instanceof ColorDrawable
                && ColorUtils.calculateContrast(Color.WHITE, ((ColorDrawable) fill).getColor() | 0xff000000) >= 3);

        // down the page, the small classroom: a question opens its answer, another moves it there; its head opens its link
        ScrollView page = phone.top().findViewById(R.id.scrollViewRoot);
        page.fullScroll(View.FOCUS_DOWN);
        phone.waitMillis(500);
        View questions = phone.top().findViewById(R.id.rvClassRoom);
        int[] at = new int[2];
        questions.getLocationOnScreen(at);
        assertTrue(at[1] + " " + questions.getHeight(), at[1] + questions.getHeight() <= page.getResources().getDisplayMetrics().heightPixels);
        UserSteps.shows(phone, "健康小课堂", "答题攻略", "健康分有什么用？", "怎样获得健康分？");
        phone.tapText("健康分有什么用？");
        UserSteps.shows(phone, "健康分越高，续保优惠越多，门诊保障越高");
        phone.tapText("怎样获得健康分？");
        UserSteps.shows(phone, "完成每日健走、睡眠打卡等健康任务即可获得健康分");
        assertFalse(phone.texts().toString(), phone.texts().contains("健康分越高，续保优惠越多，门诊保障越高"));
        phone.tapText("答题攻略");
        assertTrue(phone.top().getIntent().getExtras().toString().contains("/h5/health/classroom.html"));
    }

    @Test
    public void anAnswerWithoutInsuredShowsThatThereIsNoPolicy() {
        Phone phone = new Phone().logIn("13800007122");
        // the sport award's answer comes without its insured list (the stand-in adds this data file's fields to it)
        Phone.backend().data("$sportAwardClassroom", "{\"insuredNameList\":null}");
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/health/healthSportAward?policyNo=P7122&regionCode=R7122"));
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthSportAwardActivity);
        UserSteps.shows(phone, phone.top().getString(R.string.health_sport_award_card_no_order));
        // its dialog leads to the home's third tab, and the page closes
        phone.tapText(phone.top().getString(R.string.health_sport_award_card_no_order_goto_see));
        assertNull(String.valueOf(phone.top()), phone.find(HealthSportAwardActivity.class));
    }
}
