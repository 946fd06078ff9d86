/*
 * Marker interface that makes every implementor a lifecycle observer.
 */
package com.selvivia.lifecycle

import androidx.lifecycle.LifecycleObserver

interface LifecycleSegment:LifecycleObserver{
}
