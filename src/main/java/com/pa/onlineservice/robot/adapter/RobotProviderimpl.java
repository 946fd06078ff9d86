/*
 * Routed provider that opens the robot customer-service screen at "/robot/gorobot". Each entry
 * point first exits the current MessageProcessor room and then navigates. goRobot passes its six
 * arguments as string extras, with messageType sent under the key "channel". goRobotWithImage puts
 * its arguments in a map with "mustLogin" set to "1" and hands that map and the route to
 * ComponentUtil.buildUriWithParams instead of using extras.
 */
package com.pa.onlineservice.robot.adapter;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.onlineservice.RobotProvider;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.onlineservice.robot.im.MessageProcessor;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/robotprovider/robot", name = "智能客服模块")
public class RobotProviderimpl implements RobotProvider {

    /**
     * No setup is needed; the method is left empty.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void goRobot(String first, String second, String third, String messageType, String destination, String questionDesc) {
        //初次迫近智能客服关闭已有房间并重新进入房间
        MessageProcessor.getInstance().exitRoom();
        // Keys must match the ones the "/robot/gorobot" screen reads; messageType travels as
        // "channel".
        ARouter.getInstance().build("/robot/gorobot")
            .withString("first", first).withString("second", second).withString("third", third)
            .withString("channel", messageType).withString("destination", destination)
            .withString("questionDesc", questionDesc).navigation();
    }

    /**
     * Exits the room like goRobot. The route and its parameters, including the image value and
     * "mustLogin" set to "1", are combined into one Uri by ComponentUtil.buildUriWithParams.
     */
    public void goRobotWithImage(String first, String second, String third, String image) {
        MessageProcessor.getInstance().exitRoom();
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("mustLogin", "1");
        mHashMap.put("first", first);
        mHashMap.put("second", second);
        mHashMap.put("third", third);
        mHashMap.put("image", image);
        ARouter.getInstance().build(ComponentUtil.buildUriWithParams(Uri.parse("/robot/gorobot"), mHashMap)).navigation();
    }
}
