/*
 * Serializable record of one link span: start and end offsets as ints plus type, color, text and
 * ext strings, with plain accessors and no check that the offsets are ordered or inside the text.
 */
package com.pa.onlineservice.robot.bean;

import java.io.Serializable;

/**
 * 文本中一段链接的位置和动作
 */
public class TypeBean implements Serializable {
    /**
     * Both offsets default to 0, so a TypeBean whose range was never set reads as 0 to 0.
     */
    private int start_Index;
    private int end_Index;
    private String type;
    private String color;
    private String text;
    private String ext;

    public int getStart_Index() {
        return start_Index;
    }

    public void setStart_Index(int start_Index) {
        this.start_Index = start_Index;
    }

    public int getEnd_Index() {
        return end_Index;
    }

    public void setEnd_Index(int end_Index) {
        this.end_Index = end_Index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
