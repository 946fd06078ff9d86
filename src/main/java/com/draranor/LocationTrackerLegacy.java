/*
 * Same flow as LocationTracker, but backed by OnceLocationClient, whose default option sets
 * once-location. Each startLocation therefore requests a single fix, which is forwarded to
 * externalListener. context is stored only when permission was granted. checkAndPrompt returns
 * false without a dialog when permission is missing. The settings dialog has no app-details
 * fallback. The GPS observer requests a new single fix each time the provider setting changes
 * while GPS is on.
 */
package com.draranor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.draranor.common.DialogUtils2;
import com.draranor.common.ToastHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class LocationTrackerLegacy {
    private Context context;
    private LocationManager locationManager;
    private int counter = 0;

    private AMapLocationListener externalListener;
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (externalListener != null) {
                externalListener.onLocationChanged(aMapLocation);
            }
        }
    };

    private LegacyGpsStateCallback stateCallback;
    /**
     * With a null Handler, onChange is not posted to a Looper, so stateCallback may run on a
     * background thread.
     */
    private final ContentObserver gpsObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean value) {
            super.onChange(value);
            // locationManager is non-null here, because startListening registers the observer only
            // after its own null check.
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            System.out.println("gps enabled? " + gpsEnabled);
            if (null != stateCallback) {
                stateCallback.onGpsStateChanged(gpsEnabled);
            }
            if (gpsEnabled) {
                startLocation();
            }
        }
    };

    private boolean active = true;

    /**
     * context is assigned after the permission check and stays null when both permissions are
     * denied. Every method that uses it checks locationManager first, which is null in that same
     * case.
     */
    public LocationTrackerLegacy(Context ctx) {
        if (PackageManager.PERMISSION_GRANTED
                != ContextCompat.checkSelfPermission(ctx.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                && PackageManager.PERMISSION_GRANTED
                != ContextCompat.checkSelfPermission(ctx.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        context = ctx;
        locationManager = (LocationManager)ctx.getSystemService(Context.LOCATION_SERVICE);
        // Creating the singleton here runs its permission check with this Context, if nothing
        // created it earlier.
        OnceLocationClient.getInstance(context);
    }

    private void showSettingsDialog( final Activity ctx, String text, final boolean openLocationSettings, final boolean openWifiSettings) {
        // The cancel label comes from the Activity and the settings label from the stored context;
        // both resolve the same app resources.
        DialogUtils2.getInstance().showDialog(ctx, text, ctx.getString(R.string.location_common_cancel), context.getString(R.string.location_dialog_settings), new View.OnClickListener() {
            @Override public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LocationTrackerLegacy.class);
            }
        }, new View.OnClickListener() {
            @Override public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LocationTrackerLegacy.class);
                try {
                    // With both flags false, confirm only records the click and opens nothing;
                    // both callers pass exactly one flag as true.
                    if (openLocationSettings) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        ctx.startActivityForResult(intent, 100);
                    } else if (openWifiSettings) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        ctx.startActivityForResult(intent, 200);
                    }
                } catch (ActivityNotFoundException e) {
                    // No activity handles the settings intent, so a toast built from the stored
                    // application context is shown instead.
                    ToastHelper.getInstance((Application)context.getApplicationContext()).showToast(context.getString(R.string.location_error_please_open_net_gps));
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean checkAndPrompt(Activity ctx, boolean gps) {
        // Without permission, this returns false and shows no prompt, so the caller must handle
        // the permission request itself.
        if (locationManager == null) {
            return false;
        }

        // 判断 gps 和 网络是否开启 即使有了权限也只是代表不会被系统拒绝，但是还是要用户打开才能使其可用
        boolean gpsIsOpen = LocationUtils.isGpsReady(ctx);
        boolean networkIsOpen = LocationUtils.isNetworkConnected(ctx);

        // Missing GPS blocks only when gps is true. Example: gps=true, GPS off → the GPS dialog is
        // shown, false is returned, and the network check is skipped.
        if (!gpsIsOpen && gps) {
            showSettingsDialog(ctx, context.getString(R.string.location_please_open_gps), true, false);
            return false;
        }

        // Missing network shows the Wi-Fi dialog but still returns true, so the caller goes on to
        // locate.
        if (!networkIsOpen) {
            showSettingsDialog(ctx, "请在手机设置中打开WLAN或移动网络", false, true);
        }

        return true;
    }

    public void startLocation() {
        if (locationManager == null) {
            return;
        }
        OnceLocationClient.getInstance(context).startLocation();
    }

    public void stopLocation() {
        if (locationManager == null) {
            return;
        }
        OnceLocationClient.getInstance(context).stopLocation();
    }

    public void startListening() {
        if (locationManager == null) {
            return;
        }
        OnceLocationClient.getInstance(context).setLocationListener(locationListener);
        // The single-fix default option is reinstalled each time, and setLocationOption stops a
        // running client, so startLocation must follow.
        OnceLocationClient.getInstance(context).setLocationOption(OnceLocationClient.getInstance(context).getDefaultOption());
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, gpsObserver);
    }

    public void stopListening() {
        if (locationManager == null) {
            return;
        }
        if (null != gpsObserver) {
            context.getContentResolver().unregisterContentObserver(gpsObserver);
        }
        // Location is stopped before the internal listener is removed, so no result arrives
        // between the two steps.
        OnceLocationClient.getInstance(context).stopLocation();
        if (null != locationListener) {
            OnceLocationClient.getInstance(context).removeLocationListener(locationListener);
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        // Stored even without permission; it is then never called, because startListening
        // registers nothing.
        externalListener = listener;
    }

    public interface LegacyGpsStateCallback {
        void onGpsStateChanged(boolean open);
    }
}
