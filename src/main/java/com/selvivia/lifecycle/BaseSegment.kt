/*
 * Receives the owner's resume, start, pause, stop and destroy events through annotated observer
 * methods and passes each one to an empty open hook, so subclasses override only the hooks they
 * need.
 */
package com.selvivia.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * Forwards the owner's lifecycle events to overridable hooks.
 */
abstract class BaseSegment : LifecycleSegment {

    /**
     * The lifecycle library calls this on ON_RESUME once the segment has been added as an
     * observer; the owner argument is ignored, and the other four forwarders work the same way.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        handleResume()
    }

    /**
     * Does nothing by default; the other handle hooks are empty as well.
     */
    open fun handleResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        handleStart()
    }

    open fun handleStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        handlePause()
    }

    open fun handlePause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        handleStop()
    }

    open fun handleStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        handleDestroy()
    }

    open fun handleDestroy() {

    }
}
