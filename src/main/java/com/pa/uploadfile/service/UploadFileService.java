/*
 * Service that queues upload tasks and hands them, one after another, to a single background
 * thread along with a shared semaphore. Binding starts the loop and returns a LocalBinder whose
 * addTask feeds an unbounded blocking queue. The loop takes each task and calls its execute with
 * the semaphore, which the first start command carrying an intent creates. Destroying the service
 * disposes the loop's subscription.
 */
package com.pa.uploadfile.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.pa.uploadfile.task.UploadTask;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class UploadFileService extends Service {

    private LocalBinder binder;

    private BlockingQueue<UploadTask> taskQueue;

    private Map<String, UploadTask> runningTasks;

    private Map<String, Object> observers;

    private Disposable subscription;

    private Semaphore concurrencyLimiter;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
        taskQueue = new LinkedBlockingQueue<>();
        observers = new ConcurrentHashMap<>();
        runningTasks = new ConcurrentHashMap<>();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The loop starts on bind rather than in onCreate, and each call to startUploadLoop stores
        // its subscription for onDestroy to dispose.
        startUploadLoop();
        return binder;
    }

    public class LocalBinder extends Binder {

        /** Queues a task; the loop started on bind runs it. */
        public void addTask(UploadTask task) {
            // The queue has no capacity bound, so offer never rejects a task and the caller never
            // waits.
            taskQueue.offer(task);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            //这里可以通过传参决定同时上传的数量。如果没有传参，默认为3
            int nubmer = intent.getIntExtra("max_upload_number", 3);
            // This stays null until a start command with an intent arrives. Later start commands
            // keep the existing semaphore, so all tasks share one limit. The default of
            // 3 allows three uploads at once.
            if (concurrencyLimiter == null) {
                concurrencyLimiter = new Semaphore(nubmer);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * 启动阻塞队列轮询
     */
    private void startUploadLoop() {
        subscription = Observable.create(new ObservableOnSubscribe<UploadTask>() {
            @Override
            public void subscribe(ObservableEmitter<UploadTask> emitter) throws Exception {
                // 无限轮询抛出任务
                for (; ; ) {
                    // Checked before each take, so the loop ends once the subscription is
                    // disposed; an interrupted take comes back to this check instead of ending the
                    // loop.
                    if (emitter.isDisposed()) break;
                    UploadTask task;
                    try {
                        task = taskQueue.take();
                    } catch (InterruptedException e) {
                        continue;
                    }
                    // No observeOn follows, so the consumer runs on this same thread, and each
                    // task's execute must return before the next take.
                    emitter.onNext(task);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The raw Consumer receives Object, hence the cast; only UploadTask items
                        // are emitted above.
                        UploadTask task = (UploadTask) o;
                        try {
                            executeTask(task);
                        } catch (Exception e) {
                            // A failed task does not end the loop; later tasks still run.
                            e.printStackTrace();
                        }
                    }

                    public void executeTask(UploadTask task) throws Exception {
                        task.execute(concurrencyLimiter);
                    }
                });

    }
}
