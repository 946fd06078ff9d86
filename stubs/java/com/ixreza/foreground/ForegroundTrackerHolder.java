// Stand-in for the IxreZa APM agent, which no registry serves: holds the one ForegroundTracker.
package com.ixreza.foreground;

final class ForegroundTrackerHolder {
    static final ForegroundTracker INSTANCE = new ForegroundTracker();

    private ForegroundTrackerHolder() {
    }
}
