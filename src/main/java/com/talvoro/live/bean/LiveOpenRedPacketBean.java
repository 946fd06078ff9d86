/*
 * Carries the result of opening a red packet: claim state, amount, new-user flag, reply settings,
 * quick replies, a message, a link and its underlined text. The three int flags are stored raw and
 * read back as booleans that are true only for exactly 1; all other fields pass through unchanged.
 * Fields stay 0 or null until their setters run.
 */
package com.talvoro.live.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述:抽红包的接口实体类
 */

public class LiveOpenRedPacketBean implements Serializable {
    private static final long serialVersionUID = -3002172890872478628L;

    private String id;                          //数据id
    private int isDrewed;                       //是否已领取 0未领取 1已领取
    /**
     * Kept as text; no parsing or number formatting happens here.
     */
    private String amount;                      //领取金额
    private int isNewUser;                      //是否新用户 0否 1是
    private int isShowReply;                    //是否显示自动回复，0否 1是
    private ArrayList<String> replies;          //快捷回复
    private String message;                     //自动回复内容
    private String jkbRouter;                   //跳转链接
    private String underline;                   //文案内容中的超链接内容
    private String quickReplyDesc;              //自动回复文案


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A stored 1 reads as claimed; 0 and any other value, such as 2, read as not claimed.
     */
    public boolean getIsDrewed() {
        return isDrewed == 1;
    }

    public void setIsDrewed(int isDrewed) {
        this.isDrewed = isDrewed;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean getIsNewUser() {
        return isNewUser == 1;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public boolean getIsShowReply() {
        return isShowReply == 1;
    }

    public void setIsShowReply(int isShowReply) {
        this.isShowReply = isShowReply;
    }

    /**
     * Returns the held list itself, not a copy, so edits show in this bean; null until setReplies
     * runs.
     */
    public ArrayList<String> getReplies() {
        return replies;
    }

    public void setReplies(ArrayList<String> replies) {
        this.replies = replies;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUnderline() {
        return underline;
    }

    public void setUnderline(String underline) {
        this.underline = underline;
    }

    public String getJkbRouter() {
        return jkbRouter;
    }

    public void setJkbRouter(String jkbRouter) {
        this.jkbRouter = jkbRouter;
    }

    public String getQuickReplyDesc() {
        return quickReplyDesc;
    }

    public void setQuickReplyDesc(String quickReplyDesc) {
        this.quickReplyDesc = quickReplyDesc;
    }
}
