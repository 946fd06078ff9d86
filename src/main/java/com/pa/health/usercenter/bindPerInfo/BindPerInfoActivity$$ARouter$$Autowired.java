/*
 * Generated ARouter injector that copies the two integer launch extras into the matching fields of
 * a BindPerInfoActivity.
 */
package com.pa.health.usercenter.bindPerInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPerInfoActivity$$ARouter$$Autowired implements ISyringe{

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BindPerInfoActivity t = (BindPerInfoActivity) target;
        // When an extra is absent, its default is the field's current value, so the field keeps
        // whatever it already held.
        t.bindType = t.getIntent().getIntExtra("intent_bind_type", t.bindType);
        t.entryPageStyle = t.getIntent().getIntExtra("pageStyle", t.entryPageStyle);
    }
}
