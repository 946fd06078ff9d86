/*
 * Covers feedback and the log-in record, each as a logged-in user with its own number. The
 * feedback test checks the history twice around a submission: empty before, then listing the sent
 * text with the empty state hidden, reopening the feedback page by route in between. The log-in
 * record test opens settings, account and security, then the record list, and waits for the code
 * log-in entry.
 */
package com.pa.health.tabmine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.tabmine.feedback.FeedbackActivity;
import com.pa.health.tabmine.feedback.list.FeedbackListActivity;
import com.pa.health.tabmine.setting.account.AccountAndSecurityActivity;
import com.pa.health.tabmine.setting.loginrecord.LoginRecordActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Settings and the pages it leads to: feedback and its history (empty, then with the note), account and security. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private final Phone phone = new Phone();

    @Test
    public void feedbackIsSentAndShownInTheHistory() {
        phone.logIn("13800000031");
        ARouter.getInstance().build("/app/feedback").navigation();
        FeedbackActivity page = phone.settle().find(FeedbackActivity.class);
        // no note yet: the history shows its empty state
        phone.tapText(page.getString(R.string.feedback_right_action));
        UserSteps.shows(phone, page.getString(R.string.label_empty_feedback));
        // Back returns to the same FeedbackActivity, whose field is then filled.
        phone.back();
        ((EditText) page.findViewById(R.id.feedback_content)).setText("页面打不开");
        phone.tapText("Submit");
        // Submitting finishes the page; up to 20 settles are allowed.
        for (int i = 0; i < 20 && !page.isFinishing(); i++) phone.settle();
        assertTrue(page.isFinishing());

        // A new feedback page is opened because the first is finishing; page is still used only
        // for its string resources.
        ARouter.getInstance().build("/app/feedback").navigation();
        phone.settle().tapText(page.getString(R.string.feedback_right_action));
        for (int i = 0; i < 20 && !phone.texts().contains("页面打不开"); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof FeedbackListActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("页面打不开"));
        // with a note, the empty state is hidden
        assertFalse(phone.top().findViewById(R.id.tv_empty_explain).isShown());
        assertFalse(phone.texts().toString(), phone.texts().contains(page.getString(R.string.label_empty_feedback)));
    }

    @Test
    public void accountAndSecurityListsTheLogIns() {
        phone.logIn("13800000037");
        ARouter.getInstance().build("/app/setting").navigation();
        phone.tap(phone.settle().top().findViewById(R.id.rl_account_security));
        phone.tap(phone.settle().find(AccountAndSecurityActivity.class).findViewById(R.id.tvloginrecord));
        // The records load asynchronously, so up to 20 settles are allowed.
        for (int i = 0; i < 20 && !phone.texts().contains("验证码登录"); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LoginRecordActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("验证码登录"));
    }
}
