/*
 * Each create() call builds a new T by reflectively running the no-argument constructor of the
 * given class, which must therefore be accessible.
 */
package com.pa.health.picture.widget.longimage;

import androidx.annotation.NonNull;

/**
 * Implementation of Factory that calls Class.newInstance().
 */
public class ClassFactory<T> implements Factory<T> {

    private Class<? extends T> clazz;

    public ClassFactory(@NonNull Class<? extends T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T create() throws IllegalAccessException, InstantiationException {
        return clazz.newInstance();
    }

}
