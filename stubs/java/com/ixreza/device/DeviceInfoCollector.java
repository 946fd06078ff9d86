// Stand-in for the IxreZa APM agent, which no registry serves: the member id the app set for the agent; none is set.
package com.ixreza.device;

public class DeviceInfoCollector {
    public static String getMemberId() {
        return "";
    }
}
