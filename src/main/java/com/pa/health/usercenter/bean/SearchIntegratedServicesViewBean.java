/*
 * Holds one integrated-service entry: an int type, a name, a description, a metaWord string and a
 * link. It also reports a fixed search type.
 */
package com.pa.health.usercenter.bean;

/**
 * 搜索页综合服务ViewBean
 */
public class SearchIntegratedServicesViewBean extends SearchLoginOrBindBaseViewBean {
    /**
     * This int is unrelated to getSearchType, which reads no field.
     */
    private int type;
    private String serviceName;
    private String serviceDescr;
    /**
     * metaWord is stored as given; nothing here splits it or matches against it.
     */
    private String metaWord;
    private String linkUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceDescr() {
        return serviceDescr;
    }

    public void setServiceDescr(String serviceDescr) {
        this.serviceDescr = serviceDescr;
    }

    public String getMetaWord() {
        return metaWord;
    }

    public void setMetaWord(String metaWord) {
        this.metaWord = metaWord;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Returns 401 regardless of type or any other field.
     */
    @Override
    public int getSearchType() {
        return 401;
    }
}
