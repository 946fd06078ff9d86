/*
 * Callback interfaces for the launch-view feature. LoadCallback starts a load, and DataCallback
 * runs a request that reports through a BaseCallback.
 */
package com.pa.health.tabsummary.launchview;

import com.cylevo.callback.BaseCallback;

public class LaunchViewCallbacks {
    public interface LoadCallback
    {
        void load();
    }

    public interface DataCallback
    {
        void onResult(BaseCallback callback);
    }
}
