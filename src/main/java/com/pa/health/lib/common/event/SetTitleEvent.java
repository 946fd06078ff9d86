package com.pa.health.lib.common.event;

/**
 * A web page asks for its title to be shown.
 */
public class SetTitleEvent {
    public String title;

    public SetTitleEvent(String title) {
        this.title = title;
    }
}
