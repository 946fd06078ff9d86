/*
 * Copies the isAuth intent extra into the activity's authStatus field when ARouter injects the
 * activity; authStatus stays null if the extra is absent or not a string.
 */
package com.pa.health.insurance.perinfo.insurantinfo.longinsurance;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LongEditInsurantActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LongEditInsurantActivity substitute = (LongEditInsurantActivity) target;
        substitute.authStatus = substitute.getIntent().getStringExtra("isAuth");
    }
}
