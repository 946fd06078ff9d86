package com.cylevo.event;

/**
 * Asks the web page to open the credit page; jsCallback receives the result.
 */
public class OpenCreditEvent {
    public String source;
    public String url;
    public String jsCallback;

    public OpenCreditEvent(String source, String url, String jsCallback) {
        this.source = source;
        this.url = url;
        this.jsCallback = jsCallback;
    }
}
