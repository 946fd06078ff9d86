/*
 * Holds one topic option as an id and a text; the constructor takes the id first.
 */
package com.pa.health.tabsummary.flowInformation.bean;

public class TopicOptionBean {

    public TopicOptionBean(String optionId, String optionText) {
        this.optionText = optionText;
        this.optionId = optionId;
    }

    public String optionText;//文本
    public String optionId;//标题选项id
}
