/*
 * Provides a base screen for picking claim photos, uploading them through UploadPhotoService and
 * editing the resulting lists; subclasses supply the container of photo groups and may override
 * the upload parameters, URL and selection state. initView creates the picker and binds the
 * service; once connected, a background thread polls until the container exists and then attaches
 * an UploadViewUpdater as the binder's upload listener. Picked photos are tagged with the group
 * last clicked, merged into that group's item view and handed to the service by
 * startUploadService. The delete, preview, example and retry listeners read the group from the
 * view tag and do nothing while an upload is running. The poller thread and onDestroy synchronize
 * on the activity over the binder, connection and controller fields.
 */
package com.pa.health.insurance.claims.ui.activity.base;

import android.content.ComponentName;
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

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.bradavik.api.InsuranceApi;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.click.DebouncedClickListener;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.common.bean.CommitSupplementImage;
import com.pa.health.lib.photo.PhotoUploadListener;
import com.pa.health.lib.photo.UploadPhotoService;
import com.pa.health.lib.photo.UploadViewUpdater;
import com.pa.health.lib.photo.bean.CaseImage;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.SupplyClaimInfo;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.pa.health.lib.photo.dialog.PhotoPicker;
import com.pa.health.lib.photo.httpapi.UploadPhotoContract;
import com.pa.health.lib.photo.httpapi.UploadPhotoPresenterImpl;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.photo.utils.PhotoPickerLauncher;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.lib.photo.view.UploadPhotoItemView;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseUploadPhotoActivity extends BaseActivity<UploadPhotoContract.Presenter> implements UploadPhotoContract.View2 {

        /**
         * Bundle key under which uploadPhotoType is saved and restored across recreation.
         */
        public static final String UPLOAD_PHOTO_TYPE = "upload_photo_type";
    /**
     * 照片选择帮助类
     */
    protected PhotoPicker photoSelectHelper = null;
    /**
     * The photo group currently acted on; each click listener reassigns it from the clicked view's
     * tag, and updatePhotoList stamps it onto newly picked photos.
     */
    protected UploadPhotoType uploadPhotoType;
    /**
     * 照片上传管理类
     */
    private PhotoUploadListener photoUploadController = null;
    /**
     * Set when the service connects and cleared in onDestroy; a non-null value together with the
     * connection is what isServiceBound checks.
     */
    private UploadPhotoService.UploadBinder photoServiceBinder;
    /**
     * Filled from the intent extras or saved state; Bundle.getString yields null when a key is
     * absent, so these can become null.
     */
    protected String claimsApplyId = "";
    protected String docuno = "";
    protected String claimsType = "";


    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same keys are written in onSaveInstanceState, so a recreated activity gets its
        // identifiers back before initData runs.
        if (savedInstanceState != null) {
            claimsApplyId = savedInstanceState.getString("claimsApplyId");
            docuno = savedInstanceState.getString("docuno");
            claimsType = savedInstanceState.getString("claimsType");
            uploadPhotoType = (UploadPhotoType) savedInstanceState.getSerializable(UPLOAD_PHOTO_TYPE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Without extras the empty-string defaults (or restored values) are kept.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            claimsApplyId = bundle.getString("claimsApplyId");
            docuno = bundle.getString("docuno");
            claimsType = bundle.getString("claimsType");
        }
    }


    @Override
    public void initView() {
        super.initView();

        //用来打开照片选择器
        photoSelectHelper = new PhotoPicker(this, getSelectState());

        photoSelectHelper.setPhotoSelectCallback(new PhotoPicker.PhotoSelectCallback() {
            @Override
            public void onPhotosSelected(List<Photo> selectedPhotos, int requestCode) {
                // The returned list is what the item view accepted after merging, and only those
                // photos are sent for upload.
                List<Photo> addedPhotos = updatePhotoList(selectedPhotos, requestCode);
                startUploadService((ArrayList<Photo>) addedPhotos);
            }
        });

        // 绑定service
        Intent intent = new Intent(this, UploadPhotoService.class);
        // The connection callback stores the binder and starts initPhotoUploader; until then
        // photoUploadController stays null and upload starts are not reported to the view.
        bindService(intent, uploadServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected Presenter createPresenter() {
        return new UploadPhotoPresenterImpl(this);
    }

    /**
     * 初始化照片上传管理者
     */
    private void initPhotoUploader() {
        // Polls once per second for ten rounds, about ten seconds, because the container may not
        // exist yet when the service connects. If it is still null after the last round, no
        // controller is attached.
        new Thread(new Runnable() {
            private int count = 0;

            @Override
            public void run() {
                while (count < 10) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Shares the activity lock with onDestroy, so the controller is never created
                    // from a binder that onDestroy is tearing down at the same moment.
                    synchronized (BaseUploadPhotoActivity.this) {
                        // The null check on the controller makes creation happen at most once even
                        // though the loop keeps running all ten rounds.
                        if (photoUploadController == null && uploadServiceConnection != null && photoServiceBinder != null && getPhotoContainer() != null) {
                            //创建上传照片的管理者
                            photoUploadController = new UploadViewUpdater(BaseUploadPhotoActivity.this, uploadServiceConnection, photoServiceBinder, getPhotoContainer());
                            // From here on the binder reports upload progress to the controller,
                            // which updates the views in the container.
                            photoServiceBinder.setUploadListener(photoUploadController);
                        }
                    }
                    count++;
                }
            }
        }).start();
    }

    /**
     * 将新选择的照片加入到选中的照片列表
     */
    protected List<Photo> updatePhotoList(List<Photo> addedPhotos, int requestCode) {

        // Every added photo is tagged with the current group so later callbacks and retries know
        // which list it belongs to.
        for (int i = 0; i < addedPhotos.size(); i++) {
            addedPhotos.get(i).setUploadPhotoType(uploadPhotoType);
        }

        // Merging is delegated to the group's item view; the requestCode from the picker is passed
        // through unchanged.
        return uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).mergePhotos(addedPhotos, requestCode);
    }

    protected void startUploadService(ArrayList<Photo> uploadPhotos) {
        //启动service
        Intent intent = new Intent(BaseUploadPhotoActivity.this, UploadPhotoService.class);
        // Binding again with the same connection keeps the service bound while it works; the
        // upload itself starts with startService below.
        bindService(intent, uploadServiceConnection, BIND_AUTO_CREATE);
        // For a null or empty list the service is still started with the parameters but without a
        // photo list extra.
        if (uploadPhotos != null && uploadPhotos.size() > 0) {
            for (Photo photo : uploadPhotos) {
                // Photos are marked UPLOAD_START before the service sees them, and the controller,
                // if already attached, is told so the view can show progress at once.
                photo.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_START);
                if (photoUploadController != null) {
                    photoUploadController.onUploadStart(photo);
                }
            }
            intent.putExtra("upload_photo_List", uploadPhotos);
        }
        //传递上传图片需要的参数
        intent.putExtra("param_upload_param", getUploadParams());
                //上传图片的接口地址
        intent.putExtra("param_upload_url", getUploadUrl());
        //传递业务类型
        intent.putExtra("param_select_photo_state", getSelectState());
        // Subclasses change what is sent by overriding getUploadParams, getUploadUrl and
        // getSelectState rather than this method.
        startService(intent);
    }

    /**
     * 上传图片所需要的参数
     */
    protected HashMap<String, String> getUploadParams() {
        // Only claimsApplyId and docuno are sent; claimsType is kept in state but not passed here.
        HashMap<String, String> params = new HashMap<>();
        params.put("claimsApplyId", claimsApplyId);
        params.put("docuno", docuno);
        return params;
    }

    /**
     * 上传图片的接口地址
     */
    protected String getUploadUrl() {
        return InsuranceApi.CLAIMS_IMAGE_UPLOAD_URL_ALIAS;
    }

    protected SelectPhotoState getSelectState() {
        return SelectPhotoState.CLAIM_MULTI_SELECT;
    }

    public void setShowSupplementInfo(SupplyClaimInfo supplyClaimInfo) {

    }


    public void setSupplementClaimsCommitSuccess(CommitSupplementImage commitSupplementImage) {

    }

    public void setClaimsCommitSuccess(CommitSuccess commitSuccess) {

    }

    public void setCaseImageCommit(CaseImage caseImage) {

    }

    /**
     * 是否正在上传
     */
    protected boolean isUploadBusy() {
        // Shows the wait toast as a side effect, so callers only need to return when this yields
        // true.
        if (isServiceBound() && photoServiceBinder.isUploading()) {
            //提示正在上传
            ToastUtil2.getInstance().showToast(getString(R.string.insurance_toast_upload_photo_wait_tips));
            return true;
        } else {
            return false;
        }
    }

    /**
     * service是否绑定
     */
    private boolean isServiceBound() {
        return uploadServiceConnection != null && photoServiceBinder != null;
    }

    /**
     * 照片列表是否为空
     */
    protected boolean isPhotoListEmpty(UploadPhotoItemView uploadPhotoItemView) {
        // Treats a null list and an empty list the same.
        return uploadPhotoItemView.getSelectedPhotoList() == null || uploadPhotoItemView.getSelectedPhotoList().size() == 0;
    }

    /**
     * 选择的照片中是否有上传失败的
     */
    protected boolean hasUploadFailed(UploadPhotoItemView uploadPhotoItemView) {
        //某张照片上传失败，则整个照片上传失败
        for (Photo photo : uploadPhotoItemView.getSelectedPhotoList()) {
            // Returns at the first failed photo; an empty list yields false.
            if (Photo.UPLOAD_TYPE.UPLOAD_FAILS == photo.getUploadType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开照片预览页面
     */
    protected void openPhotoPreview(View view, ArrayList<Photo> originalPhotos, ArrayList<Photo> selectedPhotoList) {
        // The clicked view's plain tag must hold the Integer index of the photo to open first.
        int index = (int) view.getTag();
        PhotoPickerLauncher.startPicker(this, index, originalPhotos, selectedPhotoList);
    }

    protected ServiceConnection uploadServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on UploadPhotoService returning its UploadBinder from onBind.
            photoServiceBinder = (UploadPhotoService.UploadBinder) service;
            // Each connection starts a new poller thread; the null check inside keeps a second
            // thread from replacing an existing controller.
            initPhotoUploader();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    protected View.OnClickListener selectPhotoClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Group views carry their UploadPhotoType under this tag id; a view without one
            // ignores the click.
            uploadPhotoType = (UploadPhotoType) v.getTag(R.id.photo_update_photo_item_tag);

            if (uploadPhotoType == null) {
                return;
            }
            // Only the claim-and-pre and expense states can show a guide first; all other states
            // go straight to the picker.
            if (getSelectState() == SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT || getSelectState() == SelectPhotoState.EXPENSE_MULTI_SELECT) {
                //先判断是否打开指引
                if (TextUtils.equals(uploadPhotoType.getGuideOpen(), "Y") && ListUtil.isEmpty(uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).getSelectedPhotoList())) {
                    //打开指引
                    if (getSelectState() == SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT){
                        // The guide is opened instead of the picker only when the group's
                        // guideOpen flag is "Y" and it has no selected photos yet; the last
                        // argument differs between the two states, 75 here and 85 below.
                        InsuranceNavigator.openPhotoGuide(BaseUploadPhotoActivity.this,String.valueOf(uploadPhotoType.getImageType()), uploadPhotoType.getPhotoCountMax(), 75);
                    }else if (getSelectState() == SelectPhotoState.EXPENSE_MULTI_SELECT){
                        InsuranceNavigator.openPhotoGuide(BaseUploadPhotoActivity.this,String.valueOf(uploadPhotoType.getImageType()), uploadPhotoType.getPhotoCountMax(), 85);
                    }
                } else {
                    // The picker receives the group's current selection and its maximum count so
                    // it can limit how many more may be picked.
                    photoSelectHelper.selectPhotos(uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).getSelectedPhotoList(), uploadPhotoType.getPhotoCountMax());
                }
            } else {
                photoSelectHelper.selectPhotos(uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).getSelectedPhotoList(), uploadPhotoType.getPhotoCountMax());
            }
        }
    };

    protected View.OnClickListener deletePhotoClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {

            if (isUploadBusy()) {
                return;
            }

            // Two tags are read: the group under the item tag id and the photo's Integer position
            // under the plain tag.
            uploadPhotoType = (UploadPhotoType) v.getTag(R.id.photo_update_photo_item_tag);
            int removePosition = (int) v.getTag();

            //已上传的照片还要从理赔图片数据中移除
            Photo removePohto = uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).getSelectedPhotoList().get(removePosition);
            // Only photos already uploaded, and only in these three states, also need removing
            // from the claim data; pending or failed photos exist only in the view list.
            if (removePohto.getUploadType() == Photo.UPLOAD_TYPE.UPLOAD_DONE && (getSelectState() == SelectPhotoState.CLAIM_MULTI_SELECT || getSelectState() == SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT || getSelectState() == SelectPhotoState.EXPENSE_MULTI_SELECT)) {
                // The view list is trimmed first and then the claim data at the same position, so
                // both must hold the photo at that index.
                uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).removePhotoAt(removePosition);
                removeImageFromClaims(uploadPhotoType, removePosition);
            } else {
                //只从列表中移除照片
                uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).removePhotoAt(removePosition);
            }
        }
    };

    protected View.OnClickListener previewPhotoClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {

            if (isUploadBusy()) {
                return;
            }

            //预览照片
            uploadPhotoType = (UploadPhotoType) v.getTag(R.id.photo_update_photo_item_tag);
            // The same list is passed as both the original and the selected photos.
            ArrayList<Photo> photoList = uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).getSelectedPhotoList();
            openPhotoPreview(v, photoList, photoList);
        }
    };

    /**
     * Returns whether the EditText's text overflows its visible area. Example: layout height 300,
     * view height 200, top and bottom compound padding 20 each give an extent of 160 and a
     * difference of 140, so scrollY 0 gives true since 0 < 139. With a layout height of 100 the
     * difference is -60, and scrollY 0 gives false. getLayout() must be non-null, so call this
     * after layout.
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

        // Text that fits exactly cannot scroll in either direction.
        if (scrollDifference == 0) {
            return false;
        }

        // Any positive offset counts as scrollable; at offset 0 it is scrollable only when the
        // difference exceeds 1.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    protected View.OnClickListener exampleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {

            if (isUploadBusy()) {
                return;
            }

            // Tracking below tolerates a null group by sending an empty title.
            uploadPhotoType = (UploadPhotoType) v.getTag(R.id.photo_update_photo_item_tag);

            if(getSelectState() == SelectPhotoState.EXPENSE_MULTI_SELECT){
                //报销点击样例数据
                SensorsClaimTracker.trackEvent("expense_check_pic_sample", "pic_sample", uploadPhotoType != null ? uploadPhotoType.getLeftTitle() : "");
            }

            if(getSelectState() == SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT){
                //点击查看样例图
                StatisticsInitializer.trackClick("Claim_data_sample", "Claim_data_sample");
                SensorsClaimTracker.trackEvent("check_pic_sample", "pic_sample", uploadPhotoType != null ? uploadPhotoType.getLeftTitle() : "");
            }

            // Nothing opens when the group has no example URL.
            if (!TextUtils.isEmpty(uploadPhotoType.getExampleUrl())) {
                if (getSelectState() == SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT || getSelectState() == SelectPhotoState.EXPENSE_MULTI_SELECT) {
                    //打开照片指引
                   String  orientation = "";
                    if (!TextUtils.isEmpty(uploadPhotoType.getLeftTitle())) {
                        // The first two characters of the left title are dropped: a five-character
                        // title passes its last three, while a title of two characters or fewer
                        // passes unchanged.
                        if (uploadPhotoType.getLeftTitle().length() > 2) {
                            orientation = uploadPhotoType.getLeftTitle().substring(2);
                        } else {
                            orientation = uploadPhotoType.getLeftTitle();
                        }
                    }
                    if(getSelectState() == SelectPhotoState.EXPENSE_MULTI_SELECT) {
                        // The last argument differs by state, 82 for expense and 72 for
                        // claim-and-pre.
                        InsuranceNavigator.openUploadSample(BaseUploadPhotoActivity.this,uploadPhotoType.getExampleUrl(),orientation,uploadPhotoType.getImageType(),true,82);
                    }else if(getSelectState() == SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT) {
                        InsuranceNavigator.openUploadSample(BaseUploadPhotoActivity.this,uploadPhotoType.getExampleUrl(),orientation,uploadPhotoType.getImageType(),true,72);
                    }

                } else {
                    //打开照片样例
                    InsuranceNavigator.openAppService(BaseUploadPhotoActivity.this, uploadPhotoType.getExampleUrl());
                }
            }
        }
    };


    protected View.OnClickListener retryUploadClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {

            if (isUploadBusy()) {
                return;
            }

            //重新上传
            Photo retryPhoto = (Photo) v.getTag(R.id.photo_update_photo_item_tag);
            // Here the tag holds the Photo itself, so the group is recovered from the photo,
            // keeping uploadPhotoType in line with the photo being retried.
            uploadPhotoType = retryPhoto.getUploadPhotoType();
            ArrayList<Photo> retryPhotos = new ArrayList<>();
            retryPhotos.add(retryPhoto);
            // Retries go through the same path as new uploads, so the photo is marked UPLOAD_START
            // again and the service gets fresh parameters.
            startUploadService(retryPhotos);
        }
    };

    @Override
    public void setImageDelete(int position,String type) {
        // Acts on whatever group uploadPhotoType holds at the time of the callback, so it depends
        // on the last click having set the matching group; the type argument is not read.
        uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).removePhotoAt(position);
        // 需要把图片从Claim detail 集合中移除
        removeImageFromClaims(uploadPhotoType,position);
    }

    /**
     * 把图片从Claim detail 集合中移除
     */
    private void removeImageFromClaims(UploadPhotoType uploadPhotoType, int position) {
        // Stays null in states other than claim-and-pre and expense, so in CLAIM_MULTI_SELECT the
        // claim data is left untouched.
        List<ClaimDetailInfo.ClaimsImageInfosBean>  tempClaimImages = null;
        // Each state keeps its claim images in PhotoAppFacade under its own string tag.
        if(getSelectState() == SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT){
            tempClaimImages =  PhotoAppFacade.getClaimImages(getString(R.string.photo_claims_and_pre_claims_tag));
        }else if(getSelectState() == SelectPhotoState.EXPENSE_MULTI_SELECT){
            tempClaimImages =  PhotoAppFacade.getClaimImages(getString(R.string.photo_expense_tag));
        }
        if(ListUtil.isNotEmpty(tempClaimImages)){
            for(ClaimDetailInfo.ClaimsImageInfosBean bean :tempClaimImages){
                // Picks the first entry whose image type matches the group and whose image list is
                // non-empty; only that one entry is changed.
                if(uploadPhotoType.getImageType() == bean.getImageType().intValue() && ListUtil.isNotEmpty(bean.getImageInfo())){
                    // The view's position is used as the index here too, so this list must keep
                    // the same order as the group's selected photos.
                    bean.getImageInfo().remove(position);
                    break;
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys match those read in onCreate and onRestoreInstanceState.
        outState.putString("claimsApplyId", claimsApplyId);
        outState.putString("docuno", docuno);
        outState.putString("claimsType", claimsType);
        outState.putSerializable(UPLOAD_PHOTO_TYPE, uploadPhotoType);
        if (photoSelectHelper != null) {
            photoSelectHelper.saveState(outState);
        }

        super.onSaveInstanceState(outState);
        Log.e("save", "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("restore", "onRestoreInstanceState");
        // Restores the same fields that onCreate reads, so whichever of the two runs with a saved
        // state, the identifiers are back.
        claimsApplyId = savedInstanceState.getString("claimsApplyId");
        docuno = savedInstanceState.getString("docuno");
        claimsType = savedInstanceState.getString("claimsType");

        uploadPhotoType = (UploadPhotoType) savedInstanceState.getSerializable(UPLOAD_PHOTO_TYPE);

        // The picker's own state is restored only when the picker already exists.
        if (photoSelectHelper != null) {
            photoSelectHelper.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Leaving during an upload needs confirmation; the confirm button closes the screen and
        // the cancel button only records the click.
        if (isServiceBound() && photoServiceBinder.isUploading()) {
            //确认中断图片上传
            DialogFactory.getInstance().showConfirmDialog(this,
                    getString(R.string.insurance_dialog_no_upload_photo),
                    getString(R.string.dialog_back),
                    getString(R.string.dialog_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoActivity.class);
                            //返回,取消上传
                            closeActivity();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, BaseUploadPhotoActivity.class);
                        }
                    });
        } else {
            closeActivity();
        }
    }

    /**
     * Both back paths close through this method, so subclasses override it to change how the
     * screen exits.
     */
    protected void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Holds the same lock as the poller thread, so the thread sees either a fully set up or a
        // fully cleared set of fields.
        synchronized (this) {
        if (uploadServiceConnection != null) {
            unbindService(uploadServiceConnection);
            // Nulling the connection makes isServiceBound false and stops the poller from creating
            // a controller afterwards.
            uploadServiceConnection = null;
        }

        if (photoServiceBinder != null) {
            // The binder is told to cancel and drop callbacks and the listener, so the service no
            // longer reports into this activity's views.
            photoServiceBinder.setCancelled(true);
            photoServiceBinder.clearCallbacks();
            photoServiceBinder.setUploadListener(null);
            photoUploadController = null;
            photoServiceBinder = null;
        }
        }

        if (mainHandler != null) {
            // Drops any pending messages posted to the main handler before the field is cleared.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    /**
     * 获取添加图片的容器
     */
    protected abstract ViewGroup getPhotoContainer();

}
