/*
 * Runs the claim-material upload step: the user attaches photos to each required or optional image
 * type, may add a note, and submits. onCreate reads the type list from the intent, compares it
 * with the list cached in PhotoAppFacade to decide which caches to clear, and restores saved
 * state. It then builds one UploadPhotoItemView per type and refills each from the cached image
 * records. The next button validates items and may regroup images whose recognised real type
 * differs, before calling submitSign. The sign callbacks lead to submitClaims, and commitSuccess
 * clears the caches and opens the success page.
 */
package com.pa.health.comp.service.claimapply.claimphoto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.bumptech.glide.Glide;
import com.pa.health.anysign.AnySign;
import com.pa.health.anysign.AnySignContract;
import com.pa.health.anysign.AnySignPresenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ClaimData;
import com.pa.health.comp.service.photo.BaseUploadPhotoActivity;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.ClaimsApplyHeaderView;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.photo.bean.ClaimsImageType;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.lib.photo.view.UploadPhotoItemView;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseApplication;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.bean.ImageInfo;
import com.cylevo.event.ClaimSubmitEvent;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.StringUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.MessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 理赔材料上传页
 */
@Instrumented
public class UploadPhotoDataActivity extends BaseUploadPhotoActivity
        implements View.OnClickListener, View.OnTouchListener , AnySignContract.AnySignView{

    /**
     * Bundle key under which onSaveInstanceState stores the customer info and onCreate and
     * onRestoreInstanceState read it back.
     */
    public static final String INTENT_NAME_CLAIMS_MRELCUSINFO = "intent_name_claims_mrelCusInfo";
    /**
     * Bundle key for the ClaimData wrapper that carries the per-type image records across
     * recreation.
     */
    public static final String INTENT_NAME_CLAIMS_LIST = "intent_name_claims_list";

    /**
     * Image types for this claim, from the intent extra "imageTypeList" or from saved state; it
     * drives the item list, the notes section and the classification settings used on submit.
     */
    private ClaimsImageTypeList claimsTypeList;
    private RelativeCustomerInfo.ContentBean customerInfo;
    /**
     * Per-type image records kept in step with PhotoAppFacade under the claims tag;
     * collectMovedPhotos, submitPhotosForSort and onSaveInstanceState reload it from the facade
     * before using it.
     */
    private ArrayList<ClaimDetailInfo.ClaimsImageInfosBean> claimsImageInfos;
    private ClaimData claimData;
    /**
     * Images flagged for moving to another type: filled by collectMovedPhotos, consumed by
     * reassignMovedPhotos and emptied again by submitPhotosForSort.
     */
    private ArrayList<ImageInfo> movedImages;
    /**
     * Created in onCreate with the apply id and customer number; its submitSign starts the signing
     * step whose callbacks end in submitClaims.
     */
    private AnySignContract.AnySignPresenter signPresenter;

    @BindView(R2.id.claimApplyHeaderView)
    protected ClaimsApplyHeaderView mClaimApplyHeaderView;
    @BindView(R2.id.mainLayout)
    protected ViewGroup mMainLayout;
    @BindView(R2.id.upload_photo_item_view_group)
    protected ViewGroup mUploadPhotoItemViewGroup;
    @BindView(R2.id.tv_add_notes)
    protected TextView mTvAddNotes;
    @BindView(R2.id.edit_add_notes)
    protected EditText mEditAddNotes;
    @BindView(R2.id.tv_notes_count)
    protected TextView mTvNotesCount;
    @BindView(R2.id.layout_notes)
    protected LinearLayout mLayoutNotes;
    @BindView(R2.id.tv_header_notes)
    TextView mTvHeaderNotes;
    @BindView(R2.id.rl_claim_loading)
    protected RelativeLayout mLayoutLoading;
    @BindView(R2.id.loading_gif)
    protected ImageView mLoadingGif;

    /**
     * Runs the delayed sort check; onDestroy removes its pending callbacks and sets it to null.
     */
    private Handler handler = new Handler();
    /**
     * One view per image type, in list order, appended by createPhotoItemView; validation, the
     * missing-title check and submitClaims all walk this list.
     */
    private List<UploadPhotoItemView> photoItemViews = new ArrayList<>();
    /**
     * Used to accept a flagged image's realType only when that type exists on this page.
     */
    private List<String> uploadTypeCodes = new ArrayList<>(); //收集此页面初始化的所有uploadType
    /**
     * A value of "P" picks the YUPEI_TJCL online-service entrance, and any other value picks
     * LIPEI_TJCL.
     */
    private String claimsType3 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitle uses the bound header view, so it must run after the layout is set.
        setContentView(R.layout.service_activity_upload_photo_data);
        initTitle();

        // Cached type list that closeActivity stored on an earlier visit under the same tag, used
        // to tell whether cached photos still fit this claim.
        ClaimsImageTypeList newImageTypeList = PhotoAppFacade.getImageTypeList(getString(R.string.photo_claims_and_pre_claims_tag));
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                // If this extra is missing, claimsTypeList stays null, so both comparisons below
                // return false and both caches are cleared.
                claimsTypeList = (ClaimsImageTypeList) intent.getExtras().getSerializable("imageTypeList");
                //上个页面传过来的理赔类型，用于区分在线客服入口
                claimsType3 = getIntent().getExtras().getString("intent_key_claim_common_claimsType");
            }
        }
        // Order-sensitive check: cached codes [1,2,3] against new [1,3,2] clear the image cache
        // here, but the order-insensitive check below keeps the customer info.
        if (!isSame(claimsTypeList, newImageTypeList)) {
            PhotoAppFacade.clearClaimData();      //清除图片缓存记录
        }
        if (!isPhotoTypeSame(claimsTypeList, newImageTypeList)) {
            PhotoAppFacade.clearCustomerInfo();  //清除受益人缓存记录
        }
        // Read only after the possible clearing above, so a cleared cache yields fresh data here.
        this.customerInfo = PhotoAppFacade.getCustomerInfo();
        this.claimsImageInfos = PhotoAppFacade.getClaimImages(getString(R.string.photo_claims_and_pre_claims_tag));

        /** 用于页面销毁，重新装载 */
        if (savedInstanceState != null) {
            // After recreation the saved bundle wins over the facade: customer info is cleared,
            // then replaced by the saved value.
            PhotoAppFacade.clearCustomerInfo();  //清除受益人缓存记录
            this.claimsTypeList = (ClaimsImageTypeList) savedInstanceState.getSerializable("imageTypeList");
            this.customerInfo = (RelativeCustomerInfo.ContentBean) savedInstanceState
                    .getSerializable(INTENT_NAME_CLAIMS_MRELCUSINFO);
            this.claimData = (ClaimData) savedInstanceState.getSerializable(INTENT_NAME_CLAIMS_LIST);
            this.claimsImageInfos = claimData.getmClaimsImageInfosBeanList();
            // Writing the restored values back keeps later facade reads, such as in
            // collectMovedPhotos, in line with the restored fields.
            PhotoAppFacade.setCustomerInfo(customerInfo);
            PhotoAppFacade.setClaimImages(claimsImageInfos, getString(R.string.photo_claims_and_pre_claims_tag));
        }

        // Must run after claimsImageInfos is loaded, because it adds missing records to that list
        // and fills the items from it.
        startUploadHelperPolling();
        initAddNotes();

        // Falls back to an empty customer number when there is no customer info or its number is
        // empty.
        String customerNo = customerInfo != null && !TextUtils.isEmpty(customerInfo.getCustomerNo())
                ? customerInfo.getCustomerNo() : "";

        signPresenter = new AnySignPresenter(mContext, claimsApplyId, customerNo, "1");
        trackEvent("Claim_data");
    }

    public void initTitle() {
        initTitle(getString(R.string.service_pre_claim_online),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, UploadPhotoDataActivity.class);
                        onBackPressed();
                    }
                });

        overrideRightImageBtn(R.mipmap.icon_online_service_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, UploadPhotoDataActivity.class);
                // ClickGuard drops rapid repeat taps so the service page opens only once.
                if (!ClickGuard.isFastClick()) {
                    trackEvent("Claim_data_service");
                    // The claim type passed from the previous page picks the second-level entrance
                    // tag before the service opens.
                    if (TextUtils.equals(claimsType3, "P")) {
                        EntranceType.LIPEI.setSecond("YUPEI_TJCL");
                    } else {
                        EntranceType.LIPEI.setSecond("LIPEI_TJCL");
                    }
                    OnlineServiceManager.getInstance().openService(UploadPhotoDataActivity.this, EntranceType.LIPEI
                            , getString(R.string.service_online_service_entrance_claim, getString
                                    (R.string.service_title_lipeicailiao)), null);
                }
            }
        });

        // Passes 3 to the header's progress indicator.
        mClaimApplyHeaderView.setProgress(3);
    }

    /**
     * The notes section is shown only when showRemarks is "Y"; quick claims additionally show the
     * claims notice above the items.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initAddNotes() {
        if (claimsTypeList != null) {
            if ("Y".equals(claimsTypeList.getShowRemarks())) {
                mLayoutNotes.setVisibility(View.VISIBLE);
                if (claimsTypeList.getClaimsImageTypeVo().size() > 0) {
                    // The notes label number is one past the type count, so four image types give
                    // "5." and an empty list gives "1.".
                    mTvAddNotes.setText(getString(R.string.service_nodes_title, (claimsTypeList
                            .getClaimsImageTypeVo().size() + 1) + "."));
                } else {
                    mTvAddNotes.setText(getString(R.string.service_nodes_title, "1."));
                }
                // Seeds the counter from the current text, trimmed, before any typing happens.
                mTvNotesCount.setText(getString(R.string.service_nodes_count, mEditAddNotes.getText().toString()
                        .trim().length()));
                //上下滑动editText,禁止外层scrollview滚动
                mEditAddNotes.setOnTouchListener(this);

                //备注的字数统计
                mEditAddNotes.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Counts characters after trimming, so "  ab " shows 2.
                        mTvNotesCount.setText(getString(R.string.service_nodes_count, s.toString().trim().length()));
                    }
                });
            } else {
                mLayoutNotes.setVisibility(View.GONE);
            }

            if (claimsTypeList.isQuickClaims()) {
                mTvHeaderNotes.setVisibility(View.VISIBLE);
                mTvHeaderNotes.setText(claimsTypeList.getClaimsNotice());
            } else {
                mTvHeaderNotes.setVisibility(View.GONE);
            }

        } else {
            // Without a type list, neither the notice nor the notes section is shown.
            mTvHeaderNotes.setVisibility(View.GONE);
            mLayoutNotes.setVisibility(View.GONE);
        }
    }

    /**
     * 创建每个相片选择项
     */
    private UploadPhotoItemView createPhotoItemView(ClaimsImageType item) {
        // A null type yields a null view.
        if (item == null)
            return null;

        UploadPhotoItemView _itemView = new UploadPhotoItemView(BaseApplication.getInstance());
        // Tagged with the type code so the view can be matched to its UploadPhotoType.
        _itemView.setTag(item.getTypeCode());
        _itemView.setPreTag(getString(R.string.photo_claims));
        _itemView.setLookExampleVisibility(TextUtils.isEmpty(item.getSampleUrl()) ? View.INVISIBLE : View.VISIBLE);
        _itemView.setMust(item.isMust());
        // Takes the uploadPhotoType that startUploadHelperPolling assigned just before this call;
        // validatePhotos later reads it back through getOnClickViewTag to show the type's alert
        // message.
        _itemView.setOnClickViewTag(uploadPhotoType);
        // Items that are not required get their title formatted through
        // service_must_upload_photo_select, while required items show the plain type name.
        _itemView.setLeftTitle(!item.isMust() ? getString(R.string.service_must_upload_photo_select, item
                .getTypeName()) : item.getTypeName());
        _itemView.setPhotoCountMax(item.getMaxNum());
        _itemView.setAddOnClickListener(uploadClickListener);
        _itemView.setDeleteOnClickListener(selectClickListener);
        _itemView.setItemOnClickListener(previewClickListener);
        _itemView.setLookExampleOnClickListener(sampleClickListener);
        _itemView.setFailsOnClickListener(bigPhotoClickListener);

        // Registering the view here is what puts it under validation and submission.
        photoItemViews.add(_itemView);
        return _itemView;
    }

    /**
     * 按影像类型创建上传项，并初始化影像缓存
     */
    private void startUploadHelperPolling() {
        // With no types, no items are built and the cached images are not redrawn.
        if (claimsTypeList == null || claimsTypeList.getClaimsImageTypeVo() == null
                || claimsTypeList.getClaimsImageTypeVo().size() <= 0)
            return;

        for (ClaimsImageType _item : claimsTypeList.getClaimsImageTypeVo()) {
            // Type codes must be numeric strings, because Integer.valueOf throws
            // NumberFormatException otherwise.
            uploadPhotoType = new UploadPhotoType(_item.getMaxNum(), Integer.valueOf(_item.getTypeCode()), _item
                    .getTypeCode(), _item.getSampleUrl());
            uploadPhotoType.setUploadPhotoItemViewTag(_item.getTypeCode());
            uploadPhotoType.setGuideOpen(_item.guideOpen);
            uploadPhotoType.setMust(_item.isMust());
            uploadPhotoType.setUploadPhotoToast(_item.getAlertMessage());
            uploadPhotoType.setLeftTitle(!_item.isMust() ? getString(R.string.service_must_upload_photo_select, _item
                    .getTypeName()) : _item.getTypeName());
            // Registered under its code so lookups by String.valueOf(imageType) elsewhere find
            // this type.
            PhotoAppFacade.setUploadPhotoType(uploadPhotoType, _item.getTypeCode());
            uploadTypeCodes.add(_item.getTypeCode());

            // With no cache and three types, the first pass creates the list with one record, and
            // the next two passes each add one while its size differs from 3, ending with three
            // records. A cache that already holds three records gets nothing added.
            if (claimsImageInfos == null) {
                claimsImageInfos = new ArrayList<>();
                ClaimDetailInfo.ClaimsImageInfosBean info = new ClaimDetailInfo.ClaimsImageInfosBean();
                info.setImageType(Integer.valueOf(_item.getTypeCode()));
                claimsImageInfos.add(info);
            } else {
                if (claimsImageInfos.size() != claimsTypeList.getClaimsImageTypeVo().size()) {
                    ClaimDetailInfo.ClaimsImageInfosBean info = new ClaimDetailInfo.ClaimsImageInfosBean();
                    info.setImageType(Integer.valueOf(_item.getTypeCode()));
                    claimsImageInfos.add(info);
                }
            }

            UploadPhotoItemView view = createPhotoItemView(_item);
            mUploadPhotoItemViewGroup.addView(view);
            // A 1-pixel divider with side and bottom margins follows every item.
            View dividerView = new View(mContext);
            dividerView.setBackgroundResource(R.color.new_divider);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5);
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_10);
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_10);
            dividerView.setLayoutParams(lp);
            mUploadPhotoItemViewGroup.addView(dividerView);
        }

        // Stores the possibly extended record list so the facade and this field refer to the same
        // data.
        PhotoAppFacade.setClaimImages(claimsImageInfos, getString(R.string.photo_claims_and_pre_claims_tag));
        isServiceBound();
    }

    /**
     * 将缓存中已上传的影像填充到对应的上传项
     */
    private void isServiceBound() {
        if (claimsImageInfos == null || claimsImageInfos.size() <= 0)
            return;

        for (ClaimDetailInfo.ClaimsImageInfosBean _imageInfo : claimsImageInfos) {
            if (_imageInfo.getImageType() == null || _imageInfo.getImageInfo() == null)
                continue;
            List<Photo> _list = new ArrayList<Photo>();
            for (ImageInfo _image : _imageInfo.getImageInfo()) {
                Photo photo = new Photo();
                photo.setImageId(_image.getImageId());
                photo.setImageName(_image.getImageName());
                photo.setImageUrl(_image.getImageUrl());
                photo.setUploadPhotoType(PhotoAppFacade.getUploadPhotoType(String.valueOf(_imageInfo.getImageType())));
                photo.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_DONE);
                photo.setPath(_image.getImagePath());
                _list.add(photo);
            }
            // The shared uploadPhotoType is set right before updatePhotoList, which takes no type
            // argument, so each list goes with its own record's type.
            uploadPhotoType = PhotoAppFacade.getUploadPhotoType(String.valueOf(_imageInfo.getImageType()));
            updatePhotoList(_list, 2);
        }
    }

    /**
     * 收集需要移动到真实类型下的图片
     */
    private void collectMovedPhotos() {
        movedImages = new ArrayList<>();
        claimsImageInfos = PhotoAppFacade.getClaimImages(getString(R.string.photo_claims_and_pre_claims_tag));
        if (claimsImageInfos != null && claimsImageInfos.size() > 0) {
            for (ClaimDetailInfo.ClaimsImageInfosBean _imageInfo : claimsImageInfos) {
                if (_imageInfo.getImageType() == null || _imageInfo.getImageInfo() == null)
                    continue;
                for (ImageInfo _image : _imageInfo.getImageInfo()) {
                    if ("Y".equals(_image.getIsNeedMove()) && StringUtils.isNumeric(_image.getRealType())) {
                        if (uploadTypeCodes != null && uploadTypeCodes.contains(_image.getRealType())) {
                            movedImages.add(_image);
                        }
                    }
                }
            }
        }
    }

    /**
     * Must follow collectMovedPhotos, which reloads claimsImageInfos and fills movedImages. It
     * takes the flagged images out of their current type, deduplicates and unflags them, appends
     * each to the record whose type equals its realType, and then saves the records to the facade.
     */
    private void reassignMovedPhotos() {
        if (claimsImageInfos != null && claimsImageInfos.size() > 0) {
            for (ClaimDetailInfo.ClaimsImageInfosBean _imageInfo : claimsImageInfos) {
                if (_imageInfo.getImageType() == null || _imageInfo.getImageInfo() == null) {
                    continue;
                } else {
                    // An explicit iterator is needed to remove while walking the list; removing
                    // through the list inside a for-each loop throws
                    // ConcurrentModificationException.
                    for (Iterator<ImageInfo> it = _imageInfo.getImageInfo().iterator(); it.hasNext(); ) {
                        ImageInfo _image = it.next();
                        if ("Y".equals(_image.getIsNeedMove()) && StringUtils.isNumeric(_image.getRealType())) {
                            if (uploadTypeCodes != null && uploadTypeCodes.contains(_image.getRealType())) {
                                it.remove();
                            }
                        }
                    }
                }
            }
            // Deduplication is skipped for a single image, since there is nothing to merge.
            if (movedImages.size() > 1) {
                movedImages = distinctImages(movedImages);
            }
            for (ImageInfo item : movedImages) {
                // Marking the images "N" keeps a later collectMovedPhotos from picking them up
                // again.
                item.setIsNeedMove("N");
            }
            //按真实类型重新归类
            for (ClaimDetailInfo.ClaimsImageInfosBean _imageInfo : claimsImageInfos) {
                if (_imageInfo.getImageType() == null)
                    continue;
                for (int i = 0; i < movedImages.size(); i++) {
                    // realType passed the numeric check in collectMovedPhotos, so Integer.valueOf
                    // here receives a numeric string.
                    if (_imageInfo.getImageType().equals(Integer.valueOf(movedImages.get(i).getRealType()))) {
                        if (_imageInfo.getImageInfo() == null) {
                            _imageInfo.setImageInfo(new ArrayList<ImageInfo>());
                        }
                        // Skips an image the target type already holds, as judged by ImageInfo's
                        // equals.
                        if (!_imageInfo.getImageInfo().contains(movedImages.get(i))) {
                            _imageInfo.getImageInfo().add(movedImages.get(i));
                        }
                    }
                }
            }
            PhotoAppFacade.setClaimImages(claimsImageInfos, getString(R.string.photo_claims_and_pre_claims_tag));
        }
    }

    /**
     * A TreeSet with this comparator keeps one image per realType and path pair and returns them
     * sorted by realType, then by path. For example, two entries with realType "3" and path
     * "a.jpg" become one. String comparison puts "10" before "3".
     */
    private ArrayList<ImageInfo> distinctImages(List<ImageInfo> LoadedImages) {
        Set<ImageInfo> personSet = new TreeSet<>(new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareImages((ImageInfo) o1, (ImageInfo) o2);
            }

            public int compareImages(ImageInfo o1, ImageInfo o2) {
                int typeCompare = o1.getRealType().compareTo(o2.getRealType());
                return typeCompare != 0 ? typeCompare : o1.getImagePath().compareTo(o2.getImagePath());
            }
        });
        personSet.addAll(LoadedImages);
        return new ArrayList<>(personSet);
    }

    /**
     * Redraws every type's item from the regrouped records with updatePhotoList(list, 3), then
     * waits 3000 ms before the missing-item check; the loading overlay stays visible until that
     * check runs.
     */
    private void submitPhotosForSort() {
        claimsImageInfos = PhotoAppFacade.getClaimImages(getString(R.string.photo_claims_and_pre_claims_tag));
        if (claimsImageInfos != null && claimsImageInfos.size() > 0) {
            for (ClaimDetailInfo.ClaimsImageInfosBean _imageInfo : claimsImageInfos) {
                if (_imageInfo.getImageType() == null || _imageInfo.getImageInfo() == null) {
                    continue;
                } else {
                    List<Photo> _list = new ArrayList<>();
                    for (ImageInfo _image : _imageInfo.getImageInfo()) {
                        Photo _photo = new Photo();
                        _photo.setImageId(_image.getImageId());
                        _photo.setImageName(_image.getImageName());
                        _photo.setImageUrl(_image.getImageUrl());
                        _photo.setUploadPhotoType(PhotoAppFacade.getUploadPhotoType(String.valueOf(_imageInfo
                                .getImageType())));
                        _photo.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_DONE);
                        _photo.setPath(_image.getImagePath());
                        _list.add(_photo);
                    }
                    uploadPhotoType = PhotoAppFacade.getUploadPhotoType(String.valueOf(_imageInfo.getImageType()));
                    updatePhotoList(_list, 3);
                }
            }
        }
        movedImages = new ArrayList<>();
        handler.postDelayed(sortCheckRunnable, 3000);
    }

    /**
     * Hides the loading overlay. If no visible required item is empty, it starts signing at once.
     * Otherwise a dialog lists the empty items: the cancel button only records the click, and the
     * OK button submits anyway.
     */
    private final Runnable sortCheckRunnable = new Runnable() {
        @Override
        public void run() {
            mLayoutLoading.setVisibility(View.GONE);
            if (TextUtils.isEmpty(buildMissingTitles())) {
                signPresenter.submitSign("C", "");
            } else {
                MessageDialog.create(UploadPhotoDataActivity.this)
                            .setHighlightMessage(buildMissingTitles(), getString(R.string
                                    .service_claim_photo_sort_tip, buildMissingTitles()))
                            .setMessageTextSize(16)
                            .setMessageGravity(Gravity.START)
                            .setCancelText(R.string.dialog_back_change)
                            .setOkText(R.string.dialog_claims_go_commit)
                            .setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, UploadPhotoDataActivity.class);
                                }
                            })
                            .setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, UploadPhotoDataActivity.class);
                                    signPresenter.submitSign("C", "");
                                }
                            })
                            .show();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // onBackPressed and backEvent both record the same back event before leaving.
        trackEvent("Claim_data_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackEvent("Claim_data_back");
        super.backEvent();
    }

    private void trackEvent(String eventId) {
        StatisticsInitializer.trackClick(eventId, eventId);
    }

    /**
     * Bound to the next button. After validation, classification runs only when isOpenClassify is
     * "Y" and maxErrorNum is numeric. Regrouping happens only when between 1 and maxErrorNum
     * images are flagged: with a limit of "3", 2 flagged images are regrouped, while 0 or 5 are
     * submitted as they are.
     */
    @Override
    @OnClick(R2.id.btn_next)
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, UploadPhotoDataActivity.class);
        if (v.getId() == R.id.btn_next) {
            trackEvent("Claim_data_submit");
            /**  校验照片是否符合要求 */
            if (validatePhotos()) {
                //处理影像分类识别
                if (claimsTypeList != null && "Y".equals(claimsTypeList.getIsOpenClassify())) {
                    if (!TextUtils.isEmpty(claimsTypeList.getMaxErrorNum()) &&
                            StringUtils.isNumeric(claimsTypeList.getMaxErrorNum())) {
                        // collectMovedPhotos must run first; it reloads claimsImageInfos, which
                        // reassignMovedPhotos edits.
                        collectMovedPhotos();
                        if (movedImages != null && movedImages.size() > 0 &&
                                movedImages.size() <= Integer.valueOf(claimsTypeList.getMaxErrorNum())) {
                            //等待提示
                            mLayoutLoading.setVisibility(View.VISIBLE);
                            // Shows an animated loading image while the regrouped items are
                            // redrawn.
                            Glide.with(mContext).asGif().load(R.mipmap.service_loading).into(mLoadingGif);

                            //重新归类识别错误的影像
                            reassignMovedPhotos();
                            submitPhotosForSort();
                        } else {
                            //提交签名
                            mLayoutLoading.setVisibility(View.GONE);
                            signPresenter.submitSign("C", "");
                        }
                    } else {
                        mLayoutLoading.setVisibility(View.GONE);
                        signPresenter.submitSign("C", "");
                    }
                } else {
                    mLayoutLoading.setVisibility(View.GONE);
                    signPresenter.submitSign("C", "");
                }

            }
        }
    }

    /**
     * 校验是否符合提交要求
     */
    private boolean validatePhotos() {
        if (checkUploadInProgress())
            return false;

        for (UploadPhotoItemView itemView : photoItemViews) {
            /** 显示的才需要进行校验 Item非隐藏的 */
            if (itemView.getVisibility() != View.VISIBLE)
                continue;
            /** 第一步：校验必传项 */
            if (itemView.isMust()) {
                if (isSelectedPhotoEmpty(itemView)) {
                    UploadPhotoType itemPhotoType = (UploadPhotoType) itemView.getOnClickViewTag();
                    ToastUtil2.getInstance().showToast(itemPhotoType.getUploadPhotoToast());
                    return false;
                } else {
                    /** 第二步：校验照片是否有上传失败的  */
                    if (hasFailedPhoto(itemView)) {
                        ToastUtil2.getInstance().showToast("\"" + itemView.getLeftTitle() + "\"" + getString(R.string
                                .service_have_no_upload_image));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 遍历获取未上传照片的必传项标题拼接字符串
     */
    private String buildMissingTitles() {
        List<String> _titles = new ArrayList<>();
        for (UploadPhotoItemView itemView : photoItemViews) {
            /** 显示的才需要进行校验 Item非隐藏的 */
            if (itemView.getVisibility() != View.VISIBLE)
                continue;
            /** 第一步：校验必传项 */
            if (itemView.isMust()) {
                if (isSelectedPhotoEmpty(itemView)) {
                    UploadPhotoType itemPhotoType = (UploadPhotoType) itemView.getOnClickViewTag();
                    _titles.add(itemView.getLeftTitle());
                }
            }
        }
        if (_titles.size() > 0) {
            StringBuilder titlesBuilder = new StringBuilder();
            if (_titles.size() == 1) {
                titlesBuilder.append(_titles.get(0));
            } else {
                for (int i = 0; i < _titles.size(); i++) {
                    if (i == _titles.size() - 1) {
                        titlesBuilder.append(_titles.get(i));
                    } else {
                        titlesBuilder.append(_titles.get(i)).append("、");
                    }
                }
            }
            return titlesBuilder.toString();
        } else {
            return "";
        }
    }

    //关闭Activity
    @Override
    protected void closeActivity() {
        // Saves the type list so the next onCreate can compare it with the incoming one and keep
        // or clear cached data.
        PhotoAppFacade.setImageTypeList(claimsTypeList, getString(R.string.photo_claims_and_pre_claims_tag));
        finish();
    }

    //重写获取图片容器
    @Override
    protected ViewGroup getPhotoContainer() {
        // Photo views are looked up inside the main layout.
        return (ViewGroup) findViewById(R.id.mainLayout);
    }

    @Override
    public void commitSuccess(CommitSuccess commitSuccess) {
        if (commitSuccess == null) {
            return;
        }
        trackEvent("public_lipeicailiao_fanhuichenggong");
        reportApplySubmit(commitSuccess.getDocuno(), true, "");
        PhotoAppFacade.clearCustomerInfo();
        PhotoAppFacade.clearUploadPhotoType();
        PhotoAppFacade.clearClaimData(); //清除数据的缓存
        ToastUtil2.getInstance().showToast(getString(R.string.service_submit_success));

        EventBusUtil.post(new ClaimSubmitEvent());
        ServiceNavigator.startPreClaimsCommitSuccess(mContext, commitSuccess, "C");
        finish();
    }

    @Override
    public void commitFailure(int code, String errorMsg) {
        // Records the same click event as success, reports the failure with its message, then
        // shows it through onFailure.
        trackEvent("public_lipeicailiao_fanhuichenggong");
        reportApplySubmit("", false, errorMsg);
        onFailure(code, errorMsg);
    }


    @Override
    protected HashMap<String, String> getUploadParams() {
        // Adds the applyOrSupplement flag with value "1" to the base class's upload parameters.
        HashMap<String, String> hashMap = super.getUploadParams();
        hashMap.put("applyOrSupplement", "1"); //申请
        return hashMap;
    }

    @Override
    public void disableESign() {
        submitClaims();
    }

    /**
     * 比较两个列表的影像类型编码是否按顺序一致
     */
    public boolean isSame(ClaimsImageTypeList claimsImageTypeList1, ClaimsImageTypeList
            claimsImageTypeList2) {
        if (claimsImageTypeList1 == null || claimsImageTypeList2 == null) {
            return false;
        }
        List<ClaimsImageType> claimsImageTypes1 = claimsImageTypeList1.getClaimsImageTypeVo();
        List<ClaimsImageType> claimsImageTypes2 = claimsImageTypeList2.getClaimsImageTypeVo();
        if (claimsImageTypes1.size() != claimsImageTypes2.size()) {
            return false;
        }
        for (int i = 0; i < claimsImageTypes1.size(); i++) {
            if (!claimsImageTypes1.get(i).getTypeCode().equals(claimsImageTypes2.get(i).getTypeCode())) {
                return false;
            }
        }
        return true;
    }


    /**
     * 比较两个列表包含的影像类型编码是否一致（不考虑顺序）
     */
    public boolean isPhotoTypeSame(ClaimsImageTypeList claimsImageTypeList1, ClaimsImageTypeList
            claimsImageTypeList2) {
        if (claimsImageTypeList1 == null || claimsImageTypeList2 == null) {
            return false;
        }
        List<ClaimsImageType> claimsImageTypes1 = claimsImageTypeList1.getClaimsImageTypeVo();
        List<ClaimsImageType> claimsImageTypes2 = claimsImageTypeList2.getClaimsImageTypeVo();
        if (claimsImageTypes1.size() != claimsImageTypes2.size()) {
            return false;
        }
        List<String> typeCodes = new ArrayList<>();
        for (ClaimsImageType imageType : claimsImageTypes2) {
            typeCodes.add(imageType.getTypeCode());
        }
        boolean isSame = true;
        for (int i = 0; i < claimsImageTypes1.size(); i++) {
            if (!typeCodes.contains(claimsImageTypes1.get(i).getTypeCode())) {
                isSame = false;
                break;
            }
        }
        LogUtil.debug("TAGGGG", "相等======" + isSame);
        return isSame;
    }

    @Override
    public void anySignSuccess(AnySign anySign) {
    }

    @Override
    public void claimsImageSignUploadSuccess() {
        reportMaterialSubmit(true, "");
        submitClaims();
    }

    /**
     * Sends the selected photos of every item, in item order, together with the trimmed note,
     * which is empty when the note box is absent.
     */
    private void submitClaims() {
        List<Photo> photoList = new ArrayList();
        for (UploadPhotoItemView itemView : photoItemViews) {
            List<Photo> selectedList = itemView.getSelectedPhotoList();
            photoList.addAll(selectedList);
        }
        String addNotes = "";
        if (mEditAddNotes != null) {
            addNotes = mEditAddNotes.getText().toString().trim();
        }
        this.presenter.commitClaimImages(claimsApplyId, photoList, addNotes);

    }

    @Override
    public void onFailure(int requestCode, String message) {
        // Only request code 2 is reported as a failed material submit; every failure shows its
        // message as a toast.
        if (2 == requestCode) {
            reportMaterialSubmit(false, message);
        }
        ToastUtil2.getInstance().showToast(message);
    }

    @Override
    protected SelectPhotoState getSelectState() {
        // Sets the photo picker's select mode for this screen.
        return SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT;
    }

    @Override
    protected void onDestroy() {
        // loadData is called on the sign presenter before the base class is destroyed.
        if (signPresenter != null) {
            signPresenter.loadData();
        }
        super.onDestroy();
        if (handler != null) {
            // Removing pending callbacks keeps sortCheckRunnable from touching views after the
            // screen is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            this.claimsTypeList = (ClaimsImageTypeList) savedInstanceState.getSerializable("imageTypeList");
            this.customerInfo = (RelativeCustomerInfo.ContentBean) savedInstanceState
                    .getSerializable(INTENT_NAME_CLAIMS_MRELCUSINFO);
            this.claimData = (ClaimData) savedInstanceState.getSerializable(INTENT_NAME_CLAIMS_LIST);
            this.claimsImageInfos = claimData.getmClaimsImageInfosBeanList();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Refreshes from the facade first so the saved state includes photos added or removed
        // through the item views since onCreate.
        customerInfo = PhotoAppFacade.getCustomerInfo();
        claimsImageInfos = PhotoAppFacade.getClaimImages(getString(R.string.photo_claims_and_pre_claims_tag));
        outState.putSerializable("imageTypeList", claimsTypeList);
        claimData = new ClaimData();
        claimData.setmClaimsImageInfosBeanList(claimsImageInfos);
        outState.putSerializable(INTENT_NAME_CLAIMS_MRELCUSINFO, customerInfo);
        outState.putSerializable(INTENT_NAME_CLAIMS_LIST, claimData);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 72 with result 92 reopens the picker for the type named in the result, with
        // default type 4, passing its current selection and the type's maximum count.
        if (72 == requestCode && 92 == resultCode) {
            if (data != null) {
                uploadPhotoType = PhotoAppFacade.getUploadPhotoType(String.valueOf(data.getIntExtra("imageType", 4)));
                photoSelector.selectPhotos(uploadPhotoType.getUploadPhotoItemView(getPhotoContainer()).getSelectedPhotoList(),
                        uploadPhotoType.getPhotoCountMax());
            }
        } else if (75 == requestCode && 95 == resultCode) {
            //预览保存后，更新列表
            if (data == null)
                return;
            // Request 75 with result 95 returns photos from the preview. An empty or missing list
            // is ignored; otherwise the item is updated and the returned photos are uploaded.
            List<Photo> msgList = (List<Photo>) data.getSerializableExtra("param_photos");
            if (ListUtil.isEmpty(msgList))
                return;
            updatePhotoList(msgList, data.getIntExtra("imageType", 1));
            startUpload((ArrayList<Photo>) msgList);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the note box can scroll, the parent is told not to intercept touches, and release
        // happens on ACTION_UP. Returning false still lets the EditText handle the touch itself.
        if (v.getId() == R.id.edit_add_notes) {
            if (canVerticalScroll(mEditAddNotes)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private void reportMaterialSubmit(boolean isSuccess, String errorMsg) {
        // Reports the material-submit result to SensorsClaimTracker, with the error message on
        // failure.
        SensorsClaimTracker.trackEventWithResult("submit_claims_material", isSuccess, errorMsg);
    }

    private void reportApplySubmit(String docuNo, boolean isSuccess, String errorMsg) {
        // Reports the apply-submit result keyed by case_id, which gets the document number on
        // success and an empty string on failure.
        SensorsClaimTracker.trackEventWithKeyAndResult("submit_claims_apply", "case_id"
                , docuNo, isSuccess, errorMsg);
    }

}
