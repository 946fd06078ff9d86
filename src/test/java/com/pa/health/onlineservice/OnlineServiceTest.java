package com.pa.health.onlineservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.pa.health.R;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.onlineservice.robot.OnlineServiceRobotAct;
import com.pa.onlineservice.robot.RobotBigPicActivity;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ChatStandIn;

/** Online service: the customer-service button opens the robot, which chats over the app's chat connection; other entrances open the web page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnlineServiceTest {
    private static ChatStandIn chat;

    @BeforeClass
    public static void chatServer() throws Exception {
        // The null check keeps a single server even if this method runs again in the same JVM.
        if (chat == null) chat = ChatStandIn.start(0);
    }

    @Test
    public void theHomeCustomerServiceButtonOpensTheRobotThatAnswersAQuestion() {
        Phone phone = robot("13900000401");
        ask(phone, "如何理赔？");
        until(phone, () -> phone.texts().stream().anyMatch(t -> t.startsWith("您可以在“我的-自助理赔”中提交理赔申请")));
        assertTrue(phone.texts().contains("如何理赔？"));

        // Each received frame becomes "type:" plus, for type 101 only, its second text, as in
        // "101:如何理赔？"; other types end at the colon, as in "2:" and "112:".
        List<String> sent = chat.received().stream().map(r -> r.type() + ":" + (r.type() == 101 ? r.text(1) : "")).collect(Collectors.toList());
        assertEquals("2:", sent.get(0)); // the log-in frame first
        assertTrue(sent.toString(), sent.contains("101:如何理赔？"));
        // the app acknowledged each of the robot's messages
        assertTrue(sent.toString(), sent.stream().filter(s -> s.equals("112:")).count() >= 2);
        ChatStandIn.Received login = chat.received().get(0);
        // The log-in frame's second text names the entrance it came from, here the home screen's
        // button.
        assertEquals("HOME", login.text(1));
    }

    @Test
    public void anEntranceThatTheRobotDoesNotServeOpensTheServiceWebPage() {
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.back().logIn("13900000402");
        OnlineServiceManager.getInstance().openService(phone.top(), EntranceType.COMMON, "搜索页", null);
        // Settles up to 40 times while the tabs are still on top, then checks by simple name which
        // activity replaced them.
        for (int i = 0; i < 40 && phone.top() instanceof MainActivity; i++) phone.settle();
        assertEquals("RefacTX5WebViewActivity", phone.top().getClass().getSimpleName());
        // The web page is identified by the service path in its launch extras.
        assertTrue(phone.top().getIntent().getExtras().toString().contains("/h5/service/online.html"));
    }

    @Test
    public void theRobotsQuestionCardShowsItsQuestionsAndATapAsksOne() {
        Phone phone = robot("13900000403");
        ask(phone, "常见问题");
        // The card's group labels and questions appear as screen texts, and tapping a question
        // gets the same answer as typing it.
        until(phone, () -> phone.texts().containsAll(Arrays.asList("理赔", "保单", "如何理赔？", "理赔需要哪些材料？")));
        phone.tapText("如何理赔？");
        until(phone, () -> phone.texts().stream().anyMatch(t -> t.startsWith("您可以在“我的-自助理赔”中提交理赔申请")));
    }

    @Test
    public void theRobotsPictureOpensFullSize() {
        Phone phone = robot("13900000404");
        ask(phone, "理赔需要哪些材料？");
        // The picture view exists only once the answer has arrived, so it is checked for null
        // before isShown.
        until(phone, () -> phone.top().findViewById(R.id.media_left_iv) != null && phone.top().findViewById(R.id.media_left_iv).isShown());
        phone.tap(phone.top().findViewById(R.id.media_left_iv));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RobotBigPicActivity);
        // A 300x400 bitmap passes the ratio check below, since 300 * 4 == 400 * 3 == 1200; integer
        // products avoid any rounding.
        ImageView photo = phone.top().findViewById(R.id.photo_view);
        // the stand-in's 300x400 picture, not the thumbnail's placeholder
        until(phone, () -> photo.getDrawable() instanceof BitmapDrawable
                && photo.getDrawable().getIntrinsicWidth() * 4 == photo.getDrawable().getIntrinsicHeight() * 3);
    }

    /** Logs in from the home screen and opens the robot with its customer-service button; the robot greets. */
    private static Phone robot(String user) {
        // The back press leaves whatever page the launch put on top before the log-in.
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.back().logIn(user);
        phone.tap(phone.top().findViewById(R.id.iv_customer_service));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof OnlineServiceRobotAct);
        // logged in to the chat server over the app's connection: the robot greets
        until(phone, () -> phone.texts().stream().anyMatch(t -> t.startsWith("您好，我是智能客服小安")));
        return phone;
    }

    /**
     * Fills the send box and taps send; the answer is not waited for here.
     */
    private static void ask(Phone phone, String question) {
        ((TextView) phone.top().findViewById(R.id.edit_send_content)).setText(question);
        phone.tap(phone.top().findViewById(R.id.img_send));
    }

    /**
     * Polls up to 200 times with 100 ms of looper time each, about 20 s in all, then asserts the
     * condition with the screen texts as the message.
     */
    private static void until(Phone phone, java.util.function.BooleanSupplier shown) {
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) phone.waitMillis(100);
        assertTrue(phone.texts().toString(), shown.getAsBoolean());
    }
}
