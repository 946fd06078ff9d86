/*
 * Copies seven string extras from the activity's launching Intent into its same-named fields, and
 * looks up the serialization service before doing so. The field names differ from the extra keys
 * in one place: the extra "image" fills imgPath. An extra that is absent leaves its field null.
 */
package com.pa.onlineservice.robot;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlineServiceRobotAct$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        // The cast throws ClassCastException if inject receives any object other than this
        // activity.
        OnlineServiceRobotAct t = (OnlineServiceRobotAct) target;

        t.first = t.getIntent().getStringExtra("first");
        t.second = t.getIntent().getStringExtra("second");
        t.third = t.getIntent().getStringExtra("third");
        t.imgPath = t.getIntent().getStringExtra("image");
        t.channel = t.getIntent().getStringExtra("channel");
        t.destination = t.getIntent().getStringExtra("destination");
        t.questionDesc = t.getIntent().getStringExtra("questionDesc");

    }
}
