/*
 * Drives the claim signature authorization screen. The user photographs a document, and the upload
 * yields an image id. Tapping next starts signing through AnySignPresenter. Once signing reports
 * success, or electronic signing is disabled, the image id, cached city name and claim id go to
 * the presenter. A successful result opens the claim account info screen and closes this one,
 * while failures show toasts or a retry dialog. imageId is the shared state linking upload, the
 * next-button check and the submit, and most steps also report tracking events.
 */
package com.pa.health.comp.service.claimapply.claimauth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.bradavik.api.InsuranceApi;
import com.pa.city.CityDataCache;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.anysign.AnySign;
import com.pa.health.anysign.AnySignContract;
import com.pa.health.anysign.AnySignPresenter;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.AuthFailDialog;
import com.pa.health.lib.photo.PhotoUploadController;
import com.pa.health.lib.photo.UploadResultCallback;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

/**
 * 理赔签名授权
 */
public class ClaimsAuthActivity extends BaseActivity<ClaimAuthContract.Presenter> implements
        AnySignContract.AnySignView, ClaimAuthContract.View2, UploadResultCallback {
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.iv_photo_bg)
    ImageView mIvPhotoBg;
    @BindView(R2.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R2.id.tv_title_camera)
    TextView mTvTitleCamera;
    @BindView(R2.id.iv_photo_shadow)
    ImageView mIvPhotoShadow;
    /**
     * Created in initView and released in onDestroy; onViewClicked and onDestroy check it for null
     * first.
     */
    private PhotoUploadController photoPicker;
    /**
     * Stays null when initData finishes the activity because extras are missing.
     */
    private AnySignContract.AnySignPresenter signer;
    private AuthFailDialog retryDialog;
    /**
     * imageId is empty until an upload succeeds and is cleared again when one fails; the next
     * button refuses to proceed while it is empty.
     */
    private String customerName = "", claimsApplyId = "", imageId = "";

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_claims_auth;
    }

    @Override
    protected Presenter createPresenter() {
        return new ClaimAuthPresenterImpl(new ClaimAuthModelImpl(), this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // The title back arrow records the click and then goes through onBackPressed, so the back
        // tracking event fires there as well.
        decodeSystemTitle(getString(R.string.service_image_auth_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ClaimsAuthActivity.class);
                onBackPressed();
            }
        });
        // The screen starts in the no-photo state.
        setTitleCamera(false);
    }


    @Override
    public void onBackPressed() {
        trackEvent("My_Service_claim_photo_back", "view");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackEvent("My_Service_claim_photo_back", "view");
        super.backEvent();
    }

    @Override
    public void initData() {
        super.initData();
        // Both claimsApplyId and customerNo must be non-empty. Otherwise, or when there are no
        // extras at all, the activity finishes and signer is never created. customerName is left
        // null if absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            claimsApplyId = bundle.getString("claimsApplyId");
            String customerNo = bundle.getString("customerNo");
            customerName = bundle.getString("customerName");
            if (TextUtils.isEmpty(claimsApplyId) || TextUtils.isEmpty(customerNo)) {
                finish();
                return;
            }
            signer = new AnySignPresenter(this, claimsApplyId,
                    customerNo, "2");
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // A null or empty name falls back to the generic text; otherwise the name is formatted
        // into the second string.
        if (TextUtils.isEmpty(customerName)) {
            mTvContent.setText(getString(R.string.service_image_auth_content));

        } else {
            mTvContent.setText(getString(R.string.service_image_auth_content2, customerName));
        }
        // The controller is put into claims-auth mode and started, then given its upload URL and
        // image type before any photo view is bound.
        photoPicker = new PhotoUploadController(this, SelectPhotoState.CLAIMS_AUTH);
        photoPicker.startSelection();
        photoPicker.setUploadUrl(InsuranceApi.CLAIMS_IMAGE_UPLOAD_URL_ALIAS);
        photoPicker.setImageType("1");
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void disableESign() {
        // With electronic signing disabled, the signature step is skipped and the claim is
        // submitted at once.
        submitClaimAuth();
    }

    @Override
    public void anySignSuccess(AnySign anySign) {
        // Only tracks the event; submission happens in claimsImageSignUploadSuccess.
        trackEvent("My_Service_claim_success_sign", "");
    }

    @Override
    public void claimsImageSignUploadSuccess() {
        recordSubmitResult(true, "");
        //影像签名成功
        submitClaimAuth();
    }

    @Override
    public void onFailure(int code, String msg) {
        trackEvent("My_Service_claim_fail_sign", "");
        // Only code 2 is recorded as a failed photo submit, but every code shows msg as a toast.
        if (2 == code) {
            recordSubmitResult(false, msg);
        }
        ToastUtil2.getInstance().show(msg);
    }

    private void submitClaimAuth() {
        // The cached location is looked up twice. With no cached city the call becomes
        // submitAuth(imageId, "", claimsApplyId).
        String cityName = CityDataCache.getInstance().getCounProvCity(this) == null ? "" : CityDataCache.getInstance().getCounProvCity(this).getCityName();
        mPresenter.submitAuth(imageId, cityName, claimsApplyId);
    }

    @Override
    protected void onDestroy() {
        // signer is null when initData finished early, hence the check.
        if (null != signer) {
            signer.loadData();
        }
        super.onDestroy();

        if (photoPicker != null) {
            // The photo controller is released after super.onDestroy has run.
            photoPicker.release();
        }
    }

    @Override
    public void uploadPhotoDone(Photo photo) {
        // A photo without an image id is ignored, leaving the previous imageId and title state as
        // they were.
        if (photo != null && !TextUtils.isEmpty(photo.getImageId())) {
            ToastUtil2.getInstance().show(getString(R.string.photo_image_uploading_success));
            setTitleCamera(true);
            imageId = photo.getImageId();
        }
    }

    @Override
    public void uploadPhotoFails(Photo photo) {
        // Clearing imageId blocks the next button until a later upload succeeds.
        imageId = "";
        setTitleCamera(false);
        trackEvent("My_Service_claim_fail_know", "");
        // The dialog is created on the first failure and reused for later ones.
        if (retryDialog == null) {
            retryDialog = new AuthFailDialog(this);
        }
        retryDialog.showDialog();

    }

    @OnClick({R2.id.btn_next, R2.id.iv_photo_bg})
    public void onViewClicked(View view) {
        // Both bound ids, btn_next and iv_photo_bg, arrive here.
        if (view.getId() == R.id.btn_next) {
            if (TextUtils.isEmpty(imageId)) {
                ToastUtil2.getInstance().show(getResources().getString(R.string.service_toast_add_photo));
            } else {
                // Signing starts only once an image is uploaded; its outcome returns through the
                // AnySignView callbacks above.
                signer.submitSign("A", customerName);
            }

        } else if (view.getId() == R.id.iv_photo_bg) {      //拍照点击
            trackEvent("My_Service_claim_photo", "view");
            if (photoPicker != null) {
                // Binding the background view hands photo capture to the controller; results
                // return through uploadPhotoDone or uploadPhotoFails.
                photoPicker.bindImageView(mIvPhotoBg);
            }
        }
    }


    /**
     * true shows the retake state: a white camera icon with retake text, the placeholder hidden
     * and the shadow shown. false restores the camera prompt in the primary color and resets the
     * background to the blank frame.
     */
    public void setTitleCamera(boolean hasCamera) {
        if (hasCamera) {
            mTvTitleCamera.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_camera_white, 0, 0);
            mTvTitleCamera.setCompoundDrawablePadding(15);
            mTvTitleCamera.setText(getString(R.string.service_image_auth_again));
            mTvTitleCamera.setTextColor(getResources().getColor(R.color.white));
            mIvPhoto.setVisibility(View.INVISIBLE);
            mIvPhotoShadow.setVisibility(View.VISIBLE);
        } else {
            mTvTitleCamera.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_camera_theme, 0, 0);
            mTvTitleCamera.setCompoundDrawablePadding(15);
            mTvTitleCamera.setText(getString(R.string.service_image_auth));
            mTvTitleCamera.setTextColor(getResources().getColor(R.color.primary));
            mIvPhotoShadow.setVisibility(View.GONE);
            mIvPhoto.setVisibility(View.VISIBLE);
            mIvPhotoBg.setImageResource(R.drawable.photo_auth_white_bg);
        }
    }

    @Override
    public void setClaimAuthInfo(ClaimCommonInfo detailInfo) {
        // A null result is ignored; the presenter has already hidden loading, so the user stays on
        // this screen.
        if (detailInfo == null) {
            return;
        }
        trackEvent("My_Service_claim_success_next", "");
        recordSignResult(true, "");
        // Passes the claim id and the result's claim type to the account info screen, then closes
        // this one.
        ServiceNavigator.startClaimAccountInfo(ClaimsAuthActivity.this, claimsApplyId, detailInfo.getClaimsType());
        finish();
    }

    @Override
    public void setHttpException(String msg) {
        // imageId is kept after a failed submit, so tapping next again reruns signing and
        // submission.
        recordSignResult(false, msg);
        ToastUtil2.getInstance().show(msg);
    }


    private void trackEvent(String eventName, String value) {
        Map<String, String> properties = new HashMap();
        // eventType is added only for a non-empty value; for example trackEvent(name, "") sends an
        // empty map.
        if (!TextUtils.isEmpty(value)) {
            properties.put("eventType", value);
        }
        // eventName is passed as both of the first two arguments.
        StatisticsInitializer.trackClickWithParams(eventName, eventName, properties);

    }

    /**
     * Records the photo submit outcome; msg carries the failure text and is empty on success.
     */
    private void recordSubmitResult(boolean success, String msg) {
        SensorsClaimTracker.trackEventWithResult("submit_claims_photo", success, msg);
    }

    /**
     * Records the authorization submit outcome, separate from the photo submit event.
     */
    private void recordSignResult(boolean success, String msg) {
        SensorsClaimTracker.trackEventWithResult("claims_authorization_sign", success, msg);
    }

}
