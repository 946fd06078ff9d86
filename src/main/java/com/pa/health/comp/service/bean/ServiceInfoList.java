/*
 * Wraps a list of ServiceInfo records in a serializable holder. content is null until setContent
 * is called, and the setter keeps the caller's list reference.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceInfoList implements Serializable {
    private static final long serialVersionUID = 3440244305159306667L;
    private List<ServiceInfo> content;

    public List<ServiceInfo> getContent() {
        return content;
    }

    public void setContent(List<ServiceInfo> content) {
        this.content = content;
    }
}
