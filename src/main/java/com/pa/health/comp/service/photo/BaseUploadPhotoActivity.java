/*
 * Runs the claim photo upload screens: the user picks, previews, deletes and re-uploads photos
 * grouped by UploadPhotoType, and each batch is handed to UploadPhotoService as a started service.
 * Every click listener copies the UploadPhotoType tagged on the clicked view into the shared
 * uploadPhotoType field, and later steps act on that group: the picker callback, the
 * preview-deletion result and claimsImageDelete. onCreate binds the service. Once it connects, a
 * background thread checks once a second, ten times in all, and attaches an UploadViewUpdater as
 * the binder's listener as soon as the photo container exists, so upload progress reaches the
 * views. While the binder reports an upload, deleting, previewing, viewing samples, single
 * re-upload and leaving without confirmation are all blocked.
 */
package com.pa.health.comp.service.photo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.base.widget.DebounceClickListener;
import com.bradavik.api.InsuranceApi;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.claimapply.claimphoto.SupplementClaimPhotoActivity;
import com.pa.health.comp.service.claimapply.claimphoto.UploadPhotoDataActivity;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.common.bean.CommitSupplementImage;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.photo.PhotoCommitPresenter;
import com.pa.health.lib.photo.PhotoContract;
import com.pa.health.lib.photo.PhotoUploadListener;
import com.pa.health.lib.photo.UploadPhotoService;
import com.pa.health.lib.photo.UploadViewUpdater;
import com.pa.health.lib.photo.bean.CaseImage;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.SupplyClaimInfo;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.pa.health.lib.photo.dialog.PhotoPicker;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.photo.utils.PhotoPickerLauncher;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.lib.photo.view.UploadPhotoItemView;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * description: 上传/图片
 */
public abstract class BaseUploadPhotoActivity extends BaseActivity implements PhotoContract.PhotoView2 {

    /**
     * Bundle key under which uploadPhotoType is saved and read back, so the group last tapped
     * survives recreation of the activity.
     */
    public static final String UPLOAD_PHOTO_TYPE = "upload_photo_type";
    /**
     * Request code for the preview screen opened by openPhotoPreview; onActivityResult matches it
     * to apply deletions made there.
     */
    public static final int REQUEST_CODE_BIG_PHOTO = 100;

    /**
     * Built in onCreate with the activity context; this class only maps its progress callbacks to
     * the loading view.
     */
    protected PhotoContract.PhotoCommitApi presenter;

    /**
     * Stays null until the polling thread finds both the binder and the photo container, so
     * startUpload only reports start events once it is set; it is read and written under the
     * activity's monitor, together with uploadBinder in onDestroy.
     */
    private PhotoUploadListener photoUploader = null;
    /**
     * 选择照片对象管理
     */
    protected PhotoPicker photoSelector = null;

    /**
     * Group of the view the user last touched, taken from the tag
     * R.id.photo_update_photo_item_tag; updatePhotoList, the preview result and claimsImageDelete
     * all act on this group, not on a group passed to them.
     */
    protected UploadPhotoType uploadPhotoType;

    /**
     * Filled from the intent extras "claimsApplyId", "docuno" and "claimsType" or from saved
     * state; Bundle.getString yields null for an absent key, which replaces these empty defaults.
     */
    protected String claimsApplyId = "";
    protected String docuNo = "";
    protected String claimsType = "";
    /**
     * onDestroy removes every pending callback from this handler and then sets the field to null.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 绑定服务监听
     */
    protected ServiceConnection serviceConnection = new ServiceConnection() {
        // Keeps the binder so isServiceBound and checkUploadInProgress can query it, then starts
        // the poller that links upload progress to the photo views.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadBinder = (UploadPhotoService.UploadBinder) service;
            startUploadHelperPolling();
        }

        // Nothing is reset here; uploadBinder keeps its last value until onDestroy clears it.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * 上传/按钮监听
     */
    protected View.OnClickListener uploadClickListener = new DebounceClickListener() {
        // Debounced add-photo click. On UploadPhotoDataActivity, a group whose guide flag is "Y"
        // and that has no photos yet opens the guide screen with request code 75 instead of the
        // picker. Once the group holds at least one photo, the picker opens directly, given the
        // current selection and the group's maximum count. A view without a group tag does nothing
        // beyond hiding the keyboard on the supplement screen.
        @Override
        public void onNoDoubleClick(View noDoubleClickView) {
            uploadPhotoType = (UploadPhotoType) noDoubleClickView
                    .getTag(R.id.photo_update_photo_item_tag);
            if (BaseUploadPhotoActivity.this instanceof SupplementClaimPhotoActivity) {
                hideSoftKeyBoard();
            }
            if (uploadPhotoType != null) {
                if (BaseUploadPhotoActivity.this instanceof UploadPhotoDataActivity) {
                    StatisticsInitializer.trackClick("Claim_data_addpic", "Claim_data_addpic");
                    if (TextUtils.equals(uploadPhotoType.getGuideOpen(), "Y") && ListUtil.isEmpty(uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).getSelectedPhotoList())) {
                        ServiceNavigator.startClaimsPhotoGuideForResult(BaseUploadPhotoActivity.this, String.valueOf(uploadPhotoType.getImageType()), uploadPhotoType.getPhotoCountMax(), 75);
                    } else {
                        photoSelector.selectPhotos(uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).getSelectedPhotoList(), uploadPhotoType.getPhotoCountMax());
                    }
                } else {
                    photoSelector.selectPhotos(uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).getSelectedPhotoList(), uploadPhotoType.getPhotoCountMax());
                }
            }
        }
    };

    /**
     * 已选图片删除监听
     */
    protected View.OnClickListener selectClickListener = new View.OnClickListener() {
        // Deletes the selected photo at the position held in the view's plain tag. An
        // already-uploaded photo on either claim multi-select state is also removed from the
        // cached claim image list through removeClaimImage. Pending or failed photos, or any photo
        // under another select state, are only removed from the view.
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoActivity.class);
            // Returns early with a toast while the bound service reports an upload, so the list is
            // not changed mid-upload.
            if (checkUploadInProgress()) {
                return;
            }
            uploadPhotoType = (UploadPhotoType) v.getTag(R.id.photo_update_photo_item_tag);
            int position = (int) v.getTag();
            if (uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).getSelectedPhotoList()
                    .get(position).getUploadType() == Photo.UPLOAD_TYPE.UPLOAD_DONE &&
                    (getSelectState() == SelectPhotoState.CLAIM_MULTI_SELECT ||
                            getSelectState() == SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT)) {
                uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).removePhotoAt(position);
                removeClaimImage(uploadPhotoType, position);
            } else {
                uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).removePhotoAt(position);
            }
        }
    };

    /**
     * 图片预览监听
     */
    protected View.OnClickListener previewClickListener = new View.OnClickListener() {
        // Passes the same list as both the photos to preview and the deletable ones, so every
        // shown photo can be deleted in preview; those deletions return through onActivityResult
        // under REQUEST_CODE_BIG_PHOTO.
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoActivity.class);
            if (checkUploadInProgress()) {
                return;
            }
            uploadPhotoType = (UploadPhotoType) v.getTag(R.id.photo_update_photo_item_tag);

            ArrayList<Photo> allShowPhotoList = uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).getSelectedPhotoList();
            openPhotoPreview(v, allShowPhotoList, allShowPhotoList);
        }
    };

    /**
     * 样本图片预览监听
     */
    protected View.OnClickListener sampleClickListener = new View.OnClickListener() {
        // Shows the group's sample image. Tracking on UploadPhotoDataActivity happens before the
        // URL check, so it is recorded even when the group has no sample URL.
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoActivity.class);

            if (checkUploadInProgress()) {
                return;
            }
            uploadPhotoType = (UploadPhotoType) v.getTag(R.id.photo_update_photo_item_tag);

            if (BaseUploadPhotoActivity.this instanceof UploadPhotoDataActivity) {
                StatisticsInitializer.trackClick("Claim_data_sample", "Claim_data_sample");
                SensorsClaimTracker.trackEvent("check_pic_sample", "pic_sample", uploadPhotoType != null ? uploadPhotoType.getLeftTitle() : "");
            }

            // ClickGuard.isFastClick drops rapid repeats, so one tap opens only one sample screen.
            if (!TextUtils.isEmpty(uploadPhotoType.getExampleUrl()) && !ClickGuard.isFastClick()) {
                if (BaseUploadPhotoActivity.this instanceof UploadPhotoDataActivity) {
                    String title = "";
                    if (!TextUtils.isEmpty(uploadPhotoType.getLeftTitle())) {
                        // The first two characters of the left title are dropped when it is longer
                        // than two: a five-character title passes its last three as the screen
                        // title, and a title of two or fewer characters is used whole.
                        if (uploadPhotoType.getLeftTitle().length() > 2) {
                            title = uploadPhotoType.getLeftTitle().substring(2);
                        } else {
                            title = uploadPhotoType.getLeftTitle();
                        }
                    }
                    // Request code 72 identifies the sample screen's result; subclasses other than
                    // UploadPhotoDataActivity open the URL in a web view instead.
                    ServiceNavigator.startClaimsUploadSampleForResult((Activity) mContext,
                            uploadPhotoType.getExampleUrl(), title,
                            uploadPhotoType.getImageType(), true, 72);
                } else {
                    ServiceNavigator.openWebView(uploadPhotoType.getExampleUrl());
                }
            }
        }
    };

    /**
     * 单张图片重新上传监听
     */
    protected View.OnClickListener bigPhotoClickListener = new View.OnClickListener() {
        // Re-uploads one photo. Here the tag holds the Photo itself, not a group; the group stored
        // on it by updatePhotoList becomes current, and a one-element list goes to startUpload.
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoActivity.class);

            if (checkUploadInProgress()) {
                return;
            }
            Photo photo = (Photo) v.getTag(R.id.photo_update_photo_item_tag);
            uploadPhotoType = photo.getUploadPhotoType();
            ArrayList<Photo> unUploadPhotos = new ArrayList<>();
            unUploadPhotos.add(photo);
            startUpload(unUploadPhotos);
        }
    };

    /**
     * 上传服务Binder，服务绑定后赋值
     */
    private UploadPhotoService.UploadBinder uploadBinder;

    /**
     * On a fresh start the claim ids come from the intent extras. After the system recreates the
     * activity they come from the Bundle written by onSaveInstanceState, together with
     * uploadPhotoType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                claimsApplyId = getIntent().getExtras().getString("claimsApplyId");
                docuNo = getIntent().getExtras().getString("docuno");
                claimsType = getIntent().getExtras().getString("claimsType");
            }
        } else { //Activity被系统杀死时恢复
            claimsApplyId = savedInstanceState.getString("claimsApplyId");
            docuNo = savedInstanceState.getString("docuno");
            claimsType = savedInstanceState.getString("claimsType");
            uploadPhotoType = (UploadPhotoType) savedInstanceState.getSerializable(UPLOAD_PHOTO_TYPE);
        }
        // getSelectState is called during this base onCreate, so an override must not depend on
        // subclass fields that are set later.
        photoSelector = new PhotoPicker(this, getSelectState());
        photoSelector.setPhotoSelectCallback(new PhotoPicker.PhotoSelectCallback() {
            @Override
            public void onPhotosSelected(List<Photo> photos, int situation) { //选择图片返回
                List<Photo> unUpHotoList; //插入分类后的图片列表
                unUpHotoList = updatePhotoList(photos, situation);
                startUpload((ArrayList<Photo>) unUpHotoList);
            }
        });
        // BIND_AUTO_CREATE creates the service if it is not running; the binder arrives later in
        // onServiceConnected.
        bindService(new Intent(mContext, UploadPhotoService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);

        presenter = new PhotoCommitPresenter(mContext);
    }

    /**
     * Only calls super.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 服务绑定后轮询，图片容器就绪时创建上传监听并设置给服务
     * 每秒一次，共10次
     */
    private void startUploadHelperPolling() {
        // A plain thread that sleeps one second before each of ten checks, so it runs about ten
        // seconds and keeps looping after the updater exists. If the container is still null after
        // the tenth check, no updater is attached. An interrupt is printed and the loop goes on.
        new Thread(new Runnable() {
            private int attempts = 0;

            @Override
            public void run() {
                //轮寻机制，最多十次
                while (attempts < 10) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Uses the same monitor as onDestroy, so the updater is not built while
                    // teardown is nulling the binder and the connection; once those are null, the
                    // null checks stop any further attachment.
                    synchronized (BaseUploadPhotoActivity.this) {
                        if (photoUploader == null && serviceConnection != null && uploadBinder != null && getPhotoContainer() != null) {
                            photoUploader = new UploadViewUpdater(mContext, serviceConnection, uploadBinder, getPhotoContainer());
                            uploadBinder.setUploadListener(photoUploader);
                        }
                    }
                    attempts++;
                }
            }
        }).start();
    }

    /**
     * 获取图片容器
     *
     * @return
     */
    protected abstract ViewGroup getPhotoContainer();

    /**
     * 获取重新排序后的图片列表
     *
     * @param photos   选择图片集合
     * @param category 图片分类
     */
    protected List<Photo> updatePhotoList(List<Photo> photos, int category) {
        // Tagging each photo with the current group lets bigPhotoClickListener later recover the
        // group from the Photo alone. The picker's situation value is passed to mergePhotos as the
        // category unchanged. An empty list is still merged.
        for (int i = 0; i < photos.size(); i++) {
            //设置图片分类
            photos.get(i).setUploadPhotoType(uploadPhotoType);
        }
        return uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).mergePhotos(photos, category);
    }

    /**
     * 开始上传
     *
     * @param unUpHotoList 未上传图片列表
     */
    protected void startUpload(ArrayList<Photo> unUpHotoList) {
        // Each call binds again with the same connection and then starts the service with that
        // same intent carrying the upload extras.
        Intent intent = new Intent(mContext, UploadPhotoService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (unUpHotoList != null && unUpHotoList.size() > 0) {
            for (Photo photo : unUpHotoList) {
                // Photos are marked UPLOAD_START and reported to the updater before the service
                // receives them, so the views show them as started at once; before the updater
                // exists only the status field changes.
                photo.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_START);
                if (photoUploader != null) {
                    photoUploader.onUploadStart(photo);
                }
            }
            // A null or empty list still starts the service with the parameters, URL and select
            // state, just without the "upload_photo_List" extra.
            intent.putExtra("upload_photo_List", unUpHotoList);
        }
        intent.putExtra("param_upload_param", getUploadParams());
        intent.putExtra("param_upload_url", getUploadUrl());
        intent.putExtra("param_select_photo_state", getSelectState());
        startService(intent);
    }

    /**
     * 检测图片上传是否在进行中
     *
     * @return true-正在进行图片上传
     */
    protected boolean checkUploadInProgress() {
        // Returns false until the binder has arrived, so actions are allowed before the service
        // connects.
        if (isServiceBound() && uploadBinder.isUploading()) {
            ToastUtil2.getInstance().show(getString(R.string.service_image_uploading_wait_tips));
            return true;
        }
        return false;
    }

    /**
     * 服务是否已经绑定
     *
     * @return
     */
    private boolean isServiceBound() {
        // True only between onServiceConnected and onDestroy, since onDestroy nulls both fields.
        return serviceConnection != null && uploadBinder != null;
    }

    /**
     * 判断已选择的图片列表是否为空
     *
     * @return true-空 false-不空
     */
    protected boolean isSelectedPhotoEmpty(UploadPhotoItemView view) {
        // A null list and an empty list both count as empty.
        return view.getSelectedPhotoList() == null || view.getSelectedPhotoList().size() == 0;
    }

    /**
     * 是否有上传失败的图片
     *
     * @return true-有上传失败的图片 false-没有上传失败的图片
     */
    protected boolean hasFailedPhoto(UploadPhotoItemView view) {
        // Stops at the first photo marked UPLOAD_FAILS; an empty list gives false.
        for (Photo temp : view.getSelectedPhotoList()) {
            if (Photo.UPLOAD_TYPE.UPLOAD_FAILS == temp.getUploadType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 开始大图预览图片页面
     *
     * @param v                    携带图片位置属性的点击控件
     * @param allNeedPreviewPhotos 所有预览图片
     * @param deletablePhotos      可被删除的图片
     */
    protected void openPhotoPreview(View v, ArrayList<Photo> allNeedPreviewPhotos, ArrayList<Photo> deletablePhotos) {
        // The starting index is the clicked view's plain tag; the remaining arguments go to the
        // launcher unchanged.
        int index = (int) v.getTag();
        PhotoPickerLauncher.startMultiPicker((Activity) mContext, index, allNeedPreviewPhotos, deletablePhotos, null, 1, REQUEST_CODE_BIG_PHOTO);
    }

    /**
     * The picker sees every result first, so its own request codes are handled before the preview
     * branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoSelector != null) {
            photoSelector.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == REQUEST_CODE_BIG_PHOTO && RESULT_OK == resultCode) { //大图预览删除图片
            // Type 0 marks a deletion result. The deleted positions are read from the sticky
            // EventBus parameter "photo_index_list" and removed from the current group's view in
            // one call.
            int type = data.getIntExtra("type", 0);
            if (type == 0) {
                ArrayList<Integer> index =
                        (ArrayList<Integer>) EventBusUtil.getStickyParam("photo_index_list");
                EventBusUtil.getStickyParams();
                if (index != null && index.size() > 0) { // 删除多张图片
                    uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).removePhotos(
                            index.toArray(new Integer[index.size()]));
                }
            }
        }
    }

    /**
     * While the binder reports an upload, a confirm dialog is shown. Its first button closes the
     * screen and its second only records the click. Otherwise the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        if (isServiceBound() && uploadBinder.isUploading()) {
            DialogFactory.getInstance().showConfirmDialog(mContext,
                    getString(R.string.service_dialog_no_upload_photot),
                    getString(R.string.dialog_back),
                    getString(R.string.dialog_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoActivity.class);

                            closeActivity();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoActivity.class);

                        }
                    });
            return;
        }
        closeActivity();
    }

    /**
     * 退出页面
     */
    protected void closeActivity() {
        // Both back paths end here, so an override changes how the screen closes in either case.
        finish();
    }

    /**
     * Under the poller's monitor, this unbinds and nulls the connection. It then tells the binder
     * to cancel, drop its callbacks and forget the listener, so the service no longer updates
     * views of this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (this) {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
        if (uploadBinder != null) {
            uploadBinder.setCancelled(true);
            uploadBinder.clearCallbacks();
            uploadBinder.setUploadListener(null);
            photoUploader = null;
            uploadBinder = null;
        }
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    /**
     * 获取上传接口
     *
     * @return 上传地址
     */
    protected String getUploadUrl() {
        // Default endpoint for the upload intent; subclasses override it for other upload targets.
        return InsuranceApi.CLAIMS_IMAGE_UPLOAD_URL_ALIAS;
    }

    /**
     * 获取请求入参Map
     *
     * @return
     */
    protected HashMap<String, String> getUploadParams() {
        // Only claimsApplyId and docuno are sent; claimsType is kept and saved but not put in the
        // request. Either value may be null when the extra was absent.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("claimsApplyId", claimsApplyId);
        requestMap.put("docuno", docuNo);
        return requestMap;
    }

    /**
     * 获取选择操作类型
     *
     * @return
     */
    protected SelectPhotoState getSelectState() {
        // Default state. It also decides, in selectClickListener and removeClaimImage, whether and
        // which cached claim image list is updated.
        return SelectPhotoState.CLAIM_MULTI_SELECT;
    }

    /**
     * This and the following three commit callbacks do nothing here; screens that commit override
     * the ones they use.
     */
    @Override
    public void showSupplementInfo(SupplyClaimInfo info) {

    }

    @Override
    public void commitSupplementClaimSuccess(CommitSupplementImage commitInfo) {

    }

    @Override
    public void commitSuccess(CommitSuccess commitSuccess) {

    }

    @Override
    public void caseImageCommit(CaseImage caseImage) {

    }

    /**
     * Presenter progress maps to the base activity's loading view.
     */
    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * claims 模块回调方法
     *
     * @param index
     * @param uploadId
     */
    public void claimsImageDelete(int index, String uploadId) {
        // Public entry for the claims module. Unlike selectClickListener, it removes the photo
        // from both the view and the cache whatever its upload state or the select state.
        uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).removePhotoAt(index);
        removeClaimImage(uploadPhotoType, index);
    }

    /**
     * Picks the cached image list. The combined claim-and-pre-claim state uses a fixed
     * string-resource key; other states key the list by customer number. Without a customer number
     * those other states return without changes.
     */
    private void removeClaimImage(UploadPhotoType uploadType, int index) {
        RelativeCustomerInfo.ContentBean customerInfo = PhotoAppFacade.getCustomerInfo();
        List<ClaimDetailInfo.ClaimsImageInfosBean> dataList;
        if (getSelectState() == SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT) {
            dataList = PhotoAppFacade.getClaimImages(getString(R.string.photo_claims_and_pre_claims_tag));
        } else {
            if (customerInfo == null || TextUtils.isEmpty(customerInfo.getCustomerNo())) {
                return;
            }
            dataList = PhotoAppFacade.getClaimImages(customerInfo.getCustomerNo());
        }
        if (dataList != null && dataList.size() > 0) {
            for (ClaimDetailInfo.ClaimsImageInfosBean temp : dataList) {
                // Only the first entry with a matching image type and non-empty image list loses
                // the item at index; the loop then stops.
                if (uploadType.getImageType() == temp.getImageType() && temp.getImageInfo() != null && temp.getImageInfo().size() > 0) {
                    temp.getImageInfo().remove(index);
                    break;
                }
            }
        }
    }

    /**
     * Empty hook, not part of the view interface; subclasses may override it.
     */
    public void preCommitSuccess(CommitSuccess commitSuccess) {

    }

    /**
     * Writes the same keys that onCreate and onRestoreInstanceState read, plus the picker's own
     * state, before calling super.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("claimsApplyId", claimsApplyId);
        savedInstanceState.putString("docuno", docuNo);
        savedInstanceState.putString("claimsType", claimsType);
        savedInstanceState.putSerializable(UPLOAD_PHOTO_TYPE, uploadPhotoType);
        if (photoSelector != null) {
            photoSelector.saveState(savedInstanceState);
        }
        super.onSaveInstanceState(savedInstanceState);
        Log.e("save", "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onStart on recreation. It repeats the field restore from onCreate and also
        // restores the picker's state, which onCreate does not.
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("restore", "onRestoreInstanceState");

        claimsApplyId = savedInstanceState.getString("claimsApplyId");
        docuNo = savedInstanceState.getString("docuno");
        claimsType = savedInstanceState.getString("claimsType");
        uploadPhotoType = (UploadPhotoType) savedInstanceState.getSerializable(UPLOAD_PHOTO_TYPE);
        if (photoSelector != null) {
            photoSelector.restoreState(savedInstanceState);
        }
    }

    /**
     * Only calls super.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Compares content height with visible height. With a layout height of 500 and a view height
     * of 300 with 20 padding top and bottom, the visible extent is 260 and the difference 240. Any
     * scroll offset then returns true. Content shorter than the view, for example a difference of
     * -40 at offset 0, returns false.
     */
    public boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) return false;

        return (scrollY > 0) || (scrollY < scrollDifference - 1);

    }
}
