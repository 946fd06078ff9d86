/*
 * Serializable holder for the exchange answer: four strings, each null until its setter runs.
 * result and operation carry codes as text, so checks compare them with "1" as a string, and title
 * and message carry the wording shown to the user.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * Answer to a reward exchange: the result ("1" done), whether to confirm first ("1"), and the texts.
 */
public class ChangeJdkTabInfo implements Serializable {
    private String result;
    private String operation;
    private String title;
    private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
