/*
 * Copies the "roomId", "waterMark" and "op_from" string extras of the launching intent into the
 * matching fields of LiveRoomActivity when the router injects it.
 */
package com.talvoro.live.liveroom;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveRoomActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LiveRoomActivity substitute = (LiveRoomActivity) target;
        substitute.roomId = substitute.getIntent().getStringExtra("roomId");
        // A missing roomId only writes an error log line; injection still goes on, and the field
        // stays null.
        if (null == substitute.roomId) {
            Log.e("ARouter::", "The field 'mStudioId' is null, in class '" + LiveRoomActivity.class.getName() + "!");
        }
        substitute.waterMark = substitute.getIntent().getStringExtra("waterMark");
        substitute.opFrom = substitute.getIntent().getStringExtra("op_from");
    }
}
