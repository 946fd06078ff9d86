/*
 * Front end for continuous location. It forwards fixes from the shared ContinuousLocationClient to
 * one caller-supplied listener, watches the system location-provider setting, and prompts the user
 * through dialogs to grant permission or open GPS or network settings. locationManager is set only
 * when the constructor finds location permission. While it is null, the public methods except
 * setStateCallback skip their work, and checkAndPrompt instead asks for the permission. The usual
 * order is construction, setLocationListener, startListening, startLocation, and finally
 * stopListening to undo both.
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
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.draranor.common.DialogUtils2;
import com.draranor.common.ToastHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class LocationTracker {
    private Context context;
    private LocationManager locationManager;
    private int counter = 0;

    private AMapLocationListener externalListener;
    /**
     * This fixed listener is the one registered with the client. It reads externalListener on
     * every fix, so setLocationListener can change the target after startListening without
     * registering again.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (externalListener != null) {
                externalListener.onLocationChanged(aMapLocation);
            }
        }
    };

    private GpsStateCallback stateCallback;
    /**
     * With a null Handler, onChange is not posted to a Looper, so stateCallback and startLocation
     * may run on a background thread.
     */
    private final ContentObserver gpsObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean value) {
            super.onChange(value);
            // locationManager is non-null here, because only startListening registers the
            // observer, and it does so after its own null check.
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            System.out.println("gps enabled? " + gpsEnabled);
            if (null != stateCallback) {
                stateCallback.onGpsStateChanged(gpsEnabled);
            }
            // Only an enabled GPS triggers a start; GPS being off is just reported to
            // stateCallback.
            if (gpsEnabled) {
                startLocation();
            }
        }
    };

    private boolean active = true;

    public LocationTracker(Context ctx) {
        context = ctx;
        // Either permission is enough; the tracker is left inert only when both are denied.
        if (PackageManager.PERMISSION_GRANTED
                != ContextCompat.checkSelfPermission(ctx.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                && PackageManager.PERMISSION_GRANTED
                != ContextCompat.checkSelfPermission(ctx.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        locationManager = (LocationManager)ctx.getSystemService(Context.LOCATION_SERVICE);
        // Creating the singleton here means its permission check runs with this Context, if
        // nothing created it earlier.
        ContinuousLocationClient.getInstance(ctx);
    }

    /**
     * Shows a two-button dialog whose cancel button only records the click. Confirm opens location
     * settings, else Wi-Fi settings, else this app's details page. The first two use request codes
     * 100 and 200, so the Activity can tell them apart in onActivityResult.
     */
    private void showSettingsDialog(final Activity ctx, String text, final boolean openLocationSettings, final boolean openWifiSettings) {
        DialogUtils2.getInstance().showDialog(ctx, text, ctx.getString(R.string.location_common_cancel), ctx.getString(R.string.location_dialog_settings), new View.OnClickListener() {
            @Override public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LocationTracker.class);
            }
        }, new View.OnClickListener() {
            @Override public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LocationTracker.class);
                try {
                    if (openLocationSettings) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        ctx.startActivityForResult(intent, 100);
                    } else if (openWifiSettings) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        ctx.startActivityForResult(intent, 200);
                    } else {
                        // The package: URI built from this app's package name selects its own
                        // details screen, where the user can grant permissions.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", ctx.getPackageName(), null));
                        ctx.startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    // No activity handles the intent on this device, so a toast asks the user to
                    // turn on network and GPS instead.
                    ToastHelper.getInstance((Application)ctx.getApplicationContext()).showToast(ctx.getString(R.string.location_error_please_open_net_gps));
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean checkAndPrompt(Activity ctx, boolean gps) {
        // A null locationManager means the constructor saw no permission, so the dialog's confirm
        // button leads to the app details page.
        if (locationManager == null) {
            showSettingsDialog(ctx, "请在手机设置中赋予APP获取位置的权限", false, false);
            return false;
        }

        // 判断 gps 和 网络是否开启 即使有了权限也只是代表不会被系统拒绝，但是还是要用户打开才能使其可用
        boolean gpsIsOpen = LocationUtils.isGpsReady(ctx);
        boolean networkIsOpen = LocationUtils.isNetworkConnected(ctx);

        // Missing GPS blocks only when gps is true. Example: gps=false, GPS off, network on → no
        // dialog, returns true.
        if (!gpsIsOpen && gps) {
            showSettingsDialog(ctx, ctx.getString(R.string.location_please_open_gps), true, false);
            return false;
        }

        // Missing network shows a dialog but still returns true. Example: gps=true, GPS off,
        // network off → only the GPS dialog appears and the result is false, because this line is
        // never reached.
        if (!networkIsOpen) {
            showSettingsDialog(ctx, "请在手机设置中打开WLAN或移动网络", false, true);
        }

        return true;
    }

    public void startLocation() {
        if (locationManager == null) {
            return;
        }
        ContinuousLocationClient.getInstance(context).startLocation();
    }

    public void stopLocation() {
        if (locationManager == null) {
            return;
        }
        ContinuousLocationClient.getInstance(context).stopLocation();
    }

    public void startListening() {
        if (locationManager == null) {
            return;
        }
        ContinuousLocationClient.getInstance(context).setLocationListener(locationListener);
        // The default options are reinstalled on every call. Because setLocationOption stops a
        // running client, startLocation must follow.
        ContinuousLocationClient.getInstance(context).setLocationOption(ContinuousLocationClient.getInstance(context).getDefaultOption());
        // notifyForDescendants is false, so only changes to this exact settings URI reach
        // gpsObserver.
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, gpsObserver);
    }

    public void stopListening() {
        if (locationManager == null) {
            return;
        }
        if (null != gpsObserver) {
            context.getContentResolver().unregisterContentObserver(gpsObserver);
        }
        // Location is stopped before the internal listener is removed, so no fix arrives between
        // the two steps.
        ContinuousLocationClient.getInstance(context).stopLocation();
        if (null != locationListener) {
            ContinuousLocationClient.getInstance(context).removeLocationListener(locationListener);
        }
    }

    /**
     * Ignored when permission was missing at construction, unlike LocationTrackerLegacy, whose
     * setter always stores the listener.
     */
    public void setLocationListener(AMapLocationListener listener) {
        if (locationManager == null) {
            return;
        }
        externalListener = listener;
    }

    public void setStateCallback(GpsStateCallback callback) {
        // No permission check here, so a callback can be set at any time; it is used only while
        // the observer is registered.
        stateCallback = callback;
    }

    public interface GpsStateCallback {
        void onGpsStateChanged(boolean open);
    }
}
