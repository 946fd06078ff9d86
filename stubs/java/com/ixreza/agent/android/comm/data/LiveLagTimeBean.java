// Stand-in for the IxreZa APM agent, which no registry serves: a live stream lag.
package com.ixreza.agent.android.comm.data;

import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;

public class LiveLagTimeBean {
    public static final JSONArray KEYS = new JSONArray(Arrays.asList("timeStamp", "duration"));

    public long mTimeStamp;
    public long mDuration;

    public static JSONArray getLiveLagDataValues(JSONObject object) {
        return BeanValues.of(KEYS, object);
    }
}
