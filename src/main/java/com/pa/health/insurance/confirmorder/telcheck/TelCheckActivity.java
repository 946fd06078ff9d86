/*
 * Lets the user pick and upload one photo, then submit its image id to close out the
 * no-call-record check. `initData` reads three carrier page URLs from the intent and sets up a
 * `PhotoUploadController` with an upload URL, image type "1" and a "scene" of "4". When an upload
 * finishes, `uploadPhotoDone` shows the preview and stores the returned image id. The submit
 * button hands that id to the presenter, and the presenter's success callback closes the page.
 * `onViewClicked` also clears the photo and opens a page that lists the three carrier URLs.
 */
package com.pa.health.insurance.confirmorder.telcheck;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.bradavik.api.InsuranceApi;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.lib.common.event.ClosePageEvent;
import com.pa.health.lib.common.url.UrlParams;
import com.pa.health.lib.photo.PhotoUploadController;
import com.pa.health.lib.photo.UploadResultCallback;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Describe:没通话合约期提示页
 * <p>
 */
public class TelCheckActivity extends BaseActivity<TelCheckContract.Presenter> implements TelCheckContract.View2, UploadResultCallback {

    /**
     * Created in `initData`, so a click that arrives before then finds null, which is why the bind
     * branch checks for it.
     */
    private PhotoUploadController photoSelector;

    private int sceneType = 1;
    /**
     * Image id from the last good upload; the delete button sets it to "", and submit refuses to
     * send while it is empty.
     */
    private String uploadedImageId;
    /**
     * Call-record page URLs read from the intent; any may be null if the caller left that extra
     * out.
     */
    private String unicomUrl, mobileUrl, telecomUrl;
    @BindView(R2.id.ivLeftImage)
    protected ImageView mLeftImage;
    @BindView(R2.id.ivLeftDeleteImg)
    protected ImageView mRightDelete;
    @BindView(R2.id.ll_identity_bind)
    protected RelativeLayout mIdentityBind;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_tel_check;
    }

    @Override
    protected Presenter createPresenter() {
        return new TelCheckPresenterImpl(this);
    }

    @Override
    public void initData() {
        unicomUrl = getIntent().getStringExtra(UrlParams.unicomImageKey);
        mobileUrl = getIntent().getStringExtra(UrlParams.mobileImageKey);
        telecomUrl = getIntent().getStringExtra(UrlParams.telecomImageKey);

        photoSelector = new PhotoUploadController(this, SelectPhotoState.CARD_UPLOAD);
        photoSelector.startSelection();
        photoSelector.setUploadUrl(InsuranceApi.INSURANCE_IMAGE_UPLOAD_URL);
        photoSelector.setImageType("1");
        // A single "scene" entry, built once by `buildUploadParams` and sent with each upload.
        photoSelector.setExtraParams(buildUploadParams());
    }


    @Override
    public void setHttpException(String message) {
        ToastUtil2.getInstance().showToast(message);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initTitle() {
        decodeSystemTitle(getString(R.string.insurance_order_tel_check_title), backClickListener);
    }

    @OnClick({R2.id.ll_identity_bind, R2.id.ivLeftDeleteImg, R2.id.btn_control, R2.id.tv_info})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Hands the selection over to `photoSelector`; the result comes back later through
        // `uploadPhotoDone` or `uploadPhotoFails`.
        if (R.id.ll_identity_bind == viewId) {//选择本人照片
            if (photoSelector != null) {
                photoSelector.bindImageView(null);
            }
        } else if (R.id.ivLeftDeleteImg == viewId) {
            // Returns the page to its empty state: the preview and delete icon are hidden, the
            // picker is shown again, and the id is cleared so submit is blocked until a new upload
            // succeeds.
            mRightDelete.setVisibility(View.GONE);
            mLeftImage.setVisibility(View.GONE);
            mIdentityBind.setVisibility(View.VISIBLE);
            uploadedImageId = "";
        } else if (R.id.btn_control == viewId) {  //submit
            // `TextUtils.isEmpty` treats both null (no upload yet) and "" (photo deleted) as
            // missing, so either case shows the reminder toast.
            if (TextUtils.isEmpty(uploadedImageId)) {
                ToastUtil2.getInstance().showToast(getString(R.string.insurance_order_tel_buchong));
            } else {
                mPresenter.uploadPhoto(uploadedImageId);
            }
        } else if (R.id.tv_info == viewId) {  //调通话详单页
            // The titles and URLs are added in the same carrier order (mobile, unicom, telecom),
            // so entry i of one list matches entry i of the other; "index" 0 opens on the first
            // pair.
            ArrayList<String> urlTitles = new ArrayList<>();
            urlTitles.add(getString(R.string.insurance_product_detail_yidong));
            urlTitles.add(getString(R.string.insurance_product_detail_liantong));
            urlTitles.add(getString(R.string.insurance_product_detail_dianxin));

            ArrayList<String> urls = new ArrayList<>();
            urls.add(mobileUrl);
            urls.add(unicomUrl);
            urls.add(telecomUrl);

            Bundle bundle = new Bundle();
            bundle.putStringArrayList("titles", urlTitles);
            bundle.putStringArrayList("urls", urls);
            bundle.putInt("index", 0);

            ARouter.getInstance().build("/insur/telCheckExceptions")
                    .with(bundle)
                    .navigation();
        }
    }

    @Override
    public void uploadUserPhotoSuccess() {
        // The page is finished first, and then a `ResultEvent` is posted so that any other page
        // that finishes on `ResultEvent`, as `onEventMainThread` here does, closes too.
        finish();
        EventBusUtil.post(new ResultEvent("", 0));
    }

    @Override
    public void onEventMainThread(Object event) {
        // `ResultEvent` and `ClosePageEvent` both close the page; `super` still runs for every
        // event, so the base class sees it as well.
        if (event instanceof ResultEvent) {
            finish();
        }else if(event instanceof ClosePageEvent){
            finish();
        }
        super.onEventMainThread(event);
    }

    @Override
    public void uploadPhotoDone(Photo photo) {
        // A null photo changes nothing, so the picker stays visible and the id stays as it was.
        if (photo != null) {
            mRightDelete.setVisibility(View.VISIBLE);
            mLeftImage.setVisibility(View.VISIBLE);
            mIdentityBind.setVisibility(View.GONE);
            // A non-empty local path is preferred over the remote URL for the preview.
            ImageLoader.getInstance().loadImage(TextUtils.isEmpty(photo.getPath()) ? photo.getImageUrl() : photo.getPath(), mLeftImage, -1, 4);
            uploadedImageId = photo.getImageId();
            ToastUtil2.getInstance().showToast(getString(R.string.photo_image_uploading_success));
        }
    }

    @Override
    public void uploadPhotoFails(Photo photo) {
        ToastUtil2.getInstance().showToast(getString(R.string.photo_upload_fails));
    }

    /**
     * A fresh map is returned on each call; `initData` calls it once.
     */
    private Map<String, String> buildUploadParams() {
        Map<String, String> params = new HashMap<>();
        params.put("scene", "4");
        return params;
    }
}
