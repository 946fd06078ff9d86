/*
 * Serializable share settings: texts, an image URL, a base URL, and agent and event data, mostly
 * reached through plain accessors. Its one computed member, getShareUrl(Context, Login), joins the
 * stored base URL with a query built from the user's id, the agent fields and an app channel
 * value. The stored shareUrl is left unchanged.
 */
package com.pa.health.insurance.bean;

import android.content.Context;
import android.text.TextUtils;

import com.pa.health.lib.common.bean.Login;
import com.cylevo.util.DensityUtil2;

import java.io.Serializable;

public class ShareContent implements Serializable {
    private String shareIntroduction;

    private int isPrizeShare;
    private String agentCode;
    private String agentChannel;
    private String eventId;

    public String getShareIntroduction() {
        return shareIntroduction;
    }

    public void setShareIntroduction(String shareIntroduction) {
        this.shareIntroduction = shareIntroduction;
    }

    //分享url
    private String shareUrl;

    //分享详情页title
    private String sharePageTitle;

    //分享详情页评论
    private String sharePageComment;

    //分享title(外层)
    private String shareTitle;
    private String shareInsuranceIntroduction;
    //分享图片url
    private String shareImageUrl;


    public int getIsPrizeShare() {
        return isPrizeShare;
    }

    public void setIsPrizeShare(int isPrizeShare) {
        this.isPrizeShare = isPrizeShare;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getAgentChannel() {
        return agentChannel;
    }

    public void setAgentChannel(String agentChannel) {
        this.agentChannel = agentChannel;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Appends uid, agentCode, agentChannel and pa_from pairs, each only when its value is
     * non-empty, verbatim and without encoding. It then joins them to shareUrl with & if shareUrl
     * already contains ?, and with ? otherwise. Example: shareUrl page?id=7, user id 42, agent
     * code A1 and no channel give page?id=7&uid=42&agentCode=A1. Both login and shareUrl must be
     * non-null, or a NullPointerException is thrown.
     */
    public String getShareUrl(Context context, Login login) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(login.getUserId())) {
            // Only this first pair has no leading &, so with an empty user id the query starts
            // with &, e.g. page?&agentCode=A1. With every value empty, the result ends in a bare ?
            // or &.
            sb.append("uid=" + login.getUserId());
        }
        if (!TextUtils.isEmpty(getAgentCode())) {
            sb.append("&agentCode=" + getAgentCode());
        }
        if (!TextUtils.isEmpty(getAgentChannel())) {
            sb.append("&agentChannel=" + getAgentChannel());
        }
        // Reads the value that DensityUtil2.getMetaValue returns for the UMENG_CHANNEL key and
        // sends it as pa_from.
        String channel = DensityUtil2.getMetaValue(context, "UMENG_CHANNEL");
        if (!TextUtils.isEmpty(channel)) {
            sb.append("&pa_from=" + channel);
        }
        StringBuilder sb2 = new StringBuilder();
        if (getShareUrl().contains("?")) {
            sb2.append(getShareUrl());
            sb2.append("&");
            sb2.append(sb.toString());
        } else {
            sb2.append(getShareUrl());
            sb2.append("?");
            sb2.append(sb.toString());
        }
        return sb2.toString();
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePageTitle() {
        return sharePageTitle;
    }

    public void setSharePageTitle(String sharePageTitle) {
        this.sharePageTitle = sharePageTitle;
    }

    public String getSharePageComment() {
        return sharePageComment;
    }

    public void setSharePageComment(String sharePageComment) {
        this.sharePageComment = sharePageComment;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareInsuranceIntroduction() {
        return shareInsuranceIntroduction;
    }

    public void setShareInsuranceIntroduction(String shareInsuranceIntroduction) {
        this.shareInsuranceIntroduction = shareInsuranceIntroduction;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }
}
