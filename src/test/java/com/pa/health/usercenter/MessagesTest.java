/*
 * Robolectric tests that log a user in, open the message center through the UserCenterProvider
 * route service, and tap messages by their shown text. They then check which activity ends on top
 * or whether a view shows. Each test calls settle() after the navigation so the pages it started
 * are ready before the first tap.
 */
package com.pa.health.usercenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.lib.component.usercenter.UserCenterProvider;
import com.pa.health.usercenter.integral.IntegralTaskActivity;
import com.pa.health.usercenter.message.list.SpecificMessageBaseListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The message list: a message opens the page it tells of; one whose activity is over opens nothing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesTest {

    @Test
    public void aMessageOpensItsPageButAnOverOneDoesNot() {
        Phone phone = new Phone().logIn("13966000111");
        // The same provider call is the message entry used in UserCenterTest, where it lands on
        // MessageListActivity; the tab number and flags are passed as they stand.
        ARouter.getInstance().navigation(UserCenterProvider.class).openUserCenterTab(3, true, false);
        phone.settle();
        phone.tapText("服务通知");
        phone.tapText("积分到账提醒");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof IntegralTaskActivity);

        // The first back leaves the task page and the second leaves the service notice list,
        // coming back to the message center.
        phone.back().back();
        phone.tapText("活动消息");
        phone.tapText("冬季暖心活动");
        // The list of activity messages still being on top shows that tapping the over message
        // started no page.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof SpecificMessageBaseListActivity);
    }

    @Test
    public void aServiceMessageWithoutACoverShowsNoOverdueMark() {
        Phone phone = new Phone().logIn("13966000112");
        ARouter.getInstance().navigation(UserCenterProvider.class).openUserCenterTab(3, true, false);
        phone.settle();
        phone.tapText("服务通知");
        assertTrue(phone.texts().toString(), phone.texts().contains("积分到账提醒"));
        // the service messages have no cover and are not over (status 0)
        assertFalse(phone.find(SpecificMessageBaseListActivity.class).findViewById(R.id.iv_overdue).isShown());
    }
}
