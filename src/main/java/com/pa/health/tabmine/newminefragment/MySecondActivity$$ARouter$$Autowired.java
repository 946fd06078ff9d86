/*
 * Copies the "select_page" int extra from the launching Intent into MySecondActivity.selectPage.
 * When the extra is absent, the field keeps its current value.
 */
package com.pa.health.tabmine.newminefragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MySecondActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a MySecondActivity, or the cast throws ClassCastException.
        MySecondActivity substitute = (MySecondActivity)target;
        substitute.selectPage = substitute.getIntent().getIntExtra("select_page", substitute.selectPage);
    }
}
