// Stand-in for the IxreZa APM agent, which no registry serves: a custom exception record.
package com.ixreza.agent.android.comm.data;

public class DefinedCrashLogBean {
    public long mCrashTime;
}
