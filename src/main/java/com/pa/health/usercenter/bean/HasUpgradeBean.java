package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * 积分商城升级信息: when present, the old mall page hands over to upgradeUrl.
 */
public class HasUpgradeBean implements Serializable {
    private String upgradeUrl;

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }
}
