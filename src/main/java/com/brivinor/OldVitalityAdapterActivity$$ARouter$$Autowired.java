/*
 * Copies the "urlString" intent extra into the urlString field of an OldVitalityAdapterActivity
 * when ARouter injects it. The target must be that activity, or the cast throws
 * ClassCastException.
 */
package com.brivinor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OldVitalityAdapterActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OldVitalityAdapterActivity aOldVitality$$Adapter = (OldVitalityAdapterActivity) target;
        // If the intent has no "urlString" extra, getStringExtra returns null and the field is set
        // to null.
        aOldVitality$$Adapter.urlString = aOldVitality$$Adapter.getIntent().getStringExtra("urlString");
    }

}
