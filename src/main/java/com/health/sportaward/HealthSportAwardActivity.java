/*
 * Shows the sport award page for one insured person. initView sends policyNo and regionCode to the
 * presenter, which answers through onSportAwardSuccess or onSportAwardFailed. A successful answer
 * is stored in sportAwardBean, and every bind method and most click listeners read that field
 * later, so the bind calls run only after the bean has passed the insured-list and client-id
 * checks. A second presenter fetches walk-gold data on every onResume and feeds WalkGoldView.
 * Picking another insured person, joining or replenishing credit, and retrying after an error all
 * call loadSportAward again with the current policyNo and regionCode.
 */
package com.health.sportaward;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.health.R;
import com.health.bean.InsuredNameListBean;
import com.health.bean.SportAwardBean;
import com.health.bean.WalkGoldBean;
import com.health.comm.walktakecash.WalkTakeCashContract;
import com.health.comm.walktakecash.WalkTakeCashPresenterImpl;
import com.health.share.ShareActionListener;
import com.health.share.ShareData;
import com.health.share.ShareRewardPopupWindow;
import com.health.view.BarTransparencyScrollView;
import com.health.view.BottomListDialog;
import com.health.view.SportAwardHeadView;
import com.health.view.walkgold.ClickButtonListener;
import com.health.view.walkgold.WalkGoldView;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.lib.common.event.CreditReplenishEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.event.RankLabelEvent;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.healthmoudle.opencredit.OpenCreditAdapter;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 新运动奖励页面
 */
@Route(path = "/health/healthSportAward", name = "新运动奖励页面")
public class HealthSportAwardActivity extends BaseActivity<SportAwardContract.SportAwardPresenter> implements WalkTakeCashContract.WalkTakeCashView, SportAwardContract.SportAwardView {
    /**
     * Holds this same instance so the anonymous listeners can pass it as a context, and so
     * reloadData can check with ActivityUtils that the page is still alive before loading.
     */
    private HealthSportAwardActivity activity;

    @BindView(R.id.errorView)
    ErrorOrEmptyOrLoadingView mEerrorView;
    @BindView(R.id.scroll_view_root)
    BarTransparencyScrollView mScrollViewRoot;

    @BindView(R.id.sportAwardHeadView)
    SportAwardHeadView mSportAwardHeadView;
    @BindView(R.id.statueIvInvite)
    ImageView mStatueIvInvite;
    @BindView(R.id.statueValueBody)
    ConstraintLayout mStatueValueBody;
    @BindView(R.id.tv_value_first)
    TextView tvValueFirst;
    @BindView(R.id.tv_value_second)
    TextView tvValueSecond;
    @BindView(R.id.tv_value_right)
    TextView tvValueRight;
    @BindView(R.id.tv_value_thread)
    TextView tvValueThread;

    @BindView(R.id.rv_award)
    RecyclerView rvAward;
    @BindView(R.id.tv_task_credit_hint)
    TextView tvTaskCreditHint;

    @BindView(R.id.mBannerView)
    BGABanner mBannerView;

    @BindView(R.id.tv_class_tag)
    TextView tvClassRoomTag;
    @BindView(R.id.tv_class_title)
    TextView tvClassRoomTitle;
    @BindView(R.id.tv_class_hint)
    TextView tvClassRoomHint;
    @BindView(R.id.rv_classRoom)
    RecyclerView rvClassRoom;

    @BindView(R.id.walkGoldView)
    WalkGoldView mWalkGoldView;

    /**
     * Starts as the launching Intent extra and is overwritten when another insured person is
     * picked, so every later loadSportAward call, including retries and reloads, sends the person
     * currently shown.
     */
    @Autowired(name = "policyNo", desc = "保单号")
    protected String policyNo;
    @Autowired(name = "regionCode", desc = "被保人客户号")
    protected String regionCode;
    /**
     * Latest page data from the presenter; it is null until the first answer and is replaced on
     * each reload. Listeners read this field when they fire, so they see the newest data rather
     * than the data from their bind.
     */
    private SportAwardBean sportAwardBean;
    private TitleBarController scrollController;

    //走路领钱
    private WalkTakeCashContract.WalkTakeCashPresenter walkTakeCashPresenter;
    /**
     * Last walk-gold data received; whether it is set decides if a later failed fetch hides
     * WalkGoldView.
     */
    private WalkGoldBean walkGoldBean;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_health_sport_award;
    }

    @Override
    protected com.base.mvp.Presenter createPresenter() {
        // Both presenters report to this activity, but only the sport award presenter is returned
        // and becomes mPresenter; the walk presenter lives in its own field for onResume and
        // onDestroy.
        walkTakeCashPresenter = new WalkTakeCashPresenterImpl(this);
        return new SportAwardPresenterImpl(this);
    }

    @OnClick({R.id.iv_back, R.id.classRoomHeadBody})
    protected void clickBackView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.classRoomHeadBody:
                // The classroom header can be tapped before any data has arrived, so a null bean
                // or an empty link makes the tap do nothing.
                String link = sportAwardBean == null ? null : sportAwardBean.answerQuestionsTitleUrl;
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                ReportUtils.reportClickEvent("Health_SR_strategy", link);
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(link));
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        activity = this;
        //标题
        scrollController = new TransparentTitleBarHelper(mScrollViewRoot);
        scrollController.bind(this);
        // The loading view covers the scroll content until a success or failure callback replaces
        // it. The first load passes false, so neither callback calls hideLoadingView for it.
        mEerrorView.showLoading(mScrollViewRoot);
        //请求数据
        mPresenter.loadSportAward(policyNo, regionCode, false);
        //页面上走路
        mWalkGoldView.setOnClickButtonListener(new ClickButtonListener() {

            @Override
            public void onButtonClick(WalkGoldBean data) {
                // The click is reported before the link is checked, so a tap on a view with no
                // link is still reported.
                ReportUtils.reportElementClick(getResources().getString(R.string.health_walk_gold_element_name), "", getResources().getString(R.string.health_walk_gold_title), getTitle() + "", HealthSportAwardActivity.class.getName(), getResources().getString(R.string.health_model_name), "运营活动");
                if (data == null || TextUtils.isEmpty(data.getLinkUrl())) {
                    return;
                }
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(data.getLinkUrl()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新设置标题栏。
        if (scrollController != null) {
            scrollController.onResume();
        }
        if (walkTakeCashPresenter != null) {
            // Walk-gold data is requested on every resume, not only at start, so it refreshes
            // after the user returns from another page.
            walkTakeCashPresenter.requestReward();
        }
    }

    @Override
    public void onSportAwardSuccess(SportAwardBean sportAward, boolean selectedInsured) {
        // Only loads started from the insured picker pass true, and only those called
        // showLoadingView first; the first load, retries and reloads rely on mEerrorView instead.
        if (selectedInsured) {
            hideLoadingView();
        }
        // Stored before the checks, so even an answer without insured people replaces the previous
        // bean.
        sportAwardBean = sportAward;

        //是否有保单
        if (sportAwardBean == null || sportAwardBean.insuredNameList == null || sportAwardBean.insuredNameList.isEmpty()) {
            // No bean or no insured people: the page stays on the error view, and the dialog
            // button reports the click, opens tab index 2 and closes this page.
            String message = getString(R.string.health_sport_award_card_no_order);
            mEerrorView.showError(mScrollViewRoot, message, null);
            CommMsgBtOneTwoDialogFragment.builder().canceledOnTouchOutside(true).title(getString(R.string.health_hihealthkit_time_out_title)).content(message)
                    .canceledOnTouchOutside(false).okButton(getString(R.string.health_sport_award_card_no_order_goto_see), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, HealthSportAwardActivity.class);
                            ReportUtils.reportClickEvent("Health_SR_iknow");
                            ARouter.getInstance().navigation(AppProvider.class).openTabBarWithIndex(2);
                            finish();
                        }
                    }).build().showSafely(getSupportFragmentManager(), "No_insured_dialog");
            return;
        } else if (TextUtils.isEmpty(sportAwardBean.insuredClientId)) {
            String message = getString(R.string.health_hihealthkit_baodan_status);
            CommMsgBtOneTwoDialogFragment.builder().canceledOnTouchOutside(true).title(getString(R.string.health_hihealthkit_time_out_title)).content(message)
                    .canceledOnTouchOutside(false).okButton(getString(R.string.health_hihealthkit_know), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, HealthSportAwardActivity.class);
                            ReportUtils.reportClickEvent("Health_Sync_iknow");
                            finish();
                        }
                    }).build().showSafely(getSupportFragmentManager(), "insuredClientId_dialog");
            return;
        }

        //重置标题
        if (scrollController != null) {
            // Title bar is reset before the content is shown, undoing the opaque title set by an
            // earlier failure.
            scrollController.resetTitleBar();
        }
        // Content appears only after both checks pass; the four bind calls below all dereference
        // sportAwardBean without a null check.
        mEerrorView.showContent(mScrollViewRoot);
        //绑定头部
        bindHeadView();
        //绑定积分
        bindCreditView();
        //绑定广告
        bindBanner();
        //绑定课堂
        bindClassRoom();
    }

    private void bindHeadView() {
        // Position 0 opens the insured picker built from dialogData; position 1 opens the rules
        // link if it is not empty.
        mSportAwardHeadView.setData(sportAwardBean, new SportAwardHeadView.ItemClickListener() {
            @Override
            public void onClick(int position) {
                //选择人
                if (position == 0) {
                    //本人
                    boolean isSelf = sportAwardBean.insuranceIsSelfCurrentUser == 1;
                    ReportUtils.reportClickEvent("Health_SR_switch", isSelf ? "本人" : "非本人");
                    //弹出选择
                    BottomListDialog.createBuilder(activity).setItems(sportAwardBean.dialogData).setItemListener(new InsuredPopupListener(activity)).build().show();
                } else if (position == 1) {
                    if (TextUtils.isEmpty(sportAwardBean.awardExplainRouting)) {
                        return;
                    }
                    ReportUtils.reportClickEvent("Health_SR_rules", sportAwardBean.awardExplainRouting);
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(sportAwardBean.awardExplainRouting));
                }
            }
        });
    }

    private void bindCreditView() {
        // A flag of 1 shows the score panel and the award list; any other value shows the open or
        // invite image and skips bindAwardList, leaving rvAward as it was.
        if (sportAwardBean.joinHeathCreditFlag == 1) {
            mStatueValueBody.setVisibility(View.VISIBLE);
            mStatueIvInvite.setVisibility(View.GONE);

            tvValueFirst.setText(sportAwardBean.healthYearCreditScoreDesc);
            tvValueSecond.setText(String.valueOf(sportAwardBean.healthYearCreditScore));
            //设置字体
            FontUtils.setTypeface(this, tvValueSecond, "dincond-bold-webfont.ttf");

            bindHeaderText();

            // The promote link is shown only when the insured person is the current user;
            // otherwise it is hidden.
            if (sportAwardBean.insuranceIsSelfCurrentUser == 1) {
                //可操作
                tvValueRight.setVisibility(View.VISIBLE);
                tvValueRight.setText(sportAwardBean.promoteCreditScoreDesc);
                tvValueRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, HealthSportAwardActivity.class);
                        // The routing is read when tapped, not at bind time, so a reload that
                        // changes it takes effect without rebinding the listener.
                        if (TextUtils.isEmpty(sportAwardBean.promoteCreditScoreRouting)) {
                            return;
                        }
                        ReportUtils.reportClickEvent("Health_SR_promoteHRC");
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(sportAwardBean.promoteCreditScoreRouting));
                    }
                });
            } else {
                tvValueRight.setVisibility(View.GONE);
            }
            bindAwardList();
        } else {
            //未初始化
            mStatueValueBody.setVisibility(View.GONE);
            mStatueIvInvite.setVisibility(View.VISIBLE);

            // Captured as final at bind time, so a tap always follows the self or invite choice
            // made when the image was bound.
            final boolean isSelfUser = sportAwardBean.insuranceIsSelfCurrentUser == 1;
            if (isSelfUser) {
                //自己开通
                ImageLoader.getInstance().loadImage(mStatueIvInvite, sportAwardBean.joinHealthCreditPictureUrl, R.mipmap.health_sport_award_status_holder);
            } else {
                //邀请
                ImageLoader.getInstance().loadImage(mStatueIvInvite, sportAwardBean.inviteJoinHealthCreditPictureUrl, R.mipmap.health_sport_award_status_holder);
            }
            mStatueIvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, HealthSportAwardActivity.class);
                    if (isSelfUser) {
                        //自己开通
                        ReportUtils.reportClickEvent("Health_SR_opening");
                        // Both the join result and the message callback reload the page.
                        // onEventMainThread skips credit events whose source equals this same
                        // string, leaving the reload to this callback.
                        ARouter.getInstance().navigation(HealthCallbackProvider.class).openCreditPage(HealthSportAwardActivity.this, "HRC_MJZJ_KT", "HealthSportAwardActivity", new OpenCreditAdapter() {

                            @Override
                            public void onJoinResult(String FROMTAG, String plycNo) {
                                reloadData();
                            }

                            @Override
                            public void onMessage(String FROMTAG, String MSG) {
                                reloadData();
                            }
                        });
                    } else {
                        //邀请朋友
                        showShareDialog();
                        ReportUtils.reportClickEvent("Health_SR_invitation");
                    }
                }
            });
        }
    }

    private void bindHeaderText() {
        // Turns the first occurrence of highLight inside desc into white bold text. Example: desc
        // "Beat 80% users" and highLight "80%" give startIndex 5, so both spans cover indexes 5 to
        // 8.
        String desc = sportAwardBean.insuranceHeaderDesc;
        String highLight = sportAwardBean.highLightInsuranceHeaderDesc;
        // A null desc becomes an empty text, so the view is cleared rather than keeping old text.
        SpannableStringBuilder sample = new SpannableStringBuilder(desc == null ? "" : desc);
        if (!TextUtils.isEmpty(highLight) && !TextUtils.isEmpty(desc)) {
            int startIndex = desc.indexOf(highLight);
            // When highLight is not found, desc is shown with no styling.
            if (startIndex != -1) {
                int color = ContextCompat.getColor(activity, R.color.white);
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(color);
                sample.setSpan(foregroundSpan, startIndex, startIndex + highLight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                sample.setSpan(styleSpan, startIndex, startIndex + highLight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvValueThread.setText(sample);
    }

    public void showShareDialog() {
        // Nothing is shown when the bean reports its share data as unusable.
        if (!sportAwardBean.shareIsUsable()) {
            return;
        }
        ShareData shareData = new ShareData();
        shareData.setShareReward(ShareData.ShareReward.SHARE_COMMON);
        shareData.setStartTypeID(85);
        shareData.setDialogTitle(getString(R.string.share_to_text));
        shareData.setTitle(sportAwardBean.shareTitleHealthCredit);
        shareData.setDescription(sportAwardBean.shareSubTitleHealthCredit);
        shareData.setURL(sportAwardBean.shareUrlHealthCredit);
        shareData.setImageUrl(sportAwardBean.sharePictureHealthCredit);
        ShareRewardPopupWindow shareRewardPopupWindow = new ShareRewardPopupWindow(activity, shareData);
        // The popup is anchored through the title layout's window and placed at the bottom edge.
        View root = findViewById(R.id.titleLayout);
        shareRewardPopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        shareRewardPopupWindow.setItemClickCallback(new ShareRewardPopupWindow.ItemClickCallback() {
            @Override
            public void onSelected(int position) {
                String shareEvent = null;
                // Only positions 0 and 1 have event names; any other position leaves shareEvent
                // null and reports nothing.
                if (position == 0) {
                    shareEvent = "Health_SR_sharefriend";
                } else if (position == 1) {
                    shareEvent = "Health_SR_sharefriends";
                }
                if (!TextUtils.isEmpty(shareEvent)) {
                    ReportUtils.reportClickEvent(shareEvent);
                }
            }
        });
        shareRewardPopupWindow.setActionListener(new ShareActionListener() {
            @Override
            public void onConfirm() {
                // Confirming a share shows the loading view and cancelling hides it; the two
                // callbacks are the only places this popup toggles it.
                showLoadingView();
            }

            @Override
            public void onCancel() {
                hideLoadingView();
            }
        });
    }

    private void bindAwardList() {
        tvTaskCreditHint.setText(sportAwardBean.nextGradeOutpatientRisk);
        // A new layout manager and adapter are created on every bind, so a reload replaces the
        // previous list entirely.
        final FirstLayoutManager linearLayoutManager = new FirstLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAward.setLayoutManager(linearLayoutManager);

        final SportAwardCardAdapter adapter = new SportAwardCardAdapter(this);
        rvAward.setAdapter(adapter);
        adapter.setData(sportAwardBean.creditOutpatientGiveInsuranceList);

        // Scrolling is posted so it runs after the new data is attached. It scrolls to the first
        // card whose hadObtain is true; flags false, true, true give position 1, and with no such
        // card the list stays where it is.
        rvAward.post(new Runnable() {
            @Override
            public void run() {
                int position = -1;
                for (int i = 0; i < sportAwardBean.creditOutpatientGiveInsuranceList.size(); i++) {
                    if (sportAwardBean.creditOutpatientGiveInsuranceList.get(i).hadObtain) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    linearLayoutManager.smoothScrollToPosition(rvAward, null, position);
                }
            }
        });
        // bindAwardList runs on every reload, and RecyclerView adds together the offsets of all
        // decorations, so this one is added only while none is present.
        if (rvAward.getItemDecorationCount() == 0) {
            rvAward.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                    int position = parent.getChildAdapterPosition(view);
                    int sumCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                    // A single card gets 13dp on both sides. With several cards the outer edges
                    // get 13dp and inner edges 5dp, so neighbours sit 10dp apart; three cards get
                    // 13/5, 5/5 and 5/13.
                    if (sumCount == 1) {
                        outRect.set(DensityUtil.dp2px(activity, 13), 0, DensityUtil.dp2px(activity, 13), 0);
                    } else {
                        if (position == 0) {
                            outRect.set(DensityUtil.dp2px(activity, 13), 0, DensityUtil.dp2px(activity, 5), 0);
                        } else if (position == sumCount - 1) {
                            outRect.set(DensityUtil.dp2px(activity, 5), 0, DensityUtil.dp2px(activity, 13), 0);
                        } else {
                            outRect.set(DensityUtil.dp2px(activity, 5), 0, DensityUtil.dp2px(activity, 5), 0);
                        }
                    }
                }
            });
        }
    }

    private void bindBanner() {
        //banner轮播图
        List<BannerModel> banners = new ArrayList<>();
        BannerModel bannerModel = new BannerModel();
        bannerModel.setThumbnailImage(sportAwardBean.outPatientMiddlePictureUrl);
        bannerModel.setEvent(sportAwardBean.outPatientMiddleRouting);
        banners.add(bannerModel);
        if (banners.size() <= 0 || TextUtils.isEmpty(sportAwardBean.outPatientMiddlePictureUrl)) {
            mBannerView.setVisibility(View.GONE);
            return;
        }
        mBannerView.setVisibility(View.VISIBLE);
        //如果banner项大于1，则自动播放，否则不自动轮播
        mBannerView.setAutoPlayAble(banners.size() > 1);
        mBannerView.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                if (model instanceof BannerModel) {
                    ImageView imageView = (ImageView) itemView;
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    BannerModel bannerModel = (BannerModel) model;
                    // A model without an image keeps the item view as it is and loads nothing.
                    if (TextUtils.isEmpty(bannerModel.getThumbnailImage())) {
                        return;
                    }
                    ImageLoader.getInstance().loadImage(imageView, bannerModel.getThumbnailImage(), R.drawable.banner_advertising_bg_d8, 6);
                }
            }
        });

        mBannerView.setData(banners, null);
        mBannerView.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View v, @Nullable Object model, int position) {
                if (model instanceof BannerModel) {
                    BannerModel bannerModel = (BannerModel) model;
                    // Taps on a banner without a routing do nothing and are not reported.
                    if (TextUtils.isEmpty(bannerModel.getEvent())) {
                        return;
                    }
                    ReportUtils.reportClickEvent("Health_SR_outpatientins", bannerModel.getEvent());
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse((bannerModel.getEvent())));
                }
            }
        });
    }

    private void bindClassRoom() {
        tvClassRoomTitle.setText(sportAwardBean.smallClassRoomTitle);
        tvClassRoomTag.setText(sportAwardBean.answerQuestionsTitle);
        tvClassRoomHint.setText(sportAwardBean.answerQuestionsDesc);
        // The hint is hidden when its text is empty, while the title and tag are set even when
        // empty.
        tvClassRoomHint.setVisibility(TextUtils.isEmpty(sportAwardBean.answerQuestionsDesc) ? View.GONE : View.VISIBLE);
        // Layout manager and adapter are recreated on each bind, like the award list.
        rvClassRoom.setLayoutManager(new LinearLayoutManager(activity));
        final ClassRoomAdapter adapter = new ClassRoomAdapter(activity);
        rvClassRoom.setAdapter(adapter);
        adapter.setData(sportAwardBean.creditSmallClassroomList);
    }

    @Override
    public void onSportAwardFailed(String message, boolean selectedInsured) {
        // Same rule as on success: only picker loads hide the loading view here.
        if (selectedInsured) {
            hideLoadingView();
        }
        ToastUtil2.getInstance().show(message);
        //重置标题
        if (scrollController != null) {
            // The title goes opaque here instead of being reset as on success.
            scrollController.showOpaqueTitle();
        }
        // The retry shows the loading view and reloads with the current policyNo and regionCode,
        // passing false as the first load does.
        mEerrorView.showError(mScrollViewRoot, message, new Runnable() {
            @Override
            public void run() {
                mEerrorView.showLoading(mScrollViewRoot);
                mPresenter.loadSportAward(policyNo, regionCode, false);
            }
        });
    }

    @Override
    public void onWalkTakeCashSuccess(WalkGoldBean data) {
        // Data is stored and shown only while the view is bound.
        if (mWalkGoldView != null) {
            this.walkGoldBean = data;
            mWalkGoldView.setData(this.walkGoldBean);
        }
    }

    @Override
    public void onWalkTakeCashFailed(String message) {
        // A failure hides the walk view only if no data has ever arrived; after one success, later
        // failures keep the old data on screen.
        if (mWalkGoldView != null && walkGoldBean == null) {
            mWalkGoldView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The walk presenter is destroyed before super.onDestroy and the title controller after
        // it.
        if (walkTakeCashPresenter != null) {
            walkTakeCashPresenter.onDestroy();
        }
        super.onDestroy();
        if (scrollController != null) {
            scrollController.onDestroy();
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof RankLabelEvent) {
            int newCredit = ((RankLabelEvent) event).rank;
        } else if (event instanceof CreditJoinEvent) {
            // Credit join and replenish events reload the page unless their source equals
            // "HealthSportAwardActivity", which the open-credit callback above already handles.
            if (!TextUtils.equals("HealthSportAwardActivity",
                    ((CreditJoinEvent) event).source)) {
                //开通了
                reloadData();
            }
        } else if (event instanceof CreditReplenishEvent) {
            if (!TextUtils.equals("HealthSportAwardActivity",
                    ((CreditReplenishEvent) event).source)) {
                //补缴
                reloadData();
            }
        }
    }

    private void reloadData() {
        // Reloads only while the activity is alive and has a presenter, passing false so no
        // hideLoadingView is expected.
        if (ActivityUtils.isActivityAlive(activity)) {
            if (mPresenter != null) {
                mPresenter.loadSportAward(policyNo, regionCode, false);
            }
        }
    }

    /**
     * Handles picks in the insured dialog: it swaps policyNo and regionCode to the chosen person
     * and reloads with selectedInsured true.
     */
    private static class InsuredPopupListener implements BottomListDialog.ActionListener {
        final WeakReference<HealthSportAwardActivity> activityRef;

        public InsuredPopupListener(HealthSportAwardActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onItemClick(BottomListDialog.ListItem item, int position) {
            HealthSportAwardActivity activity = activityRef.get();
            // The picked position indexes insuredNameList directly, so the dialog items must
            // follow that list's order; a position past its end is ignored.
            if (activity == null || activity.sportAwardBean.insuredNameList.size() <= position) {
                return;
            }
            InsuredNameListBean insuredNameListBean = activity.sportAwardBean.insuredNameList.get(position);
            ReportUtils.reportClickEvent("Health_SR_popup", insuredNameListBean.insuredName);
            // Picking the person already shown is reported but causes no reload.
            if (TextUtils.equals(insuredNameListBean.policyNo, activity.policyNo) &&
                    TextUtils.equals(insuredNameListBean.insuredClientId, activity.regionCode)) {
                return;
            }
            activity.policyNo = insuredNameListBean.policyNo;
            activity.regionCode = insuredNameListBean.insuredClientId;

            // This showLoadingView is balanced by hideLoadingView in either callback, because the
            // load passes true.
            activity.showLoadingView();
            activity.mPresenter.loadSportAward(activity.policyNo, activity.regionCode, true);
        }

        @Override
        public void onCancel() {
            // Cancelling the picker is reported with a fixed label and changes nothing else.
            ReportUtils.reportClickEvent("Health_SR_popup", "取消");
        }
    }
}
