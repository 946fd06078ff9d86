/*
 * Extends BaseProvider without adding any methods, serving only as a distinct type.
 */
package com.pa.health.lib.component.running;

import com.pa.health.lib.component.BaseProvider;

public interface HelloRunProvider extends BaseProvider {

}
