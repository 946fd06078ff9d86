/*
 * Fetches the current location from a city provider, which is looked up through ARouter while the
 * static field is still null and then cached there.
 */
package com.pa.health.comp.service.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.city.CityProvider;

public class LocationHelper extends ComponentBase {

    private static CityProvider cityProvider;

    private static final CityProvider getCityProvider(){
        if (cityProvider == null){
            cityProvider = (CityProvider) ARouter.getInstance().build("/cityprovider/city").navigation();
        }
        return cityProvider;
    }

    /**
     * 获取当前位置，获取失败时返回 null
     */
    public static final AMapLocation getLocation() {

        // Any exception, such as a null provider or a failed cast, turns into a null return.
        try {
            return (AMapLocation) getCityProvider().getCity();
        } catch (Exception e) {
        }
        return null;
    }
}
