package com.cylevo.event;

public class ResultEvent {
    public Object result;
    /**
     * result is untyped; receivers must cast it and handle null.
     */
    public ResultEvent(Object result) {
        this.result = result;
    }
}
