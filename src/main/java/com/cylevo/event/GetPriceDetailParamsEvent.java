package com.cylevo.event;

/**
 * The price detail page asks for its parameters again.
 */
public class GetPriceDetailParamsEvent {
}
