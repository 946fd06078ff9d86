/*
 * Exposes the city component through the routed CityProvider interface by casting the untyped
 * Object arguments and delegating to the CityDataCache singleton, which holds both the current
 * AMapLocation and the saved CounProvCity.
 */
package com.pa.city.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.pa.city.CityDataCache;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.lib.component.city.CityProvider;

/**
 * ARouter registers this implementation under the path, so callers look it up by that string
 * rather than by class.
 */
@Route(path = "/cityprovider/city", name = "城市模块")
public class CityProviderImpl implements CityProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void initCity(Context context, Object o) {
        // An argument that is not a CounProvCity makes this cast throw ClassCastException, and the
        // same holds for AMapLocation in setCity.
        saveCity(context, (CounProvCity) o);
    }

    @Override
    public void setCity(Object o) {
        setLocation((AMapLocation) o);
    }

    @Override
    public Object getCity() {
        return getLocation();
    }

    @Override
    public Object getCityData(Context context) {
        return getSavedCity(context);
    }

    public AMapLocation getLocation() {
        return CityDataCache.getInstance().location;
    }

    public void setLocation(AMapLocation location) {
        CityDataCache.getInstance().location = location;
    }

    public CounProvCity getSavedCity(Context context) {
        return CityDataCache.getInstance().getCounProvCity(context);
    }

    public void saveCity(Context context, CounProvCity counProvCity) {
        CityDataCache.getInstance().saveCounProvCity(context, counProvCity);
    }
}
