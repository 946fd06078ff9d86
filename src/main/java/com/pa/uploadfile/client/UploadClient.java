/*
 * upload and uploadMultiple collect key and file lists, and send turns them, together with the
 * item's params, into a form body whose file parts feed one shared byte counter. send then gets
 * the call by reflection, wraps the subscription in an UploadTask and returns a SerialDisposable.
 * enqueue passes tasks to the service binder or buffers them until the first bind connects; each
 * task takes a semaphore slot before subscribing and frees it when the upload ends or is disposed.
 */
package com.pa.uploadfile.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.base.nethelper.NetClient;
import com.cylevo.app.BaseApplication;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.network.bean.ResultException;
import com.pa.uploadfile.callback.UploadListener;
import com.pa.uploadfile.request.UploadRequestBody;
import com.pa.uploadfile.service.UploadFileService;
import com.pa.uploadfile.task.UploadSingleItem;
import com.pa.uploadfile.task.UploadTask;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

/**
 * Uploads files as a multipart form through the app's Retrofit: the item names the api interface
 * and the method to call with the body. Each upload waits its turn in UploadFileService's queue. The answer's data goes to onSuccess when the envelope code
 * is "1" and data is present; anything else goes to onFailure. Callbacks run on the main thread.
 */
public class UploadClient<T> {

    private static final String SUCCESS = "1";
    /**
     * Static, so it is shared by all UploadClient instances; it is set on connect, cleared on
     * disconnect, and touched only under the UploadClient.class lock.
     */
    private static UploadFileService.LocalBinder queue;
    private static final List<UploadTask> waiting = new ArrayList<>();

    /** Uploads the item's file under its stringKey. */
    public Disposable upload(UploadSingleItem item, UploadListener<T> listener) {
        // With no file, both lists stay empty, and the request still goes out carrying only the
        // item's params.
        List<String> keys = new ArrayList<>();
        List<File> files = new ArrayList<>();
        if (item.getFile() != null) {
            keys.add(item.getStringKey());
            files.add(item.getFile());
        }
        return send(item, keys, files, listener);
    }

    public Disposable uploadSingle(UploadSingleItem item, UploadListener<T> listener) {
        return upload(item, listener);
    }

    /** Uploads the item's files, each under the key at the same index of stringKeys. */
    public Disposable uploadMultiple(UploadSingleItem item, UploadListener<T> listener) {
        // When the two lists differ in length, the extra files or keys are dropped, because send
        // pairs them by index up to the shorter list.
        List<String> keys = item.getStringKeys() == null ? new ArrayList<String>() : item.getStringKeys();
        List<File> files = item.getFiles() == null ? new ArrayList<File>() : item.getFiles();
        return send(item, keys, files, listener);
    }

    @SuppressWarnings("unchecked")
    private Disposable send(UploadSingleItem item, List<String> keys, List<File> files, final UploadListener<T> listener) {
        // Example: files of 300,000 and 700,000 bytes give a total of 1,000,000 for the percent
        // math.
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        final long totalLength = total;
        // A one-element array lets the anonymous listener add to the count, and every file part
        // feeds the same sum.
        final long[] written = new long[1];
        com.pa.uploadfile.listener.UploadListener<T> progress = new com.pa.uploadfile.listener.UploadListener<T>() {
            @Override
            public void onProgress(long bytes, long length) {
                written[0] += bytes;
                if (listener != null && totalLength > 0) {
                    // Each report is added as new bytes, so 250,000 of 1,000,000 gives 25; the
                    // result is capped at 100, and a total of 0 reports nothing, which avoids
                    // dividing by zero.
                    listener.onProgress((int) Math.min(100, written[0] * 100 / totalLength));
                }
            }
        };

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, String> params = item.getParamMap();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value becomes an empty field instead of being passed to the builder.
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        for (int i = 0; i < files.size() && i < keys.size(); i++) {
            File file = files.get(i);
            builder.addFormDataPart(keys.get(i), file.getName(), new UploadRequestBody<T>(file, progress));
        }

        Flowable<TopResponse<T>> call;
        try {
            // getMethod needs a public method on the interface taking exactly one MultipartBody; a
            // missing method, an exception thrown by the call, or a non-Flowable result all end in
            // the catch below.
            Object api = NetClient.getInstance().getRetrofit().create(item.getzClass());
            Method method = item.getzClass().getMethod(item.getStringMethod(), MultipartBody.class);
            call = (Flowable<TopResponse<T>>) method.invoke(api, builder.build());
        } catch (Exception e) {
            // Unlike the other paths, this onFailure runs on the caller's thread before send
            // returns, and the handle given back is already disposed.
            if (listener != null) {
                listener.onFailure(e);
            }
            return Disposables.disposed();
        }
        final Flowable<TopResponse<T>> upload = call;
        // Returned at once, before the task runs; it holds the live subscription only after
        // execute has subscribed.
        final SerialDisposable handle = new SerialDisposable();
        enqueue(new UploadTask() {
            @Override
            public void execute(final Semaphore sem) {
                if (sem != null) {
                    // Blocks the thread running execute until a slot frees up; the slot is given
                    // back in subscribe's doFinally, so each task holds it until its upload ends.
                    sem.acquireUninterruptibly();
                }
                // Using replace lets a later dispose of the returned handle cancel this
                // subscription.
                handle.replace(subscribe(upload, listener, sem));
            }
        });
        return handle;
    }

    /**
     * Hands the task to the upload queue (UploadFileService), bound once for the process; tasks that
     * come before the service is connected wait for it.
     */
    private static synchronized void enqueue(UploadTask task) {
        if (queue != null) {
            queue.addTask(task);
            return;
        }
        waiting.add(task);
        // Only the first waiting task starts and binds the service, and later ones just join the
        // list; for example, three uploads made before the connection give one bind and three
        // tasks flushed in order.
        if (waiting.size() > 1) {
            return;
        }
        Context app = BaseApplication.getInstance();
        Intent intent = new Intent(app, UploadFileService.class);
        app.startService(intent);
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Taking the same lock as enqueue means a task added at the same time either lands
                // in waiting before this flush or goes straight to the binder afterwards.
                synchronized (UploadClient.class) {
                    queue = (UploadFileService.LocalBinder) service;
                    for (UploadTask t : waiting) {
                        queue.addTask(t);
                    }
                    waiting.clear();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (UploadClient.class) {
                    // With queue null and waiting empty, the next enqueue binds again.
                    queue = null;
                }
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /** Sends the upload; its end frees the queue's slot. */
    private Disposable subscribe(Flowable<TopResponse<T>> call, final UploadListener<T> listener, final Semaphore sem) {
        // The request runs on the io scheduler and results come back on the main thread. doFinally
        // sits after observeOn, so the slot is released only once the outcome has been delivered
        // or the subscription has been disposed.
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        if (sem != null) {
                            sem.release();
                        }
                    }
                })
                .subscribe(new Consumer<TopResponse<T>>() {
                    @Override
                    public void accept(TopResponse<T> response) {
                        if (listener == null) {
                            return;
                        }
                        // Example: code "1" with data gives onSuccess; code "1" with null data, or
                        // code "0", gives onFailure with a ResultException carrying that code and
                        // msg.
                        if (response != null && SUCCESS.equals(response.getCode()) && response.getData() != null) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFailure(response == null ? new ResultException("", "empty response")
                                    : new ResultException(response.getCode(), response.getMsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors from the call itself reach the listener unchanged, not wrapped in
                        // a ResultException.
                        if (listener != null) {
                            listener.onFailure(throwable);
                        }
                    }
                });
    }
}
