package com.cylevo.event;

/**
 * The points float ball (mode 1, points for reading) has ended its points animation: the web page is told
 * (its JS endIntegralAnimation).
 */
public class EndIntegralAnimationEvent {
}
