/*
 * Field-less marker class; receivers can tell it apart only by type.
 */
package com.pa.health.lib.common.event;

public class EmptyEventJuliet {
}
