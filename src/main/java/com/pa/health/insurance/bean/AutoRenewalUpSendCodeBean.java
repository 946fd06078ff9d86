/*
 * Holds the reply to an auto-renewal verification-code send: a transaction trace number, a channel
 * sequence number and a sign flag, all stored and returned unchanged as strings.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * 自动续保send验证码返回实体bean
 */
public class AutoRenewalUpSendCodeBean implements Serializable {

    private String traceNo;//交易流水号
    private String channelSeqNo;//渠道流水号
    private String signFlag;

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getChannelSeqNo() {
        return channelSeqNo;
    }

    public void setChannelSeqNo(String channelSeqNo) {
        this.channelSeqNo = channelSeqNo;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }
}
