package com.cylevo.event;

/**
 * The order of the confirm-order page is to be placed again.
 */
public class RegenerateOrderEvent {
}
