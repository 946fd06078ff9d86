/*
 * Serializable bean with four string fields: an original and a result insurer id, plus an app jump
 * link and a web jump link. It has only getters and setters and no logic.
 */
package com.pa.onlineservice.robot.bean;

import java.io.Serializable;

/**
 * 保司跳转接口
 */

public class ProductJumpBean implements Serializable {

    private String originalInsId;
    private String resultInsId;
    private String appJumpLink;
    /**
     * The field and its accessors are spelled webJumpLibk, so code referring to it by name must
     * use that spelling.
     */
    private String webJumpLibk;

    public String getOriginalInsId() {
        return originalInsId;
    }

    public void setOriginalInsId(String originalInsId) {
        this.originalInsId = originalInsId;
    }

    public String getResultInsId() {
        return resultInsId;
    }

    public void setResultInsId(String resultInsId) {
        this.resultInsId = resultInsId;
    }

    public String getAppJumpLink() {
        return appJumpLink;
    }

    public void setAppJumpLink(String appJumpLink) {
        this.appJumpLink = appJumpLink;
    }

    public String getWebJumpLibk() {
        return webJumpLibk;
    }

    public void setWebJumpLibk(String webJumpLibk) {
        this.webJumpLibk = webJumpLibk;
    }
}
