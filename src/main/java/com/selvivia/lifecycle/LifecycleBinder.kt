/*
 * Registers an observer of type T on the given owner's lifecycle so that it receives the owner's
 * events.
 */
package com.selvivia.lifecycle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleBinder<T:LifecycleObserver> {
     fun addObserver(lifecycleOwner : LifecycleOwner, observer : T){
        lifecycleOwner.lifecycle.addObserver(observer)
    }
}
