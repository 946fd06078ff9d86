// Stand-in for the IxreZa APM agent, which no registry serves: returns the JSON text and records nothing.
package com.ixreza.agent.android.instrumentation;

import org.json.JSONObject;

public class JSONObjectInstrumentation {
    public static String toString(JSONObject json) {
        return json.toString();
    }
}
