/*
 * Carries one url string, stored as given without any validation.
 */
package com.cylevo.event;

public class UrlEvent {

    public String url;

    public UrlEvent(String url){
        this.url = url;
    }

}
