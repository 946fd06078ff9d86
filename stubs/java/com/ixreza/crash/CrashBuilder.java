// Stand-in for the IxreZa APM agent, which no registry serves: builds the record of a crash; no crash is captured here, so there is none (null).
package com.ixreza.crash;

import com.ixreza.agent.android.comm.data.CrashLogBean;

public class CrashBuilder {
    private static final CrashBuilder INSTANCE = new CrashBuilder();

    public static CrashBuilder getInstance() {
        return INSTANCE;
    }

    public CrashLogBean build() {
        return null;
    }
}
