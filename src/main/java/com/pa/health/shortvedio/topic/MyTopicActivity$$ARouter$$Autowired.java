/*
 * Copies the "op_from" string extra from the activity's launch intent into MyTopicActivity.opFrom
 * when inject is called with that activity. If the extra is absent, getStringExtra leaves the
 * field null.
 */
package com.pa.health.shortvedio.topic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyTopicActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The navigation result is kept in a field but not read anywhere in this class.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MyTopicActivity substitute = (MyTopicActivity)target;
        substitute.opFrom = substitute.getIntent().getStringExtra("op_from");
    }
}
