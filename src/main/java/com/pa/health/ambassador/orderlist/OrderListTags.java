/*
 * Groups an empty marker interface that has no methods.
 */
package com.pa.health.ambassador.orderlist;

public class OrderListTags {

    public interface OrderListMarker {}
}
