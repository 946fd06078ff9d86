package com.pa.onlineservice.robot.event;

/**
 * Fixed-size pool of reusable objects. get() hands out a pooled object or a new one when the pool
 * is empty; returnObj() resets the object and keeps it while there is room.
 */
public abstract class ObjectPool<T extends PoolableObject> {
    private final T[] pool;
    private int size;

    public ObjectPool(int maxSize) {
        pool = createObjPool(maxSize);
    }

    protected abstract T[] createObjPool(int capacity);

    protected abstract T createNewObj();

    public synchronized T get() {
        if (size > 0) {
            size--;
            T obj = pool[size];
            pool[size] = null;
            return obj;
        }
        return createNewObj();
    }

    public synchronized void returnObj(T obj) {
        if (obj == null) {
            return;
        }
        obj.reset();
        if (size < pool.length) {
            pool[size++] = obj;
        }
    }
}
