package com.cylevo.event;

public class TargetEvent {

    /**
     * Package-private field: code in com.cylevo.event reaches target directly, others use getTarget.
     */
    Object target;

    public TargetEvent(Object target){
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }
}
