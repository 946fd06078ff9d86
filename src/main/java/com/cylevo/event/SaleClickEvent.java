package com.cylevo.event;

/**
 * A discount in the price detail page was tapped.
 */
public class SaleClickEvent {
}
