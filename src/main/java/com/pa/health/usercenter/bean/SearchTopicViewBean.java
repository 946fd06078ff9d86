/*
 * A search-page topic entry holding the vote count as a string and the vote options with their
 * percent shares; getSearchType returns the fixed value 2 for every such entry.
 */
package com.pa.health.usercenter.bean;

import java.util.List;

/**
 * 搜索页话题ViewBean
 */
public class SearchTopicViewBean extends SearchInformationBaseViewBean {
    private String voteCount;
    private List<SearchTopicItemBean> topicList;

    public String getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(String voteCount) {
        this.voteCount = voteCount;
    }

    public List<SearchTopicItemBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<SearchTopicItemBean> topicList) {
        this.topicList = topicList;
    }

    @Override
    public int getSearchType() {
        return 2;
    }
}
