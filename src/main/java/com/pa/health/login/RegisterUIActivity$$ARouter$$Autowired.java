/*
 * Fills RegisterUIActivity's @Autowired fields from its launching Intent extras, one key per
 * field. Int fields keep their current value as the default when an extra is absent. String fields
 * take whatever getStringExtra returns, which is null when the key is missing.
 */
package com.pa.health.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterUIActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast expects a RegisterUIActivity, and any other target throws ClassCastException.
        RegisterUIActivity substitute = (RegisterUIActivity)target;
        substitute.enterArouter = substitute.getIntent().getStringExtra("intent_enter_arouter");
        substitute.startTypeId = substitute.getIntent().getIntExtra("intent_key_start_type_id", substitute.startTypeId);
        substitute.loginExtendParam = substitute.getIntent().getStringExtra("intent_name_login_extend_param");
        substitute.flag = substitute.getIntent().getIntExtra("intent_name_flag", substitute.flag);
        substitute.accountType = substitute.getIntent().getIntExtra("fromAccount", substitute.accountType);
        substitute.sourcePhone = substitute.getIntent().getStringExtra("intent_name_source_phone");
        substitute.shareChannel = substitute.getIntent().getStringExtra("intent_name_share_channel");
    }
}
