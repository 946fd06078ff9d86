/*
 * Empty class with no fields, so its type is its only content.
 */
package com.cylevo.event;

public class CloseCheckInStageEvent {
}
