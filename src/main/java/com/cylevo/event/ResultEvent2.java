package com.cylevo.event;

/**
 * A claim's supplementary material has been sent; the claims list, detail and progress reload.
 */
public class ResultEvent2 {
    public Object result;

    /**
     * result is untyped; receivers must cast it and handle null.
     */
    public ResultEvent2(Object result) {
        this.result = result;
    }
}
