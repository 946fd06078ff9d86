/*
 * Static facade over the city provider found through ARouter at "/cityprovider/city". The provider
 * is looked up on first use and kept in a static field. The getters return null instead of
 * throwing when the lookup or the provider call fails, while the setters let exceptions through.
 */
package com.pa.health.util.navigation;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.city.CityProvider;

public class CityUtil extends ComponentBase {
    private static CityProvider cityProvider;

    /**
     * Resolves lazily and caches the result; a null navigation result is tried again on the next
     * call.
     */
    private static final CityProvider getCityProvider() {
        if (cityProvider == null)
            cityProvider = (CityProvider) ARouter.getInstance().build("/cityprovider/city").navigation();
        return cityProvider;
    }

    public final static CounProvCity getCity(Context context) {
        CounProvCity cityData = null;
        try {
            cityData = (CounProvCity) getCityProvider().getCityData(context);
        } catch (Exception e) {

        }
        return cityData;
    }

    public final static AMapLocation getLocation() {
        AMapLocation location = null;
        try {
            location = (AMapLocation) getCityProvider().getCity();
        } catch (Exception e) {
        }
        return location;
    }

    public final static void setLocation(AMapLocation myLocation) {
        getCityProvider().setCity(myLocation);
    }

    public final static void setCity(Context context, CounProvCity counProvCity) {
        getCityProvider().initCity(context, counProvCity);
    }

}
