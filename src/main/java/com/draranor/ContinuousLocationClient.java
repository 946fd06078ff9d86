/*
 * Wraps one process-wide AMap location client for repeated fixes, created lazily by getInstance
 * from the first Context passed in. The constructor leaves client null when neither fine nor
 * coarse location permission is granted or the SDK constructor throws. In that state the other
 * methods do nothing, return false, or (getDefaultOption) return a fresh unconfigured option, so
 * callers can use the singleton without checking permission first. setLocationOption stops a
 * running client before swapping options. startLocation and stopLocation share the class lock with
 * getInstance, so their calls from different threads do not interleave.
 */
package com.draranor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class ContinuousLocationClient {
    private AMapLocationClient client = null;
    private AMapLocationClientOption defaultOption;
    private AMapLocationClientOption customOption;
    private static ContinuousLocationClient instance;

    private ContinuousLocationClient(Context context) {
        // Either permission is enough: the early return happens only when both fine and coarse are
        // denied.
        if (PackageManager.PERMISSION_GRANTED
                != ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                && PackageManager.PERMISSION_GRANTED
                != ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            // The SDK refused to start (e.g. its privacy consent is missing): no client, as without permission.
            return;
        }
        // This must come after client is assigned, because getDefaultOption returns a bare,
        // unconfigured option while client is still null.
        client.setLocationOption(getDefaultOption());
    }

    public static final ContinuousLocationClient getInstance(Context context) {
        // The first call fixes the instance for the whole process. If permission was missing at
        // that moment, the instance keeps a null client even after permission is granted, because
        // the constructor never runs again; later Context arguments are ignored.
        if (instance == null) {
            synchronized (ContinuousLocationClient.class) {
                if (instance == null) {
                    instance = new ContinuousLocationClient(context);
                }
            }
        }
        return instance;
    }

    public boolean setLocationListener(AMapLocationListener listener) {
        if (client == null) {
            return false;
        }
        boolean ret = false;
        // A null listener is not passed to the SDK and yields false, the same result as having no
        // client.
        if (listener != null) {
            client.setLocationListener(listener);
            ret = true;
        }
        return ret;
    }

    public void removeLocationListener(AMapLocationListener listener) {
        if (client == null) {
            return;
        }
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public boolean setLocationOption(AMapLocationClientOption option) {
        if (client == null) {
            return false;
        }
        if (option == null) {
            return false;
        }
        // A running client is stopped and not restarted here, so callers must call startLocation
        // again after changing options.
        if (client.isStarted()) {
            client.stopLocation();
        }
        customOption = option;
        client.setLocationOption(option);
        return true;
    }

    public AMapLocationClientOption getDefaultOption() {
        if (client == null) {
            return new AMapLocationClientOption();
        }
        // Built once and cached, so every call after the first returns the same object, and
        // changes a caller makes to it are shared. setOnceLocation is not called here, unlike
        // OnceLocationClient.
        if (defaultOption == null) {
            defaultOption = new AMapLocationClientOption();
            defaultOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            defaultOption.setNeedAddress(true);
            defaultOption.setHttpTimeOut(20000);
            defaultOption.setLocationCacheEnable(false);
        }
        return defaultOption;
    }

    public void startLocation() {
        synchronized (ContinuousLocationClient.class) {
            if (client != null) {
                // Logs at error level whether the client was already running before each start
                // request.
                Log.e("start", "client.isStarted() : " + client.isStarted());
                client.startLocation();
            }
        }
    }

    public void stopLocation() {
        synchronized (ContinuousLocationClient.class) {
            if (client != null) {
                client.stopLocation();
            }
        }
    }

}
