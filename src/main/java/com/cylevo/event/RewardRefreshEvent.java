package com.cylevo.event;

/**
 * Holds no data; only the class itself distinguishes this signal from others.
 */
public class RewardRefreshEvent {
}
