// Stand-in for the IxreZa APM agent, which no registry serves: the test-data switch of the agent; it is off.
package com.ixreza.agent.android.comm.upload;

final class DataMakerTest {
    private static final DataMakerTest INSTANCE = new DataMakerTest();
    private int repeatCount;

    static DataMakerTest getInstance() {
        return INSTANCE;
    }

    boolean needMakeData() {
        return repeatCount > 0;
    }

    int getRepeatCount() {
        return repeatCount;
    }

    void resetRepeatCount() {
        repeatCount = 0;
    }
}
