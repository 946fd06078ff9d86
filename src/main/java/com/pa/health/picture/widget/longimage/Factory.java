package com.pa.health.picture.widget.longimage;

/**
 * Interface for a class that creates new instances.
 */
public interface Factory<T> {
    /**
     * Declares the reflective exceptions so a reflection-based implementation can pass them
     * through.
     */
    T create() throws IllegalAccessException, InstantiationException;
}
