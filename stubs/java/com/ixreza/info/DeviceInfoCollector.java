// Stand-in for the IxreZa APM agent, which no registry serves: the custom information the app set for the agent; none is set.
package com.ixreza.info;

import org.json.JSONObject;

public class DeviceInfoCollector {
    public static JSONObject getCustomInfo() {
        return new JSONObject();
    }
}
