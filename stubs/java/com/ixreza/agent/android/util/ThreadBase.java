// Stand-in for the IxreZa APM agent, which no registry serves: a handler thread that remembers whether it was told to quit.
package com.ixreza.agent.android.util;

import android.os.HandlerThread;

public abstract class ThreadBase extends HandlerThread {
    private volatile boolean quit;

    protected ThreadBase(String name) {
        super(name);
    }

    @Override
    public boolean quit() {
        quit = true;
        return super.quit();
    }

    public boolean isQuit() {
        return quit;
    }
}
