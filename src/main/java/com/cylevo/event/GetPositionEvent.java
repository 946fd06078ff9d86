package com.cylevo.event;

/**
 * A page asks for the phone's position (the bridge's getPostion): the request that the home tab
 * answers with a LocationEvent, under the name that the bridge posts it.
 */
public class GetPositionEvent extends RequestLocationEvent {
}
