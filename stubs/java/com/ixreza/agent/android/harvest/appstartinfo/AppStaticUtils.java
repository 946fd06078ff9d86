// Stand-in for the IxreZa APM agent, which no registry serves: app start hooks that record nothing.
package com.ixreza.agent.android.harvest.appstartinfo;

public class AppStaticUtils {
    public static void onAppRestart(String name) {
    }

    public static void onAppLoadEnded(String name) {
    }
}
