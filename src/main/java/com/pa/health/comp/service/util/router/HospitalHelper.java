/*
 * Static forwarders to the hospital component, which is looked up through ARouter at
 * "/doctorprovider/doctor" and cached. Each method passes its arguments through unchanged. Nothing
 * is caught, so a failed lookup or an error in the provider reaches the caller.
 */
package com.pa.health.comp.service.util.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.hospital.HospitalProvider;

public class HospitalHelper extends ComponentBase {
    private static HospitalProvider provider;

    /**
     * The lookup is lazy and its result is kept in the static field. A null result stays uncached
     * and is retried on the next call.
     */
    private static final HospitalProvider getProvider() {
        if (provider == null)
            provider = (HospitalProvider) ARouter.getInstance().build("/doctorprovider/doctor").navigation();
        return provider;
    }

    public static void openHospitalDetail(String mapMedicalOrgCode, String hospitalName, String hospitalMapId, String tags, String payMode, String mapOrgMedicalType, Double longitude, Double latitude, String hospitalAddress) {
        getProvider().openHospitalDetail(mapMedicalOrgCode, hospitalName, hospitalMapId, tags, payMode, mapOrgMedicalType, longitude, latitude, hospitalAddress);
    }

    public static void openHospitalSearch(String hospitalTypeCode, String hospitalTypeName, String cityName, String cityId, String provId, String countryId, Double longitude, Double latitude, String areaName) {
        getProvider().openHospitalSearch(hospitalTypeCode, hospitalTypeName, cityName, cityId, provId, countryId, longitude, latitude, areaName);
    }

    /**
     * The three values are handed over unchanged; HospitalProvider decides what they mean.
     */
    public static void showHospitalList(int firstValue, String text, int secondValue) {
        getProvider().showHospitalList(firstValue, text, secondValue);
    }

}
