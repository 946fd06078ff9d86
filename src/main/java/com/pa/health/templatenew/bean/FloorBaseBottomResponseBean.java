/*
 * Adds the bottom button's text and route, as two strings, to the fields it inherits. The getters
 * and setters pass values through unchanged, and each field is null until set.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

/**
 * The bottom button of a floor: its text and route.
 */
public class FloorBaseBottomResponseBean extends FloorItemBaseInfoBean implements Serializable {
    private String buttonText;
    private String buttonRouter;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonRouter() {
        return buttonRouter;
    }

    public void setButtonRouter(String buttonRouter) {
        this.buttonRouter = buttonRouter;
    }
}
