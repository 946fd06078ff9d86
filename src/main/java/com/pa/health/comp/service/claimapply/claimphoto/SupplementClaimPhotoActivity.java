/*
 * Screen for uploading the supplementary documents that a claim or pre-claim still needs. onCreate
 * binds views, merges the routed extras into the base class's docuNo, claimsApplyId and
 * claimsType, and asks the presenter which image types are required. showSupplementInfo then
 * builds one UploadPhotoItemView per type, records it in photoViews, and may show a remarks box.
 * The submit button checks every visible item, gathers the selected photos and remarks, and calls
 * commitSupplementImages. Success posts a ResultEvent2 and closes the screen; failures go through
 * onFailure.
 */
package com.pa.health.comp.service.claimapply.claimphoto;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradavik.api.InsuranceApi;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.photo.BaseUploadPhotoActivity;
import com.pa.health.lib.common.bean.CommitSupplementImage;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.SupplyClaimInfo;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.lib.photo.view.UploadPhotoItemView;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseApplication;
import com.cylevo.event.ResultEvent2;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The three Autowired fields below are filled from this route's extras of the same names.
 */
@Route(path = "/services/supplementClaimsPhoto", name = "理赔，预赔补传资料")
public class SupplementClaimPhotoActivity extends BaseUploadPhotoActivity implements View.OnTouchListener {
    @BindView(R2.id.mainLayout)
    protected android.view.ViewGroup mMainLayout; //总布局
    @BindView(R2.id.ll_upload_photo)
    protected android.view.ViewGroup mUploadPhotoLayout; //上传图片布局

    @BindView(R2.id.tv_add_notes)
    TextView mTvAddNotes; //添加备注标题
    @BindView(R2.id.edit_add_notes)
    EditText mEditAddNotes; //添加备注编辑框
    @BindView(R2.id.tv_notes_count)
    TextView mTvNotesCount; //备注统计文案
    @BindView(R2.id.layout_notes)
    LinearLayout mLayoutNotes; //添加备注
    @BindView(R2.id.layout_supplement)
    ScrollView mLayoutSupplement; //补传资料
    @BindView(R2.id.page_status_view)
    NewPageNullOrErrorView mPageStatusView;

    /**
     * These raw extras replace the base-class fields only when non-empty.
     */
    @Autowired(name = "claimsApplyId", desc = "理赔ID")
    protected String claimsApplyId2;
    @Autowired(name = "docuno", desc = "报案号")
    protected String docuNo2;
    @Autowired(name = "claimsType", desc = "理赔类型 P预赔 C理赔")
    protected String claimsType2;

    /**
     * Passed as the first argument of each UploadPhotoType.
     */
    public static final int CLAIM_PHOTO_COUNT_MAX = 60; //理赔图片的最大值

    /**
     * Items are added in createPhotoItemView and read by the submit checks and photo gathering,
     * which visit them in creation order.
     */
    private List<UploadPhotoItemView> photoViews = new ArrayList<>(); //所有的上传图片的控件
    /**************************** 生命周期start *******************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks the views up in
        // the inflated layout.
        setContentView(R.layout.service_activity_supplement_claim_photo);
        ButterKnife.bind(this);
        String title = getString(R.string.service_title_claims_supplement_photo);
        getString(R.string.service_upload_supplement_photo);
        initTitle(title,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SupplementClaimPhotoActivity.class);
                        onBackPressed();
                    }
                });
        // Content and status views stay hidden until the supplement query answers.
        NewPageNullOrErrorView.hideAll(mPageStatusView, mLayoutSupplement);
        //获取参数
        if (!TextUtils.isEmpty(docuNo2)) {
            docuNo = docuNo2;
        }
        if (!TextUtils.isEmpty(claimsApplyId2)) {
            claimsApplyId = claimsApplyId2;
        }
        if (!TextUtils.isEmpty(claimsType2)) {
            claimsType = claimsType2;
        }
        // Sends the raw claimsType2 extra, not the merged claimsType field.
        presenter.querySupplementInfo(docuNo, claimsType2);
    }

    /**************************** 生命周期 end *******************************/

    @Override
    protected ViewGroup getPhotoContainer() {
        return mMainLayout;
    }

    /**
     * Returns null for a null entry. Otherwise the view is tagged with the image type and gets a
     * fresh UploadPhotoType capped at 60 photos, and the base class's click listeners are
     * attached. The shared uploadPhotoType field is overwritten each time, so after a load it
     * holds the last created type.
     */
    private UploadPhotoItemView createPhotoItemView(SupplyClaimInfo.SupplyClaim supplyClaim) {
        if (supplyClaim == null) {
            return null;
        }
        // Built with the application context, not this activity.
        UploadPhotoItemView uploadPhotoItemView = new UploadPhotoItemView(BaseApplication.getInstance());
        uploadPhotoItemView.setTag(supplyClaim.getImageType());
        uploadPhotoType = new UploadPhotoType(CLAIM_PHOTO_COUNT_MAX, 0, supplyClaim.getImageType(), "");
        uploadPhotoType.setUploadPhotoItemViewTag(supplyClaim.getImageType());
        uploadPhotoItemView.setLookExampleVisibility(View.INVISIBLE);
        uploadPhotoItemView.setOnClickViewTag(uploadPhotoType);
        uploadPhotoItemView.setLeftTitle(supplyClaim.getImageTypeName());
        uploadPhotoItemView.setUploadDesc(supplyClaim.getImageProblemDes());
        uploadPhotoItemView.setAddOnClickListener(uploadClickListener);
        uploadPhotoItemView.setDeleteOnClickListener(selectClickListener);
        uploadPhotoItemView.setItemOnClickListener(previewClickListener);
        uploadPhotoItemView.setLookExampleOnClickListener(sampleClickListener);
        uploadPhotoItemView.setFailsOnClickListener(bigPhotoClickListener);
        uploadPhotoItemView.setDividerVisibility(View.VISIBLE);
        photoViews.add(uploadPhotoItemView);
        return uploadPhotoItemView;

    }

    /**
     * Only the exact string "Y" shows the remarks box; null or any other value hides it. The
     * counter starts at 0 and shows the trimmed length, so "  ab " counts as 2.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initAddNotes(String showRemarks) {
        //页面上添加备注显示的逻辑：由'showRemarks'该参数决定，以该参数为准 Y显示  N不显示
        if ("Y".equals(showRemarks)) {
            mLayoutNotes.setVisibility(View.VISIBLE);
            mTvAddNotes.setText(R.string.service_nodes_title_supplement);
            mTvNotesCount.setText(getString(R.string.service_nodes_count, 0));
            // Lets onTouch stop the outer scroll view from stealing drags inside the remarks box.
            mEditAddNotes.setOnTouchListener(this);
            //添加文字监听
            mEditAddNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {//在改变之前调用
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {//在改变时调用
                }

                @Override
                public void afterTextChanged(Editable s) {//在改变之后调用
                    mTvNotesCount.setText(getString(R.string.service_nodes_count, s.toString().trim().length()));
                }
            });
        } else {
            mLayoutNotes.setVisibility(View.GONE);
        }
    }

    /**
     * Results that arrive after the activity is no longer valid are dropped. Flag 6, the failed
     * supplement query, shows the error page with a reload that repeats the same query. Every
     * other flag only shows the toast, which flag 6 also gets.
     */
    @Override
    public void onFailure(int flag, String error) {
        if (!ActivityUtils.isActivityValid(this)) {
            return;
        }
        if (flag == 6) {//补传资料查询失败
            NewPageNullOrErrorView.showError(mPageStatusView, "");
            mPageStatusView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SupplementClaimPhotoActivity.class);
                    presenter.querySupplementInfo(docuNo, claimsType2);
                }
            });
        }
        ToastUtil2.getInstance().show(error);
    }

    /*********************** 补传资料查询 start *******************************/

    @Override
    public void showSupplementInfo(SupplyClaimInfo supplyClaimInfo) {
        if (supplyClaimInfo == null
                || supplyClaimInfo.getImageList() == null
                || supplyClaimInfo.getImageList().size() <= 0) {
            NewPageNullOrErrorView.showEmpty(mPageStatusView, "");
            return;
        }
        NewPageNullOrErrorView.switchToView(mPageStatusView, mLayoutSupplement);
        for (SupplyClaimInfo.SupplyClaim supplyClaim : supplyClaimInfo.getImageList()) {
            UploadPhotoItemView createPhotoItemView = createPhotoItemView(supplyClaim);
            mUploadPhotoLayout.addView(createPhotoItemView);
            View lineView = new View(mContext);
            lineView.setBackgroundResource(R.color.span_line_color);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_5);
            layoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_10);
            layoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_10);
            lineView.setLayoutParams(layoutParams);
            mUploadPhotoLayout.addView(lineView);
        }
        //页面上添加备注显示的逻辑：由'showRemarks'该参数决定，以该参数为准 Y显示  N不显示
        String showRemarks = supplyClaimInfo.getShowRemarks();
        initAddNotes(showRemarks);
    }

    /********************** 补传资料查询 end *********************************/

    @Override
    protected SelectPhotoState getSelectState() {
        return SelectPhotoState.CLAIM_SUPPLEMENT_PHOTO;
    }

    /*************************** 理赔补传资料 start **********************************/
    @Override
    protected String getUploadUrl() {
        return InsuranceApi.CLAIMS_SUPPLEMENT_IMAGE_UPLOAD_URL;
    }

    @Override
    protected HashMap<String, String> getUploadParams() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }
    /**
     * Statistics are sent before validation, so rejected taps are tracked too. Photos are gathered
     * in photoViews order. Remarks are trimmed, and are empty when nothing was typed.
     */
    @OnClick(R2.id.btn_next)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            sendStatistics("My_Claim_preclaim_update_submit", claimsType2);
            if (!startUploadHelperPolling()) {
                return;
            }
            List<Photo> photoList = new ArrayList<>();
            for (UploadPhotoItemView uploadPhotoItemView : photoViews) {
                photoList.addAll(uploadPhotoItemView.getSelectedPhotoList());
            }
            String remarks = "";
            if (mEditAddNotes != null) {
                remarks = mEditAddNotes.getText().toString().trim();
            }
            presenter.commitSupplementImages(docuNo,claimsApplyId,remarks,photoList);
        }
    }

    /**
     * Rejects submission while any upload is in progress. Then, in list order, rejects the first
     * visible item with no selected photo or with a failed photo, naming its title in quotes in
     * the toast. Hidden items are skipped.
     */
    private boolean startUploadHelperPolling() {
        //有上传正在上传就不能再次进行上传操作
        if (checkUploadInProgress()) {
            return false;
        }
        for (UploadPhotoItemView uploadPhotoItemView : photoViews) {
            if (uploadPhotoItemView.getVisibility() == View.VISIBLE) {
                if (isSelectedPhotoEmpty(uploadPhotoItemView)) {
                    ToastUtil2.getInstance().show("\"" + uploadPhotoItemView.getLeftTitle()
                            + "\"" + getString(R.string.service_no_upload_image));
                    return false;
                }
                if (hasFailedPhoto(uploadPhotoItemView)) {
                    ToastUtil2.getInstance().show("\"" + uploadPhotoItemView.getLeftTitle() + "\""
                            + getString(R.string.service_have_no_upload_image));
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void commitFailure(int flag, String error) {
        // Shares the query failure path, so a commit failure with flag 6 would also show the error
        // page.
        onFailure(flag, error);
    }

    @Override
    public void commitSupplementClaimSuccess(CommitSupplementImage commitInfo) {
        //发送补传提交结果事件
        EventBusUtil.post(new ResultEvent2(commitInfo));
        ToastUtil2.getInstance().show(getString(R.string.service_submit_success));
        closeActivity();
    }

    /*************************** 理赔补传资料 end **********************************/



    /*************************  统计  start *****************************/
    private void sendStatistics(String key, String claimsNumberType) {
        Map<String, String> statictisMap = new HashMap<>();
        // "content" is included only when a claim id is known.
        if (!TextUtils.isEmpty(claimsApplyId)) {
            statictisMap.put("content", claimsApplyId);
        }
        StatisticsInitializer.trackClickWithParams(key, claimsNumberType, statictisMap);
    }
    /*************************  统计  end *******************************/

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edit_add_notes) {
            //备注框可滚动时，禁止父布局拦截触摸事件
            if (canVerticalScroll(mEditAddNotes)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }
}
