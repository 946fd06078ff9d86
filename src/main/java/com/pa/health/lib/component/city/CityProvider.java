/*
 * Contract to store and read a current city of type L, and to initialize or fetch city data of
 * type P.
 */
package com.pa.health.lib.component.city;

import android.content.Context;

import com.pa.health.lib.component.BaseProvider;

public interface CityProvider<L, P> extends BaseProvider {

    void setCity(L city);

    L getCity();

    void initCity(Context context, P cityListCommonBeans);

    P getCityData(Context context);
}
