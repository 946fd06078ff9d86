/*
 * Carries the user data for the mine page as a serializable bean, with a nested AgentInfo for
 * agent details reached through getAgentInfo. Most flags are ints whose comments give 1 for yes
 * and 0 for no, and because int fields default to 0, an object never filled in reads as no for
 * each of those flags.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

/** Data for the "mine" page */
public class MineUser implements Serializable {
  /**
   * Fixed serialization id keeps stored instances readable as long as the field layout stays
   * compatible.
   */
  private static final long serialVersionUID = 4608140308060096358L;
  /** 头像 */
  private String avatar;
  /** 手机号 */
  private String phone;
  /** 是否绑卡：0：否 1：是 */
  private int hasBoundBankCard;
  /**
   * Primitive int like the other flags, so it reads 0 until setHasBound is called.
   */
  private int hasBound;
  /** 是否绑定代理 0：否 1：是 */
  private int hasBoundAgent;
  /** 代理信息 */
  private AgentInfo agentInfo;
  /** 是否拥有个人资产 0：否 1：是 */
  private int hasOpenPersonSharePrize;
  /** 是否展示我的健康资产 1：是 0：否 */
  private int showPersonSharePrize;
  /** 绑卡是否弹框 */
  private String bindInfo;

  public int getHasBoundBankCard() {
    return hasBoundBankCard;
  }

  public void setHasBoundBankCard(int hasBoundBankCard) {
    this.hasBoundBankCard = hasBoundBankCard;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public int getHasBound() {
    return hasBound;
  }

  public void setHasBound(int hasBound) {
    this.hasBound = hasBound;
  }

  public int getHasBoundAgent() {
    return hasBoundAgent;
  }

  public void setHasBoundAgent(int hasBoundAgent) {
    this.hasBoundAgent = hasBoundAgent;
  }

  /**
   * Returns null until setAgentInfo is called; otherwise it returns the stored object itself, so
   * changes made through it alter this MineUser.
   */
  public AgentInfo getAgentInfo() {
    return agentInfo;
  }

  public void setAgentInfo(AgentInfo agentInfo) {
    this.agentInfo = agentInfo;
  }

  public int getHasOpenPersonSharePrize() {
    return hasOpenPersonSharePrize;
  }

  public void setHasOpenPersonSharePrize(int hasOpenPersonSharePrize) {
    this.hasOpenPersonSharePrize = hasOpenPersonSharePrize;
  }

  public int getShowPersonSharePrize() {
    return showPersonSharePrize;
  }

  public void setShowPersonSharePrize(int showPersonSharePrize) {
    this.showPersonSharePrize = showPersonSharePrize;
  }

  /**
   * Unlike the int flags this is a String, so its unset value is null rather than 0.
   */
  public String getBindInfo() {
    return bindInfo;
  }

  public void setBindInfo(String bindInfo) {
    this.bindInfo = bindInfo;
  }

  /**
   * Declares no serialVersionUID, so Java computes one from the class structure; adding, removing
   * or renaming a field changes it and breaks deserializing AgentInfo objects written before the
   * change.
   */
  public static class AgentInfo implements Serializable {
    /** 代理名称 */
    private String agentName;
    /** 代理通道 */
    private String agentChannel;
    /** 代理代码 */
    private String agentCode;
    /** 规则URL */
    private String ruleUrl;

    public String getAgentName() {
      return agentName;
    }

    public void setAgentName(String agentName) {
      this.agentName = agentName;
    }

    public String getAgentChannel() {
      return agentChannel;
    }

    public void setAgentChannel(String agentChannel) {
      this.agentChannel = agentChannel;
    }

    public String getAgentCode() {
      return agentCode;
    }

    public void setAgentCode(String agentCode) {
      this.agentCode = agentCode;
    }

    public String getRuleUrl() {
      return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
      this.ruleUrl = ruleUrl;
    }
  }
}
