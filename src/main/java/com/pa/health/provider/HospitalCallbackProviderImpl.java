/*
 * Registers the hospital callback service with the router; its init does nothing, and no other
 * method is defined.
 */
package com.pa.health.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.lib.component.hospital.HospitalCallbackProvider;

@Route(name = "App对就医暴露的接口", path = "/hospitalprovider/hospital")
public class HospitalCallbackProviderImpl implements HospitalCallbackProvider {
    @Override
    public void init(Context context) {

    }
}
