package com.pa.health.lib.common.event;

/**
 * The renewal page that an H5 renewal opened for its single policy has loaded the policy (or
 * failed to, or closed): the logic page left under it closes.
 */
public class CloseRenewalPageEvent {
}
