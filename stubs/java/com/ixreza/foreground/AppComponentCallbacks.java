// Stand-in for the IxreZa APM agent, which no registry serves: tells the foreground tracker when the app's UI is hidden (memory trim level UI_HIDDEN).
package com.ixreza.foreground;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

final class AppComponentCallbacks implements ComponentCallbacks2 {
    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            ForegroundTracker.getInstance().activityHidden("TRIM_MEMORY_UI_HIDDEN");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
