// Stand-in for the IxreZa APM agent, which no registry serves: hands back the connection and records nothing.
package com.ixreza.agent.android.instrumentation;

import java.net.URLConnection;

public class HttpInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
