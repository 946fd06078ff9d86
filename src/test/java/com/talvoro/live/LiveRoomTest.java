package com.talvoro.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.host.Phone;
import com.pa.health.lib.component.app.AppProvider;
import com.talvoro.live.liveroom.LiveRoomActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A live room opened from a link: filled from the room's detail, and following its anchor sticks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomTest {
    private final Phone phone = new Phone();

    private LiveRoomActivity openRoom() {
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/live/liveShow?roomId=1"));
        LiveRoomActivity room = phone.settle().find(LiveRoomActivity.class);
        for (int i = 0; i < 20 && !phone.texts().contains("36"); i++) phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("36"));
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
}
