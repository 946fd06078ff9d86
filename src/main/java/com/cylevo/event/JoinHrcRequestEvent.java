package com.cylevo.event;

/**
 * The product detail page is asked to join the health-rights card.
 */
public class JoinHrcRequestEvent {
}
