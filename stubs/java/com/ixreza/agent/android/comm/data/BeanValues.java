// Stand-in for the IxreZa APM agent, which no registry serves: turns a JSON object into the row of its values in the order of a key list.
package com.ixreza.agent.android.comm.data;

import org.json.JSONArray;
import org.json.JSONObject;

final class BeanValues {
    private BeanValues() {
    }

    static JSONArray of(JSONArray keys, JSONObject object) {
        JSONArray values = new JSONArray();
        for (int i = 0; i < keys.length(); i++) {
            values.put(object.opt(keys.optString(i)));
        }
        return values;
    }
}
