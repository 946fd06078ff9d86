/*
 * Serializable holder that pairs an Agent with an integer follow flag and a list of WorkItem
 * entries, exposed through plain getters and setters.
 */
package com.pa.health.shortvedio.bean;

import com.cylevo.shortvideo.bean.Agent;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    private Agent agent;
    /**
     * Stored as an int rather than a boolean, so it reads 0 when it was never set.
     */
    private int isFollow;
    /**
     * Null until setWorksItem is called, and the getter returns the stored list itself, so callers
     * change the same list.
     */
    private List<WorkItem> worksItem;

    public Agent getAgent() {
        return agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public List<WorkItem> getWorksItem() {
        return worksItem;
    }

    public void setWorksItem(List<WorkItem> worksItem) {
        this.worksItem = worksItem;
    }
}
