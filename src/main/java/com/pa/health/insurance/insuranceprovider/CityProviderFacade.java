/*
 * Looks up the city provider by its ARouter route once and keeps it in a static field, then
 * returns its current CounProvCity data. Any exception from the lookup or the call is swallowed,
 * so callers get null instead of an exception.
 */
package com.pa.health.insurance.insuranceprovider;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.city.CityProvider;

public class CityProviderFacade extends ComponentBase {

    private static CityProvider cityProvider;

    /**
     * The route is looked up only while the field is null, so a null navigation result is not kept
     * and is retried on the next call.
     */
    private static final CityProvider getCityProvider() {
        if (cityProvider == null) {
            cityProvider = (CityProvider) ARouter.getInstance().build("/cityprovider/city").navigation();
        }
        return cityProvider;
    }


    public final static CounProvCity getCurrentCity(Context ctx) {
        CounProvCity counProvCity = null;
        try {
            // A null provider or a result of another type throws here, is caught below, and leaves
            // the null return.
            counProvCity = (CounProvCity) getCityProvider().getCityData(ctx);
        } catch (Exception ignore) {
        }
        return counProvCity;
    }
}
