/*
 * Performs running-file uploads in the background. Each start intent carries the URL, a file list
 * and parameters, and onHandleIntent submits one UploadTask to a single-thread executor. The task
 * picks a PhotoUploader method by file count and extension, then turns the JSON result into a
 * success or failure notice. These notices are posted to the main thread and sent to the
 * UploadListener held by UploadBinder, each followed by onFinished. A bound client sets that
 * listener through the binder and can set the cancelled flag, which a task checks when it starts
 * running.
 */
package com.dorlevo.http;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.support.http.networkhandler.BaseErrorListener;
import com.android.support.http.networkhandler.BaseStateListener;
import com.bradavik.api.InsuranceApi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.Header;

/**
 * @Description:运动相关文件上传服务
 */

public class RunningUploadFileService extends IntentService {
    private RunningUploadFileService.UploadBinder binder;
    private ExecutorService executor;
    private boolean cancelled;
    private boolean uploading;
    private Handler mainHandler;
    /**
     * Shared by all tasks. Each intent overwrites it, and a task reads it when it runs, not when
     * it was submitted.
     */
    private String uploadUrl;

    public RunningUploadFileService() {
        super("intent_service_name");
        this.binder = new RunningUploadFileService.UploadBinder();
        // A single thread, so tasks run one at a time in the order they were submitted.
        this.executor = Executors.newSingleThreadExecutor();
        this.uploading = false;
        this.cancelled = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public class UploadTask implements Callable {
        private List<File> files;
        private HashMap<String, String> params;

        public UploadTask(List<File> files, HashMap<String, String> params) {
            this.files = files;
            this.params = params;
        }
        @Override
        public Object call() throws Exception {
            return this.execute();
        }
        public UploadTask execute() throws Exception {

            //判断是否取消
            if (cancelled) {
                // A cancelled task reports failure "isCancel", which still leads to onFinished for
                // the client.
                Log.e("isCancel", "isCancel : " + cancelled);
                notifyUploadFailure("isCancel");
                return this;
            }

            if (this.files != null && this.files.size() != 0) {
                uploadFiles(this.files);
                return this;
            } else {

                notifyUploadFailure("noExists");
                return this;
            }
        }

        private void uploadFiles(List<File> files) {
            // The parameters are copied into a new map, which is what the uploader receives.
            Map<String, String> paramMap = new HashMap<>();
            paramMap.putAll(this.params);
            JsonResponseHandler<JSONObject> jsonResponseHandler = new JsonResponseHandler<JSONObject>(JSONObject.class) {
                @Override
                public void onParsed(JSONObject result) throws Exception {
                    // A result without a runningId still counts as success, with an empty id and
                    // the server's msg. Only a null result is reported as a failure.
                    if (UploadTask.this.files == null) {
                        notifyUploadFailure("null");
                        return;
                    }
                    if (result == null || TextUtils.isEmpty(result.getString("runningId"))) {
                        if (result == null) {
                            notifyUploadFailure("");
                        } else {
                            notifyUploadSuccess("", result.getString("msg"));
                        }
                    } else {
                        notifyUploadSuccess(result.getString("runningId"), result.getString("msg"));
                    }
                    return;
                }
            };
            // Turns any transport failure into a failure notice that carries the throwable's
            // message.
            BaseErrorListener errorHandlerAdapter = new BaseErrorListener(false, false, false) {
                @Override
                public void onFailure(int errorCode, Header[] headers, Throwable
                        throwable) {
                    notifyUploadFailure(throwable.getMessage());
                }
            };
            // Upload progress is ignored by this service.
            BaseStateListener stateListenerAdapter = new BaseStateListener() {
                @Override
                public void onProgress(int total, int current) {
                }
            };
            // 多张图片
            if (files.size() > 1) {
                PhotoUploader.getInstance(getApplication()).uploadRunFiles(RunningUploadFileService.this.uploadUrl,
                        jsonResponseHandler,errorHandlerAdapter,stateListenerAdapter, files, paramMap);
            } else {
                // With one file, a path containing ".jpeg" is sent as a photo under runningPhoto.
                // Any other path, for example one ending in ".jpg" or ".txt", is sent as a run
                // file under runningFile.
                if (!files.get(0).getAbsolutePath().contains(".jpeg")) {
                    //单个运动文件
                    PhotoUploader.getInstance(getApplication()).uploadRunFile(RunningUploadFileService.this.uploadUrl,
                            jsonResponseHandler, errorHandlerAdapter, stateListenerAdapter, files, paramMap);
                } else {
                    // 单图片
                    PhotoUploader.getInstance(getApplication()).uploadRunPhoto(RunningUploadFileService.this.uploadUrl,
                            jsonResponseHandler, errorHandlerAdapter, stateListenerAdapter, files, paramMap);

                }
            }
        }
    }

    /**
     * Runs on the IntentService worker thread but only hands the work to the executor, so the
     * intent is finished before the upload ends.
     */
    protected void onHandleIntent(Intent intent) {
        this.cancelled = false;
        this.uploadUrl = intent.getStringExtra("param_upload_url");
        if (TextUtils.isEmpty(this.uploadUrl)) {
            // A missing URL extra falls back to InsuranceApi.CLAIMS_IMAGE_UPLOAD_URL_ALIAS.
            this.uploadUrl = InsuranceApi.CLAIMS_IMAGE_UPLOAD_URL_ALIAS;
        }

        List<File> files = (ArrayList) intent.getSerializableExtra("upload_file_List");
        HashMap<String, String> params = (HashMap) intent.getSerializableExtra("param_upload_param");

        if (files != null && files.size() != 0) {
            this.uploading = true;
            List<Future> futureList = new ArrayList();
            UploadTask task = new UploadTask(files, params);
            Future future = this.executor.submit(task);
            futureList.add(future);
            this.uploading = false;
        }
    }

    /**
     * Calls onSuccess and then onFinished with the runningId. dismissLoading posts a second time,
     * so onFinished runs in a later main-loop message.
     */
    private void notifyUploadSuccess(final String runningId, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (binder.getListener() != null)
                    binder.getListener().onSuccess(runningId, msg);
                dismissLoading(runningId);
            }
        });
    }

    private void dismissLoading(final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (binder.getListener() != null)
                    binder.getListener().onFinished(result);
            }
        });
    }

    /**
     * On failure, onFinished receives the failure message in place of a runningId.
     */
    private void notifyUploadFailure(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (binder.getListener() != null)
                    binder.getListener().onFailure(msg);
                dismissLoading(msg);
            }
        });
    }

    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * shutdown lets a running task finish but accepts no new tasks.
     */
    public void onDestroy() {
        this.executor.shutdown();
        super.onDestroy();
    }

    /**
     * Lets a bound client in the same process set the listener and the cancelled flag directly on
     * the service.
     */
    public class UploadBinder extends Binder {
        private UploadListener listener;

        public void setListener(UploadListener listener) {
            this.listener = listener;
        }

        public UploadListener getListener() {
            return this.listener;
        }

        public void setCancelled(boolean cancelled) {
            RunningUploadFileService.this.cancelled = cancelled;
        }
    }
}
