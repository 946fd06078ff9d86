// Stand-in for the IxreZa APM agent, which no registry serves: holds the one ActivityHandler.
package com.ixreza.activity;

final class ActivityHandlerHolder {
    static final ActivityHandler instance = new ActivityHandler((byte) 0);

    private ActivityHandlerHolder() {
    }
}
