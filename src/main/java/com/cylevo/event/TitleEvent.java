/*
 * Carries a title string that is public and also exposed by getTitle; the no-argument form sets
 * null.
 */
package com.cylevo.event;

public class TitleEvent {

    public String title;

    public TitleEvent(String title){
        this.title = title;
    }

    public TitleEvent(){
        this(null);
    }

    public String getTitle(){
        return title;
    }

}
