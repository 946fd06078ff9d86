/*
 * Holds one hot topic as a title, a route and a list of vote choices. Each choice is a nested
 * holder with only a label. The list getter returns the stored list itself, so a caller that edits
 * it edits the bean.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A hot topic with its vote choices.
 */
public class FloorHotTopicBean extends FloorItemBaseInfoBean implements Serializable {
    private String topicTitle;
    private String router;
    private List<VoteBean> voteList;

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public List<VoteBean> getVoteList() {
        return voteList;
    }

    public void setVoteList(List<VoteBean> voteList) {
        this.voteList = voteList;
    }

    /** One choice of a topic vote. */
    public static class VoteBean implements Serializable {
        /**
         * Only the label is kept. This class has no count or id per choice.
         */
        private String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
