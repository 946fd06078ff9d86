/*
 * Drives the card-photo flow. startSelection builds a PhotoPicker in CARD_UPLOAD state and binds
 * UploadPhotoService. Once photos are picked, startUpload starts the same service with the photo
 * list, the current user id, image type "2" and InsuranceApi.IMAGE_UPLOAD_URL. When the binding
 * connects, the binder is given uploadListener, which turns upload events into toasts, calls on
 * actionCallback and add/remove notices on statusListener. startSelection must run before
 * cancelSelection, because that method shows the picker startSelection creates.
 */
package com.pa.health.lib.photo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.dialog.PhotoPicker;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoUploader {

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * reports an upload event.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 状态监听器
     */
    private PhotoSelectListener statusListener;
    /**
     * Told through onPickerOpened and onPickerClosed; may be null, so each use is checked first.
     */
    PhotoPickerCallback actionCallback;
    /**
     * Created by startSelection and null until then.
     */
    PhotoPicker photoSelector;
    private BaseActivity activity;

    /**
     * Only stores the collaborators; nothing is bound or shown until startSelection runs.
     */
    public PhotoUploader(BaseActivity activity, PhotoSelectListener listener, PhotoPickerCallback photoPickerCallback) {
        statusListener = listener;
        actionCallback = photoPickerCallback;
        this.activity = activity;
    }


    public void startSelection() {
        // Selection here is always in CARD_UPLOAD state, and the callback hands the chosen list
        // straight to startUpload.
        photoSelector = new PhotoPicker(activity, SelectPhotoState.CARD_UPLOAD);
        photoSelector.setPhotoSelectCallback(new PhotoPicker.PhotoSelectCallback() {
            @Override
            public void onPhotosSelected(List<Photo> photos, int photoSelectState) {
                // The cast requires the picker to deliver an ArrayList; any other List type throws
                // ClassCastException here.
                startUpload((ArrayList<Photo>) photos);
            }
        });

        // bind 上传照片 service
        Intent service = new Intent(activity, UploadPhotoService.class);
        // BIND_AUTO_CREATE creates the service if needed; the binder arrives later in
        // onServiceConnected, so uploadListener is attached asynchronously.
        activity.bindService(service, connection, Context.BIND_AUTO_CREATE);
    }

    public void cancelSelection() {
        // Shows the picker built by startSelection; calling this first dereferences a null
        // photoSelector.
        photoSelector.show();
    }

    /**
     * Set when the service connects and used there to attach uploadListener.
     */
    private UploadPhotoService.UploadBinder uploadBinder;

    private PhotoUploadListener uploadListener = new PhotoUploadListener() {
        @Override
        public void onUploadStart(Photo photo) {
            // Posted because the toast touches the UI and this callback may run off the main
            // thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.getInstance(activity).show(activity.getString(R.string.photo_title_selected_upload_photo));
                }
            });
            // startUpload calls this once per picked photo, so picking three photos posts three
            // toasts and calls onPickerOpened three times.
            if (actionCallback != null) {
                actionCallback.onPickerOpened();
            }
        }

        @Override
        public void onUploadProgress(final Photo photo, final int later) {
            Log.e("uploadPhotoProgress", "progress : " + later);
        }

        @Override
        public void onUploadDone(final Photo photo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted, so statusListener receives the finished photo on the main thread.
                    statusListener.onPhotoAdded(photo);
                }
            });
        }

        @Override
        public void onUploadFail(final Photo photo) {
            // Unlike the toast below, statusListener is called directly on whatever thread
            // reported the failure.
            statusListener.onPhotoRemoved(photo);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.getInstance(activity).show(activity.getString(R.string.photo_upload_fails));
                }
            });
        }

        @Override
        public void onUploadCancel(final Photo photo) {
            if (actionCallback != null) {
                actionCallback.onPickerClosed();
            }
        }
    };


    protected ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the IBinder delivered for UploadPhotoService to be its
            // UploadBinder.
            uploadBinder = (UploadPhotoService.UploadBinder) service;
            uploadBinder.setUploadListener(uploadListener);
        }

        // Nothing is reset on disconnect, so uploadBinder keeps its last value.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * 上传照片, 如果 list 不为空, 则上传里面的图片对象
     * @param list 待上传的照片的集合
     */
    protected void startUpload(final ArrayList<Photo> list) {
        Intent service = new Intent(activity, UploadPhotoService.class);
        // A null or empty list adds no photo extra, but the service is still started with the
        // parameters below.
        if (list != null && list.size() > 0) {
            for (Photo photo : list) {
                // Each photo is marked UPLOAD_START and reported through onUploadStart before the
                // service receives the list.
                photo.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_START);
                if (uploadListener != null) {
                    uploadListener.onUploadStart(photo);
                }
            }
            service.putExtra("upload_photo_List", list);
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", AppPrefs.getCurrentUid());
        // Image type and upload URL are fixed here rather than configurable; the service is told
        // the CARD_UPLOAD state explicitly.
        param.put("imageType", "2");
        service.putExtra("param_upload_param", param);
        service.putExtra("param_upload_url", InsuranceApi.IMAGE_UPLOAD_URL);
        service.putExtra("param_select_photo_state", SelectPhotoState.CARD_UPLOAD);
        // startService is independent of the earlier bind, so the request is sent whether or not
        // onServiceConnected has run yet.
        activity.startService(service);
    }

}
