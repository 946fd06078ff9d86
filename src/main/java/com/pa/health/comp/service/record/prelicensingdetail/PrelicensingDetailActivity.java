/*
 * Shows one pre-authorization record. It reads a PreAuthorization from the intent extras and asks
 * the presenter for the detail by its number. When the detail arrives, it fills the header, the
 * status style, a status-specific fragment and a four-column photo grid. The presenter calls back
 * through the view interface, and refreshPrelicensingInfo is the one place that rebuilds the
 * screen, so it runs again whenever a ResponseEvent triggers a reload. The last detail received is
 * kept in a field for the upload button and the event reload, and both do nothing until it is set.
 * Photo taps come back from the adapter through onPhotoClick and open a preview of the same image
 * list.
 */
package com.pa.health.comp.service.record.prelicensingdetail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ImageBean;
import com.pa.health.comp.service.bean.PreAuthorization;
import com.pa.health.comp.service.bean.PreAuthorizationDetail;
import com.pa.health.comp.service.record.prelicensingdetail.fragment.PrelicensingDetailBaseFragment;
import com.pa.health.comp.service.record.prelicensingdetail.fragment.PrelicensingDetailFailsFragment;
import com.pa.health.comp.service.record.prelicensingdetail.fragment.PrelicensingDetailFiledFragment;
import com.pa.health.comp.service.record.prelicensingdetail.fragment.PrelicensingDetailVersionOneFragment;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.lib.photo.utils.PhotoPickerLauncher;
import com.cylevo.adapter.FullyGridLayoutManager;
import com.cylevo.app.BaseActivity;
import com.cylevo.bean.ImageInfo;
import com.cylevo.event.ResponseEvent;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the view of the detail contract and the adapter's photo-click listener, so the
 * presenter and the adapter both call back into this instance.
 */
public class PrelicensingDetailActivity extends BaseActivity
        implements PrelicensingDetailAdapter.OnPhotoClickListener, PrelicensingDetailContract.PrelicensingDetailView {
    private final String logTag = getClass().getSimpleName();

    /**
     * Root scroll container; refreshPrelicensingInfo sets it visible once a non-null detail
     * arrives.
     */
    @BindView(R2.id.pull_refresh_scrollview)
    View mRootView;
    @BindView(R2.id.iv_detail_top)
    ImageView mTopIcon;
    @BindView(R2.id.ll_detail_top)
    LinearLayout mDetailTopLayout;

    /**
     * Row holding the authorization number and effective date; only status 3 shows it.
     */
    @BindView(R2.id.ll_passed_info)
    View mPassedInfoLayout;
    @BindView(R2.id.tv_id)
    TextView mIDTV;
    @BindView(R2.id.tv_effect_date)
    TextView mEffectDateTV;

    @BindView(R2.id.tv_status)
    TextView mStatusTV;
    @BindView(R2.id.tv_status_tips)
    TextView mStatusTipsTV;
    /**
     * Supplement-upload button; status 3 and the 60-image limit set its visibility.
     */
    @BindView(R2.id.btn_supplement_upload_photo)
    TextView mSuppUploadPhotoTextView;
    @BindView(R2.id.btn_modify_apply_info)
    TextView mModifyApplyInfoTextView;
    @BindView(R2.id.recycler_images)
    RecyclerView mRecyclerView;
    @BindView(R2.id.divider_bingli)
    View mDividerBingli;
    @BindView(R2.id.ll_bingli)
    ViewGroup mBingliLayout;
    @BindView(R2.id.ll_fragment)
    protected ViewGroup mFragmentLayout;

    /**
     * Bottom button area; it follows the same visibility rules as the upload button.
     */
    @BindView(R2.id.ll_buttons)
    ViewGroup mBottomLayout;
    @BindView(R2.id.tv_bottom_tips)
    protected TextView mBottomTipsTextView;

    @BindView(R2.id.ll_empty)
    protected ViewGroup mEmptyLayout;

    /**
     * Created in loadData before the extras are checked; it is the only path that fetches or
     * reloads the detail.
     */
    private PrelicensingDetailContract.PrelicensingDetailPresenter presenter;
    private PrelicensingDetailAdapter adapter;
    /**
     * Last detail from the presenter, null until the first successful load; the upload click and
     * the event reload both return early while it is null.
     */
    private PreAuthorizationDetail detail;

    /**
     * Rebuilt from the detail's images on every refresh. Its size drives the 60-image limit, the
     * image section's visibility and the preview list.
     */
    private List<ImageInfo> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_prelicensing_detail);
        // ButterKnife.bind must run before loadData, because the presenter's callbacks write to
        // the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        loadData();
    }

    private void initTitleBar() {
        initTitle(R.string.service_title_prelicensing_detail, mBackListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click, then opens online service with a string resource formatted
                // with this page's title.
                CrashTrail.getInstance().onClickEventEnter(v, PrelicensingDetailActivity.class);
                //customer service
                OnlineServiceHelper.openOnlineService(getString(R.string.service_online_service_entrance_prelicense,
                        getString(R.string.service_title_prelicensing_detail)));
            }
        });
    }

    private void loadData() {
        presenter = new PrelicensingDetailPresenterImpl(this, this);
        Bundle bundle = getIntent().getExtras();
        PreAuthorization preAuthorization = null;
        // Without extras there is no number to load, so the activity closes.
        if (bundle == null) {
            LogUtil.d(logTag, "bundle is null, just finish.");
            finish();
        } else {
            // A payload of another type raises ClassCastException, which is only logged and leaves
            // preAuthorization null, so the check below finishes the activity too.
            try {
                preAuthorization = (PreAuthorization) bundle.getSerializable("intent_key_PreAuthorization_info");
            } catch (ClassCastException cce) {
                LogUtil.d(logTag, "ClassCastException.");
            }
            if (preAuthorization == null) {
                LogUtil.d(logTag, "preAuthorization is null, just finish.");
                finish();
                // finish() does not end this method, so the return keeps getPreAuthorizationNo
                // from being called on null.
                return;
            }
            String authNumb = preAuthorization.getPreAuthorizationNo();
            presenter.loadDetail(authNumb);
        }
    }

    /**
     * Sets the header colour and icon from the progress code and toggles views shown only for some
     * statuses. Codes 2 to 6 have their own branches, and any other value gets the same yellow
     * style as 2. Status 3 also hides the upload button and the bottom area, and status 6 hides
     * the tips line; no other branch changes the tips line's visibility.
     */
    private void updateStatusStyle(int type) {
        LogUtil.e(logTag, " type is: " + type);
        int color;
        int icon;
        switch (type) {
            case 2:
                mPassedInfoLayout.setVisibility(View.GONE);
                color = ContextCompat.getColor(this, R.color.service_status_yellow);
                icon = R.mipmap.service_icon_dealing;
                break;
            case 3:
                mPassedInfoLayout.setVisibility(View.VISIBLE);
                color = ContextCompat.getColor(this, R.color.service_status_green);
                icon = R.mipmap.service_icon_passed;
                mSuppUploadPhotoTextView.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.GONE);
                break;
            case 4:
                mPassedInfoLayout.setVisibility(View.GONE);
                color = ContextCompat.getColor(this, R.color.service_status_blue);
                icon = R.mipmap.service_icon_zancun;
                break;
            case 5:
                mPassedInfoLayout.setVisibility(View.GONE);
                color = ContextCompat.getColor(this, R.color.service_status_gray);
                icon = R.mipmap.service_icon_yqx;
                break;
            case 6:
                mPassedInfoLayout.setVisibility(View.GONE);
                mStatusTipsTV.setVisibility(View.GONE);
                color = ContextCompat.getColor(this, R.color.service_status_gray);
                icon = R.mipmap.service_icon_failed;
                break;
            default:
                mPassedInfoLayout.setVisibility(View.GONE);
                color = ContextCompat.getColor(this, R.color.service_status_yellow);
                icon = R.mipmap.service_icon_dealing;
        }
        // Every branch assigns both colour and icon, so they are applied once here after the
        // switch.
        mDetailTopLayout.setBackgroundColor(color);
        mTopIcon.setImageResource(icon);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshPrelicensingInfo(PreAuthorizationDetail detail) {
        // A null detail is ignored, leaving the previous screen and the stored detail unchanged.
        if (detail == null) return;
        this.detail = detail;
        mRootView.setVisibility(View.VISIBLE);
        // Shown here first, but updateStatusStyle and then updateUploadButtons may hide it again,
        // so the last of these calls decides. For example, with status 2 and 60 images the area
        // ends up hidden.
        mBottomLayout.setVisibility(View.VISIBLE);
        updateStatusStyle(detail.getPreAuthorizationProgress());
        mIDTV.setText(getString(R.string.service_label_preauthorization_no,
                detail.getPreAuthorizationNo()));
        mEffectDateTV.setText(getString(R.string.service_label_effect_date,
                detail.getEffectDate()));

        mStatusTV.setText(detail.getPreAuthorizationProgressName());
        mStatusTipsTV.setText(detail.getPreAuthorizationTips());

        mBottomTipsTextView.setText(detail.getBottomTips());

        // The fragment and the image grid both read the same detail; the empty layout is hidden
        // only after both are set up.
        showStatusFragment(detail);
        setupImageList(detail);
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces the content of ll_fragment with a fragment chosen by progress code, each given the
     * detail through createWithDetail. Code 3 uses the filed fragment, 6 the fails fragment, and
     * 2, 4 and 5 the version-one fragment.
     */
    private void showStatusFragment(PreAuthorizationDetail detail) {
        PrelicensingDetailBaseFragment prelicensingDetailBaseFragment = null;
        switch (detail.getPreAuthorizationProgress()) {
            case 2:
                prelicensingDetailBaseFragment = PrelicensingDetailBaseFragment.createWithDetail(detail,
                        PrelicensingDetailVersionOneFragment.class);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.ll_fragment, prelicensingDetailBaseFragment)
                        .commit();
                break;
            case 3:
                prelicensingDetailBaseFragment = PrelicensingDetailBaseFragment.createWithDetail(detail,
                    PrelicensingDetailFiledFragment.class);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.ll_fragment, prelicensingDetailBaseFragment)
                        .commit();
                break;
            case 4:
                prelicensingDetailBaseFragment = PrelicensingDetailBaseFragment.createWithDetail(detail,
                        PrelicensingDetailVersionOneFragment.class);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.ll_fragment, prelicensingDetailBaseFragment)
                        .commit();
                break;
            case 5:
                prelicensingDetailBaseFragment = PrelicensingDetailBaseFragment.createWithDetail(detail,
                        PrelicensingDetailVersionOneFragment.class);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.ll_fragment, prelicensingDetailBaseFragment)
                        .commit();
                break;
            case 6:
                prelicensingDetailBaseFragment = PrelicensingDetailBaseFragment.createWithDetail(detail,
                        PrelicensingDetailFailsFragment.class);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.ll_fragment, prelicensingDetailBaseFragment)
                        .commit();
                break;
            // Any other code commits no transaction, so a fragment from an earlier refresh, if
            // there is one, stays in place.
            default:
                break;
        }
    }

    /**
     * Each call clears the list and installs a fresh grid layout manager and adapter, so repeated
     * refreshes do not keep stale images.
     */
    private void setupImageList(PreAuthorizationDetail detail) {
        imageList.clear();
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 4));
        adapter = new PrelicensingDetailAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setPhotoClickListener(this);

        // A null image list in the detail leaves the grid empty, which hides the image section
        // below.
        if (detail.getPreCaseImages() != null) {
            for (ImageBean imageBean : detail.getPreCaseImages()) {
                // Only the URL and id are copied; the grid and the preview use just these
                // ImageInfo objects.
                ImageInfo image = new ImageInfo();
                image.setImageUrl(imageBean.getImageUrl());
                image.setImageId(imageBean.getImageId());
                imageList.add(image);
            }
        }
        // The adapter copies the list, so later changes to imageList reach the grid only through
        // another setImages call.
        adapter.setImages(imageList);
        // Must run after imageList is filled, because the 60-image check counts it.
        updateUploadButtons(detail.getPreAuthorizationProgress());
        updateImageSection();
    }

    /**
     * The divider and the image section are shown only when at least one image exists.
     */
    private void updateImageSection() {
        if (imageList != null && imageList.size() > 0) {
            mDividerBingli.setVisibility(View.VISIBLE);
            mBingliLayout.setVisibility(View.VISIBLE);
        } else {
            mDividerBingli.setVisibility(View.GONE);
            mBingliLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the presenter's error text as a toast and leaves the rest of the screen as it was.
     */
    @Override
    public void setHttpException(String message) {
        ToastUtil2.getInstance().showToast(message);
    }

    /**
     * One handler receives clicks from the three listed ids and branches on the view id.
     */
    @OnClick({R2.id.btn_supplement_upload_photo, R2.id.btn_modify_apply_info, R2.id.tv_phone})
    protected void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_supplement_upload_photo) {
            if (detail == null) return;
            // The -1 defaults apply only if imageList were null. Otherwise total is 60 and remain
            // is the current count; for example, 12 images send total 60 and remain 12, along with
            // the authorization number and the literal 2.
            int remain = -1;
            int total = -1;
            if (imageList != null) {
                remain = imageList.size();
                total = 60;
            }
            ServiceNavigator.startSupplementPhotoForPreAuthorization(mContext, 2,
                    detail.getPreAuthorizationNo(), total, remain);
        } else if (id != R.id.btn_modify_apply_info && id == R.id.tv_phone) {
            ServiceNavigator.startDialer(this,
                    getString(R.string.service_customer_telephone));
        }
    }

    /**
     * Any ResponseEvent, whatever its content, reloads the detail by its stored number. Before the
     * first load there is no number, so the event is ignored.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof ResponseEvent) {
            if (detail != null) {
                presenter.loadDetail(detail.getPreAuthorizationNo());
            }
        }
    }

    /**
     * Shows the upload button and the bottom area below 60 images and hides both at 60 or more;
     * status 3 hides them regardless. For example, 59 images with status 2 shows them, while 59
     * with status 3 hides them.
     */
    private void updateUploadButtons(int status) {
        if (imageList.size() >= 60) {
            mSuppUploadPhotoTextView.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        } else {
            mSuppUploadPhotoTextView.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        }
        if (-1 != status && status == 3) {
            mSuppUploadPhotoTextView.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The position comes from the adapter's copy of imageList, which keeps the same order, so it
     * indexes the preview list directly; an empty list opens nothing.
     */
    @Override
    public void onPhotoClick(int position) {
        if (imageList != null && imageList.size() > 0) {
            PhotoPickerLauncher.previewImages((Activity) mContext, position, imageList);
        }
    }
}
