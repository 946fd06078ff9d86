/*
 * Three public fields that default to null, false and false, since no constructor sets them.
 */
package com.cylevo.event;

public class VisibilityState {

    public String title;
    public boolean visible;
    public boolean enabled;

}
