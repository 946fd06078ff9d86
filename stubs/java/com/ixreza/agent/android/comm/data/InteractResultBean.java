// Stand-in for the IxreZa APM agent, which no registry serves: the slow-interaction record of a page: threads, methods, memory/CPU samples and lags.
package com.ixreza.agent.android.comm.data;

import java.util.List;

public class InteractResultBean {
    public List<ThreadInfoBean> mThreadInfo;
    public List<MethodInfoBean> mMethodInfo;
    public List<MemoryCpuInfoBean> mMemoryCpuInfo;
    public List<LagResultBean> mLagResult;

    public static class LagResultBean {
        public long mStartTime;
    }
}
