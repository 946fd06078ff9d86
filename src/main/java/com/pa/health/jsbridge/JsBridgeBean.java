package com.pa.health.jsbridge;

import java.io.Serializable;

/**
 * A call from the web page through the JS bridge: the service and action to run, their arguments and the callback id.
 */
public class JsBridgeBean implements Serializable {
    private String service;
    private String action;
    private String actionArgs;
    private String callbackId;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionArgs() {
        return actionArgs;
    }

    public void setActionArgs(String actionArgs) {
        this.actionArgs = actionArgs;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
}
