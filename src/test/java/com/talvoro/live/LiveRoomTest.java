package com.talvoro.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.live.chat.servant.GetMessageServant;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cylevo.shortvideo.livelist.playbacklist.LiveListPlaybackActivity;
import com.cylevo.shortvideo.livelist.trailerlist.LiveListTrailerActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.shortvedio.videohome.ShortVideoHomeActivity;
import com.talvoro.live.liveroom.LiveRoomActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A live room opened from a link: filled from the room's detail (with its red packet and lottery), and following its anchor sticks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomTest {
    private final Phone phone = new Phone();

    private LiveRoomActivity openRoom() {
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/live/liveShow?roomId=1"));
        LiveRoomActivity room = phone.settle().find(LiveRoomActivity.class);
        for (int i = 0; i < 20 && !phone.texts().contains("36"); i++) phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("36") && phone.texts().contains("健康小助手"));
        return room;
    }

    @Test
    public void followingTheAnchorIsKeptForTheNextVisit() {
        phone.logIn("13800000032");
        LiveRoomActivity room = openRoom();
        TextView follow = room.findViewById(R.id.tv_attention);
        assertEquals(room.getString(R.string.live_attention_do), follow.getText().toString());
        phone.tap(follow);
        for (int i = 0; i < 20 && !room.getString(R.string.live_attentioned).contentEquals(follow.getText()); i++) phone.settle();
        assertEquals(room.getString(R.string.live_attentioned), follow.getText().toString());

        phone.back();
        LiveRoomActivity again = openRoom();
        assertTrue(again != room);
        assertEquals(room.getString(R.string.live_attentioned), ((TextView) again.findViewById(R.id.tv_attention)).getText().toString());
    }

    /** The room's red packet and lottery show as reminders when the room opens, and the room closes with them showing. */
    @Test
    public void aRedPacketAndALotteryShowInTheRoomAndTheRoomCloses() {
        phone.logIn("13800000033");
        LiveRoomActivity room = openRoom();
        assertTrue(room.findViewById(R.id.rl_red_packet_reminder).isShown());
        assertTrue(room.findViewById(R.id.rl_lottery_reminder).isShown());

        room.finish();
        phone.settle();
        assertTrue(room.isDestroyed());
    }

    /** The lottery opened without a network shows the no-network view, with its reload. */
    @Test
    public void aLotteryOpenedWithoutANetworkShowsTheNoNetworkView() {
        phone.logIn("13800000033");
        LiveRoomActivity room = openRoom();
        shadowOf((ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        phone.tap(room.findViewById(R.id.rl_lottery_reminder));
        Dialog lottery = ShadowDialog.getLatestDialog();
        assertTrue(lottery.isShowing() && lottery.findViewById(R.id.errorView).isShown());
        assertTrue(lottery.findViewById(R.id.textview_refresh).isShown());
    }

    /** Opening the room's red packet shows what it held, in the portrait result dialog. */
    @Test
    public void anOpenedRedPacketShowsItsAmount() {
        phone.logIn("13800000034");
        LiveRoomActivity room = openRoom();
        phone.tap(room.findViewById(R.id.rl_red_packet_reminder));
        Dialog packet = ShadowDialog.getLatestDialog();
        phone.tap(packet.findViewById(R.id.open_btn));
        // (the result shows a moment after the answer)
        UserSteps.waitFor(phone, () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_red_packet_amount) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("8.88", ((TextView) result.findViewById(R.id.tv_red_packet_amount)).getText().toString());
    }

    /** A chat token of base64 characters ("+", "=") and an "&" reaches the chat server as it is, not split or changed. */
    @Test
    public void aChatTokenWithReservedCharactersIsSentIntact() {
        GetMessageServant chat = new GetMessageServant();
        chat.getMessages("ab+c/d==&e", "1", "1", null, null);
        assertEquals("ab+c/d==&e", chat.call.request().url().queryParameter("user_Token"));
    }

    /** A replay listed under the live list's playback floor opens in its room with the replay's seek bar. */
    @Test
    public void aReplayFromThePlaybackListPlaysBackInItsRoom() {
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/video/shortVideoList"));
        phone.settle().tapText(phone.top().getString(R.string.shortvideo_title_live)).waitMillis(1000);
        UserSteps.shows(phone, phone.top().getString(R.string.shortvideo_wonderful_live));
        RecyclerView floors = phone.top().findViewById(R.id.recyclerView);
        floors.scrollToPosition(floors.getAdapter().getItemCount() - 2); // the last floor's header: Playback
        phone.settle().tapText("More");
        UserSteps.shows(phone, "带病投保那些事", "健康小助手");
        UserSteps.on(phone, LiveListPlaybackActivity.class);
        // the anchor opens his page
        phone.tapText("健康小助手");
        UserSteps.waitFor(phone, () -> phone.top() instanceof ShortVideoHomeActivity);
        UserSteps.on(phone, ShortVideoHomeActivity.class);
        phone.back();

        phone.tapText("带病投保那些事");
        UserSteps.waitFor(phone, () -> phone.top() instanceof LiveRoomActivity && phone.top().findViewById(R.id.seekbar).isShown());
        UserSteps.on(phone, LiveRoomActivity.class);
        assertTrue(phone.texts().toString(), phone.top().findViewById(R.id.seekbar).isShown());
    }

    /** A trailer under the live list's trailer floor is subscribed in the trailer list, and shows so when the list opens again. */
    @Test
    public void aTrailerSubscribedFromTheTrailerListStaysSubscribed() {
        phone.logIn("13800000032");
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/video/shortVideoList"));
        phone.settle().tapText(phone.top().getString(R.string.shortvideo_title_live)).waitMillis(1000);
        UserSteps.shows(phone, phone.top().getString(R.string.shortvideo_wonderful_live));
        RecyclerView floors = phone.top().findViewById(R.id.recyclerView);
        floors.scrollToPosition(floors.getAdapter().getItemCount() - 4); // the trailer floor's header, above Playback's
        phone.settle().tapText("More");
        UserSteps.shows(phone, "重疾险理赔答疑");
        UserSteps.on(phone, LiveListTrailerActivity.class);
        LiveListTrailerActivity list = (LiveListTrailerActivity) phone.top();
        TextView subscribe = UserSteps.row(list, R.id.rvList, 0).findViewById(R.id.tv_subscribe);
        String done = list.getString(R.string.shortvideo_live_list_subscribe_done);
        assertEquals(list.getString(R.string.shortvideo_live_list_subscribe), subscribe.getText().toString());

        phone.tap(subscribe);
        UserSteps.waitFor(phone, () -> done.contentEquals(((TextView) UserSteps.row(list, R.id.rvList, 0).findViewById(R.id.tv_subscribe)).getText()));
        assertEquals(done, ((TextView) UserSteps.row(list, R.id.rvList, 0).findViewById(R.id.tv_subscribe)).getText().toString());

        phone.back().settle().tapText("More");
        UserSteps.shows(phone, "重疾险理赔答疑");
        assertTrue(phone.top() != list);
        assertEquals(done, ((TextView) UserSteps.row(phone.top(), R.id.rvList, 0).findViewById(R.id.tv_subscribe)).getText().toString());
        // the anchor opens his page
        phone.tapText("健康小助手");
        UserSteps.waitFor(phone, () -> phone.top() instanceof ShortVideoHomeActivity);
        UserSteps.on(phone, ShortVideoHomeActivity.class);
    }
}
