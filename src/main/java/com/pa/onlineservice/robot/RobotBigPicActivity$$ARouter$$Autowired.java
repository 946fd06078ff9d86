/*
 * Copies the "imgUrl" intent extra into RobotBigPicActivity's imgUrl field when ARouter injection
 * runs.
 */
package com.pa.onlineservice.robot;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RobotBigPicActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a RobotBigPicActivity, or the cast throws.
        RobotBigPicActivity substitute = (RobotBigPicActivity)target;
        // Sets the field to null when the extra is absent.
        substitute.imgUrl = substitute.getIntent().getStringExtra("imgUrl");
    }
}
