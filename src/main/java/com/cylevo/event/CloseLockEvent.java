package com.cylevo.event;

/**
 * Asks the pattern lock page to close.
 */
public class CloseLockEvent {
}
