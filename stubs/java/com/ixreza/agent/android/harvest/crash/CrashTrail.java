// Stand-in for the IxreZa APM agent, which no registry serves: the click hook records nothing.
package com.ixreza.agent.android.harvest.crash;

import android.view.View;

public class CrashTrail {
    private static final CrashTrail INSTANCE = new CrashTrail();

    public static CrashTrail getInstance() {
        return INSTANCE;
    }

    public void onClickEventEnter(View view, Object owner) {
    }

    public void onItemClickEnter(View view, int position, Class<?> owner) {
    }
}
