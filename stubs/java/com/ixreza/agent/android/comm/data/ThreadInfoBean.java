// Stand-in for the IxreZa APM agent, which no registry serves: a thread seen during an interaction.
package com.ixreza.agent.android.comm.data;

import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;

public class ThreadInfoBean {
    public static final JSONArray KEYS = new JSONArray(Arrays.asList("id", "name"));

    public long mId;
    public String mName;

    public static JSONArray getThreadInfoValues(JSONObject object) {
        return BeanValues.of(KEYS, object);
    }
}
