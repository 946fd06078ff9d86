package com.pa.health.lib.photo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.base.mvp.BaseActivity;
import com.health.sp.AppPrefs;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.dialog.PhotoPicker;
import com.pa.health.lib.photo.utils.SelectPhotoState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A helper class to help control the photo upload process.
 */
public class PhotoUploadHelper {

    /**
     * Photo Selector
     */
    private PhotoPicker photoSelector;
    /**
     * The upload binder from upload photo service.
     */
    private UploadPhotoService.UploadBinder uploadBinder;
    /**
     * The base activity in context.
     */
    private BaseActivity activity;
    /**
     * The selected photo state which means the selected photo belongs to which module. E.g. card or claims.
     */
    private SelectPhotoState selectState;
    /**
     * The upload action listener, this listener will receive the upload status, including fail and done.
     */
    private UploadResultCallback resultListener;
    /**
     * The upload url to be set.
     */
    private String uploadUrl = "";
    /**
     * The upload type of image which means the selected photo belongs to which group.
     */
    private String imageType = "";
    /**
     * The ip address of the user device.
     */
    private String userIp;
    /**
     * The handler to control the Thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public PhotoUploadHelper(BaseActivity activity, SelectPhotoState selectState, String userIp, UploadResultCallback resultListener) {
        this.resultListener = resultListener;
        this.activity = activity;
        this.userIp = userIp;
        this.selectState = selectState;
    }

    /**
     * Start the photo selection and upload step.
     */
    public void startSelection() {
        // Must run before cancelSelection and release. release unbinds the connection bound here,
        // and Android throws IllegalArgumentException when unbinding a connection that was never
        // bound.
        photoSelector = new PhotoPicker(activity, selectState);
        photoSelector.setPhotoSelectCallback(new PhotoPicker.PhotoSelectCallback() {
            @Override
            public void onPhotosSelected(List<Photo> photos, int photoSelectState) {
                // The picker must hand over an ArrayList or this cast fails.
                startUpload((ArrayList<Photo>) photos);
            }
        });
        // bind 上传照片 service
        Intent service = new Intent(activity, UploadPhotoService.class);
        activity.bindService(service, connection, Context.BIND_AUTO_CREATE);
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    /**
     * uploadUrl and imageType default to empty strings and are sent as they are, so set both
     * before startUpload.
     */
    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    /**
     * Show the photo selection dialog.
     */
    public void cancelSelection() {
        // Requires startSelection first, because photoSelector is created there.
        photoSelector.show();
    }

    protected ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadBinder = (UploadPhotoService.UploadBinder) service;
            uploadBinder.setUploadListener(uploadListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private PhotoUploadListener uploadListener = new PhotoUploadListener() {
        @Override
        public void onUploadStart(Photo photo) {
        }

        @Override
        public void onUploadDone(final Photo photo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Exceptions from the listener are caught and printed instead of propagating
                    // into the main looper.
                    try {
                        // A finished photo without a key is reported to resultListener as failed.
                        if (!TextUtils.isEmpty(photo.getKey())) {
                            resultListener.uploadPhotoDone(photo);
                        } else {
                            resultListener.uploadPhotoFails(photo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onUploadFail(final Photo photo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Not wrapped in try/catch, unlike the done path.
                    resultListener.uploadPhotoFails(photo);
                }
            });
        }

        @Override
        public void onUploadCancel(final Photo photo) {
        }

        @Override
        public void onUploadProgress(final Photo photo, final int later) {
        }
    };

    /**
     * 上传照片, 如果 list 不为空, 则上传里面的图片对象
     *
     * @param list 待上传的照片的集合
     */
    public void startUpload(final ArrayList<Photo> list) {
        Intent service = new Intent(activity, UploadPhotoService.class);
        if (list != null && list.size() > 0) {
            for (Photo photo : list) {
                photo.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_START);
                if (uploadListener != null) {
                    uploadListener.onUploadStart(photo);
                }
            }
            service.putExtra("upload_photo_List", list);
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", AppPrefs.getCurrentUid());
        param.put("imageType", getImageType());
        // userIp is sent as passed to the constructor and may be null.
        param.put("ip", userIp);
        // Robot uploads add isNeedClassify=N; other states send no such key.
        if (SelectPhotoState.ROBOT_UPLOADPIC == selectState) {
            param.put("isNeedClassify", "N");
        }
        service.putExtra("param_upload_param", param);
        service.putExtra("param_upload_url", getUploadUrl());
        service.putExtra("param_select_photo_state", selectState);
        activity.startService(service);
    }

    /**
     * Release all the system resources related to this photo uploader.
     */
    public void release() {
        // Unbinds first, then cancels the binder and clears its callbacks. Queued runnables are
        // removed so none reach resultListener after release.
        if (connection != null) {
            activity.unbindService(connection);
        }
        if (uploadBinder != null) {
            uploadBinder.setCancelled(true);
            uploadBinder.clearCallbacks();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Everything is nulled, so a second call skips the unbind and the binder steps.
        connection = null;
        uploadListener = null;
        uploadBinder = null;
        resultListener = null;
        mainHandler = null;
    }
}
