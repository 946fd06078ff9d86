/*
 * Works out the user's current location for the home screen. getLocation first uses the location
 * cached in CityUtil, and only when that is missing, has a zero coordinate or has no city does it
 * check permission and start a live fix. requestPermissionAndLocate asks for location permission
 * at most once, as recorded in AppPrefs, and then startLocating builds one LocationTrackerLegacy
 * and reuses it. That tracker caches valid fixes, passes each result to the listener from the
 * latest call and stops after one result. showChangeCityDialog offers, once per instance, to make
 * the located city the selected one.
 */
package com.pa.health.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calviro.okpermission.PermissionCallback;
import com.calviro.okpermission.PermissionChecker;
import com.calviro.okpermission.PermissionUtil;
import com.health.sp.AppPrefs;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.util.PermissionGroups;
import com.pa.health.util.navigation.CityUtil;
import com.cylevo.util.AppConfig2;
import com.cylevo.widget.DialogFactory;
import com.draranor.LocationTrackerLegacy;
import com.draranor.LocationUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class HomeLocationHelper {
    /**
     * Built on first use by startLocating and reused until stopLocation sets it back to null.
     */
    private LocationTrackerLegacy locationClient;

    // Listener from the latest startLocating call, which receives the next result
    private AMapLocationListener currentListener;

    // The change-city dialog is offered at most once per helper instance
    private boolean changeCityDialogShown = false;

    HomeLocationHelper() {
    }

    /**
     * A null activity does nothing, and the listener is never called. Other paths call the
     * listener with a location or null, either at once or after the permission prompt or fix.
     */
    void getLocation(Activity activity, boolean askPermission, AMapLocationListener listener) {
        if (activity != null) {
            AMapLocation location = CityUtil.getLocation();
            // A cached fix counts only with non-zero longitude and latitude and a non-empty city,
            // so a fix at latitude 0.0 is treated as missing and a new one is requested.
            if (location == null || location.getLongitude() == 0.0d || location.getLatitude() == 0.0d || TextUtils.isEmpty(location.getCity())) {
                // Permission is already granted, so locate without asking.
                if (PermissionChecker.hasPermissions(activity, PermissionGroups.locationPermissions)) {
                    requestPermissionAndLocate(activity, false, listener);
                } else if (askPermission) {
                    // Do not ask again once the permission request has been made
                    if (AppPrefs.isLocationPermissionRequested()) {
                        if (listener != null) {
                            listener.onLocationChanged(null);
                        }
                    } else {
                        requestPermissionAndLocate(activity, false, listener);
                    }
                } else if (listener != null) {
                    listener.onLocationChanged(null);
                }
            } else if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    }

    private void requestPermissionAndLocate(final Activity activity, final boolean prompt, final AMapLocationListener locationListener) {
        if (PermissionChecker.hasPermissions(activity, PermissionGroups.locationPermissions)) {
            startLocating(activity, prompt, locationListener);
        } else {
            // Saved before the request is made, so later getLocation calls won't ask again even if
            // the user denies it.
            AppPrefs.setLocationPermissionRequested();
            PermissionUtil.requestPermissions(activity, PermissionGroups.locationPermissions, new PermissionCallback() {

                @Override // com.calviro.okpermission.PermissionCallback
                public void onPermissionsResult(@NonNull String[] strArr, @NonNull int[] iArr, boolean granted) {
                    super.onPermissionsResult(strArr, iArr, granted);
                    if (granted) {
                        HomeLocationHelper.this.startLocating(activity, prompt, locationListener);
                    } else if (locationListener != null) {
                        locationListener.onLocationChanged(null);
                    }
                }
            });
        }
    }

    private void startLocating(final Activity activity, final boolean prompt, final AMapLocationListener locationListener) {
        // The client is built once. Results go to the listener from the latest call.
        this.currentListener = locationListener;
        // setLocationListener runs only when the client is created, so later calls reach the
        // caller only through the currentListener field set above.
        if (this.locationClient == null) {
            this.locationClient = new LocationTrackerLegacy(PAHApplication.getInstance());
            this.locationClient.setLocationListener(new AMapLocationListener() {

                @Override // com.amap.api.location.AMapLocationListener
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Only fixes that pass isValidLocation and have a city are cached. Other
                    // results still reach the listener, so callers must handle a failed or
                    // city-less location.
                    if (LocationUtils.isValidLocation(aMapLocation) && !TextUtils.isEmpty(aMapLocation.getCity())) {
                        CityUtil.setLocation(aMapLocation);
                        AppConfig2.updateLocation(aMapLocation);
                    }
                    AMapLocationListener currentListener = HomeLocationHelper.this.currentListener;
                    if (currentListener != null) {
                        currentListener.onLocationChanged(aMapLocation);
                    }
                    // Stops after the first callback, so each startLocating call yields one result
                    // while the client object is kept for reuse.
                    HomeLocationHelper.this.locationClient.stopListening();
                    HomeLocationHelper.this.locationClient.stopLocation();
                }
            });
        }
        // checkAndPrompt runs with the given prompt flag before listening and locating start.
        this.locationClient.checkAndPrompt(activity, prompt);
        this.locationClient.startListening();
        this.locationClient.startLocation();
    }

    /**
     * Does nothing if no client exists. Otherwise it stops listening and drops the client, so the
     * next startLocating builds a new one and registers its listener again.
     */
    public void stopLocation() {
        LocationTrackerLegacy locationTrackerLegacy = this.locationClient;
        if (locationTrackerLegacy != null) {
            locationTrackerLegacy.stopListening();
            this.locationClient = null;
        }
    }

    /**
     * cityName is the located city name and fills both placeholders of the message; runnable runs
     * only on confirm.
     */
    public void showChangeCityDialog(final Activity activity, final String cityName, final Runnable runnable) {
        // The flag is set before the dialog shows, so it is offered once per instance whether the
        // user confirms or cancels.
        if (!this.changeCityDialogShown) {
            this.changeCityDialogShown = true;
            String message = activity.getString(R.string.city_hospital_detail_change_location_city, cityName, cityName);
            DialogFactory.getInstance().showConfirmDialog(activity, message, activity.getString(R.string.city_dialog_change_location_cancel), activity.getString(R.string.city_dialog_change_location_sure), new View.OnClickListener() {

                // Cancel only records the click and leaves the selected city unchanged.
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, HomeLocationHelper.class);
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, HomeLocationHelper.class);
                    // The located city is stored with the code "location" as both city code and
                    // selected code. The runnable runs only after CityUtil has saved it.
                    CounProvCity city = new CounProvCity();
                    city.setCityCode("location");
                    city.setCityName(cityName);
                    city.setSelectedName(cityName);
                    city.setSelectedCode("location");
                    CityUtil.setCity(activity, city);
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
        }
    }
}
