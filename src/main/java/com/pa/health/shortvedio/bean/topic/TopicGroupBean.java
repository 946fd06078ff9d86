/*
 * A TopicItemBean that sets its item type to 1 and adds nothing else.
 */
package com.pa.health.shortvedio.bean.topic;

public class TopicGroupBean extends TopicItemBean {

    public TopicGroupBean() {
        super();
        // This runs after super(), so it overrides any itemType that the TopicItemBean constructor
        // sets.
        this.itemType = 1;
    }
}
