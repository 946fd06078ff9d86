package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * One row of a product's insurance arrangement: key, title and value (defaultValue when there is no value).
 */
public class InsuranceArrange implements Serializable {
    private String item;
    private String title;
    private String value;
    private String defaultValue;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
