// Stand-in for the IxreZa APM agent, which no registry serves: a live stream sample.
package com.ixreza.agent.android.comm.data;

import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;

public class LiveStreamRealTimeDataBean {
    public static final JSONArray KEYS = new JSONArray(Arrays.asList("timeStamp"));

    public long mTimeStamp;

    public static JSONArray getLiveStreamRealTimeDataValues(JSONObject object) {
        return BeanValues.of(KEYS, object);
    }
}
