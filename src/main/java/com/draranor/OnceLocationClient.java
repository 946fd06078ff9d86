/*
 * Wraps one process-wide AMap client for single fixes. It is separate from
 * ContinuousLocationClient, with its own instance and its own class lock. The constructor leaves
 * client null when both location permissions are denied or the SDK throws. Every method then does
 * nothing, returns false, or (getDefaultOption) returns a bare option. The cached default option
 * sets once-location, so each startLocation call requests one high-accuracy fix with address, and
 * the client must be started again for the next one.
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

public class OnceLocationClient {
    private AMapLocationClient client = null;
    private AMapLocationClientOption defaultOption;
    private AMapLocationClientOption customOption;
    private static OnceLocationClient instance;

    private OnceLocationClient(Context context) {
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
        // This must come after client is assigned, because getDefaultOption returns an
        // unconfigured option while client is null.
        client.setLocationOption(getDefaultOption());
    }

    public static final OnceLocationClient getInstance(Context context) {
        // The first call fixes the instance for the process; a null client from missing permission
        // stays null, and later Context arguments are ignored.
        if (instance == null) {
            synchronized (OnceLocationClient.class) {
                if (instance == null) {
                    instance = new OnceLocationClient(context);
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
        // Built once and cached, so all callers share the same object and any changes they make to
        // it.
        if (defaultOption == null) {
            defaultOption = new AMapLocationClientOption();
            defaultOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Once-location with OnceLocationLatest requests a single result per start. An
            // interval of 2000 is also set on the same option.
            defaultOption.setOnceLocation(true);
            defaultOption.setOnceLocationLatest(true);
            defaultOption.setInterval(2000);
            defaultOption.setNeedAddress(true);
            defaultOption.setHttpTimeOut(20000);
            defaultOption.setLocationCacheEnable(false);
        }
        return defaultOption;
    }

    public void startLocation() {
        synchronized (OnceLocationClient.class) {
            if (client != null) {
                // Logs at error level whether the client was already running before each start
                // request.
                Log.e("start", "client.isStarted() : " + client.isStarted());
                client.startLocation();
            }
        }
    }

    public void stopLocation() {
        // Uses the same class lock as startLocation and getInstance, so a stop cannot interleave
        // with a start from another thread.
        synchronized (OnceLocationClient.class) {
            if (client != null) {
                client.stopLocation();
            }
        }
    }

}
