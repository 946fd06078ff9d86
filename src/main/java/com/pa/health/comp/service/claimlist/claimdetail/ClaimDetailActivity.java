/*
 * Shows one insurance claim's detail screen: it reads the report number and apply ID from the
 * launching extras, asks the presenter for the claim, and renders the returned ClaimDetailInfo
 * into header, button, conclusion, reason, account, image, address and tag sections, hiding
 * sections whose data is absent. A scroll listener fades the title bar between a transparent
 * white-icon state and an opaque black-icon state, using view heights measured after layout. Click
 * handlers and the dynamically built claim buttons send tracking events and route to other screens
 * or presenter calls. An insurance-guide controller can hold back the first back press to show a
 * guide dialog.
 */
package com.pa.health.comp.service.claimlist.claimdetail;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.pa.city.CityDataCache;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.CommonMessageBean;
import com.pa.health.comp.service.claimlist.insuranceguide.InsuranceGuideController;
import com.pa.health.comp.service.claimlist.insuranceguide.InsuranceGuideControllerImpl;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.photoview.ImageAdapter;
import com.pa.health.comp.service.view.BubblePopup;
import com.pa.health.comp.service.view.ChangedScrollView;
import com.pa.health.comp.service.view.statusbar.StatusBarHeightView;
import com.pa.health.comp.service.view.statusbar.StatusBarUtils;
import com.pa.health.comp.service.view.statusbar.StatusBarUtils2;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.photo.utils.PhotoPickerLauncher;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.bean.ClaimDetailInfo.ClaimsAccountInfoBean;
import com.cylevo.bean.ClaimDetailInfo.ClaimsDeliveryAddressBean;
import com.cylevo.bean.ClaimDetailInfo.ClaimsImageInfosBean;
import com.cylevo.bean.ClaimDetailInfo.ClaimsSettleInfoBean;
import com.cylevo.bean.ClaimListButtonBean;
import com.cylevo.bean.ClaimListTagBean;
import com.cylevo.bean.ImageInfo;
import com.cylevo.event.AttachmentEvent;
import com.cylevo.event.ClaimListRefreshEvent;
import com.cylevo.event.ResultEvent2;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(path = "/services/claimsDetail", name = "理赔详情")
public class ClaimDetailActivity extends BaseActivity<ClaimDetailContract.ClaimDetailPresenterApi>
        implements ClaimDetailContract.ClaimDetailView, InsuranceGuideControllerImpl.FinishDetailsListener {

    @BindView(R2.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R2.id.left_white)
    ImageView mLeftWhit;
    @BindView(R2.id.left_black)
    ImageView mLeftBlack;
    @BindView(R2.id.right_white)
    ImageView mRightWhite;
    @BindView(R2.id.right_black)
    ImageView mRightBlack;
    @BindView(R2.id.title_white)
    TextView mTitleWhite;
    @BindView(R2.id.title_black)
    TextView mTitleBlack;
    @BindView(R2.id.title_bar)
    StatusBarHeightView mTitleBar;
    @BindView(R2.id.title_high)
    View mTitleHigh;
    @BindView(R2.id.tip_high)
    StatusBarHeightView mTipHigh;
    //头部
    @BindView(R2.id.iv_header_go)
    ImageView mIvHeaderGo; //进入理赔进度页
    @BindView(R2.id.tv_header_content)
    TextView mTvHeaderContent; //理赔申请工单内容
    @BindView(R2.id.tv_header_docoun)
    TextView mTvHeaderDocoun; //申请单号
    @BindView(R2.id.tv_header_status)
    TextView mTvHeaderStatus;
    @BindView(R2.id.layout_claim_button_list)
    LinearLayout mLayoutClaimButtonList; //理赔按钮组
    @BindView(R2.id.scroll_view)
    ChangedScrollView mScrollView;
    //快递信息
    @BindView(R2.id.layout_claim_address)
    ConstraintLayout mLayoutClaimAddress;
    @BindView(R2.id.iv_address_title_question)
    ImageView mIvAddressTitleQuestion;
    @BindView(R2.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R2.id.tv_material)
    TextView mTvMaterial; //寄出材料
    @BindView(R2.id.tv_material_content_title)
    TextView mTvMaterialContentTitle;
    @BindView(R2.id.address)
    TextView mAddressTV; //快递地址
    @BindView(R2.id.recipient)
    TextView mRecipientTV; //收件人信息
    @BindView(R2.id.telephone)
    TextView mTelephoneTV; //电话号码
    @BindView(R2.id.tv_remarks_title)
    TextView mTvRemarksTitle; //备注
    @BindView(R2.id.tv_remarks)
    TextView mTvRemarks; //备注
    //理赔结论
    @BindView(R2.id.layout_claim_end_detail)
    ConstraintLayout mLayoutClaimEndDetail;
    @BindView(R2.id.end_time)
    TextView mEndTimeTV; //理赔日期
    @BindView(R2.id.actual_pay_money)
    TextView mActualPayMoneyTV; //实际赔付
    @BindView(R2.id.bounced_money)
    TextView mBouncedMoneyTV; //弹起金额
    @BindView(R2.id.claim_conclusion)
    TextView mClaimConclusionTV; //理赔结论
    @BindView(R2.id.btn_claim_explain)
    TextView mBtnClaimExplain;
    //原因说明
    @BindView(R2.id.layout_claim_reason)
    ConstraintLayout mLayoutClaimReason;
    @BindView(R2.id.view_reason)
    View mLineReason;
    @BindView(R2.id.tv_reason_content)
    TextView mTvReasonContent; //原因详情
    @BindView(R2.id.tv_reason_notice)
    TextView mTvReasonNotice; //理赔士文件
    //理赔账户
    @BindView(R2.id.layout_claim_account)
    ConstraintLayout mLayoutClaimAccount;
    @BindView(R2.id.account_name)
    TextView mAccounNameTV; //账户姓名
    @BindView(R2.id.bank_name)
    TextView mBankNameTV; //开户行
    @BindView(R2.id.transfer_Account)
    TextView mTransferAccountTV; //转账账号
    @BindView(R2.id.tv_claim_tip)
    TextView mTvClaimTip;
    //理赔审核材料
    @BindView(R2.id.claim_image)
    ConstraintLayout mClaimImageLayout;
    @BindView(R2.id.btn_all_image)
    TextView mBtnAllImage;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    //健康账户
    @BindView(R2.id.layout_claim_account_health)
    ConstraintLayout mLayoutClaimAccountHealth;
    @BindView(R2.id.account_open_health)
    TextView mAccountOpenHealth;
    //标签
    @BindView(R2.id.layout_tag)
    LinearLayout mLayoutTag;

    /**
     * Set by the generated router injector from the "docuno" extra and again by loadIntentArgs; a
     * null value makes loadIntentArgs finish the activity.
     */
    @Autowired(desc = "理赔报案号", name = "docuno")
    protected String reportNo;

    @Autowired(desc = "理赔申请ID", name = "claimsApplyId")
    protected String applyId;

    private ClaimDetailInfo claimDetailInfo;
    /**
     * Copied from the last loaded detail; only the value 1 shows the header arrow and lets a
     * header tap open the progress screen.
     */
    private int showClaimsMap;
    private InsuranceGuideController insuranceGuidePresenter;
    /**
     * The three heights below are written by the posted runnables in getViewHigh and stay 0 until
     * those run.
     */
    private int tipHighHeight; //顶部推荐高度
    private int titleHighHeight; //标题高度
    private int statusBarHeight; //状态栏高度
    /**
     * Zero means "not yet computed"; onScroll keeps recomputing it until the difference of the
     * measured heights is non-zero.
     */
    private int scrollThreshold; //透明度阈值
    private final String logTag = getClass().getSimpleName();
    /**
     * The at most four images handed to the grid adapter; also the list a grid tap previews.
     */
    private List<ImageInfo> imageInfos;
    private String cityName = "";
    /**
     * Stored on every refresh so the question-mark tap can show it; an empty prompt makes that tap
     * do nothing.
     */
    private String addressPrompt = ""; //快递地址问号内容
    private ImageAdapter photoAdapter;
    private String typeName = "";
    private boolean popupShown = false; // 当前Activity周期内是否已经展示过弹窗

    @Override
    protected Presenter createPresenter() {
        return new ClaimDetailPresenterImpl(new ClaimDetailRepository(), this);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_claim_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // The title bar starts fully transparent; mutate() gives this view its own drawable state
        // so the alpha change is not shared with other users of the same background.
        mTitleBar.getBackground().mutate().setAlpha(0);
        getViewHigh();
        // 切换滚动的背景色
        setScrollViewListener();
        StatusBarUtils.setTranslucent(this, false);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils2.setStatusBarDark(true, this);
        setupRecyclerView();
        // The controller receives this activity as its finish listener, so onFinishDetailsClick
        // can close the screen from the guide dialog.
        insuranceGuidePresenter = new InsuranceGuideControllerImpl(this, this);

        insuranceGuidePresenter.initPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        loadIntentArgs();
    }

    /**
     * 获取推荐、标题头的高度
     */
    public void getViewHigh() {
        //获取推荐高度
        mTipHigh.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipHighHeight = mTipHigh.getHeight();
            }
        }, 0);
        //获取标题高度
        mTitleHigh.postDelayed(new Runnable() {
            @Override
            public void run() {
                titleHighHeight = mTitleHigh.getHeight();
                statusBarHeight = StatusBarUtils.getStatusBarHeight(ClaimDetailActivity.this);
            }
        }, 0);
    }

    /**
     * 切换白色图片和黑色图片
     */
    private float scrollAlpha = 0;

    public void setScrollViewListener() {
        mScrollView.setOnMyScrollListener(new ChangedScrollView.OnMyScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // With tip 600, title 150 and status bar 50 pixels the threshold is 600 - 150 - 50
                // = 400; if it stays 0 or is negative, any positive scrollY takes the first branch
                // and gives alpha 1.
                if (scrollThreshold == 0) {
                    scrollThreshold = tipHighHeight - titleHighHeight - statusBarHeight;
                }
                if (scrollY > scrollThreshold) {
                    scrollAlpha = 1f;
                } else if (scrollY <= 0) {
                    scrollAlpha = 0;
                    setViewAlpha();
                } else {
                    // Reached only when 0 < scrollY <= scrollThreshold, so the divisor is
                    // positive; scrollY 200 over 400 gives alpha 0.5.
                    scrollAlpha = (float) scrollY / scrollThreshold;
                }
                // The views are restyled only when alpha is above 0.4, or at the top through the
                // branch above; smaller positive values leave the last applied styling in place.
                if (scrollAlpha > 0.4) {
                    //切换为黑色
                    setViewAlpha();
                }
            }
        });

    }

    /**
     * 根据scrollAlpha重新设置View的背景色
     */
    public void setViewAlpha() {
        // Alpha 0.5 keeps the black icons hidden, sets the white icons to 0.5 opacity and the bar
        // background to (int) 127.5 = 127; any value above 0.5 shows the black icons and makes the
        // status bar text dark.
        if (scrollAlpha > 0.5) {
            mLeftBlack.setVisibility(View.VISIBLE);
            mRightBlack.setVisibility(View.VISIBLE);
            mTitleBlack.setVisibility(View.VISIBLE);
        } else {
            mLeftBlack.setVisibility(View.INVISIBLE);
            mRightBlack.setVisibility(View.INVISIBLE);
            mTitleBlack.setVisibility(View.INVISIBLE);
        }
        mLeftWhit.setAlpha(1 - scrollAlpha);
        mRightWhite.setAlpha(1 - scrollAlpha);
        mTitleWhite.setAlpha(1 - scrollAlpha);
        mTitleBar.getBackground().mutate().setAlpha((int) (255 * scrollAlpha));
        StatusBarUtils2.setStatusBarDark(scrollAlpha > 0.5, this);
    }

    /**
     * 加载绑定参数
     */
    private void loadIntentArgs() {
        // 获取intent数据
        Bundle bundle = getIntent().getExtras();
        // Without extras, or with either ID missing, there is nothing to load, so the activity
        // closes before any request is made.
        if (bundle == null) {
            LogUtil.d(logTag, "bundle is null, just finish.");
            finish();
        } else {
            reportNo = bundle.getString("docuno");
            applyId = bundle.getString("claimsApplyId");
            if (reportNo == null || applyId == null) {
                LogUtil.d(logTag, "OrderInfo is null, just finish.");
                finish();
                return;
            }
            // The cached city is fetched twice; a missing city is sent to the presenter as an
            // empty string and kept in cityName for later reloads.
            cityName = CityDataCache.getInstance().getCounProvCity(this) == null ? "" :
                    CityDataCache.getInstance().getCounProvCity(this).getCityName();
            mPresenter.loadClaimDetail(reportNo, applyId, cityName);
        }
    }

    /**
     * 初始化
     */
    private void setupRecyclerView() {
        // The content stays invisible until refreshClaimDetailInfo receives data and makes it
        // visible.
        mScrollView.setVisibility(View.INVISIBLE);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        // Four columns match the cap of four images applied in showClaimImages, so the preview
        // fits one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Nested scrolling is off so the grid moves with the surrounding scroll view instead of
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        photoAdapter = new ImageAdapter(this);
        mRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageInfo>() {
            @Override
            public void onItemClick(View view, ImageInfo imageInfo, int position) {
                if (imageInfos != null && imageInfos.size() > 0) {
                    // The preview opens the whole imageInfos list starting at the tapped position.
                    PhotoPickerLauncher.previewImages(ClaimDetailActivity.this, position, imageInfos);
                }
            }
        });
    }

    @Override
    public void setWalletUrl(HealthQbUrlInfo healthQbUrlInfo) {
        if (healthQbUrlInfo == null) {
            return;
        }
        // If adding the wallet URL throws, the exception is swallowed and navigation still happens
        // with the bare route and no urlString parameter.
        Uri uri = Uri.parse("/app/generalWeb");
        try {
            uri = ComponentUtil.addQueryParam(uri, "urlString", healthQbUrlInfo.getWalletUrl());
        } catch (Exception e) {
        }
        ARouter.getInstance().navigation(AppProvider.class).openUriWithCallback(uri, getBaseContext(), null);
    }

    @Override
    public void setClaimsNoticeUrl(CommonMessageBean commonMessageBean) {
        // A notice URL takes priority and opens as a PDF titled with the notice string and tagged
        // with reportNo; without one the message is toasted; with neither, nothing happens.
        if (commonMessageBean == null) {
            return;
        } else if (!TextUtils.isEmpty(commonMessageBean.getNoticeUrl())) {

            try {
                ServiceNavigator.openPdfWithDocuno(getString(R.string.service_claim_btn_notice), commonMessageBean.getNoticeUrl(), reportNo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (!TextUtils.isEmpty(commonMessageBean.getMessage())) {
            ToastUtil2.getInstance().show(commonMessageBean.getMessage());
        }
    }

    @Override
    public void refreshClaimDetailInfo(ClaimDetailInfo claimDetailInfo) {
        if (claimDetailInfo == null) {
            return;
        }

        if (insuranceGuidePresenter != null) {
            // The guide is requested on every successful load, so reloads triggered by events also
            // request it.
            insuranceGuidePresenter.requestGuide(reportNo, "popup01");
        }

        //状态栏初始化
        StatusBarUtils2.setStatusBarDark(false, this);
        mLeftWhit.setVisibility(View.VISIBLE);
        mRightWhite.setVisibility(View.VISIBLE);
        mTitleWhite.setVisibility(View.VISIBLE);
        mLeftBlack.setVisibility(View.INVISIBLE);
        mRightBlack.setVisibility(View.INVISIBLE);
        mTitleBlack.setVisibility(View.INVISIBLE);
        this.claimDetailInfo = claimDetailInfo;
        mScrollView.setVisibility(View.VISIBLE);
        showClaimsMap = claimDetailInfo.getShowClaimsMap();
        mIvHeaderGo.setVisibility((1 == showClaimsMap) ? View.VISIBLE : View.INVISIBLE);

        mTvClaimTip.setVisibility(TextUtils.isEmpty(claimDetailInfo.getTipMessage()) ? View.GONE : View.VISIBLE);
        mTvClaimTip.setText(claimDetailInfo.getTipMessage());

        if (claimDetailInfo.getTagList() != null && claimDetailInfo.getTagList().size() > 0) {
            mLayoutTag.setVisibility(View.VISIBLE);
            // Old tags are removed first so repeated refreshes do not stack duplicate tag views.
            mLayoutTag.removeAllViews();
            for (ClaimListTagBean tagBean : claimDetailInfo.getTagList()) {
                View tagView = LayoutInflater.from(this).inflate(R.layout.service_claim_detail_tag, null);
                TextView tvTag =  tagView.findViewById(R.id.tv_tag);
                tvTag.setText(tagBean.getTagName());
                mLayoutTag.addView(tagView);
            }
        } else {
            mLayoutTag.setVisibility(View.GONE);
        }

        //申请工单号
        mTvHeaderDocoun.setText(getString(R.string.service_claim_detail_label_claim_title, claimDetailInfo.getDocuno()));
        //申请工单内容
        mTvHeaderContent.setVisibility(TextUtils.isEmpty(claimDetailInfo.getStatusDesc()) ? View.GONE : View.VISIBLE);
        mTvHeaderContent.setText(claimDetailInfo.getStatusDesc());
        //申请工单状态
        mTvHeaderStatus.setText(claimDetailInfo.getTypeName());
        typeName = claimDetailInfo.getTypeName();
        //理赔按钮列表
        if (claimDetailInfo.getButtonInfoList() != null && claimDetailInfo.getButtonInfoList().size() > 0) {
            mLayoutClaimButtonList.setVisibility(View.VISIBLE);
            // Buttons are rebuilt from scratch on each refresh for the same reason; each click
            // handler captures its own button bean.
            mLayoutClaimButtonList.removeAllViews();

            for (final ClaimListButtonBean button : claimDetailInfo.getButtonInfoList()) {
                View buttonView = LayoutInflater.from(this).inflate(R.layout.service_claim_detail_button, null);
                TextView buttonTv = buttonView.findViewById(R.id.tv_header_button);
                // Code C06 gets its label formatted into a cancel string resource; every other
                // code shows its name as is.
                if ("C06".equals(button.getButtonCode())) {
                    buttonTv.setText(getString(R.string.service_claim_cancel_string, button.getButtonName()));
                } else {
                    buttonTv.setText(button.getButtonName());
                }

                buttonTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, ClaimDetailActivity.class);
                        trackEventWithContent("My_Service_claim_details_button", button.getButtonCode());
                        // C03 only adds an extra tracking call and then falls through to the
                        // router branch below, like any other code that is neither C05 nor C06.
                        if (TextUtils.equals("C03", button.getButtonCode())) {
                            SensorsClaimTracker.trackEventWithTwoProperties("supplement_material", "resource",
                                    "理赔详情页", "case_id", reportNo);
                        }
                        if ("C05".equals(button.getButtonCode())) {
                            // The fast-click guard and a non-empty reportNo must both pass before
                            // the notice request goes out.
                            if (!ClickGuard.isFastClick() && !TextUtils.isEmpty(reportNo)) {
                                mPresenter.loadClaimsNotice(reportNo);
                            }
                        } else if ("C06".equals(button.getButtonCode())) {
                            // Cancelling needs confirmation; only the listener passed to the
                            // dialog calls the presenter, and only when both IDs are set.
                            DialogFactory.getInstance().showConfirmDialog(ClaimDetailActivity.this,
                                    getString(R.string.service_claim_detail_dialog_cancel_notice),
                                    getString(R.string.dialog_back),
                                    getString(R.string.dialog_sure),
                                    null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CrashTrail.getInstance().onClickEventEnter(v, ClaimDetailActivity.class);
                                            if (applyId != null && reportNo != null) {
                                                mPresenter.cancelClaim(reportNo, applyId);
                                            } else {
                                                LogUtil.d(logTag, "ClaimInfo is null.");
                                            }
                                        }
                                    }).show();
                        } else if (!TextUtils.isEmpty(button.getButtonRouter())) {
                            // Codes without special handling navigate to their router URI; an
                            // empty router makes the tap do nothing beyond tracking.
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(button.getButtonRouter()));
                        }
                    }
                });
                mLayoutClaimButtonList.addView(buttonView);
            }

        } else {
            mLayoutClaimButtonList.setVisibility(View.GONE);
        }

        ClaimsSettleInfoBean claimsSettleInfoBean = claimDetailInfo.getClaimsSettleInfo();
        // Type 5 is the only type that shows the settlement conclusion and reason sections; every
        // other type hides both.
        if (5 == claimDetailInfo.getType()) {
            mLayoutClaimEndDetail.setVisibility(View.VISIBLE);
            mLayoutClaimReason.setVisibility(View.VISIBLE);
            if (claimsSettleInfoBean != null) {
                mEndTimeTV.setText(claimsSettleInfoBean.getEndDate());
                // Amounts use two decimals in the default locale, so 1234.5 becomes "1234.50", or
                // "1234,50" in a locale that uses a decimal comma.
                mActualPayMoneyTV.setText(getString(R.string.service_price_with_yuan,
                        String.format(Locale.getDefault(), "%.2f", claimsSettleInfoBean.getExamAmt())));
                mBouncedMoneyTV.setText(getString(R.string.service_price_with_yuan,
                        String.format(Locale.getDefault(), "%.2f", claimsSettleInfoBean.getRejeAmt())));
                mClaimConclusionTV.setText(claimsSettleInfoBean.getExamComment());
                boolean examReasonEmpty = TextUtils.isEmpty(claimsSettleInfoBean.getExamReason());
                boolean examResultEmpty = TextUtils.isEmpty(claimsSettleInfoBean.getExamResult());
                // The reason section is hidden only when both reason and result are empty;
                // otherwise each part shows just when its own text is present.
                if (examReasonEmpty && examResultEmpty) {
                    mLayoutClaimReason.setVisibility(View.GONE);
                }
                if (!(examReasonEmpty && examResultEmpty)) {
                    mLayoutClaimReason.setVisibility(View.VISIBLE);
                    if (!examReasonEmpty) {
                        mLineReason.setVisibility(View.VISIBLE);
                        mTvReasonContent.setVisibility(View.VISIBLE);
                        mTvReasonContent.setText(claimsSettleInfoBean.getExamReason());
                    } else {
                        mLineReason.setVisibility(View.GONE);
                        mTvReasonContent.setVisibility(View.GONE);
                    }
                    if (!examResultEmpty) {
                        mTvReasonNotice.setVisibility(View.VISIBLE);
                        mTvReasonNotice.setText(claimsSettleInfoBean.getExamResult());
                    } else {
                        mTvReasonNotice.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without settlement data both amounts read as 0.00 and the reason section is
                // hidden; the end date and conclusion keep whatever text they had before.
                mActualPayMoneyTV.setText(getString(R.string.service_price_with_yuan,
                        String.format(Locale.getDefault(), "%.2f", 0f)));
                mBouncedMoneyTV.setText(getString(R.string.service_price_with_yuan,
                        String.format(Locale.getDefault(), "%.2f", 0f)));
                mLayoutClaimReason.setVisibility(View.GONE);
            }

        } else {
            mLayoutClaimEndDetail.setVisibility(View.GONE);
            mLayoutClaimReason.setVisibility(View.GONE);
        }
        //理赔账户
        if (TextUtils.isEmpty(claimDetailInfo.getClaimToJkbButton())) {
            mLayoutClaimAccount.setVisibility(View.VISIBLE);
            mLayoutClaimAccountHealth.setVisibility(View.GONE);
            ClaimsAccountInfoBean claimsAccountInfoBean = claimDetailInfo.getClaimsAccountInfo();
            // A null account bean leaves the previous bank text in place.
            if (claimsAccountInfoBean != null) {
                mAccounNameTV.setText(claimsAccountInfoBean.getClaimsAccountName());
                mBankNameTV.setText(claimsAccountInfoBean.getBankName());
                mTransferAccountTV.setText(claimsAccountInfoBean.getBankNo());
            }
        } else {
            mLayoutClaimAccount.setVisibility(View.GONE);
            mLayoutClaimAccountHealth.setVisibility(View.VISIBLE);
            mAccountOpenHealth.setText(claimDetailInfo.getClaimToJkbButton());
        }

        // A null image list hides the section; a non-null one is filtered and capped in
        // showClaimImages.
        if (claimDetailInfo.getClaimsImageInfos() != null) {
            showClaimImages(claimDetailInfo.getClaimsImageInfos());
        } else {
            mClaimImageLayout.setVisibility(View.GONE);
        }

        //快递信息
        ClaimsDeliveryAddressBean claimsDeliveryAddressBean = claimDetailInfo.getClaimsDeliveryAddress();
        if (claimsDeliveryAddressBean != null) {
            mLayoutClaimAddress.setVisibility(View.VISIBLE);
            // The question mark appears only when the delivery data has a prompt for the bubble to
            // show.
            mIvAddressTitleQuestion.setVisibility(TextUtils.isEmpty(claimsDeliveryAddressBean.getPrompt()) ? View.GONE : View.VISIBLE);
            addressPrompt = claimsDeliveryAddressBean.getPrompt();
            mTvMaterial.setText(claimsDeliveryAddressBean.getMaterial());
            mAddressTV.setText(claimsDeliveryAddressBean.getDeliveryAddress());
            mRecipientTV.setText(claimsDeliveryAddressBean.getReceiver());
            mTelephoneTV.setText(claimsDeliveryAddressBean.getReceiverPhone());
            mTvRemarks.setText(claimsDeliveryAddressBean.getRemarks());
        } else {
            mLayoutClaimAddress.setVisibility(View.GONE);
        }

        // The explain button is hidden only when both the appeal-record and appeal flags equal 2;
        // any other combination shows it.
        if (2 == claimDetailInfo.getIsAppealRecored()
                && 2 == claimDetailInfo.getIsClaimAppeal()) {
            mBtnClaimExplain.setVisibility(View.GONE);
        } else {
            mBtnClaimExplain.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        trackEvent("Claim_detail_back");
        // The guide dialog takes the place of the first back press only once per activity
        // instance; popupShown makes the next press exit normally.
        if (insuranceGuidePresenter != null && insuranceGuidePresenter.isPopupShown() && !popupShown) {
            popupShown = true;
            insuranceGuidePresenter.showGuideDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void backEvent() {
        trackEvent("Claim_detail_back");
        // The toolbar back event follows the same once-only guide rule as the hardware back press.
        if (insuranceGuidePresenter != null && insuranceGuidePresenter.isPopupShown() && !popupShown) {
            popupShown = true;
            insuranceGuidePresenter.showGuideDialog();
        } else {
            super.backEvent();
        }
    }

    @Override
    public void onFinishDetailsClick() {
        finish();
    }

    @Override
    public void cancleClaimSuccess() {
        // Posting the refresh event before finishing lets listeners reload the claim list so the
        // cancelled claim is no longer shown as active.
        EventBusUtil.post(new ClaimListRefreshEvent());
        finish();
    }

    /**
     * Flattens the image lists of every bean and keeps the first four; three beans with 2, 3 and 1
     * images give 6 images, of which the first 4 are shown.
     */
    private void showClaimImages(List<ClaimsImageInfosBean> claimsImageInfosBean) {
        if (claimsImageInfosBean.size() > 0) {
            List<ImageInfo> imageVOList = new ArrayList<>();
            // A new list is created on each call, so images from an earlier load do not carry
            // over.
            imageInfos = new ArrayList<>();
            for (ClaimsImageInfosBean item : claimsImageInfosBean) {
                imageVOList.addAll(item.getImageInfo());
            }
            if (imageVOList.size() > 0) {
                mClaimImageLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                if (imageVOList.size() > 4) {
                    for (int i = 0; i < 4; i++) {
                        imageInfos.add(imageVOList.get(i));
                    }
                } else {
                    imageInfos.addAll(imageVOList);
                }
                // The adapter is given data only when there is at least one image, which the
                // branch above already ensures.
                if (imageInfos.size() > 0 && photoAdapter != null) {
                    photoAdapter.setData(imageInfos);
                }
            } else {
                mClaimImageLayout.setVisibility(View.GONE);
            }
        } else {
            mClaimImageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHttpException(String message) {
        ToastUtil2.getInstance().show(message);
    }

    @Override
    public void onEventMainThread(Object eventObj) {
        super.onEventMainThread(eventObj);
        // Both event types cause a full reload with the same IDs and the cached city name, and
        // nothing else happens for other events.
        if (eventObj instanceof ResultEvent2 || eventObj instanceof AttachmentEvent) {
            if (applyId != null && reportNo != null) {
                mPresenter.loadClaimDetail(reportNo, applyId, cityName);
            }
        }
    }

    @OnClick({R2.id.layout_item_header, R2.id.left_black, R2.id.btn_all_image, R2.id.btn_claim_explain,
            R2.id.left_white, R2.id.right_black, R2.id.right_white, R2.id.iv_address_title_question,
            R2.id.account_open_health, R2.id.tv_reason_notice})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_item_header) {
            // The header tap does nothing unless showClaimsMap is 1, matching when the header
            // arrow is visible.
            if (1 != showClaimsMap) {
                return;
            }
            trackEvent("My_Service_claim_details_hot");
            SensorsClaimTracker.trackClaimProgressQuery("理赔详情页", reportNo, typeName);
            ServiceNavigator.startClaimProgress(this, applyId);
        } else if (view.getId() == R.id.account_open_health) {
            SpartaHandler spartaHandler = new SpartaHandler(getApplicationContext());

            // If the token call throws, an empty token is still sent to the wallet URL request.
            String token = "";
            try {
                token = spartaHandler.getResponsed();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mPresenter.loadWalletUrl("native", token, "openHealthAccountSuccess");
            trackEvent("Claim_ToHealthpay");
        } else if (view.getId() == R.id.btn_all_image) {
            trackEvent("My_Service_claim_details_button_all");
            // The grid shows at most four images; this opens the full image screen by applyId.
            ServiceNavigator.startImageInformation(this, applyId);
        } else if (view.getId() == R.id.btn_claim_explain) {
            if (claimDetailInfo == null) {
                return;
            }
            trackEvent("My_Service_claim_details_appeal");
            SensorsClaimTracker.trackEnterClaimsAppealFirst("理赔详情页", claimDetailInfo.getDocuno());
            // Appeal states 1, 2 and 3 are passed through as the mode of the appeal screen; any
            // other value does nothing after tracking.
            switch (claimDetailInfo.getIsClaimAppeal()) {
                case 1:
                    ServiceNavigator.startClaimServiceDetail(this, 1, claimDetailInfo.getClaimsApplyId(), claimDetailInfo.getDocuno());
                    break;
                case 2:
                    ServiceNavigator.startClaimServiceDetail(this, 2, claimDetailInfo.getClaimsApplyId(), claimDetailInfo.getDocuno());
                    break;
                case 3:
                    ServiceNavigator.startClaimServiceDetail(this, 3, claimDetailInfo.getClaimsApplyId(), claimDetailInfo.getDocuno());
                    break;
                default:
                    break;
            }
        } else if (view.getId() == R.id.left_black || view.getId() == R.id.left_white) {
            // Goes through onBackPressed so the once-only guide dialog rule also applies to the
            // title bar back icon.
            onBackPressed();
        } else if (view.getId() == R.id.right_black || view.getId() == R.id.right_white) {
            //跳转到人工客服界面
            if (!ClickGuard.isFastClick()) {
                trackEvent("Claim_upload_insAdvice");
                ServiceNavigator.startOnlineService(this,
                        getString(R.string.service_online_service_entrance_claim, getString(R.string.service_title_claim_detail)));
            }
        } else if (view.getId() == R.id.iv_address_title_question) {
            if (TextUtils.isEmpty(addressPrompt)) {
                return;
            }
            if (!ClickGuard.isFastClick()) {
                trackEvent("My_Service_claim_details_address_question_mark");
                // The bubble is anchored to the question-mark icon.
                BubblePopup.show(new BubblePopup(this, mIvAddressTitleQuestion), addressPrompt, 13);
            }

        } else if (view.getId() == R.id.tv_reason_notice) {
            //查看理赔士文件
            if (!ClickGuard.isFastClick() && !TextUtils.isEmpty(reportNo)) {
                mPresenter.loadClaimsNotice(reportNo);
            }
        }
    }

    private void trackEvent(String event) {
        // The event string is used as both the event ID and its label.
        StatisticsInitializer.trackClick(event, event);
    }

    private void trackEventWithContent(String event, String content) {
        Map<String, String> paramInfo = new HashMap<>();
        // The content parameter is left out when empty, so the event is sent with an empty map.
        if (!TextUtils.isEmpty(content)) {
            paramInfo.put("content", content);
        }
        StatisticsInitializer.trackClickWithParams(event, event, paramInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guide controller is released on destroy, after the base class has finished its own
        // teardown.
        if (insuranceGuidePresenter != null) {
            insuranceGuidePresenter.destroy();
        }
    }
}
