/*
 * Maps the store contract onto InsuranceApi calls, each sending the saved token with the caller's
 * callback: save queries countries, provinces and cities, and remove queries hot cities.
 */
package com.pa.city;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class CityStoreImpl implements CityContract.CityStore {
    private InsuranceApi store;

    public CityStoreImpl(Context context) {
        store = ApiClientFactory.create(context);
    }

    @Override
    public void save(BaseCallback callback) {
        store.queryCountryProvinceCity(AppPrefs.getToken(), callback);
    }

    @Override
    public void remove(BaseCallback callback) {
        store.queryHotCity(AppPrefs.getToken(), callback);
    }
}
