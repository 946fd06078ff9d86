/*
 * Shows the claim-appeal upload tab in one of three states read from the fragment arguments. In
 * state 1 it asks the presenter for the required image types, builds one upload row per type and
 * lets the user submit. States 2 and 3 only show a fixed status icon and two texts. Photo picking,
 * preview, retry and the upload service come from the base upload fragment, and each row is wired
 * to that fragment's listeners. The presenter answers through showClaimAppeal,
 * showAppealSuccessInfo and showError, which share photoItemViews, imageTypeNames and the
 * appealSubmitting flag, while the host activity drives back handling through handleBackPress.
 */
package com.pa.health.comp.service.claimlist.claimservice;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradavik.api.InsuranceApi;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ClaimServiceAppeal;
import com.pa.health.comp.service.bean.ClaimServiceAppealSuccessInfo;
import com.pa.health.comp.service.photo.BaseUploadPhotoFragment;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.lib.photo.view.UploadPhotoItemView;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseApplication;
import com.cylevo.event.AttachmentEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.LoadingView;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*
理赔申诉-材料上传
*
* 3种状态-1:可申诉(申诉提交)；2：不可申诉(申诉完成)；3：申诉中(申诉处理)
* */

public class ClaimServiceApplyFragment extends BaseUploadPhotoFragment {

    @BindView(R2.id.btn_commit)
    protected TextView mBtnCommit;

    @BindView(R2.id.iv_sole)
    protected ImageView mIvSole;

    @BindView(R2.id.tv_top)
    protected TextView mTvTop;

    @BindView(R2.id.tv_bottom)
    protected TextView mTvBottom;

    @BindView(R2.id.layout_loading)
    protected LoadingView mLoadingView;

    @BindView(R2.id.layout_upload_list)
    protected LinearLayout mLayoutUploadList;

    @BindView(R2.id.layout_appeal_upload)
    protected ViewGroup mLayoutAppealUpload;

    @BindView(R2.id.layout_appeal_status)
    protected View mLayoutStatus;

    /**
     * One row per image type, in the order createPhotoItemView built them. Submit, validation and
     * the leave check all walk this list.
     */
    private List<UploadPhotoItemView> photoItemViews = new ArrayList<>();

    /**
     * Display names of the loaded image types, passed to the appeal-material analytics on both
     * success and failure.
     */
    private List<String> imageTypeNames = new ArrayList<>();

    /**
     * 1:可申诉；2：不可申诉；3：申诉中
     */
    private int claimAppealType = 0;//申诉类型

    /**
     * True from the moment a submit is sent until showError clears it, so only an error that
     * follows a submit is recorded as a failed submission.
     */
    private boolean appealSubmitting = false;

    /**
     * The state is stored under the key "isClaimAppeal" and read back under the same key in
     * initView.
     */
    public static ClaimServiceApplyFragment newInstance(int claimAppealType) {
        ClaimServiceApplyFragment fragment = new ClaimServiceApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isClaimAppeal", claimAppealType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_fragment_claim_apply;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // Without arguments the state stays 0, which matches none of the cases in initTitle.
        Bundle bundle = getArguments();
        if (bundle != null) {
            claimAppealType = bundle.getInt("isClaimAppeal");
        }

    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Only state 1 hides the status panel, shows the submit button and starts loading. States
        // 2 and 3 hide the button and fill the status panel. Any other value, including 0, changes
        // nothing and loads nothing.
        switch (claimAppealType) {
            case 1:
                mLayoutStatus.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.VISIBLE);
                mLoadingView.showLoading();
                // The answer arrives in showClaimAppeal, or in showError on failure; docNo and
                // claimsApplyId are inherited fields not set in this class.
                presenter.loadClaimAppeal(docNo, claimsApplyId);
                break;
            case 2:
                mLayoutStatus.setVisibility(View.VISIBLE);
                mBtnCommit.setVisibility(View.GONE);
                mIvSole.setImageResource(R.mipmap.service_icon_claim_complete);
                mTvTop.setText(activity.getResources().getString(R.string.service_claim_service_complete_top));
                mTvBottom.setText(activity.getResources().getString(R.string.service_claim_service_complete_bottom));
                break;
            case 3:
                mLayoutStatus.setVisibility(View.VISIBLE);
                mBtnCommit.setVisibility(View.GONE);
                mIvSole.setImageResource(R.mipmap.service_icon_claim_process);
                mTvTop.setText(activity.getResources().getString(R.string.service_claim_service_process_top));
                mTvBottom.setText(activity.getResources().getString(R.string.service_claim_service_process_bottom));
                break;
            default:
                break;
        }
    }

    /**
     * 为一种图片类型创建上传条目
     */
    private UploadPhotoItemView createPhotoItemView(ClaimServiceAppeal.ImageInfoListBean bean) {
        // A null bean yields no row, and nothing is added to photoItemViews.
        if (bean == null) {
            return null;
        }
        UploadPhotoItemView itemView = new UploadPhotoItemView(BaseApplication.getInstance());
        // The view and its UploadPhotoType both carry the image type code as their tag.
        itemView.setTag(bean.getImageTypeCode());
        // Replaces the inherited uploadPhotoType on every call. Each row keeps its own instance
        // through setOnClickViewTag, so the field ends up holding the last row's type.
        uploadPhotoType = new UploadPhotoType(60, 0, bean.getImageTypeCode(), "");
        uploadPhotoType.setUploadPhotoItemViewTag(bean.getImageTypeCode());
        itemView.setLookExampleVisibility(View.INVISIBLE);
        itemView.setOnClickViewTag(uploadPhotoType);
        itemView.setLeftTitle(bean.getImageTypeName());
        itemView.setUploadDesc(bean.getQuestionDesc());
        itemView.setAddOnClickListener(pickPhotoListener);
        itemView.setDeleteOnClickListener(itemSelectListener);
        itemView.setItemOnClickListener(previewListener);
        itemView.setLookExampleOnClickListener(exampleListener);
        itemView.setFailsOnClickListener(retryListener);
        itemView.setDividerVisibility(View.VISIBLE);
        // Registered here, so every created row counts for validation, submit and the leave check.
        photoItemViews.add(itemView);
        return itemView;
    }

    @OnClick(R2.id.btn_commit)
    public void onViewClicked() {
        // Photos are collected from every row, visible or not, while validation looks only at
        // visible rows.
        if (this.validateUpload()) {
            List<Photo> photos = new ArrayList<>();
            for (UploadPhotoItemView photoItemView : this.photoItemViews) {
                photos.addAll(photoItemView.getSelectedPhotoList());
            }
            mLoadingView.showLoading();
            // Set before the request so that a failure reported through showError is tracked as a
            // failed submission.
            appealSubmitting = true;
            this.presenter.submitPhotos(this.docNo, this.claimsApplyId, photos);
            //提交申诉
            trackEvent("Claim_clappeal_Conf");
        }
    }

    private boolean validateUpload() {
        // While an upload is still running, the click is ignored without any message.
        if (this.isUploadBusy()) {
            return false;
        } else {
            for (UploadPhotoItemView photoItemView : this.photoItemViews) {
                // Rows are checked in list order, and the first problem found is toasted with the
                // row title in quotes. For example, a first row with no photo stops the check
                // before any later row is looked at.
                if (photoItemView.getVisibility() == View.VISIBLE) {
                    if (this.isSelectionEmpty(photoItemView)) {
                        ToastUtil2.getInstance().show("\"" + photoItemView.getLeftTitle() + "\"" + this.getString(R.string.service_no_upload_image));
                        return false;
                    }

                    // A row for which hasFailedUpload is true also blocks the submit, with a
                    // different message.
                    if (this.hasFailedUpload(photoItemView)) {
                        ToastUtil2.getInstance().show("\"" + photoItemView.getLeftTitle() + "\"" + this.getString(R.string.service_have_no_upload_image));
                        return false;
                    }
                }
            }
            return true;
        }
    }

    @Override
    protected ViewGroup resumeVisibleChild() {
        return this.mLayoutAppealUpload;
    }

    @Override
    protected SelectPhotoState getSelectState() {
        //选取图片参数
        return SelectPhotoState.CLAIM_SUPPLEMENT_PHOTO;
    }

    @Override
    protected String getUploadUrl() {
        return InsuranceApi.CLAIMS_APPEAL_IMAGE_UPLOAD_URL;
    }

    /**
     * No extra page-view properties are reported.
     */
    @Override
    protected HashMap<String, String> trackPageView() {
        return new HashMap<>();
    }

    private void trackEvent(String id) {
        StatisticsInitializer.trackClick(id, id);
    }

    /**
     * 告诉界面处理界面点击返回逻辑
     */
    public void handleBackPress() {
        // If the upload service is bound and busy, the user must first confirm leaving: confirming
        // goes on to confirmLeave, and cancelling only records the click. The back click is
        // tracked in every case, before any dialog choice.
        if (this.isServiceBound() && this.uploadService.isUploading()) {
            DialogFactory.getInstance().showConfirmDialog(this.activity,
                    this.getString(R.string.service_dialog_no_upload_photot),
                    this.getString(R.string.dialog_back),
                    this.getString(R.string.dialog_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ClaimServiceApplyFragment.class);
                            ClaimServiceApplyFragment.this.confirmLeave();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ClaimServiceApplyFragment.class);
                        }
                    });
        } else {
            this.confirmLeave();
        }

        //点击按钮返回
        trackEvent("Claim_clappeal_back");
    }

    // 确认返回
    private void confirmLeave() {
        // Looks for any visible row with at least one selected photo; the first one found ends the
        // search.
        boolean alreadyUpload = false;
        Iterator iterator = this.photoItemViews.iterator();

        while (iterator.hasNext()) {
            UploadPhotoItemView photoItemView = (UploadPhotoItemView) iterator.next();
            if (photoItemView.getVisibility() == View.VISIBLE) {
                if (photoItemView.getSelectedPhotoList() != null && photoItemView.getSelectedPhotoList().size() > 0) {
                    alreadyUpload = true;
                    break;
                }
            }

        }

        // Selected photos need a second confirmation: confirming finishes the activity, and
        // cancelling keeps the user here. With nothing selected, the activity finishes at once.
        if (alreadyUpload) {
            DialogFactory.getInstance().showConfirmDialog(this.activity,
                    this.getString(R.string.service_dialog_no_upload_data),
                    this.getString(R.string.dialog_back),
                    this.getString(R.string.dialog_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ClaimServiceApplyFragment.class);
                            ClaimServiceApplyFragment.this.finishActivity();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ClaimServiceApplyFragment.class);
                        }
                    });
        } else {
            this.finishActivity();
        }
    }

    @Override
    public void showClaimAppeal(ClaimServiceAppeal mClaimServiceAppeal) {
        // Presenter callbacks can arrive after the activity is gone, so each of them returns early
        // in that case without touching the views.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        mLoadingView.hide();
        // Names are reset before the rows are built, so analytics report only the types of this
        // response.
        imageTypeNames.clear();
        // A null response or an empty type list only hides the loading view and adds no rows.
        if (mClaimServiceAppeal != null && ListUtil.isNotEmpty(mClaimServiceAppeal.getImageInfoList())) {
            for (ClaimServiceAppeal.ImageInfoListBean mImageInfoListBean : mClaimServiceAppeal.getImageInfoList()) {
                UploadPhotoItemView itemView;
                imageTypeNames.add(mImageInfoListBean.getImageTypeName());
                itemView = this.createPhotoItemView(mImageInfoListBean);
                this.mLayoutUploadList.addView(itemView);

            }
        }
    }

    @Override
    public void showAppealSuccessInfo(ClaimServiceAppealSuccessInfo mAppealSuccessInfo) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        mLoadingView.hide();
        // On success an AttachmentEvent carrying the info is posted, the success screen opens with
        // its appeal info, success is tracked and this activity finishes. A null info only hides
        // the loading view.
        if (mAppealSuccessInfo != null) {
            EventBusUtil.post(new AttachmentEvent(mAppealSuccessInfo));
            ServiceNavigator.startClaimAppealSuccess(activity, mAppealSuccessInfo.getAppealInfo());
            SensorsClaimTracker.trackSubmitAppealMaterial(docNo, imageTypeNames, true, "");
            finishActivity();
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        this.mLoadingView.hide();
        // Errors from loading the types arrive here too. Only an error that follows a submit is
        // tracked as a failed submission, and the flag is cleared so that it is tracked once.
        if (appealSubmitting) {
            appealSubmitting = false;
            SensorsClaimTracker.trackSubmitAppealMaterial(docNo, imageTypeNames, false, errorMsg);
        }
        ToastUtil2.getInstance().show(errorMsg);
    }
}
