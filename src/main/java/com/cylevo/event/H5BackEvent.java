package com.cylevo.event;

/**
 * A web page's own back (its JS goBack): the web page goes back as the back key does.
 */
public class H5BackEvent {
}
