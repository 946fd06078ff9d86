/*
 * A serializable response holder with an int flag and a text string, filled through setters that
 * can be chained.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class RenewalStayRemindResp implements Serializable {

    private int hasRemind;
    private String speechCraft;

    public int getHasRemind() {
        return hasRemind;
    }

    /**
     * Returns this so calls can chain, e.g. new
     * RenewalStayRemindResp().setHasRemind(n).setSpeechCraft(text).
     */
    public RenewalStayRemindResp setHasRemind(int hasRemind) {
        this.hasRemind = hasRemind;
        return this;
    }

    public String getSpeechCraft() {
        return speechCraft;
    }

    public RenewalStayRemindResp setSpeechCraft(String speechCraft) {
        this.speechCraft = speechCraft;
        return this;
    }
}
