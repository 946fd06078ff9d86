package com.pa.health.provider;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.PAHApplication;
import com.pa.health.comp.service.claimapply.claimhospital.PickHospitalListActivity;
import com.pa.health.lib.component.hospital.HospitalProvider;

/**
 * Routing entry of the doctor module's hospital pages (the module is not in the tree): the claims'
 * hospital list stands for its list and search, and hands the picked hospital on as an ExtraEvent.
 */
@Route(name = "就医对App暴露的医院接口", path = "/doctorprovider/doctor")
public class DoctorProviderImpl implements HospitalProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void showHospitalList(int hospitalFlg, String cityName, int keyword) {
        Context context = PAHApplication.getInstance();
        context.startActivity(new Intent(context, PickHospitalListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void openHospitalDetail(String hospitalId, String hospitalName, String hospitalGrade, String hospitalAddress,
                                   String hospitalPhone, String cityName, Double longitude, Double latitude, String backId) {
    }

    @Override
    public void openHospitalSearch(String hospitalTypeCode, String hospitalTypeName, String cityName, String cityId, String provId,
                                   String countryId, Double longitude, Double latitude, String areaName) {
        showHospitalList(0, cityName, 0);
    }
}
