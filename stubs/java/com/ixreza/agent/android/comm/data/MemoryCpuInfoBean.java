// Stand-in for the IxreZa APM agent, which no registry serves: a memory/CPU sample.
package com.ixreza.agent.android.comm.data;

import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;

public class MemoryCpuInfoBean {
    public static final JSONArray KEYS = new JSONArray(Arrays.asList("startTime", "memory", "cpu"));

    public long mStartTimeUs;
    public long mMemory;
    public float mCpu;

    public static JSONArray getMemoryCpuInfoValues(JSONObject object) {
        return BeanValues.of(KEYS, object);
    }
}
