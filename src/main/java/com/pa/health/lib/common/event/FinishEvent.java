package com.pa.health.lib.common.event;

/**
 * The page that receives it is to close.
 */
public class FinishEvent {
}
