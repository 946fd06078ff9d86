// Stand-in for the IxreZa APM agent, which no registry serves: method tracing limits.
package com.ixreza.method;

public class MethodTraceConfig {
    /**
     * Microseconds.
     */
    public static long getMaxMethodDuration() {
        return 10000000L;
    }
}
