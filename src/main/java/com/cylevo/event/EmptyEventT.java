package com.cylevo.event;

/**
 * Posted after a points-mall coupon was exchanged.
 */
public class EmptyEventT {
}
