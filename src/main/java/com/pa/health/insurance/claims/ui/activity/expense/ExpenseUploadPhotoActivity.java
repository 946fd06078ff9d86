/*
 * Drives the photo step of an expense reimbursement claim: it reads the required image types from
 * the launching intent, builds one photo row per type, restores photos already saved for the
 * claim, and shows an optional note box. Tapping next checks the visible required rows, then asks
 * the signing presenter for its configuration. Both the signing-disabled callback and the
 * signature-uploaded callback lead to submitExpense, which sends every selected photo and the
 * trimmed note. Upload types are shared through PhotoAppFacade under keys made of the expense tag
 * plus a type code. A successful commit clears that shared data and closes the screen.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pa.health.anysign.AnySign;
import com.pa.health.anysign.mvp.AnySignPresenterImpl;
import com.pa.health.anysign.mvp.SignContract;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.click.DebouncedClickListener;
import com.pa.health.insurance.claims.ui.activity.base.BaseUploadPhotoActivity;
import com.pa.health.insurance.claims.view.ApplyHeaderView;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.photo.bean.ClaimsImageType;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.lib.photo.view.UploadPhotoItemView;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.bean.ImageInfo;
import com.cylevo.event.ClaimSubmitEvent;
import com.cylevo.util.ListUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 费用报销上传照片页面
 */

public class ExpenseUploadPhotoActivity extends BaseUploadPhotoActivity implements View.OnTouchListener, SignContract.SignView {
    @BindView(2131495810)
    ApplyHeaderView mHeaderViewProgress;
    @BindView(R.layout.share_image_view)
    ViewGroup mLayoutUploadPhoto;
    @BindView(2131494949)
    TextView mTvAddNotes;
    @BindView(com.pa.health.R.layout.insurance_activity_remind_renewal)
    EditText mEditAddNotes;
    @BindView(2131495386)
    TextView mTvNotesCount;
    @BindView(R.layout.service_fragment_appointment_list_item)
    LinearLayout mLayoutNotes;
    @BindView(R.layout.design_navigation_menu)
    TextView mBtnNext;

    /**图片上传控件*/
    private List<UploadPhotoItemView> uploadPhotoViews = new ArrayList<>();
    /**图片类型列表*/
    private ClaimsImageTypeList imageTypeList;
    /**图片上传信息*/
    private ArrayList<ClaimDetailInfo.ClaimsImageInfosBean> claimsImageInfos;
    /**
     * Built in initData once the customer number is known. Its results come back to this activity
     * as the SignView, and onDestroy cancels and releases it.
     */
    private SignContract.SignPresenter anySignPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_upload_photo;
    }

    @Override
    public void initData() {
        super.initData();
        String mCustomerNo = "";
        // Type list saved earlier by closeActivity under the expense tag. It is used only to tell
        // whether cached customer data still belongs to the list received now.
        ClaimsImageTypeList mExistImageList = PhotoAppFacade.getImageTypeList(getString(R.string.photo_expense_tag));

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // When the extra is absent this field stays null, and the screen then shows no photo
            // rows and no note area.
            imageTypeList = (ClaimsImageTypeList) bundle.getSerializable("imageTypeList");
            mCustomerNo = bundle.getString("customerNo");
        }

        // If either list is null, or the lists differ in size or type codes, PhotoAppFacade
        // customer info is cleared before the saved claim images are read below.
        if (!isPhotoTypeSame(imageTypeList, mExistImageList)) {
            PhotoAppFacade.clearCustomerInfo();
        }

        claimsImageInfos = PhotoAppFacade.getClaimImages(getString(R.string.photo_expense_tag));
        // Uses the claimsApplyId field from the base class and the customer number read above.
        anySignPresenter = new AnySignPresenterImpl(this, claimsApplyId, mCustomerNo, "1", this);
    }

    @Override
    public void initView() {
        super.initView();
        // Both steps read imageTypeList, so initData must have filled it first.
        addPhotoTypeViews();
        initAddNotes();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(getString(com.pa.health.insurance.R.string.insurance_expense_step3), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ExpenseUploadPhotoActivity.class);
                onBackPressed();
            }
        });

        // Marks this screen as step 3 in the claim progress header, matching the step3 title
        // string.
        mHeaderViewProgress.setProgress(3);

        // Debounced so that rapid taps do not start several sign-config fetches. Nothing is
        // fetched when validation fails.
        mBtnNext.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (validateInput()) {
                    // This call submits nothing itself. Submission continues only from
                    // disableESign or setImageSignUploadSuccess.
                    anySignPresenter.fetchSignConfig("C", "");
                }
            }
        });
    }

    /**
     * Records the material submission as successful, then gathers the selected photos of every row
     * in row order. It sends them with the trimmed note text, and an absent note field gives an
     * empty note.
     */
    private void submitExpense() {
        trackSubmitMaterial(true, "");
        List<Photo> photos = new ArrayList<>();
        for (UploadPhotoItemView photoItemView : uploadPhotoViews) {
            photos.addAll(photoItemView.getSelectedPhotoList());
        }
        String disqualification = "";
        if (mEditAddNotes != null) {
            disqualification = mEditAddNotes.getText().toString().trim();
        }

        mPresenter.commitExpense(claimsApplyId, photos, disqualification);
    }

    /**
     * Returns false while an upload is in progress. Otherwise each visible required row is checked
     * in order, and the first failing row stops the check. A row with no photos shows its type's
     * alert message, and a row with a failed upload shows its quoted title plus a not-uploaded
     * message. Hidden and optional rows are never checked.
     */
    private boolean validateInput() {
        if (isUploadBusy()) {
            return false;
        }
        for (UploadPhotoItemView itemView : uploadPhotoViews) {
            if (itemView.getVisibility() == View.VISIBLE && itemView.isMust()) {
                if (isPhotoListEmpty(itemView)) {
                    // The click tag is the UploadPhotoType that was current when the row was
                    // created, and it carries the type's alert message.
                    UploadPhotoType uploadPhotoType = (UploadPhotoType) itemView.getOnClickViewTag();
                    ToastUtil2.getInstance().show(uploadPhotoType.getUploadPhotoToast());
                    return false;
                }
                if (hasUploadFailed(itemView)) {
                    String error = "\"" + itemView.getLeftTitle() + "\"" + getString(R.string.insurance_have_no_upload_image);
                    ToastUtil2.getInstance().show(error);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shows the label and note box only when showRemarks is "Y". Otherwise, including when no type
     * list arrived, both are hidden. The label is numbered after the photo rows, so with 3 types
     * it gets "4." and with none it gets "1.". The counter shows the trimmed length and is
     * refreshed after every edit.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initAddNotes() {
        if (imageTypeList != null) {
            if (TextUtils.equals("Y", imageTypeList.getShowRemarks())) {
                mTvAddNotes.setVisibility(View.VISIBLE);
                mLayoutNotes.setVisibility(View.VISIBLE);

                if (imageTypeList.reimburseImageTypeList.size() > 0) {
                    mTvAddNotes.setText(getString(com.pa.health.insurance.R.string.insurance_common_nodes_title, imageTypeList.reimburseImageTypeList.size() + 1 + "."));
                } else {
                    mTvAddNotes.setText(getString(com.pa.health.insurance.R.string.insurance_common_nodes_title, "1."));
                }
                mTvNotesCount.setText(getString(R.string.insurance_common_nodes_count, mEditAddNotes.getText().toString().trim().length()));
                // Lets the note box scroll its own text inside the scrolling page; see onTouch.
                mEditAddNotes.setOnTouchListener(this);

                mEditAddNotes.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        mTvNotesCount.setText(getString(R.string.insurance_common_nodes_count, s.toString().trim().length()));
                    }
                });
            } else {
                mTvAddNotes.setVisibility(View.GONE);
                mLayoutNotes.setVisibility(View.GONE);
            }
        } else {
            mTvAddNotes.setVisibility(View.GONE);
            mLayoutNotes.setVisibility(View.GONE);
        }
    }

    /**
     * When canVerticalScroll allows it, the parent is told not to intercept touches, so a drag
     * scrolls the note text instead of the page. Interception is allowed again when the finger
     * lifts. Returning false keeps the normal EditText handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.edit_add_notes) {
            if (canVerticalScroll(mEditAddNotes)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * For each image type, builds an UploadPhotoType, registers it under the expense tag plus the
     * type code, and adds its row followed by a 1-pixel-high divider. Type codes must be numeric
     * strings, because Integer.valueOf parses them. Saved photos are loaded only after every row
     * exists.
     */
    private void addPhotoTypeViews() {
        if (imageTypeList != null && ListUtil.isNotEmpty(imageTypeList.reimburseImageTypeList)) {
            for (ClaimsImageType imageType : imageTypeList.reimburseImageTypeList) {
                uploadPhotoType = new UploadPhotoType(imageType.getMaxNum(), Integer.valueOf(imageType.getTypeCode()), imageType.getTypeCode(), imageType.getSampleUrl());
                uploadPhotoType.setUploadPhotoItemViewTag(imageType.getTypeCode());
                uploadPhotoType.setGuideOpen(imageType.guideOpen);
                uploadPhotoType.setMust(imageType.isMust());
                uploadPhotoType.setUploadPhotoToast(imageType.getAlertMessage());
                uploadPhotoType.setLeftTitle(imageType.isMust() ? imageType.getTypeName() : getString(com.pa.health.insurance.R.string.insurance_common_upload_photo_select, imageType.getTypeName()));
                // loadExistingPhotos and onActivityResult use this same key to find the type
                // again.
                PhotoAppFacade.setUploadPhotoType(uploadPhotoType, getString(R.string.photo_expense_tag) + imageType.getTypeCode());

                // createPhotoItemView reads the uploadPhotoType field set above, so it must run
                // after that field is filled.
                UploadPhotoItemView uploadPhotoItemView = createPhotoItemView(imageType);
                mLayoutUploadPhoto.addView(uploadPhotoItemView);

                View divider = new View(this);
                divider.setBackgroundResource(com.pa.health.insurance.R.color.new_divider);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.bottomMargin = getResources().getDimensionPixelSize(com.pa.health.insurance.R.dimen.dimen_5);
                params.rightMargin = getResources().getDimensionPixelSize(com.pa.health.insurance.R.dimen.dimen_10);
                params.leftMargin = getResources().getDimensionPixelSize(com.pa.health.insurance.R.dimen.dimen_10);
                divider.setLayoutParams(params);
                mLayoutUploadPhoto.addView(divider);
            }
            loadExistingPhotos();
        }
    }

    /**
     * Configures a row from the image type. The example link stays in the layout but is invisible
     * when there is no sample URL. The row gets the base class's shared handlers and the current
     * uploadPhotoType as its click tag. It is also appended to uploadPhotoViews, which validation
     * and submission iterate.
     */
    private UploadPhotoItemView createPhotoItemView(ClaimsImageType imageType) {
        if (imageType == null) {
            return null;
        }
        UploadPhotoItemView photoItemView = new UploadPhotoItemView(this);
        photoItemView.setTag(imageType.getTypeCode());
        photoItemView.setPreTag(getString(R.string.photo_expense));
        photoItemView.setLookExampleVisibility(TextUtils.isEmpty(imageType.getSampleUrl()) ? View.INVISIBLE : View.VISIBLE);
        photoItemView.setMust(imageType.isMust());
        photoItemView.setOnClickViewTag(uploadPhotoType);
        photoItemView.setPhotoCountMax(imageType.getMaxNum());
        photoItemView.setLeftTitle(imageType.isMust() ? imageType.getTypeName() : getString(com.pa.health.insurance.R.string.insurance_common_upload_photo_select, imageType.getTypeName()));
        photoItemView.setAddOnClickListener(selectPhotoClickListener);
        photoItemView.setDeleteOnClickListener(deletePhotoClickListener);
        photoItemView.setItemOnClickListener(previewPhotoClickListener);
        photoItemView.setLookExampleOnClickListener(exampleClickListener);
        photoItemView.setFailsOnClickListener(retryUploadClickListener);
        uploadPhotoViews.add(photoItemView);
        return photoItemView;
    }

    /**
     * Turns each saved claim image group that has a type and at least one image into Photo objects
     * marked as already uploaded. Groups with a null type or no images are skipped. The
     * uploadPhotoType field is switched to the group's registered type right before each
     * updatePhotoList call.
     */
    private void loadExistingPhotos() {
        if (ListUtil.isNotEmpty(claimsImageInfos)) {
            for (ClaimDetailInfo.ClaimsImageInfosBean claimsImageInfo : claimsImageInfos) {
                if (claimsImageInfo.getImageType() != null && ListUtil.isNotEmpty(claimsImageInfo.getImageInfo())) {
                    List<Photo> photos = new ArrayList<>();
                    for (ImageInfo imageInfo : claimsImageInfo.getImageInfo()) {
                        Photo photo = new Photo();
                        photo.setImageId(imageInfo.getImageId());
                        photo.setImageName(imageInfo.getImageName());
                        photo.setImageUrl(imageInfo.getImageUrl());
                        photo.setUploadPhotoType(PhotoAppFacade.getUploadPhotoType(getString(R.string.photo_expense_tag) + claimsImageInfo.getImageType()));
                        photo.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_DONE);
                        photo.setPath(imageInfo.getImagePath());
                        photos.add(photo);
                    }
                    uploadPhotoType = PhotoAppFacade.getUploadPhotoType(getString(R.string.photo_expense_tag) + claimsImageInfo.getImageType());
                    updatePhotoList(photos, 2);
                }
            }
        }
    }

    @Override
    protected SelectPhotoState getSelectState() {
        return SelectPhotoState.EXPENSE_MULTI_SELECT;
    }

    @Override
    protected ViewGroup getPhotoContainer() {
        return (ViewGroup) findViewById(R.id.layout_upload);
    }

    @Override
    protected HashMap<String, String> getUploadParams() {
        HashMap<String, String> params = super.getUploadParams();
        // Adds applyOrSupplement=1 to the base upload parameters for every upload made from this
        // screen.
        params.put("applyOrSupplement", "1");
        return params;
    }

    /**
     * Signing is not needed here, so the claim goes straight to submission.
     */
    @Override
    public void disableESign() {
        submitExpense();
    }

    @Override
    public void setAnySignSuccess(AnySign anySign) {
    }

    @Override
    public void setImageSignUploadSuccess() {
        submitExpense();
    }

    /**
     * Clears the customer info, upload types and claim data held in PhotoAppFacade. It tracks the
     * apply using the returned document number, or an empty one when the response is null. The
     * success page opens only for a non-null response. Every path then toasts, posts
     * ClaimSubmitEvent and finishes.
     */
    @Override
    public void setExpenseCommitSuccess(CommitSuccess response) {
        PhotoAppFacade.clearCustomerInfo();
        PhotoAppFacade.clearUploadPhotoType();
        PhotoAppFacade.clearClaimData();
        if (response != null) {
            trackSubmitApply(response.getDocuno(), true, "");
            InsuranceNavigator.openCommitSuccess(this, response, "R");
        } else {
            trackSubmitApply("", true, "");
        }

        ToastUtil2.getInstance().show(getString(R.string.insurance_submit_success));
        EventBusUtil.post(new ClaimSubmitEvent());
        finish();
    }

    @Override
    public void setSignHttpException(int errorCode, String errorMsg) {
        // Error code 2 is also tracked as a failed material submission. Every sign error is shown
        // as a toast.
        if (2 == errorCode) {
            trackSubmitMaterial(false, errorMsg);
        }
        ToastUtil2.getInstance().show(errorMsg);
    }

    @Override
    public void setHttpException(int errorCode, String errorMsg) {
        // Tracked as a failed apply with an empty case id, then shown.
        trackSubmitApply("", false, errorMsg);
        ToastUtil2.getInstance().show(errorMsg);
    }

    @Override
    protected void closeActivity() {
        // Saves the current type list under the expense tag so that the next initData can compare
        // it with the list it receives.
        PhotoAppFacade.setImageTypeList(imageTypeList, getString(R.string.photo_expense_tag));
        super.closeActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the first code pair, reopens the picker for the type named by imageType, passing
        // that row's current photos and the type's limit. For the second pair, places the picked
        // photos in their row and starts uploading them. A missing intent or an empty selection is
        // ignored.
        if (82 == requestCode && 92 == resultCode) {
            if (data != null) {
                uploadPhotoType = PhotoAppFacade.getUploadPhotoType(getString(R.string.photo_expense_tag) + data.getIntExtra("imageType", 4));
                photoSelectHelper.selectPhotos(uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).getSelectedPhotoList(), uploadPhotoType.getPhotoCountMax());
            }
        } else if (85 == requestCode && 95 == resultCode) {
            if (data != null) {
                List<Photo> userSelectPhotoList = (List<Photo>) data.getSerializableExtra("param_photos");
                if (ListUtil.isEmpty(userSelectPhotoList)) {
                    return;
                }
                updatePhotoList(userSelectPhotoList, data.getIntExtra("imageType", 1));
                // Only the newly picked photos are uploaded, after they have been added to the
                // row.
                startUploadService((ArrayList<Photo>) userSelectPhotoList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Null only if initData never ran. Signing is cancelled before the presenter is released
        // and the base teardown runs.
        if (anySignPresenter != null) {
            anySignPresenter.cancelSign();
            anySignPresenter.onDestroy();
        }
        super.onDestroy();
    }

    // 统计提交材料结果
    private void trackSubmitMaterial(boolean result, String error) {
        SensorsClaimTracker.trackEventWithResult("submit_expense_material", result, error);
    }

    // 统计提交申请结果
    private void trackSubmitApply(String caseId, boolean result, String error) {
        // The case id is the document number after a commit with a response, and empty otherwise.
        SensorsClaimTracker.trackEventWithKeyAndResult("submit_expense_apply", "case_id", caseId, result, error);
    }

    /**
     * The lists count as the same when both exist, are the same size and every existing code
     * appears among the new codes. Duplicates are not counted: existing [A, A] and new [A, B]
     * compare as the same.
     */
    public boolean isPhotoTypeSame(ClaimsImageTypeList existImageTypeList, ClaimsImageTypeList imageTypeList) {
        if (existImageTypeList == null || imageTypeList == null) {
            return false;
        }

        List<ClaimsImageType> existList = existImageTypeList.reimburseImageTypeList;
        List<ClaimsImageType> reimburseImageTypeList = imageTypeList.reimburseImageTypeList;

        if (existList.size() != reimburseImageTypeList.size()) {
            return false;
        } else {
            List<String> typeCodeList = new ArrayList<>();
            for (ClaimsImageType imageType : reimburseImageTypeList) {
                typeCodeList.add(imageType.getTypeCode());
            }

            for (int i = 0; i < existList.size(); i++) {
                if (!typeCodeList.contains(existList.get(i).getTypeCode())) {
                    return false;
                }
            }
        }
        return true;
    }

}
