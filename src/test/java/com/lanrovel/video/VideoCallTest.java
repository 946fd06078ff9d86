/*
 * Starts from the main screen, leaving the register page if a first start opens it, and logs in
 * with camera and microphone granted. It then opens a video call through Navigator and checks that
 * the call screen is on top and that the room-init request reached the backend. Tapping hang up
 * must bring the main screen back and log the room-quit request.
 */
package com.lanrovel.video;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import com.lanrovel.video.tengxuncallvideo.VideoCallMainActivity;
import com.pa.health.R;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.login.RegisterUIActivity;
import com.pa.health.util.Navigator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A video consultation: the call opens a room at the call service and waits for the doctor; hanging up leaves the room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCallTest {
    @Test
    public void theCallEntersARoomAndHangingUpLeavesIt() {
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (phone.top() instanceof RegisterUIActivity) phone.back();
        phone.logIn("13800000035").allow(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Navigator.openVideoCall(phone.top(), "M1", "token1", "张三", "P1");
        // Settled twice before the checks below, which need both the call screen on top and its
        // room request logged.
        phone.settle().settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof VideoCallMainActivity);
        assertTrue(Phone.backend().requests().contains("/interrogation/account/video/room/init"));

        phone.tap(phone.top().findViewById(R.id.ll_guaduan)).settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
        assertTrue(Phone.backend().requests().contains("/interrogation/tencent/double/video/room/quit"));
    }
}
