/*
 * Hosts photo upload items for a claim page and connects them to the bound UploadPhotoService:
 * initTitle creates the picker and binds the service, and onServiceConnected starts a background
 * poll that attaches an UploadViewUpdater as the service's listener. Click listeners first record
 * the clicked item's UploadPhotoType in the shared uploadPhotoType field, then pick, remove,
 * preview, open an example or retry. Picked or retried photos go to startUpload, which marks them
 * as started and sends them to the service through an Intent. onDestroy unbinds and clears the
 * shared references under the same lock the poll uses.
 */
package com.pa.health.comp.service.photo;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.bradavik.api.InsuranceApi;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.claimapply.claimphoto.ClaimPhotoContract;
import com.pa.health.comp.service.claimapply.claimphoto.PhotoClaimPresenterImpl;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.photo.PhotoUploadListener;
import com.pa.health.lib.photo.UploadPhotoService;
import com.pa.health.lib.photo.UploadViewUpdater;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.pa.health.lib.photo.dialog.PhotoPicker;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.photo.utils.PhotoConverter;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.lib.photo.view.UploadPhotoItemView;
import com.pa.health.picture.agent.PictureSelector;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 图片上传基础 fragment：绑定 UploadPhotoService，统一处理选图、删除、预览、示例和重传等 view 事件。
 */
public abstract class BaseUploadPhotoFragment extends BaseFragment<ClaimPhotoContract.Presenter> implements ClaimPhotoContract.View2 {

    /**
     * Type of the item last clicked; each listener sets it before acting, and updatePhotoList
     * later reads it when the picker returns, so it must still point to the item that opened the
     * picker.
     */
    protected UploadPhotoType uploadPhotoType;
    /**
     * Restored from saved state in onCreate, replaced by intent extras in initView when present,
     * and sent with every upload through trackPageView.
     */
    protected String claimsApplyId, docNo;
    /**
     * Stays null until the polling thread finds the service bound and resumeVisibleChild non-null;
     * the null check there means it is created at most once per binding.
     */
    private PhotoUploadListener uploadTask = null;
    public UploadPhotoService.UploadBinder uploadService;
    protected PhotoPicker photoHelper = null;
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            claimsApplyId = savedInstanceState.getString("claimsApplyId");
            docNo = savedInstanceState.getString("docuno");
            uploadPhotoType = (UploadPhotoType) savedInstanceState.getSerializable("upload_photo_type");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after onCreate, so intent extras win over restored values whenever the intent
        // carries extras.
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            claimsApplyId = activity.getIntent().getExtras().getString("claimsApplyId");
            docNo = activity.getIntent().getExtras().getString("docuno");
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Uses getSelectState so a subclass that overrides the mode gets a picker, removal rule
        // and upload intent that all agree.
        photoHelper = new PhotoPicker(activity, getSelectState());
        photoHelper.bindFragment(this);
        photoHelper.setPhotoSelectCallback(new PhotoPicker.PhotoSelectCallback() {
            @Override
            public void onPhotosSelected(List<Photo> images, int currentApplyState) {
                // Picked photos are stamped with the current type and merged into the item's list;
                // the merged list, not the raw selection, is what gets uploaded.
                List<Photo> shownPhotos = updatePhotoList(images, currentApplyState);
                startUpload((ArrayList<Photo>) shownPhotos);
            }
        });
        Intent intent = new Intent(activity, UploadPhotoService.class);
        // BIND_AUTO_CREATE starts the service if needed; onServiceConnected then stores the binder
        // and begins attaching the listener.
        activity.bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
    }

    @Override
    protected Presenter createPresenter() {
        return new PhotoClaimPresenterImpl(this);
    }

    /**
     * 服务连接后在后台线程轮询（每秒一次，共 10 次），条件满足时创建上传监听并注册到上传服务。
     */
    private void attachUploadTaskWhenReady() {
        Runnable mLoopAttachRunnable = new Runnable() {
            private int count = 0;

            @Override
            public void run() {
                // Ten passes with a one-second sleep before each check, so the listener is
                // attached about 1 to 10 seconds after connection; the loop does not stop early
                // once attached, and an interrupt only prints and moves on.
                while (count < 10) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(1000);// 隔1秒执行一次条件检查
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Locks on the fragment, the same monitor onDestroy uses, so attaching cannot
                    // interleave with teardown nulling these fields.
                    synchronized (BaseUploadPhotoFragment.this) {
                        // resumeVisibleChild can be null until the subclass's layout is ready,
                        // which is why the check is retried instead of done once.
                        if (uploadTask == null && serviceConnection != null && uploadService != null && resumeVisibleChild() != null) {
                            uploadTask = new UploadViewUpdater(activity, serviceConnection, uploadService, resumeVisibleChild());
                            uploadService.setUploadListener(uploadTask);
                        }
                    }
                    count++;
                }
            }
        };
        new Thread(mLoopAttachRunnable).start();

    }

    protected abstract ViewGroup resumeVisibleChild();

    protected ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service's binder is expected to be an UploadBinder; it is the handle used for
            // isUploading, listener registration and cancel.
            uploadService = (UploadPhotoService.UploadBinder) service;
            attachUploadTaskWhenReady();
        }
    };

    protected View.OnClickListener pickPhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoFragment.class);
            // This keyed tag holds the item's UploadPhotoType; the item's current selection and
            // its maximum count go to the picker.
            UploadPhotoType currentUploadType = (UploadPhotoType) v.getTag(R.id.photo_update_photo_item_tag);
            uploadPhotoType = currentUploadType;
            photoHelper.selectPhotos(uploadPhotoType.getUploadPhotoItemView(resumeVisibleChild()).getSelectedPhotoList(), currentUploadType.getPhotoCountMax());
        }
    };
    protected View.OnClickListener itemSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoFragment.class);
            // Removal is blocked while the service is uploading; isUploadBusy shows the wait
            // toast.
            if (isUploadBusy()) return;
            UploadPhotoType removeUploadTag = (UploadPhotoType) v.getTag(R.id.photo_update_photo_item_tag);
            uploadPhotoType = removeUploadTag;

            // The unkeyed tag holds the photo's int position in the item's selected list, separate
            // from the keyed type tag.
            int removePosition = (int) v.getTag();
            Photo removePhoto = uploadPhotoType.getUploadPhotoItemView(resumeVisibleChild()).getSelectedPhotoList().get(removePosition);
            // In claim multi-select mode, a photo that has finished uploading is also dropped from
            // the cached claim images at the same position; other photos are removed from the view
            // only.
            if (removePhoto.getUploadType() == Photo.UPLOAD_TYPE.UPLOAD_DONE && getSelectState() == SelectPhotoState.CLAIM_MULTI_SELECT) {
                uploadPhotoType.getUploadPhotoItemView(resumeVisibleChild()).removePhotoAt(removePosition);
                removeCachedImage(uploadPhotoType, removePosition);
            } else {
                uploadPhotoType.getUploadPhotoItemView(resumeVisibleChild()).removePhotoAt(removePosition);
            }
        }
    };

    protected View.OnClickListener previewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoFragment.class);
            if (isUploadBusy()) return;
            UploadPhotoType currentUploadType = (UploadPhotoType) v.getTag(R.id.photo_update_photo_item_tag);
            uploadPhotoType = currentUploadType;
            ArrayList<Photo> photos = uploadPhotoType.getUploadPhotoItemView(resumeVisibleChild()).getSelectedPhotoList();
            // The same list is passed as both arguments; the base openPreview uses only the first
            // one.
            openPreview(v, photos, photos);
        }
    };

    protected View.OnClickListener exampleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoFragment.class);
            if (isUploadBusy()) return;
            UploadPhotoType currentUploadType = (UploadPhotoType) v.getTag(R.id.photo_update_photo_item_tag);
            uploadPhotoType = currentUploadType;
            // An item with no example URL does nothing on click.
            if (TextUtils.isEmpty(uploadPhotoType.getExampleUrl())) return;
            ServiceNavigator.openWebView(uploadPhotoType.getExampleUrl());
        }
    };

    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoFragment.class);
            if (isUploadBusy()) return;
            // For retry the keyed tag holds the Photo itself, so the type is taken from the photo
            // rather than from the view.
            Photo photo = (Photo) v.getTag(R.id.photo_update_photo_item_tag);

            uploadPhotoType = photo.getUploadPhotoType();
            ArrayList<Photo> retryPhotoList = new ArrayList<>();
            retryPhotoList.add(photo);
            startUpload(retryPhotoList);
        }
    };

    /**
     * Assigns uploadPhotoType to every photo, then lets the item view merge them with its existing
     * list and the apply state; an empty input still returns the merge result.
     */
    protected List<Photo> updatePhotoList(List<Photo> photos, int currentApplyState) {
        for (int i = 0; i < photos.size(); i++) {
            photos.get(i).setUploadPhotoType(uploadPhotoType);
        }
        return uploadPhotoType.getUploadPhotoItemView(resumeVisibleChild()).mergePhotos(photos, currentApplyState);

    }

    /**
     * Each photo is marked UPLOAD_START and, if the listener is attached, reported to it; a null
     * or empty list adds no photo extra, but the tracking map, URL and select state are still sent
     * and the service is still started.
     */
    protected void startUpload(ArrayList<Photo> list) {
        Intent intent = new Intent(activity, UploadPhotoService.class);
        if (list != null && list.size() > 0) {
            for (Photo photo : list) {
                photo.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_START);
                if (uploadTask != null)
                    uploadTask.onUploadStart(photo);
            }

            intent.putExtra("upload_photo_List", list);
        }
        intent.putExtra("param_upload_param", trackPageView());
        intent.putExtra("param_upload_url", getUploadUrl());
        intent.putExtra("param_select_photo_state", getSelectState());
        activity.startService(intent);
    }

    protected boolean isUploadBusy() {

        // Returns true, with a toast, only when the service is bound and reports an upload in
        // progress; unbound means not busy.
        if (isServiceBound() && uploadService.isUploading()) {
            ToastUtil2.getInstance().show(getString(R.string.service_image_uploading_wait_tips));
            return true;
        }
        return false;
    }

    public boolean isServiceBound() {
        return serviceConnection != null && uploadService != null? true:false;
    }

    protected boolean isSelectionEmpty(UploadPhotoItemView uploadItem) {
        return uploadItem.getSelectedPhotoList() == null || uploadItem.getSelectedPhotoList().size() == 0;
    }

    /**
     * Iterates the selected list directly, so it requires that list to be non-null;
     * isSelectionEmpty covers the null case.
     */
    protected boolean hasFailedUpload(UploadPhotoItemView uploadItem) {
        for (Photo photo : uploadItem.getSelectedPhotoList()) {
            if (Photo.UPLOAD_TYPE.UPLOAD_FAILS == photo.getUploadType()) return true;
        }
        return false;
    }

    /**
     * Default upload endpoint and selection mode; subclasses can override both, and the mode also
     * decides the cache rule on removal.
     */
    protected String getUploadUrl() {
        return InsuranceApi.CLAIMS_APPEAL_IMAGE_UPLOAD_URL;
    }

    protected SelectPhotoState getSelectState() {
        return SelectPhotoState.CLAIM_MULTI_SELECT;
    }

    protected void openPreview(View v, ArrayList<Photo> currentPhotos, ArrayList<Photo> all) {
        // The preview opens at the position held in the view's unkeyed tag.
        int currentIndex = (int) v.getTag();
        PictureSelector.create((FragmentActivity) activity)
                .onPhotoSelected(currentIndex, PhotoConverter.toLocalMediaList(currentPhotos));
    }

    protected void finishActivity() {
        if (activity != null) activity.finish();
    }

    /**
     * 解绑上传服务并释放服务、监听和 Handler 的引用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same monitor as the polling thread, so it cannot attach a listener to a service being
        // torn down here.
        synchronized (this) {
        if (serviceConnection != null) {
            activity.unbindService(serviceConnection);
            serviceConnection = null;
        }
        if (uploadService != null) {
            // Cancels uploads and removes callbacks and the listener before dropping the binder,
            // so the service no longer calls into this fragment.
            uploadService.setCancelled(true);//取消上传
            uploadService.clearCallbacks();
            uploadService.setUploadListener(null);
            uploadTask = null;
            uploadService = null;
        }
        }

        if (mainHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    private void removeCachedImage(UploadPhotoType uploadPhotoType, int removePosition) {
        // The cache is keyed by customer number; without a customer or number nothing is removed.
        RelativeCustomerInfo.ContentBean customerInfo = PhotoAppFacade.getCustomerInfo();

        if (customerInfo == null || TextUtils.isEmpty(customerInfo.getCustomerNo()))
            return;

        ArrayList<ClaimDetailInfo.ClaimsImageInfosBean> cacheImages = PhotoAppFacade.getClaimImages(customerInfo.getCustomerNo());
        if (cacheImages != null) {
            for (ClaimDetailInfo.ClaimsImageInfosBean claimsImageInfosBean : cacheImages) {
                // Only the first cached entry whose image type matches and whose list is non-empty
                // is considered; e.g. position 2 with a cached list of size 2 is out of range, so
                // nothing is removed and the method still returns.
                if (uploadPhotoType.getImageType() == claimsImageInfosBean.getImageType().intValue()
                        && claimsImageInfosBean.getImageInfo() != null && claimsImageInfosBean.getImageInfo().size() > 0) {
                    if (removePosition >= 0 && removePosition < claimsImageInfosBean.getImageInfo().size())
                        claimsImageInfosBean.getImageInfo().remove(removePosition);
                    return;
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same keys onCreate reads; the picker saves its own state into the same
        // bundle.
        outState.putString("claimsApplyId", claimsApplyId);
        outState.putString("docuno", docNo);
        outState.putSerializable("upload_photo_type", uploadPhotoType);
        if (photoHelper != null)
            photoHelper.saveState(outState);
        super.onSaveInstanceState(outState);
        Log.e("save", "onSaveInstanceState");
    }

    /**
     * A fresh map of the claim id and document number, sent with each upload under
     * "param_upload_param".
     */
    protected HashMap<String, String> trackPageView() {
        HashMap<String, String> trackMap = new HashMap<>();
        trackMap.put("claimsApplyId", claimsApplyId);
        trackMap.put("docuno", docNo);
        return trackMap;
    }


}
