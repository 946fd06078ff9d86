/*
 * A TopicItemBean with item type 2 that carries one vote topic and its list of options, mapped
 * from JSON by fastjson. The nested Topic and VoteDetail classes are Serializable holders with
 * getters, setters and a toString for logging. Most ids and counts are kept as Strings, while
 * voteTime is a boxed Long so that it can stay null when absent.
 */
package com.pa.health.shortvedio.bean.topic;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicVoteBean extends TopicItemBean {
    /**
     * Package-private, so classes in this package can read it directly as well as through
     * getTopic.
     */
    Topic topic;

    /**
     * fastjson reads and writes this field under the singular JSON key voteDetail although the
     * Java field is voteDetails; changing the annotation name would leave the list unfilled.
     */
    @JSONField(name = "voteDetail")
    ArrayList<VoteDetail> voteDetails;

    public TopicVoteBean() {
        super();
        // Set after super(), so it overrides whatever the TopicItemBean constructor stores.
        this.itemType = 2;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public ArrayList<VoteDetail> getVoteDetails() {
        return voteDetails;
    }

    public void setVoteDetails(ArrayList<VoteDetail> voteDetails) {
        this.voteDetails = voteDetails;
    }

    @Override
    public String toString() {
        // Labels the list voteDetail to match the JSON key rather than the field name.
        return "TopicVoteBean{" +
                "topic=" + topic +
                ", voteDetail=" + voteDetails +
                '}';
    }

    public static class VoteDetail implements Serializable {

        /**
         * id is a String, so comparing two options needs equals, not ==.
         */
        String id;

        String label;


        /**
         * index, voteFlag and rate are ints that stay 0 when the JSON omits them, which cannot be
         * told apart from an explicit 0.
         */
        int index;

        int voteFlag;
        int rate;
        /**
         * detailCount is a String, so any arithmetic on it must parse it first and handle null.
         */
        String detailCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getVoteFlag() {
            return voteFlag;
        }

        public void setVoteFlag(int voteFlag) {
            this.voteFlag = voteFlag;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getDetailCount() {
            return detailCount;
        }

        public void setDetailCount(String detailCount) {
            this.detailCount = detailCount;
        }

        @Override
        public String toString() {
            // Every value is wrapped in single quotes, ints included, so an index of 3 prints as
            // index='3'.
            return "VoteDetail{" +
                    "id='" + id + '\'' +
                    ", label='" + label + '\'' +
                    ", index='" + index + '\'' +
                    ", voteFlag='" + voteFlag + '\'' +
                    ", rate='" + rate + '\'' +
                    ", detailCount='" + detailCount + '\'' +
                    '}';
        }
    }

    public static class Topic implements Serializable {
        String id;
        /**
         * sortId, numCount and userSameNum are Strings, so a caller that needs numbers must parse
         * them and handle null.
         */
        String sortId;
        String title;
        String numCount;
        String userSameNum;
        /**
         * Being a boxed Long, it is null when unset, and unboxing that null into a long throws
         * NullPointerException.
         */
        Long voteTime;
        String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSortId() {
            return sortId;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNumCount() {
            return numCount;
        }

        public void setNumCount(String numCount) {
            this.numCount = numCount;
        }

        public String getUserSameNum() {
            return userSameNum;
        }

        public void setUserSameNum(String userSameNum) {
            this.userSameNum = userSameNum;
        }

        public Long getVoteTime() {
            return voteTime;
        }

        public void setVoteTime(Long voteTime) {
            this.voteTime = voteTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Like VoteDetail.toString it quotes each value, so a null voteTime prints as
            // voteTime='null'.
            return "Topic{" +
                    "id='" + id + '\'' +
                    ", sortId='" + sortId + '\'' +
                    ", title='" + title + '\'' +
                    ", numCount='" + numCount + '\'' +
                    ", userSameNum='" + userSameNum + '\'' +
                    ", voteTime='" + voteTime + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

}
