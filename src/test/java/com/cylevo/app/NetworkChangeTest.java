/*
 * Checks that a page's title bar follows connectivity. The test switches Robolectric's active
 * network between connected and disconnected Wi-Fi, sends the connectivity broadcast, settles the
 * phone and looks for the no-network text.
 */
package com.cylevo.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.pa.health.host.Phone;
import com.pa.health.tabmine.setting.GeneralSettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NetworkChangeTest {
    private final Application app = RuntimeEnvironment.getApplication();


    /** A page's title bar shows "no network" while the connection is down, and hides it when it is back. */
    @Test
    public void titleBarFollowsTheConnection() {
        Phone phone = new Phone().open(new Intent(app, GeneralSettingActivity.class));
        // Before any broadcast the no-network text must be absent.
        assertFalse(phone.texts().contains("当前网络不可用"));

        connection(false);
        // Settling lets the broadcast's handling reach the title bar before its texts are read.
        phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("当前网络不可用"));

        connection(true);
        phone.settle();
        assertFalse(phone.texts().contains("当前网络不可用"));
    }

    /** The system's connectivity broadcast (the app's receiver asks the sender for permission.ALLOW_BROADCAST). */
    private void connection(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set before the broadcast, so anything that reads
        // ConnectivityManager on receipt sees the new state. The type, subtype 0 and availability
        // are the same in both cases; only the two states change.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), "permission.ALLOW_BROADCAST");
    }
}
