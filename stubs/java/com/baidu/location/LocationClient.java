// Stand-in for the Baidu location SDK, which no registry serves: there is no positioning here; each
// start hands the listeners one network fix at a fixed point in Shenzhen, on the main thread; a later
// reading of the device (a test's) goes to the started clients through receive.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final double LATITUDE = 22.5431;
    private static final double LONGITUDE = 114.0579;
    private static final List<LocationClient> STARTED = new CopyOnWriteArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option;
    private boolean started;

    private final Context app;

    public LocationClient(Context context) {
        app = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /** A reading of the device: the started clients hand it to their listeners. */
    public static void receive(BDLocation location) {
        for (LocationClient client : STARTED) {
            for (BDAbstractLocationListener listener : client.listeners) {
                listener.onReceiveLocation(location);
            }
        }
    }

    public void start() {
        started = true;
        // (the clients of an earlier process of the app are gone)
        STARTED.removeIf(client -> client.app != app);
        if (!STARTED.contains(this)) STARTED.add(this);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation(LATITUDE, LONGITUDE, 30f, BDLocation.TypeNetWorkLocation,
                        "广东省", "深圳市");
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        STARTED.remove(this);
    }

    public void restart() {
        stop();
        start();
    }

    public void disableLocInForeground(boolean removeNotification) {
    }
}
