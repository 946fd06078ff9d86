/*
 * Carries the server's upgrade answer: popup title, description and button text, download URL, a
 * version string and a status code. It is Serializable so UpdateUtil can put it into the intent
 * bundle for the prompt activity.
 */
package com.pa.health.lib.appupdate;

import java.io.Serializable;

public class UpgradeBean implements Serializable {


    /**
     * 标题
     */
    private String upgradePopTitle;

    /**
     * 描述
     */
    private String upgradePopDesc;

    /**
     * 按钮
     */
    private String upgradePopBtn;


    /**
     * 下载地址
     */
    private String downloadUrl;

    /**
     * 升级版本号
     */
    private String upgradeVersion;

    /**
     * 升级状态
     */
    private int upgradeStatus;

    public String getUpgradePopTitle() {
        return upgradePopTitle;
    }

    public void setUpgradePopTitle(String upgradePopTitle) {
        this.upgradePopTitle = upgradePopTitle;
    }

    public String getUpgradePopDesc() {
        return upgradePopDesc;
    }

    public void setUpgradePopDesc(String upgradePopDesc) {
        this.upgradePopDesc = upgradePopDesc;
    }

    public String getUpgradePopBtn() {
        return upgradePopBtn;
    }

    public void setUpgradePopBtn(String upgradePopBtn) {
        this.upgradePopBtn = upgradePopBtn;
    }

    /**
     * Passed unchanged to UpgradeService as its UPGRADE_URL extra.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setUpgradeVersion(String upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    /**
     * Status 1 or 2 makes UpdateUtil open the prompt, and 2 also hides its cancel button; any
     * other value is treated as no upgrade.
     */
    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }
}
