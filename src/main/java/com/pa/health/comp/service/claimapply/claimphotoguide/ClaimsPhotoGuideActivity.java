/*
 * Shows a guide of correct and incorrect sample photos for one claim image type, then lets the
 * user pick photos and hands them back to the calling screen. initData reads the type code and
 * photo limit from the intent and finishes if there is no code. initView sets up the grid and asks
 * the presenter to load the guide, which answers through setClaimsPhotoGuideSuccess or
 * setHttpException. The photo button opens the picture selector, and any selection ends the page
 * through finishWithResult with the photos attached. selectedPhotos is shared between the selector
 * callbacks and finishWithResult.
 */
package com.pa.health.comp.service.claimapply.claimphotoguide;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ClaimsPictureGuide;
import com.pa.health.comp.service.claimapply.claimphotoguide.ClaimsPhotoGuideContract.ClaimsPhotoGuidePresenter;
import com.pa.health.comp.service.claimapply.claimphotoguide.ClaimsPhotoGuideContract.ClaimsPhotoGuideView;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.utils.PhotoConverter;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.picture.agent.PhotoSelectCallback;
import com.pa.health.picture.agent.PictureSelector;
import com.pa.health.picture.entity.LocalMedia;
import com.pa.health.picture.pubilic_utils.SelectPictureState;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClaimsPhotoGuideActivity extends BaseActivity<ClaimsPhotoGuidePresenter> implements ClaimsPhotoGuideView {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_photo)
    TextView mBtnPhoto;
    @BindView(R2.id.layout_error)
    NewPageNullOrErrorView mErrorView;

    // intent
    private String imageTypeCode = "";
    /**
     * Upper limit on photos the selector allows; it is replaced by the "imageMaxPhoto" extra,
     * which also falls back to 9 when absent.
     */
    private int maxPhotoCount = 9;

    /**
     * Photos chosen so far; they are passed back into the selector as preselected items, a single
     * pick appends to this list and a list pick replaces it.
     */
    private List<Photo> selectedPhotos = new ArrayList<>();

    /**
     * Grid adapter for the incorrect examples; the correct examples and titles are added to it as
     * a header view.
     */
    private ClaimsPhotoGuideNoAdapter adapter;

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_claims_photo_guide;
    }

    @Override
    protected Presenter createPresenter() {
        return new ClaimsPhotoGuidePresenterImpl(this);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            imageTypeCode = getIntent().getStringExtra("imageTypeCode");
            maxPhotoCount = getIntent().getIntExtra("imageMaxPhoto", 9);
            // A null or empty code leaves nothing to look up, so the page closes instead of
            // requesting a guide.
            if (TextUtils.isEmpty(imageTypeCode)) {
                finish();
                return;
            }
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // recyclerView
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        // Three columns per row for the incorrect example cells.
        GridLayoutManager gridLayout = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayout);

        adapter = new ClaimsPhotoGuideNoAdapter();
        mRecyclerView.setAdapter(adapter);
        // 图片指南
        loadPhotoGuide();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        showTitle(getString(R.string.service_claim_photo_guide_title));
    }

    private void showTitle(String title) {
        decodeSystemTitle(title, backClickListener);
    }

    private void loadPhotoGuide() {
        // Guards against sending a request with no type code, which can happen when initData has
        // already called finish().
        if (mPresenter == null || TextUtils.isEmpty(imageTypeCode)) return;
        mPresenter.loadPhotoGuide(imageTypeCode);
    }

    @Override
    public void setClaimsPhotoGuideSuccess(ClaimsPictureGuide data) {
        // Missing data leaves the screen unchanged; the presenter has already hidden the loading
        // view before this call.
        if (data == null || data.pictureGuide == null) return;
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mBtnPhoto.setVisibility(View.VISIBLE);

        // True when there are no incorrect examples; this decides both the second title and
        // whether the grid gets any items.
        boolean isEmptyNo = ListUtil.isEmpty(data.pictureGuide.mistakeGuide);


        String properTitle = data.pictureGuide.properTitle;
        String mistakeTitle = data.pictureGuide.mistakeTitle;

        // title
        if (!TextUtils.isEmpty(data.pageTitle)) {
            showTitle(data.pageTitle);
        }

        // With correct examples, a full header holds both titles and a vertical list of them.
        // Without them, a header holding only a title is added, and only when there are incorrect
        // examples and a title for them. For example, no correct examples, two incorrect ones and
        // a non-empty mistakeTitle give a title header above two grid cells.
        if (!ListUtil.isEmpty(data.pictureGuide.properGuide)) {
            // header view
            View headerView = LayoutInflater.from(this)
                    .inflate(R.layout.service_adapter_claims_guide_photo_header, null);

            // title1, title2
            TextView tvSampleTitleYes = headerView.findViewById(R.id.tv_sample_title_yes);
            TextView tvSampleTitleNo = headerView.findViewById(R.id.tv_sample_title_no);

            // An empty properTitle keeps whatever text the header layout defines.
            if (!TextUtils.isEmpty(properTitle)) {
                tvSampleTitleYes.setText(properTitle);
            }
            // recycler view1
            RecyclerView photoYesRecyclerView = headerView.findViewById(R.id.item_recyclerView);
            photoYesRecyclerView.setHasFixedSize(true);
            photoYesRecyclerView.setFocusable(false);
            photoYesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            ClaimsPhotoGuideYesAdapter yesAdapter = new ClaimsPhotoGuideYesAdapter(data.pictureGuide.properGuide);
            photoYesRecyclerView.setAdapter(yesAdapter);

            // title2
            if (isEmptyNo) {
                tvSampleTitleNo.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(mistakeTitle)) {
                    tvSampleTitleNo.setVisibility(View.VISIBLE);
                    tvSampleTitleNo.setText(mistakeTitle);
                } else {
                    tvSampleTitleNo.setVisibility(View.GONE);
                }
            }
            adapter.addHeaderView(headerView);
        } else {
            if (!isEmptyNo) {
                if (!TextUtils.isEmpty(mistakeTitle)) {
                    // header view
                    View headerView = LayoutInflater.from(this)
                            .inflate(R.layout.service_adapter_claims_guide_photo_title, null);
                    TextView tvPhotoTitle = headerView.findViewById(R.id.tv_photo_sample_title);
                    tvPhotoTitle.setText(mistakeTitle);
                    adapter.addHeaderView(headerView);
                }
            }
        }

        // With no incorrect examples the grid shows only its header, if one was added.
        if (!isEmptyNo) {
            adapter.setData(data.pictureGuide.mistakeGuide);
        }
    }

    @Override
    public void setHttpException(String msg) {
        // The failure callback can arrive after the page is gone, so views are touched only while
        // the activity is still valid.
        if (!ActivityUtils.isActivityValid(this)) return;
        NewPageNullOrErrorView.showError(mErrorView, "");
        // Reload repeats the same request; a success then hides the error view again.
        mErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ClaimsPhotoGuideActivity.class);
                loadPhotoGuide();
            }
        });

        // The message can be null or empty (it comes from the throwable), in which case no toast
        // is shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.getInstance().show(msg);
        }
    }

    @OnClick(R2.id.btn_photo)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_photo) {
            // Rapid repeat taps are ignored so the selector does not open twice.
            if (ClickGuard.isFastClick()) return;
            openPhotoSelector();
        }
    }

    /**
     * 打开图片选择器
     */
    private void openPhotoSelector() {
        // Multi-select claim mode, capped at maxPhotoCount.
        SelectPictureState pictureState = PhotoConverter.toPictureState(
                SelectPhotoState.CLAIM_MULTI_SELECT, maxPhotoCount);

        PictureSelector.create(this, false, new PhotoSelectCallback() {
            @Override
            public void onMediaSelected(LocalMedia media) {
                // A single pick is added to earlier picks; the result type passed on is 1.
                selectedPhotos.add(PhotoConverter.toPhoto(media));
                finishWithResult(1);
            }

            @Override
            public void onMediaListSelected(List<LocalMedia> list) {
                // A list pick replaces everything chosen before; the result type passed on is 2.
                selectedPhotos = PhotoConverter.toPhotoList(list);
                finishWithResult(2);
            }
        }).showSelectDialog(pictureState, PhotoConverter.toLocalMediaList(selectedPhotos), maxPhotoCount);
    }

    /**
     * 携带所选图片返回并关闭页面
     *
     * @param type
     */

    private void finishWithResult(int type) {
        // With nothing chosen the page stays open and no result is set.
        if (ListUtil.isEmpty(selectedPhotos)) return;
        Intent intent = new Intent();
        intent.putExtra("imageType", type);
        intent.putExtra("imageTypeCode", imageTypeCode);
        intent.putExtra("param_photos", (Serializable) selectedPhotos);
        // Result code 95 with the type, the type code and the photo list under the keys the caller
        // reads.
        setResult(95, intent);
        finish();
    }
}
