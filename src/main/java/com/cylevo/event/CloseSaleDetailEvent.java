package com.cylevo.event;

/**
 * The price detail page is to close.
 */
public class CloseSaleDetailEvent {
}
