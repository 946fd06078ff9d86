// Stand-in for the IxreZa APM agent, which no registry serves: a crash (or ANR) record.
package com.ixreza.agent.android.comm.data;

public class CrashLogBean {
    public String mAnrLog;
    public long mCrashTime;
}
