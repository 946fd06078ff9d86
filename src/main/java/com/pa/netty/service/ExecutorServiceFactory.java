/*
 * Manages three independent single-thread executors created on demand. Tasks sent to one pool run
 * one at a time in submission order and never overlap tasks from the same pool. All methods that
 * read or replace a pool, except destroy, lock on this object, so a pool is never swapped while a
 * task is being submitted to it.
 */
package com.pa.netty.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat client's threads: the boss pool runs connects and reconnects, the work pool runs
 * heartbeats, the timeout pool runs the resend timer.
 */
public class ExecutorServiceFactory {

    private ExecutorService bossPool;
    private ExecutorService workPool;
    private ExecutorService timeoutPool;

    public synchronized void initBossLoopGroup() {
        // Any existing pool is shut down first, so each role has at most one live thread.
        // Re-initializing discards that pool's queued tasks.
        destroyBossLoopGroup();
        bossPool = Executors.newSingleThreadExecutor();
    }

    public synchronized void initWorkLoopGroup() {
        destroyWorkLoopGroup();
        workPool = Executors.newSingleThreadExecutor();
    }

    public synchronized void initTimeoutLoopGroup() {
        destroyTimeoutLoopGroup();
        timeoutPool = Executors.newSingleThreadExecutor();
    }

    /**
     * A task submitted after destroy or before init creates a fresh pool, so submitting never
     * fails because the pool is null.
     */
    public synchronized void execBossTask(Runnable task) {
        if (bossPool == null) {
            initBossLoopGroup();
        }
        bossPool.execute(task);
    }

    public synchronized void execWorkTask(Runnable task) {
        if (workPool == null) {
            initWorkLoopGroup();
        }
        workPool.execute(task);
    }

    public synchronized void execTimeoutTask(Runnable task) {
        if (timeoutPool == null) {
            initTimeoutLoopGroup();
        }
        timeoutPool.execute(task);
    }

    public synchronized void destroyBossLoopGroup() {
        if (bossPool != null) {
            // shutdownNow interrupts the running task and drops every queued one. A running task
            // that ignores interruption may still finish after this returns.
            bossPool.shutdownNow();
            bossPool = null;
        }
    }

    public synchronized void destroyWorkLoopGroup() {
        if (workPool != null) {
            workPool.shutdownNow();
            workPool = null;
        }
    }

    public synchronized void destroyTimeoutLoopGroup() {
        if (timeoutPool != null) {
            timeoutPool.shutdownNow();
            timeoutPool = null;
        }
    }

    /**
     * Each of the three steps takes the lock separately, so another thread's submission between
     * two steps can create a new pool.
     */
    public void destroy() {
        destroyBossLoopGroup();
        destroyWorkLoopGroup();
        destroyTimeoutLoopGroup();
    }
}
