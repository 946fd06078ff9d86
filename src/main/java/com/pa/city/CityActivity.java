/*
 * Shows a region picker whose list holds a location row at index 0, a hot-city row inserted at
 * index 1, then an "all" row and the country rows loaded by the presenter. Taps become
 * ContentEvent posts on the event bus, and onEventMainThread walks country, then province, then
 * city, pushing province and city list fragments into an end-side drawer. Once a final level is
 * chosen, the choice is saved through CityDataCache, a CitySelectedEvent is posted and the
 * activity finishes. LocationTracker drives the location row: AMap callbacks set its GPS state,
 * and a usable fix is cached in CityDataCache.location so later visits reuse it. Loading runs in
 * order: loadHotCity first, then loadChooseCity from either hot-city callback.
 */
package com.pa.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calviro.okpermission.PermissionCallback;
import com.calviro.okpermission.PermissionChecker;
import com.calviro.okpermission.PermissionUtil;
import com.pa.city.adapter.CityListAdapter;
import com.pa.city.areafilter.CityListFragment;
import com.pa.city.areafilter.ProvinceListFragment;
import com.pa.city.permission.LocationPermissions;
import com.pa.health.lib.common.bean.city.ChooseCity.CityContent;
import com.pa.health.lib.common.bean.city.ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean;
import com.pa.health.lib.common.bean.city.ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.BackEvent;
import com.cylevo.event.CitySelectedEvent;
import com.cylevo.event.ContentEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.draranor.LocationTracker;
import com.draranor.LocationUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements CityContract.CityView {
    private CityListAdapter cityAdapter;
    private CityPresenter cityPresenter;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.recycler_city)
    protected RecyclerView mRecyclerView;

    /**
     * Collects country, province and city fields across drawer steps; each event branch clears the
     * deeper levels before finishWithSelection persists it.
     */
    private CounProvCity selectedCity = new CounProvCity();
    private boolean needsRelocate = false;

    private final int REQUEST_CODE = 127;
    /**
     * Backs the adapter; onHotCitySuccess inserts at index 1 and onChooseCitySuccess appends, so
     * rows end up as location, hot cities, "all", then countries.
     */
    private List<CityContent> cityList = new ArrayList<>();
    private LocationTracker locationHelper;
    /**
     * Bound to the main looper so GPS state changes, wherever they are reported, touch the adapter
     * on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_activity_city);
        initTitle(getString(R.string.city_title_city), this.mBackListener);
        // The adapter and locationHelper must exist before setupListeners(), which registers
        // listeners on both.
        this.cityPresenter = new CityPresenter(this, this.mContext);
        this.cityAdapter = new CityListAdapter(this.mContext, this.cityList);
        this.cityAdapter.addLocationItem(LocationUtils.isGpsReady(mContext));
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.mRecyclerView.setAdapter(this.cityAdapter);
        this.locationHelper = new LocationTracker(this.mContext);
        // Starts the load chain; the country list is requested only from onHotCitySuccess or
        // hotCityFails.
        this.cityPresenter.loadHotCity();
        setupListeners();
        setupDrawer();
        requestLocationPermission();
    }

    /**
     * Locates at startup only when permission is already granted; otherwise the location row's tap
     * handler asks for it.
     */
    private void requestLocationPermission() {
        if (PermissionChecker.hasPermissions(this, LocationPermissions.locationPermissions)) {
            locateCity();
        }
    }

    private void setupDrawer() {
        // Mode 1 keeps the drawer locked closed so it cannot be swiped open. The listener unlocks
        // it with 0 in onDrawerOpened() and locks it again with 1 in onDrawerClosed().
        this.mDrawerLayout.setDrawerLockMode(1);
        this.mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                CityActivity.this.mDrawerLayout.setDrawerLockMode(0);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                CityActivity.this.mDrawerLayout.setDrawerLockMode(1);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        });
    }

    /**
     * Wires adapter row taps, hot-city taps, location fixes and GPS on/off changes, each of which
     * either updates row 0's GPS state or posts a ContentEvent to onEventMainThread.
     */
    private void setupListeners() {
        this.cityAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CityActivity.class);
                // The tag holds the tapped row's adapter position, used to index the adapter's
                // list.
                int index = ((Integer) v.getTag()).intValue();
                CityContent cityContent = cityAdapter.getCityList().get(index);
                // Location row: with no cached fix or no name/code on the row, a new fix is
                // requested (asking permission first if needed); otherwise the located city is
                // posted as a CityBean.
                if ("location".equals(cityContent.getCountryCode())) {
                    if (cityAdapter != null && cityAdapter.getCityList() != null && cityAdapter.getCityList().size() > 0) {
                        if (CityDataCache.getInstance().location == null || cityAdapter.getCityList().get(index).getLocationCity() == null || TextUtils.isEmpty(cityAdapter.getCityList().get(index).getLocationCity().getCityName()) || TextUtils.isEmpty(cityAdapter.getCityList().get(index).getLocationCity().getCityCode())) {
                            if (PermissionChecker.hasPermissions(CityActivity.this, LocationPermissions.locationPermissions)) {
                                if (locationHelper.checkAndPrompt((Activity) mContext, true)) {
                                    // Row 0 is set to positioning before startLocation() so the
                                    // adapter shows the pending state until onLocationChanged
                                    // reports.
                                    cityAdapter.getCityList().get(0).setGpsState(CityContent.GPS_STATE.GPS_POSITIONING);
                                    cityAdapter.notifyDataSetChanged();
                                    locationHelper.startLocation();
                                }

                            } else {
                                // The callback continues only if every location permission was
                                // granted; a partial grant leaves the row unchanged.
                                PermissionUtil.requestPermissions(CityActivity.this, LocationPermissions.locationPermissions, new PermissionCallback() {
                                    @Override
                                    public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean isAllGranted) {
                                        super.onPermissionsResult(permissions, grantResults, isAllGranted);
                                        if (isAllGranted) {
                                            // 检查GPS是否打开
                                            if (locationHelper.checkAndPrompt((Activity) mContext, true)) {
                                                // 更新UI
                                                cityAdapter.getCityList().get(0).setGpsState(CityContent.GPS_STATE.GPS_POSITIONING);
                                                cityAdapter.notifyDataSetChanged();

                                                // 初始化Listener
                                                locationHelper.stopListening();
                                                locationHelper.startListening();

                                                // 获取定位信息
                                                locationHelper.startLocation();
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            // The posted CityBean carries code "location" and the located city
                            // name, so onEventMainThread's CityBean branch finishes with that name
                            // and "location" as the code.
                            EventBusUtil.post(new ContentEvent(cityAdapter.getCityList().get(index).getLocationCity()));
                        }
                    }
                } else if ("hot_city".equals(cityContent.getCountryCode())) {

                } else if ("all".equals(cityContent.getCountryCode())) {
                    // Both this and the next branch post the CityContent; onEventMainThread tells
                    // the "all" row apart from a country by its code.
                    EventBusUtil.post(new ContentEvent(cityContent));
                } else {
                    EventBusUtil.post(new ContentEvent(cityContent));
                }
            }
        });

        this.cityAdapter.setHotCityClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CityActivity.class);
                // Here the tag is the index within row 1's hot-city list, not an adapter position.
                int index = ((Integer) v.getTag()).intValue();
                if (cityAdapter != null && cityAdapter.getCityList() != null && cityAdapter.getCityList().size() > 1) {
                    if (cityAdapter.getCityList().get(1) != null &&
                            cityAdapter.getCityList().get(1).getHotCityList() != null &&
                            cityAdapter.getCityList().get(1).getHotCityList().size() > 0) {
                        ProvincesBean.CityBean city = cityAdapter.getCityList().get(1).getHotCityList().get(index);
                        // A fresh selection drops any country or province picked earlier, since a
                        // hot city is chosen directly from the list.
                        selectedCity = new CounProvCity();
                        EventBusUtil.post(new ContentEvent(city));
                    }
                }
            }
        });

        this.locationHelper.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null or unreliable fix marks row 0 as failed; the adapter is touched only when
                // its list is non-empty.
                if (aMapLocation == null || !LocationUtils.isReliableLocation(aMapLocation)) {
                    if (cityAdapter != null && cityAdapter.getCityList() != null && cityAdapter.getCityList().size() > 0) {
                        cityAdapter.getCityList().get(0).setGpsState(CityContent.GPS_STATE.GPS_FAILS);
                        cityAdapter.notifyDataSetChanged();
                    }

                } else if (aMapLocation == null || !LocationUtils.isReliableLocation(aMapLocation)) {

                } else {
                    // A fix without a city name cannot be shown, so it is also reported as a
                    // failure.
                    if (TextUtils.isEmpty(aMapLocation.getCity())) {
                        if (cityAdapter != null && cityAdapter.getCityList() != null && cityAdapter.getCityList().size() > 0) {
                            //定位显示失败
                            cityAdapter.getCityList().get(0).setGpsState(CityContent.GPS_STATE.GPS_FAILS);
                            cityAdapter.notifyDataSetChanged();
                        }
                    } else if (cityAdapter != null && cityAdapter.getCityList() != null && cityAdapter.getCityList().size() > 0) {
                        // Caching the fix lets locateCity() and the location-row tap reuse it
                        // without asking for a new one.
                        CityDataCache.getInstance().location = aMapLocation;
                        locationHelper.stopLocation();
                        //定位刷新完后，关闭定位服务
                        showLocation(CityDataCache.getInstance().location);
                    }
                }
            }
        });

        this.locationHelper.setStateCallback(new LocationTracker.GpsStateCallback() {
            @Override
            public void onGpsStateChanged(final boolean on) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On maps to GPS_OPEN and off to GPS_NOT_OPEN; both require the adapter
                        // list to be non-empty.
                        if (on && cityAdapter != null && cityAdapter.getCityList() != null && cityAdapter.getCityList().size() > 0) {
                            cityAdapter.getCityList().get(0).setGpsState(CityContent.GPS_STATE.GPS_OPEN);
                            cityAdapter.notifyDataSetChanged();
                        } else if (cityAdapter != null && cityAdapter.getCityList() != null && cityAdapter.getCityList().size() > 0) {
                            cityAdapter.getCityList().get(0).setGpsState(CityContent.GPS_STATE.GPS_NOT_OPEN);
                            cityAdapter.notifyDataSetChanged();

                        }
                    }
                });

            }
        });
    }

    /**
     * Callers must fill selectedCity's levels first; name and code are only the display label and
     * value for the chosen level. finish() does not return early, so the caller's later steps
     * still run.
     */
    private void finishWithSelection(String name, String code) {
        selectedCity.setSelectedName(name);
        selectedCity.setSelectedCode(code);
        CityDataCache.getInstance().saveCounProvCity(this, selectedCity);
        postEvent(new CitySelectedEvent());
        finish();
    }

    /**
     * Assumes row 0 is the location row and exists; it gets a CityBean coded "location" named
     * after the fix's city, and is marked GPS_SUCCESS.
     */
    private void showLocation(AMapLocation loc) {
        ProvincesBean.CityBean city = new ProvincesBean.CityBean();
        city.setCityCode("location");
        city.setCityName(loc.getCity());
        cityAdapter.getCityList().get(0).setLocationCity(city);

        cityAdapter.getCityList().get(0).setGpsState(CityContent.GPS_STATE.GPS_SUCCESS);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        if (needsRelocate) {
            locateCity();
        }
        super.onStart();
    }

    /**
     * A cached fix is shown at once with no new request; otherwise a request starts only when
     * checkAndPrompt() returns true.
     */
    private void locateCity() {
        if (locationHelper != null) {
            locationHelper.startListening();
        }
        if (CityDataCache.getInstance().location != null) {
            showLocation(CityDataCache.getInstance().location);
        } else if (locationHelper.checkAndPrompt((Activity) mContext, true)) {
            cityAdapter.getCityList().get(0).setGpsState(CityContent.GPS_STATE.GPS_POSITIONING);
            cityAdapter.notifyDataSetChanged();
            locationHelper.startLocation();
        }
    }

    @Override
    public void onEventMainThread(Object object) {
        // Events that are neither ContentEvent nor BackEvent go to the base class; BackEvent steps
        // back through the drawer via onBackPressed().
        if (!(object instanceof ContentEvent)) {
            if (!(object instanceof BackEvent)) {
                super.onEventMainThread(object);
            } else {
                onBackPressed();
            }
        } else {
            ContentEvent em = (ContentEvent) object;
            if (em.content instanceof CityContent) {
                CityContent cityContent = (CityContent) em.content;
                // The "all" row clears every level and finishes with the label "不限" and code
                // "all".
                if (TextUtils.equals("all", cityContent.getCountryCode())) {
                    Log.e("tag", "所有国家");
                    selectedCity.setCountryCode(null);
                    selectedCity.setCountryName(null);
                    selectedCity.setProvinceName(null);
                    selectedCity.setProvinceCode(null);
                    selectedCity.setCityName(null);
                    selectedCity.setCityCode(null);
                    popAllFragments();
                    mDrawerLayout.closeDrawer(GravityCompat.END);
                    finishWithSelection("不限", "all");
                } else if (cityContent.getProvinceGroups() == null || cityContent.getProvinceGroups().size() < 1) {
                    Log.e("tag", "单个国家 : " + cityContent.getCountryName());
                    selectedCity.setCountryCode(cityContent.getCountryCode());
                    selectedCity.setCountryName(cityContent.getCountryName());
                    selectedCity.setProvinceName(null);
                    selectedCity.setProvinceCode(null);
                    selectedCity.setCityName(null);
                    selectedCity.setCityCode(null);
                    popAllFragments();
                    mDrawerLayout.closeDrawer(GravityCompat.END);
                    finishWithSelection(selectedCity.getCountryName(), selectedCity.getCountryCode());
                } else {
                    selectedCity.setCountryCode(cityContent.getCountryCode());
                    selectedCity.setCountryName(cityContent.getCountryName());
                    ProvinceListFragment pf = new ProvinceListFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    Bundle provBundle = new Bundle();
                    provBundle.putSerializable("intent_key_province_list", cityContent);
                    pf.setArguments(provBundle);
                    transaction.replace(R.id.filter_drawer, pf);
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                    mDrawerLayout.openDrawer(GravityCompat.END);
                }
            } else if (em.content instanceof ProvincesBean) {

                ProvincesBean province = (ProvincesBean) em.content;
                // The "不限" province entry selects the whole country; its provinceCode is stored as
                // countryCode and becomes the returned code.
                if (TextUtils.equals("不限", province.getProvinceName())) {
                    Log.e("tag", "单个国家 : " + province.getProvinceName());
                    selectedCity.setCountryCode(province.getProvinceCode());
                    selectedCity.setProvinceName(null);
                    selectedCity.setProvinceCode(null);
                    selectedCity.setCityName(null);
                    selectedCity.setCityCode(null);
                    popAllFragments();
                    mDrawerLayout.closeDrawer(GravityCompat.END);
                    finishWithSelection(selectedCity.getCountryName(), selectedCity.getCountryCode());
                } else if (province.getCity() == null || province.getCity().size() < 1) {
                    Log.e("tag", "单个省 : " + province.getProvinceName());
                    selectedCity.setProvinceName(province.getProvinceName());
                    selectedCity.setProvinceCode(province.getProvinceCode());
                    selectedCity.setCityName(null);
                    selectedCity.setCityCode(null);
                    popAllFragments();
                    mDrawerLayout.closeDrawer(GravityCompat.END);
                    finishWithSelection(selectedCity.getProvinceName(), selectedCity.getProvinceCode());
                } else {
                    selectedCity.setProvinceName(province.getProvinceName());
                    selectedCity.setProvinceCode(province.getProvinceCode());
                    selectedCity.setCityName(null);
                    selectedCity.setCityCode(null);
                    CityListFragment cityfragment = new CityListFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    Bundle b = new Bundle();
                    b.putSerializable("intent_key_city_list", province);
                    cityfragment.setArguments(b);
                    transaction.replace(R.id.filter_drawer, cityfragment);
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }
            } else if (em.content instanceof CityBean) {
                CityBean city = (CityBean) em.content;
                // The "不限" city entry selects the whole province; its cityCode overwrites
                // provinceCode and is returned with the province name.
                if (TextUtils.equals("不限", city.getCityName())) {
                    Log.e("tag", "单个市 : " + city.getCityName());
                    selectedCity.setProvinceCode(city.getCityCode());
                    selectedCity.setCityName(null);
                    selectedCity.setCityCode(null);
                    finishWithSelection(selectedCity.getProvinceName(), selectedCity.getProvinceCode());
                } else {
                    Log.e("tag", "单个市 : " + city.getCityName());
                    selectedCity.setCityName(city.getCityName());
                    selectedCity.setCityCode(city.getCityCode());
                    finishWithSelection(city.getCityName(), city.getCityCode());
                }
                // These run after finishWithSelection() has already called finish(), clearing the
                // drawer's fragments and closing it.
                popAllFragments();
                mDrawerLayout.closeDrawer(GravityCompat.END);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void popAllFragments() {
        // The count is read once up front, so the loop calls popBackStack() exactly that many times.
        int backCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < backCount; i++) {
            // popBackStack() is queued rather than run at once, so the count would not drop inside
            // the loop; that is why it is read once before it.
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * With the drawer open, back removes one list level. Example: province then city pushed gives
     * 2 entries; the first back leaves 1 and shows provinces, the second leaves 0 and closes the
     * drawer.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                // The immediate pop updates the count synchronously, so the zero check below sees
                // the new value.
                getSupportFragmentManager().popBackStackImmediate();
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    mDrawerLayout.closeDrawer(GravityCompat.END);
                }
            } else {
                mDrawerLayout.closeDrawer(GravityCompat.END);
            }
        } else {
            // Only a closed drawer lets back leave the activity.
            super.onBackPressed();
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onChooseCityFails(String message) {
        ToastUtil2.getInstance(mContext).show(message);
    }

    /**
     * The country list is still requested so the page fills without the hot-city row.
     */
    @Override
    public void hotCityFails(String message) {
        ToastUtil2.getInstance(mContext).show(message);
        cityPresenter.loadChooseCity();
    }

    /**
     * The "all" row, labelled "不限", is appended before the countries, so it sits after the
     * location and hot-city rows.
     */
    @Override
    public void onChooseCitySuccess(List<CityContent> data) {
        CityContent cityContent = new CityContent();
        cityContent.setCountryCode("all");
        cityContent.setCountryName("不限");
        cityList.add(cityContent);
        cityList.addAll(data);
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * Inserting at 1 needs the location row already in the list. The country load starts only
     * afterwards, so the hot-city row stays at index 1, where the hot-city listener reads it.
     */
    @Override
    public void onHotCitySuccess(List<CityBean> data) {
        CityContent hotContent = new CityContent();
        hotContent.setCountryName("热门城市");
        hotContent.setCountryCode("hot_city");
        hotContent.setHotCityList(data);
        cityList.add(1, hotContent);
        cityAdapter.notifyDataSetChanged();
        cityPresenter.loadChooseCity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location listening when the activity is destroyed, which startListening() in
        // locateCity() and the permission callback would otherwise leave running.
        if (locationHelper != null) {
            locationHelper.stopListening();
        }
    }
}
