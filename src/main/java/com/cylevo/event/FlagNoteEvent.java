/*
 * Private flag and note are set once by the constructor and exposed only via getters, with no
 * setters.
 */
package com.cylevo.event;

public class FlagNoteEvent {

    private boolean flag;
    private String note;

    public FlagNoteEvent(boolean flag, String note){
        this.flag = flag;
        this.note = note;
    }

    public boolean isFlag(){
        return flag;
    }

    public String getNote(){
        return note;
    }

}
