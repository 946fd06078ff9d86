// Stand-in for the IxreZa APM agent, which no registry serves: the actions and foreground stages recorded since the last payload was built.
package com.ixreza.action;

import com.ixreza.agent.android.comm.data.ForegroundStageBean;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ActionChain {
    private static final ActionChain INSTANCE = new ActionChain();
    private final Queue<ActionRecord> actions = new ConcurrentLinkedQueue<>();
    private final Queue<ForegroundStageBean> foregroundStages = new ConcurrentLinkedQueue<>();
    private volatile String current;

    public static ActionChain getInstance() {
        return INSTANCE;
    }

    public void addLog(String message) {
        actions.add(new ActionRecord(null, message, null, System.currentTimeMillis() * 1000));
        current = message;
    }

    public void addStage(ForegroundStageBean stage) {
        foregroundStages.add(stage);
    }

    public String getCurrent() {
        return current;
    }

    public void reset() {
        current = null;
    }

    public Queue<ActionRecord> getActions() {
        return actions;
    }

    public Queue<ForegroundStageBean> getForegroundStages() {
        return foregroundStages;
    }

    public void onUploadDataCreated() {
        actions.clear();
        foregroundStages.clear();
    }
}
