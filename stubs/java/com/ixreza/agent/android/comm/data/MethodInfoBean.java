// Stand-in for the IxreZa APM agent, which no registry serves: a traced method call ("Class/method"), times in us.
package com.ixreza.agent.android.comm.data;

import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;

public class MethodInfoBean {
    public static final JSONArray KEYS = new JSONArray(Arrays.asList("name", "startTime", "endTime", "threadId"));

    public String mName;
    public long mStartTimeUs;
    public long mEndTimeUs;
    public long mThreadId;

    public static JSONArray getMethodInfoValues(JSONObject object) {
        return BeanValues.of(KEYS, object);
    }
}
