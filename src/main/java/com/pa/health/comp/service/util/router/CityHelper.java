/*
 * Static access to the city component, found through ARouter by its route path. It returns city
 * data or the current location, and null on any failure.
 */
package com.pa.health.comp.service.util.router;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.city.CityProvider;

public class CityHelper extends ComponentBase {
    private static CityProvider provider;

    /**
     * The provider is looked up lazily and cached in the static field. A null result is not
     * cached, so the next call tries the lookup again.
     */
    private static final CityProvider getProvider() {
        if (provider == null)
            provider = (CityProvider) ARouter.getInstance().build("/cityprovider/city").navigation();
        return provider;
    }

    /**
     * Any exception, including a failed lookup or cast, is swallowed and gives null, so callers
     * must handle null.
     */
    public static final CounProvCity getCityData(Context context) {
        try {
            CounProvCity city = (CounProvCity) getProvider().getCityData(context);
            return city;
        } catch (Exception e) {}
        return null;
    }

    public static final AMapLocation getCity() {
        try {
            AMapLocation city = (AMapLocation) getProvider().getCity();
            return city;
        } catch (Exception e) {}
        return null;
    }

}
