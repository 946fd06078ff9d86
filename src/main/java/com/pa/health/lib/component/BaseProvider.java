/*
 * Marker interface extending ARouter's IProvider and adding no methods of its own.
 */
package com.pa.health.lib.component;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BaseProvider extends IProvider {
}
