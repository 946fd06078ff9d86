package com.draranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The keep-alive service shows the ongoing "running" notification; stopped by the system while the run
     * has not ended it (no token), it starts itself again; once the run hands it a token it stays stopped.
     */
    @Test
    public void serviceRestartsItselfUntilTheRunEnds() {
        // the phone plays the service's silent track
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        ServiceController<KeepAliveService> killed = Robolectric.buildService(KeepAliveService.class).create();
        assertNotNull(shadowOf(notifications).getNotification(1235));
        killed.destroy();
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), restart.getComponent().getClassName());

        ServiceController<KeepAliveService> ended = Robolectric.buildService(KeepAliveService.class).create();
        ((KeepAliveService.LocalBinder) ended.get().onBind(new Intent())).setToken("1");
        ended.destroy();
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(notifications).getNotification(1235));
    }
}
