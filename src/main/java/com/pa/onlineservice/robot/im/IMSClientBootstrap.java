/*
 * Lazily creates one shared holder for the IM long-connection client, sets it up in init, and
 * routes outgoing messages to it. init takes a client from IMSClientFactory, applies the app
 * status, derives a numeric header uid from the stored current uid, and passes host, port, the two
 * listener objects and the credentials to the client. sendMessage forwards only while the active
 * flag is set. close queues a close message through MessageProcessor and then closes the client.
 */
package com.pa.onlineservice.robot.im;

import com.health.sp.AppPrefs;
import com.pa.netty.interf.SClientInterface;
import com.pa.netty.message.AppMessage;
import com.pa.netty.service.IMSClientFactory;
import com.cylevo.util.AppConfig2;

import java.util.Random;

public class IMSClientBootstrap {

    private int headeruid;

    private SClientInterface imsClient;

    private boolean isActive;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile IMSClientBootstrap instance;

    public static IMSClientBootstrap getInstance() {
        if (instance == null) {
            synchronized (IMSClientBootstrap.class) {
                if (instance == null) {
                    instance = new IMSClientBootstrap();
                }
            }
        }
        return instance;
    }

    private IMSClientBootstrap() {

    }

    public synchronized void init(int status, String host_access_key, String ims_secret, String sign) {
        // A repeated init while active returns at once. The flag is set before the client is
        // built, and in this class only setActive clears it.
        if (isActive()) {
            return;
        }
        setActive(true);
        if (imsClient != null) {
            imsClient.close();
        }
        imsClient = IMSClientFactory.getIMSClient();
        updateAppStatus(status);
        String uuid = AppPrefs.getCurrentUid();
        try {
            headeruid = Integer.parseInt(uuid);
        } catch (Exception e) {
            // fall back to a random uid when the stored one is not numeric
            Random random = new Random();
            headeruid = random.nextInt(10000);
        }
        // The app.imHost and app.imPort system properties override the defaults chosen by
        // AppConfig2.isStaging().
        String hostname = System.getProperty("app.imHost", AppConfig2.isStaging()?"203.0.113.10":"203.0.113.20");
        int port = Integer.getInteger("app.imPort", AppConfig2.isStaging()?9011:9011);
        imsClient.init(hostname, port, new IMSEventListener(),
                new IMSConnectStatusListener(), headeruid, host_access_key, ims_secret, sign);
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void updateAppStatus(int status) {
        if (imsClient == null) {
            return;
        }
        imsClient.setAppStatus(status);
    }

    public void close() {
        if (imsClient != null) {
            MessageProcessor.getInstance().sendCloseMsg(false);
            imsClient.close();
        }
    }

    public void sendMessage(AppMessage appMessage, final boolean isJoinTimeoutManager) {
        if (isActive) {
            imsClient.sendMsg(appMessage, isJoinTimeoutManager);
        }
    }

}
