package com.pa.health.comp.service.claimapply.claimhospital;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.pa.health.lib.common.bean.HospitalInfo;
import com.cylevo.event.ExtraEvent;

/**
 * The hospital list that the doctor provider (/doctorprovider/doctor) opens for the medical
 * service pages. A hospital picked here or on the search page reaches the waiting page as an
 * ExtraEvent, and the list closes.
 */
public class PickHospitalListActivity extends ClaimsHospitalListActivity {
    @Override
    public void initView() {
        super.initView();
        ((HospitalListAdapter) recyclerView.getAdapter()).setOnItemClickListener((view, data, position) -> picked(data));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (71 == requestCode && 91 == resultCode && data != null) {
            HospitalInfo hospital = new HospitalInfo();
            hospital.setHospitalId(data.getStringExtra("hospitalId"));
            hospital.setHospitalName(data.getStringExtra("hospitalName"));
            picked(hospital);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void picked(HospitalInfo hospital) {
        ExtraEvent event = new ExtraEvent();
        event.extra = hospital;
        postEventBus(event);
        finish();
    }
}
