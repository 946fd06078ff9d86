/*
 * Serves as a screen with no layout that only routes. onCreate reads doctorType from the intent
 * and opens one of three destinations, then finishes at once. Value 1 goes to policy selection, 2
 * to a routed appointment page and 3 to pre-settlement policy selection. Any other value opens
 * nothing, and every case closes the activity.
 */
package com.pa.health.comp.service.apply;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.cylevo.app.BaseActivity;

@Route(path = "/services/serviceType",name = "就医服务页")
public class ServiceTypeAdapterActivity  extends BaseActivity {

    public static final  String INTENT_DOCTOR_TYPE="doctorType";

    @Autowired(name = INTENT_DOCTOR_TYPE,desc = "1、预授权;2、预约;3、直结")
    protected int doctorType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the extra again with default 0 overwrites whatever value the field held, so an
        // intent without the extra always ends in the no-op branch.
        doctorType = getIntent().getIntExtra(INTENT_DOCTOR_TYPE,0);
        switch (doctorType){
            case 1:
                ServiceNavigator.startSelectedPolicy(mContext);
                break;
            case 2:
                ARouter.getInstance().build("/doctor/medicalAppointment").navigation();
                break;
            case 3:
                ServiceNavigator.startPreSettlementPolicy(mContext);
                break;
        }
        // finish runs after every branch, including an unmatched value, so this activity never
        // stays on the back stack.
        finish();
    }
}
