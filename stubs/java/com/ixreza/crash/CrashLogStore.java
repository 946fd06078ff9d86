// Stand-in for the IxreZa APM agent, which no registry serves: the stored crash records; none are stored.
package com.ixreza.crash;

import com.ixreza.agent.android.comm.data.CrashLogBean;
import java.util.ArrayList;
import java.util.List;

public class CrashLogStore {
    public static List<CrashLogBean> getCrashLogs() {
        return new ArrayList<>();
    }
}
