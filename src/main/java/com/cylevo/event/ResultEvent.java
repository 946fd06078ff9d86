package com.cylevo.event;

public class ResultEvent {
    public Object result;
    /**
     * Text handed back, e.g. the prompt to show.
     */
    public String message;
    /**
     * The start type or request code the result answers; receivers switch on it.
     */
    public int requestCode;
    /**
     * Route to open afterwards; may be empty.
     */
    public String url;

    /**
     * result is untyped; receivers must cast it and handle null.
     */
    public ResultEvent(Object result) {
        this.result = result;
    }

    public ResultEvent(String message, int requestCode) {
        this(message, requestCode, null);
    }

    public ResultEvent(String message, int requestCode, String url) {
        this.message = message;
        this.requestCode = requestCode;
        this.url = url;
    }
}
