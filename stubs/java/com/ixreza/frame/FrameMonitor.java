// Stand-in for the IxreZa APM agent, which no registry serves: the frame-rate monitor; it is not running.
package com.ixreza.frame;

public class FrameMonitor {
    public static boolean isRunning() {
        return false;
    }

    public static void collect() {
    }
}
