/*
 * Extends BaseProvider without adding any methods, serving only as a distinct type.
 */
package com.pa.health.lib.component.share;

import com.pa.health.lib.component.BaseProvider;

public interface ShareProvider extends BaseProvider {

}
