/*
 * Pairs a flag with a label, read only through getters; the no-argument constructor leaves flag
 * false and label null.
 */
package com.cylevo.event;

public class FlagLabelEvent {

    private boolean flag = false;

    private String label;

    public FlagLabelEvent(){

    }

    public FlagLabelEvent(boolean flag, String label){
        this.flag = flag;
        this.label = label;
    }

    public boolean getFlag(){
        return flag;
    }

    public String getLabel(){
        return label;
    }

}
