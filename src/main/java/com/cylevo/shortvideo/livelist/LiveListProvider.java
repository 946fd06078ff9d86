/*
 * Declares a provider type that extends BaseProvider and adds no members of its own.
 */
package com.cylevo.shortvideo.livelist;

import com.pa.health.lib.component.BaseProvider;

public interface LiveListProvider extends BaseProvider {
}
