// Stand-in for the IxreZa APM agent, which no registry serves: one item of business content reported with the data.
package com.ixreza.agent.android.comm.data;

import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;

public class ThirdContentBean {
    public static final JSONArray KEYS = new JSONArray(Arrays.asList("netStateInfo", "busniessContent"));

    public JSONObject mNetStateInfo;
    public String mBusniessContent;

    public static JSONArray getThirdContentValues(JSONObject object) {
        return BeanValues.of(KEYS, object);
    }
}
