/*
 * Connects a BaseActivity to RunningUploadFileService. Binding hands the service this client's
 * listener, and each upload builds parameters and a file list and starts the service with them as
 * intent extras. Results come back through that listener on the main thread, which hides the
 * activity's loading view, shows a toast and posts a StepValue or RunningSegment event.
 * bindUploadService must complete its connection before an upload, or the service has no listener
 * to report to. The activity must implement UploadLoadingView, because the constructor casts it.
 */
package com.dorlevo.http;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.calviro.storage.encrypt.AesEncryptUtil;
import com.health.dialog.SharedValues;
import com.health.jni.EncryptionKeys;
import com.health.sp.AppPrefs;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.dorlevo.misc.RunningSegment;
import com.dorlevo.misc.StepValue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description:上传服务关联
 */
public class RunningUploadClient {

    protected ServiceConnection serviceConnection;
    private RunningUploadFileService.UploadBinder binder;
    private boolean bound;
    private BaseActivity activity;
    private Handler mainHandler;
    public static String TYPE_DATA = "1";
    public static String TYPE_PHOTO = "2";
    private UploadLoadingView loadingView;


    public RunningUploadClient(BaseActivity activity) {
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                // On connect, the listener is stored on the service's binder, which is the only
                // route the service has for reporting results back to this client.
                binder = (RunningUploadFileService.UploadBinder) service;
                binder.setListener(RunningUploadClient.this.uploadListener);

            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // Throws ClassCastException unless the activity implements UploadLoadingView.
        loadingView = (UploadLoadingView) activity;
        this.activity = activity;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 上传开始
     */
    private void notifyUploadStart() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void bindUploadService() {
        Intent intent = new Intent(activity, RunningUploadFileService.class);
        // bound records whether bindService succeeded, and unbindUploadService does nothing unless
        // it is true.
        bound = activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindUploadService() {
        if (isBound()) {
            if (binder != null) {
                // Sets the service's cancelled flag, so a task that has not started yet reports
                // the failure "isCancel" instead of uploading.
                binder.setCancelled(true);
            }
            activity.unbindService(serviceConnection);
            bound = false;
            // After this, isBound returns false and startUpload no longer notifies any listener.
            serviceConnection = null;
            uploadListener = null;
            binder = null;
        }
    }

    private boolean isBound() {
        return serviceConnection != null && bound;
    }

    /**
     * 上传运动数据
     */
    public void uploadRunningData(String runningDate, String runningStartTime, String
            runningEndTime,
                                  String runningLength, String runningSpeed, String runningUseTime,
                                  String runningConsume, File snapFile, File locusFile, String
                                          runningType, String runningProvince, String runningCity, String blackBox) {

        HashMap<String, String> params = new HashMap<>();
        params.put("runningDate", runningDate);
        params.put("runningStartTime", runningStartTime);
        params.put("runningEndTime", runningEndTime);
        params.put("runningLength", runningLength);
        params.put("runningSpeed", runningSpeed);
        params.put("runningUseTime", runningUseTime);
        params.put("runningConsume", runningConsume);
        params.put("runningType", runningType);
        params.put("runningProvince", runningProvince);
        params.put("runningCity", runningCity);
        // The file name is the current uid followed by the start time. For example, uid "42" and
        // start time "0830" give "420830.txt".
        params.put("fileName", AppPrefs.getCurrentUid() + runningStartTime + ".txt");
        params.put("runningStep", AppPrefs.getRunningStep() + "");
        params.put("runningUuid", AppPrefs.getUuidRunning());
        try {
            // depParkrunData joins uid, date, length, speed, use time and step count with
            // underscores. It is AES-encrypted with SharedValues.text as the key and the IV from
            // EncryptionKeys. If encryption throws, the parameter is left out and the upload goes
            // ahead without it.
            params.put("depParkrunData", AesEncryptUtil.encrypt(
                    AppPrefs.getCurrentUid() + "_" + runningDate + "_" + runningLength + "_" + runningSpeed + "_" + runningUseTime + "_" + AppPrefs.getRunningStep(),
                    SharedValues.text,
                    EncryptionKeys.getIvParams().get("ivParameter")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The snapshot goes before the trace file. With both present the service takes the
        // multi-file path; with only one, the service's ".jpeg" check decides how it is sent.
        ArrayList<File> files = new ArrayList<>();
        if (snapFile != null) {
            files.add(snapFile);
        }
        if (locusFile != null) {
            files.add(locusFile);
        }

        String url = AppConfig2.getServerUrl() + "parkRun/run/uploadRunData.json";
        // Black-box parameters are added only when a value is given, and they are tagged with the
        // type SPARTA.
        if (!TextUtils.isEmpty(blackBox)) {
            params.put("blackBoxType", "SPARTA");
            params.put("blackBox", blackBox);
        }
        startUpload(files, params, url);
    }

    /**
     * 上传运动图片
     */
    public void uploadRunningPhoto(String userIp, String runningId, File snapFile, File locusFile) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userIp", userIp);
        params.put("runningId", runningId);
        ArrayList<File> files = new ArrayList<>();
        if (snapFile != null) {
            files.add(snapFile);
        }
        if (locusFile != null) {
            files.add(locusFile);
        }

        String url = AppConfig2.getServerUrl() + "parkRun/run/uploadRunPhoto.json";

        startUpload(files, params, url);
    }

    /**
     * onFileStart runs once for each file, showing the loading view before the service starts.
     * With no files the list extra is omitted, and the service then does nothing with the intent.
     */
    protected void startUpload(ArrayList<File> files, HashMap<String, String> params, String url) {
        Intent intent = new Intent(activity, RunningUploadFileService.class);
        if (files != null && files.size() > 0) {
            for (File file : files) {
                if (uploadListener != null) {
                    uploadListener.onFileStart(file);
                }
            }
            intent.putExtra("upload_file_List", files);
        }
        intent.putExtra("param_upload_param", params);
        intent.putExtra("param_upload_url", url);
        activity.startService(intent);
    }

    /**
     * Assigned as a field initialiser, which runs before the constructor body. It therefore
     * already exists when onServiceConnected passes it to the binder.
     */
    private UploadListener uploadListener = new UploadListener() {
        @Override
        public void onFileStart(File file) {
            notifyUploadStart();
            if (loadingView != null) {
                loadingView.showUploadLoadingView();
            }
        }

        @Override
        public void onSuccess(String json, String msg) {
            ToastUtil2.with(activity).show(msg);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        // json here is the runningId passed by the service, wrapped in a StepValue
                        // event. Exceptions thrown while posting are caught and only printed.
                        EventBusUtil.post(new StepValue(json));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onFailure(final String msg) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A failure posts an empty RunningSegment event and a toast, using the fixed
                    // fallback text when msg is empty.
                    EventBusUtil.post(new RunningSegment());
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil2.with(activity).show(msg);
                    } else {
                        ToastUtil2.with(activity).show("上传失败");
                    }
                }
            });

        }

        @Override
        public void onFinished(String json) {
            // Called by the service after every success or failure, so the loading view shown in
            // onFileStart is hidden either way.
            if (loadingView != null) {
                loadingView.dismissUploadLoadingView();
            }
        }

    };

}
