package com.pa.health.bean;

import java.io.Serializable;

/**
 * A piece of the activity bubble's text: the text itself or an icon URL, with its colour
 * ("#RRGGBB") and font size in sp as text.
 */
public class TextInfoBean implements Serializable {
    private String text;
    private String icon;
    private String txtColor;
    private String txtFont;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTxtColor() {
        return txtColor;
    }

    public void setTxtColor(String txtColor) {
        this.txtColor = txtColor;
    }

    public String getTxtFont() {
        return txtFont;
    }

    public void setTxtFont(String txtFont) {
        this.txtFont = txtFont;
    }
}
