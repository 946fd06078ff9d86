package com.health.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.credithistory.CreditHistoryActivity;
import com.pa.health.R;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.login.RegisterUIActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A share code word on the clipboard when the app comes back: a friend's opens its popup and page; one's own is left alone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeWordTest {

    private static void copy(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private static long parses() {
        return Phone.backend().requests().stream().filter("platformWapi/shareCommand/parse"::equals).count() - parsesBefore;
    }

    private static long parsesBefore;

    /** The user leaves the app's main screen (for the chat app) and comes back. */
    private static void leaveAndComeBack(Phone phone) {
        ARouter.getInstance().build("/app/setting").navigation(phone.top());
        phone.settle().back();
    }

    @Test
    public void aFriendsCodeWordOpensItsPageAndOnesOwnIsNotParsed() {
        parsesBefore = parses();
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (phone.top() instanceof RegisterUIActivity) phone.back();
        phone.logIn("13800007041");
        phone.tap(phone.top().findViewById(R.id.profileBadgeRadio));

        // the user shares a code word of an activity, and it is on the clipboard
        ARouter.getInstance().build("/share/activityShare")
                .withString("activityShareInfo", "{\"codeWordContent\":\"§AJKBP MY7T3 PBKJA§ 一起攒健康分\"}").navigation(phone.top());
        phone.settle().tap(phone.top().findViewById(com.health.R.id.ll_code_word));
        phone.back();
        leaveAndComeBack(phone);
        assertEquals(0, parses());

        copy("好友邀你 §AJKBP HJK8Q2 PBKJA§ 复制打开App");
        leaveAndComeBack(phone);
        assertEquals(1, parses());
        phone.tapText("去看看");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof CreditHistoryActivity);
    }
}
