/*
 * Static helpers with no shared state: runInBackground hands tasks to a cached pool that creates
 * threads as needed and reuses idle ones, and both methods ignore a null task.
 */
package com.pa.onlineservice.robot.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background pool of the chat and a hand-off to the main thread.
 */
public class CThreadPoolExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void runInBackground(Runnable task) {
        if (task != null) {
            EXECUTOR.execute(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        if (task == null) {
            return;
        }
        // From the main thread, the task finishes before this returns; from any other thread, it
        // runs later, after the caller moves on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }
}
