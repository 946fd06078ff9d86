/*
 * Field-less marker class whose instances carry nothing but their type.
 */
package com.pa.health.lib.common.event;

public class EmptyEventQuebec {
}
