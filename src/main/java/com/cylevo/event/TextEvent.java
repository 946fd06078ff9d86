/*
 * Private text is exposed only by getText; the no-argument constructor leaves it null.
 */
package com.cylevo.event;

public class TextEvent {

    private String text;

    public TextEvent(){

    }

    public TextEvent(String text){
        this.text = text;
    }

    public String getText(){
        return text;
    }

}
