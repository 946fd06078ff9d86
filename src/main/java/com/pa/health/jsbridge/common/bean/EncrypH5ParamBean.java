package com.pa.health.jsbridge.common.bean;

import java.io.Serializable;

/**
 * A page's request to encrypt its parameters: the API url and the parameters as a JSON string.
 */
public class EncrypH5ParamBean implements Serializable {
    private String url;
    private String param;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
