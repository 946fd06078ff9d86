/*
 * Reads the current province and city from a CityProvider, which is found through ARouter at
 * /cityprovider/city and cached in a static field after the first lookup. Each name call fetches
 * the city data again for the application instance, casts it to CounProvCity and returns an empty
 * string when that data is null.
 */
package com.dorlevo.city;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.city.CityProvider;
import com.cylevo.app.BaseApplication;

public class CityInfoHelper extends ComponentBase {

    private static CityProvider cityProvider;

    private static CityProvider getCityProvider() {
        if(cityProvider == null){
           cityProvider = (CityProvider) ARouter.getInstance().build("/cityprovider/city").navigation();
        }
        return cityProvider;
    }

    public static String getProvinceName(){
        CounProvCity counProvCity = (CounProvCity) getCityProvider().getCityData(BaseApplication.getInstance());
        if(counProvCity != null){
            return counProvCity.getProvinceName();
        }
        return "";
    }

    public static String getCityName(){
        CounProvCity counProvCity = (CounProvCity) getCityProvider().getCityData(BaseApplication.getInstance());
        if(counProvCity != null){
            return counProvCity.getCityName();
        }
        return "";
    }
}
