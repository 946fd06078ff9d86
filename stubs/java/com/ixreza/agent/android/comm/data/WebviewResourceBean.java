// Stand-in for the IxreZa APM agent, which no registry serves: a resource loaded by a web page.
package com.ixreza.agent.android.comm.data;

import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;

public class WebviewResourceBean {
    public static final JSONArray KEYS = new JSONArray(Arrays.asList("url", "duration"));

    public String mUrl;
    public long mDuration;

    public static JSONArray getWebViewResourceValues(JSONObject object) {
        return BeanValues.of(KEYS, object);
    }
}
