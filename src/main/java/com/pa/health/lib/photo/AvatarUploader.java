/*
 * Lets an activity pick one avatar photo, upload it through UploadPhotoService and show the
 * result. openPhotoPicker builds the picker and binds the service. Once connected, the binder
 * receives uploadListener, so service results reach this class. A picked photo goes to
 * startAvatarUpload, which marks it started and starts the service with the avatar URL and
 * parameters. The service posts results back through uploadListener, and the done callback updates
 * avatarView and the cached user and posts a TokenEvent. Call openPhotoPicker before
 * showAvatarPicker, and call releaseService when the uploader is no longer needed.
 */
package com.pa.health.lib.photo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.base.image.ImageLoader;
import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.dialog.PhotoPicker;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.TokenEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AvatarUploader {

    private BaseActivity activity;
    /**
     * Bound to the main looper, so toasts and view updates triggered by service callbacks run on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private UploadLoadingView loadingView;
    private PhotoPicker photoPicker;
    private boolean loading;
    private ImageView avatarView;

    /**
     * Set in onServiceConnected and cleared by releaseService; it is non-null only while the
     * service is bound.
     */
    private UploadPhotoService.UploadBinder uploadBinder;

    public AvatarUploader(BaseActivity activity) {
        // The activity must also implement UploadLoadingView, otherwise this cast throws
        // ClassCastException.
        this.loadingView = (UploadLoadingView) activity;
        this.activity = activity;
    }

    /**
     * Must run before showAvatarPicker, which calls show() on the picker created here.
     * BIND_AUTO_CREATE creates the service if needed. The listener reaches the binder only in
     * onServiceConnected, so until then the service finds no listener and skips its callbacks.
     */
    public void openPhotoPicker() {
        photoPicker = new PhotoPicker(activity, SelectPhotoState.AVATAR_SELECT);
        photoPicker.setPhotoSelectCallback(new PhotoPicker.PhotoSelectCallback() {
            @Override
            public void onPhotosSelected(List<Photo> photoList, int count) {
                // The list is cast to ArrayList so it can go into the intent as a Serializable
                // extra; a list of another type throws ClassCastException.
                startAvatarUpload((ArrayList<Photo>) photoList);
            }
        });

        Intent bindService = new Intent(activity, UploadPhotoService.class);
        activity.bindService(bindService, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Setting cancelled makes tasks that have not yet started fail at once. After the fields are
     * cleared, isServiceBound returns false, so a second call does nothing.
     */
    public void releaseService() {
        if (isServiceBound()) {
            uploadBinder.setCancelled(true);
            activity.unbindService(serviceConnection);

            serviceConnection = null;
            uploadListener = null;
            uploadBinder = null;
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Stores the view that onUploadDone fills with the new avatar; photoPicker must already exist
     * from openPhotoPicker.
     */
    public void showAvatarPicker(ImageView avatarView) {
        this.avatarView = avatarView;
        photoPicker.show();
    }

    /**
     * Activity results reach the picker only after openPhotoPicker has created it; before that
     * they are dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (photoPicker != null)
            photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each photo is set to UPLOAD_START and announced to uploadListener before the intent is sent.
     * With a null or empty list no photo extra is added, and the service returns without
     * uploading.
     */
    protected void startAvatarUpload(ArrayList<Photo> photos) {
        Intent intent = new Intent(activity, UploadPhotoService.class);
        if (photos != null && photos.size() > 0) {
            for (Photo photo : photos) {
                photo.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_START);
                if (uploadListener != null) {
                    uploadListener.onUploadStart(photo);
                }
            }
            intent.putExtra("upload_photo_List", photos);
        }
        // imageType is preset to "1", so the service's uploadFile keeps it instead of filling in
        // the photo's own type; userId is the current uid.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppPrefs.getCurrentUid());
        params.put("imageType", "1");
        intent.putExtra("param_upload_param", params);
        intent.putExtra("param_upload_url", InsuranceApi.IMAGE_UPLOAD_URL);
        // With the avatar state, notifyUploadDone in the service skips updating the cached claim
        // image lists.
        intent.putExtra("param_select_photo_state", SelectPhotoState.AVATAR_SELECT);
        // startService queues the intent, and the service's onHandleIntent reads these extras on
        // its worker thread.
        activity.startService(intent);
    }

    private boolean isServiceBound() {
        return this.serviceConnection != null && uploadBinder != null;
    }


    /**
     * The service posts its callbacks to the main thread before calling these methods;
     * onUploadStart is the exception, because startAvatarUpload calls it directly.
     */
    private PhotoUploadListener uploadListener = new PhotoUploadListener() {
        @Override
        public void onUploadStart(Photo photo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.with(activity).show(activity.getString(R.string.photo_uploading_avatar));
                }
            });
            // This runs on the caller's thread without going through the handler, unlike the toast
            // above.
            if (loadingView != null) {
                loadingView.showUploadLoadingView();
            }
        }

        @Override
        public void onUploadProgress(Photo photo, int uploadProgress) {
            Log.e("uploadPhotoProgress", "progress : " + uploadProgress);
        }

        @Override
        public void onUploadDone(final Photo photo) {
            // The view is updated only when avatarView is set and the image URL is non-empty. In
            // that case the image loads with the default avatar as placeholder, the cached user
            // gets the URL, the server's desc is shown if present, and a TokenEvent carries the
            // URL to event bus subscribers. Any exception is printed and dropped.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (avatarView != null && !TextUtils.isEmpty(photo.getImageUrl())) {
                            ImageLoader.getInstance().loadImage(activity, photo.getImageUrl(), avatarView, R.mipmap.photo_wode_icon_tx);
                            User user = PhotoAppFacade.getUser();
                            if (user != null)
                                user.setAvatar(photo.getImageUrl());

                            if (!TextUtils.isEmpty(photo.getDesc()))
                                ToastUtil2.getInstance().show(photo.getDesc());
                            EventBusUtil.post(new TokenEvent(photo.getImageUrl()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onUploadFail(Photo photo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.with(activity).show(activity.getString(R.string.photo_upload_avatar_fails));
                }
            });
        }

        // The service calls this after every done or failed upload, so it acts as the end signal
        // that hides the loading view.
        @Override
        public void onUploadCancel(Photo photo) {
            if (loadingView != null) {
                loadingView.dismissUploadLoadingView();
            }
        }
    };

    /**
     * Hands uploadListener to the binder as soon as the connection is made; releaseService sets
     * this field to null.
     */
    protected ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadBinder = (UploadPhotoService.UploadBinder) service;
            uploadBinder.setUploadListener(uploadListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

}
