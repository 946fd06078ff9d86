/*
 * Mutable key-value pair of strings for stay-dialog extras; both fields start null and are not
 * validated.
 */
package com.base.commonrequest.staydialog;

public class StayDialogExtra {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
