/*
 * Shows the weekly reward area of the vitality home screen and acts as the view for one of three
 * reward presenters, chosen by the user's level. newInstance packs the Vitality data and an
 * up/downgrade flag into arguments, onCreate reads them back, and onActivityCreated builds the
 * presenter through RewardPresenterFactory and hands it that data. The presenter then drives the
 * screen through the RewardContract callbacks: it toggles the scratch (v2) and optional (v3)
 * panels, fills their reward cards, loads the draw page into the web view and opens result
 * dialogs. Card clicks read the bean stored in each view's tag and pass it back to the presenter.
 * Progress, errors and rule-link clicks go to the host activity through the two listener
 * interfaces declared at the end.
 */
package com.brivinor.vitalityhome.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.share.ShareActionListener;
import com.health.share.ShareData;
import com.health.share.ShareRewardPopupWindow;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.RewardRefreshEvent;
import com.cylevo.event.RangeEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.brivinor.R;
import com.brivinor.R2;
import com.brivinor.bean.Vitality;
import com.brivinor.bean.VitalityRewardDraw;
import com.brivinor.provider.VitalityCallbackDelegate;
import com.brivinor.vitalityhome.VitalityHomeActivity;
import com.brivinor.vitalityhome.dialog.LotteryDialog;
import com.brivinor.vitalityhome.view.RewardCardView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.List;

/**
 * Views are bound by ButterKnife from R2 ids, so every bound field is usable only after the layout
 * from onCreateView has been bound and before the view is destroyed.
 */
public class VitalityRewardFragment extends BaseFragment implements RewardContract.VitalityRewardView{
    /**
     * Holds the draw page loaded by showDrawMessage; it is reloaded on RewardRefreshEvent, and the
     * share button in showTip calls a JavaScript function inside it.
     */
    @BindView(R2.id.vitality_reward_web_view)
    protected WebView mWebView;
    @BindView(R2.id.vitality_reward_layout)
    protected ViewGroup mMainLayout;
    @BindView(R2.id.vitality_v2_reward_item_1)
    protected RewardCardView mV2_1RewardCardView;
    @BindView(R2.id.vitality_v2_reward_item_2)
    protected RewardCardView mV2_2RewardCardView;
    @BindView(R2.id.vitality_item_divider_tv)
    protected View mDividerView;
    @BindView(R2.id.vitality_reward_webview_title_tv)
    protected TextView mRewardWebViewTitleTextView;
    /**
     * Title block of the v2 scratch area, toggled by setScratchVisibility, while the panel methods
     * toggle mV2PreWeekRewardLayout separately.
     */
    @BindView(R2.id.vitality_v2_reward_layout)
    protected ViewGroup mV2PreWeekRewardTitleLayout;
    @BindView(R2.id.vitality_v2_pre_week_reward_layout)
    protected ViewGroup mV2PreWeekRewardLayout;
    @BindView(R2.id.vitality_v2_overdue_date_tv)
    protected TextView mV2OverdueDateTextView;
    @BindView(R2.id.vitality_webview_layout)
    protected ViewGroup mWebViewLayout;

    //v3
    @BindView(R2.id.vitality_v3_pre_week_receive_reward_tv)
    protected TextView mV3ReceiveRewardTextView;
    @BindView(R2.id.vitality_v3_reward_item_1)
    protected RewardCardView mV3_1RewardCardView;
    @BindView(R2.id.vitality_v3_reward_item_2)
    protected RewardCardView mV3_2RewardCardView;
    @BindView(R2.id.vitality_v3_reward_item_3)
    protected RewardCardView mV3_3RewardCardView;
    @BindView(R2.id.vitality_v3_reward_item_4)
    protected RewardCardView mV3_4RewardCardView;
    @BindView(R2.id.vitality_v3_overdue_date_tv)
    protected TextView mV3OverdueDateTextView;
    /**
     * Title block of the v3 optional area, toggled by setOptionalVisibility independently of
     * mV3PreWeekRewardLayout.
     */
    @BindView(R2.id.vitality_v3_reward_layout)
    protected ViewGroup mV3PreWeekRewardTitleLayout;
    @BindView(R2.id.vitality_v3_pre_week_reward_layout)
    protected ViewGroup mV3PreWeekRewardLayout;

    /**
     * Filled from the arguments in onCreate; onActivityCreated reads its level, so it must be
     * non-null by the time the activity is created.
     */
    private Vitality vitality;
    /**
     * Holder whose presenter field is the live presenter; every user action in this class is
     * forwarded through presenter.presenter.
     */
    private RewardPresenterFactory presenter;
    /**
     * Both listeners are the host activity itself, cast in onAttach; the null checks where they
     * are used cover calls that arrive before attach.
     */
    private RewardRuleListener ruleListener;
    private ProgressListener progressListener;
    /**
     * Stays false unless the argument is present; it is handed to the presenter together with
     * vitality in bindVitality.
     */
    private boolean upDowngrade = false;
    /**
     * Looked up through ARouter in onCreate and used by the dialog buttons to open the user
     * center.
     */
    private AppProvider appProvider;


    /**
     * The two argument keys here must match the keys read back in onCreate, or vitality stays null
     * and onActivityCreated fails.
     */
    public static VitalityRewardFragment newInstance(Vitality vitality, boolean upDowngrade) {
        VitalityRewardFragment fragment = new VitalityRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_name_vitality", vitality);
        bundle.putBoolean("intent_name_vitality_up_downgrade", upDowngrade);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.ruleListener = (RewardRuleListener) activity;
        this.progressListener = (ProgressListener) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ruleListener = (RewardRuleListener) context;
        this.progressListener = (ProgressListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        // Without arguments, vitality keeps its null default and upDowngrade stays false.
        if (getArguments() != null) {
            vitality = (Vitality) getArguments().getSerializable("intent_name_vitality");
            upDowngrade = getArguments().getBoolean("intent_name_vitality_up_downgrade");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vitality_reward, container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The level string picks the presenter type; a level that matches none of the three
        // version constants makes create return null, and the next line then throws.
        presenter = RewardPresenterFactory.create(this, vitality.getVitalityInfo().getLevel());
        presenter.presenter.bindVitality(vitality, upDowngrade);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each static slot is cleared only if it still points to this fragment's factory, so a
        // newer fragment of the same version keeps its presenter when an older one is destroyed.
        if (RewardPresenterFactory.presenterV1 == presenter) RewardPresenterFactory.presenterV1 = null;
        if (RewardPresenterFactory.presenterV2 == presenter) RewardPresenterFactory.presenterV2 = null;
        if (RewardPresenterFactory.presenterV3 == presenter) RewardPresenterFactory.presenterV3 = null;
    }

    @OnClick({R2.id.tv_rank, R2.id.iv_right_rank_arraw})
    public void onClick(View view) {
        int id = view.getId();
        // Both the rank text and its arrow open the same reward rule link through the host.
        if (id == R.id.tv_rank || id == R.id.iv_right_rank_arraw) {
            if (ruleListener != null) {
                ruleListener.onClickRewardRuleUrl(view);
            }
        }
    }

    @Override
    public void showLoading() {
        if(progressListener != null){
            progressListener.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        if(progressListener != null){
            progressListener.hideProgress();
        }
    }

    @Override
    public void showError(String errorMessage) {
        if(progressListener != null){
            progressListener.setHttpException(errorMessage);
        }
    }

    @Override
    public void showOptionalArea() {
        mV2PreWeekRewardLayout.setVisibility(View.GONE);
        mV3PreWeekRewardLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoOptionalReward() {
        mV3PreWeekRewardLayout.setVisibility(View.GONE);
    }

    @Override
    public void reportBury() {
        mV2PreWeekRewardLayout.setVisibility(View.VISIBLE);
        mV3PreWeekRewardLayout.setVisibility(View.GONE);
    }

    @Override
    public void showScratchEmptyTip() {
        mV2PreWeekRewardLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRewardPanel() {

        mV2PreWeekRewardLayout.setVisibility(View.GONE);
        mV3PreWeekRewardLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLotteryInfo() {
        mRewardWebViewTitleTextView.setText(getResources().getString(R.string.vitality_sport_reward));
    }

    @Override
    public void setLotteryVisibility(int visibility) {
            mWebViewLayout.setVisibility(visibility);
    }

    @Override
    public void showDrawMessage(String link) {

        // The link is passed through VitalityCallbackDelegate together with the web view and main
        // layout, and the returned value is what gets loaded.
        link = VitalityCallbackDelegate.resolveUrl(activity,mWebView,mMainLayout,link);

        mWebView.loadUrl(link);
        // Returning true after loading the URL in the same view keeps every link the page follows
        // inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    public void reloadWebView(){
        mWebView.reload();
    }

    @Override
    public void showShareDialog(VitalityRewardDraw.ShareInfoBean shareInfo) {
      ShareData shareData = new ShareData();
      // The share data carries the title, description, URL and image from the draw's share info;
      // the popup is anchored to the bottom of the web view area.
      shareData.setShareReward(ShareData.ShareReward.SHARE_COMMON);
      shareData.setStartTypeID(21);
      shareData.setDescription(shareInfo.getDesc());
      shareData.setTitle(shareInfo.getTitle());
      shareData.setURL(shareInfo.getUrl());
      shareData.setImageUrl(shareInfo.getImage());
      shareData.setAppImage("");

     ShareRewardPopupWindow popupWindow = new ShareRewardPopupWindow(activity,shareData);
     popupWindow.showAtLocation(mWebViewLayout, Gravity.BOTTOM,0,0);
     // The listener is attached after the popup is shown. Confirm routes to showLoading and
     // cancel to hideLoading.
     popupWindow.setActionListener(new ShareActionListener() {
         @Override
         public void onConfirm() {
             showLoading();
         }
         @Override
         public void onCancel() {
             hideLoading();
         }
     });
    }

    @Override
    public void setScratchVisibility(int visibility) {
        mV2PreWeekRewardTitleLayout.setVisibility(visibility);
    }

    @Override
    public void showScratchList(boolean hasPassDeadLine, boolean isShowDisableCoupon, List<Vitality.VitalityInfoBean
            .UserScratchRewardListBean> rewardCardData) {

        // All v2 cards and the divider are reset to GONE first, so a card with no matching entry
        // in the list stays hidden.
        mV2_1RewardCardView.setVisibility(View.GONE);
        mDividerView.setVisibility(View.GONE);
        mV2_2RewardCardView.setVisibility(View.GONE);

        RewardCardView[] rewardCardViews = new RewardCardView[]{mV2_1RewardCardView, mV2_2RewardCardView};
        // A list shorter than two makes get(i) throw; the empty catch ends that pass, so, for
        // example, a one-item list fills the first card and leaves the second card and the divider
        // hidden.
        for (int i = 0; i < rewardCardViews.length; i++) {
            try {
                Vitality.VitalityInfoBean.UserScratchRewardListBean rewardCouponListParams = rewardCardData.get(i);
                RewardCardView rewardCardView = rewardCardViews[i];

                rewardCardView.setVisibility(View.VISIBLE);
                boolean buttonEnable = true;
                // The button is disabled when finished is 0, or when finished is 1 and drawed is
                // 1; e.g. finished=1, drawed=0 stays enabled, while finished=1, drawed=1 is
                // disabled.
                if (rewardCouponListParams.getFinished() == 0 ||
                        (1 == rewardCouponListParams.getFinished() &&
                                rewardCouponListParams.getDrawed() != 0 &&
                                1 == rewardCouponListParams.getDrawed())) {
                    buttonEnable = false;
                }

                // A disabled card is removed entirely only when disabled coupons are flagged and
                // the deadline has not passed; otherwise it stays visible with a disabled button.
                if (isShowDisableCoupon && !hasPassDeadLine &&
                        !buttonEnable) {
                    rewardCardView.setVisibility(View.GONE);
                }

                rewardCardView.setGainRewardButtonEnabled(buttonEnable);
                // drawed == 0 shows the normal button text; any other value shows the after-draw
                // text.
                rewardCardView.setRewardButtonText(rewardCouponListParams.getDrawed() == 0 ? rewardCouponListParams.getButtonDesc() : rewardCouponListParams.getAfterDarwButtonDesc());
                // The bean is stored as the view tag so ScratchClickListener can read it back on
                // click.
                rewardCardView.setTag(R.id.vitality_coupon_type_taskid_tag, rewardCouponListParams);
                rewardCardView.setRewardImageView(rewardCouponListParams.getImage());
                rewardCardView.setOnClickListener(new ScratchClickListener());

                // The divider appears only once the last card has been filled without an
                // exception.
                if (rewardCardViews.length - 1 == i) {
                    mDividerView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showScratchExpire(String currentDate, String countDownDays) {
        // With a countdown, the text is built as prefix + date + days + suffix, and only the date
        // is colored.
        if (!TextUtils.isEmpty(countDownDays)) {
            String midMessage = getString(R.string.vitality_pre_week_overdue_1);
            String rear = countDownDays + getString(R.string.vitality_pre_week_overdue_2);
            String contentMessage = midMessage + currentDate + rear;
            SpannableString spannableString = new SpannableString(contentMessage);
            // The span runs from the prefix length to the total length minus the rear length; e.g.
            // a 4-char prefix, 5-char date and 3-char rear give length 12 and a span of 4 to 9,
            // exactly the date.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary))
                    , midMessage.length(), contentMessage.length() - rear.length()
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mV2OverdueDateTextView.setText(spannableString);
        } else {
            // Without a countdown, the date is shown alone and uncolored.
            mV2OverdueDateTextView.setText(currentDate);
        }
    }

    @Override
    public void hideScratchArea() {
        mV2OverdueDateTextView.setVisibility(View.GONE);
    }

    @Override
    public void showScratchDraw(Vitality.VitalityInfoBean.UserScratchRewardListBean rewardCouponListParams, final VitalityRewardDraw vitalityRewardDraw) {
        // Success dialog for a scratch draw: the first button opens the user center, and the
        // second asks the presenter to share this draw.
        LotteryDialog lotteryDialog = new LotteryDialog(activity, R.style.commonDialog);
        lotteryDialog.setRewardImage(rewardCouponListParams.getImage());
        lotteryDialog.setMessage(getString(R.string.vitality_fragment_v2_receive_reward_success, vitalityRewardDraw.getName()));
        lotteryDialog.setButtons(getString(R.string.dialog_immediately_seeing), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, VitalityRewardFragment.class);
                        appProvider.openUserCenter();
                    }
                }, getString(R.string.dialog_immediately_share),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, VitalityRewardFragment.class);
                        presenter.presenter.onShareDraw(vitalityRewardDraw);
                    }
                });
        lotteryDialog.show();
    }

    @Override
    public void showOptionalDraw(Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean rewardCouponType, final VitalityRewardDraw vitalityRewardDraw) {
        // Same dialog as showScratchDraw, but the image comes from the chosen coupon type instead
        // of the scratch bean.
        LotteryDialog lotteryDialog = new LotteryDialog(activity, R.style.commonDialog);
        lotteryDialog.setRewardImage(rewardCouponType.getImage());
        lotteryDialog.setMessage(getString(R.string.vitality_fragment_v2_receive_reward_success, vitalityRewardDraw.getName()));
        lotteryDialog.setButtons(getString(R.string.dialog_immediately_seeing), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, VitalityRewardFragment.class);
                        appProvider.openUserCenter();
                    }
                }, getString(R.string.dialog_immediately_share),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, VitalityRewardFragment.class);
                        presenter.presenter.onShareDraw(vitalityRewardDraw);
                    }
                });
        lotteryDialog.show();
    }

    @Override
    public void showLoading3() {
        // Shows the no-chance toast rather than a progress indicator; hideLoading3 likewise shows
        // the invalid toast.
        ToastUtil2.getInstance(activity).show(getString(R.string.vitality_no_chance));
    }


    @Override
    public void hideLoading3() {
        ToastUtil2.getInstance(activity).show(getString(R.string.vitality_invalid));
    }

    @Override
    public void setOptionalVisibility(int visibility) {
        mV3PreWeekRewardTitleLayout.setVisibility(visibility);
    }

    @Override
    public void showOptionalList(List<Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean> rewardCards, Vitality.VitalityInfoBean.UserOptionalRewardListBean rewardCard) {
        // Unlike the v2 list, these cards are not reset first; a list shorter than four makes
        // get(i) throw, and the empty catch leaves the remaining cards as they were.
        RewardCardView[] rewardCardViews = new RewardCardView[]{mV3_1RewardCardView, mV3_2RewardCardView, mV3_3RewardCardView, mV3_4RewardCardView};
        for (int i = 0; i < rewardCardViews.length; i++) {
            try {
                Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean = rewardCards.get(i);
                RewardCardView rewardCardView = rewardCardViews[i];
                // Two tags per card: the coupon type under one key and the parent reward list bean
                // under the task id key, both read back by CouponClickListener.
                rewardCardView.setTag(R.id.vitality_oupon_type_item_tag, couponTypeListBean);
                rewardCardView.setTag(R.id.vitality_coupon_type_taskid_tag, rewardCard);
                rewardCardView.setRewardImageView(couponTypeListBean.getImage());
                rewardCardView.setOnClickListener(new CouponClickListener());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showOptionalExpire(String mRewardCounts, String currentDate, String countDownDays) {
        // The reward count fills the receive text, then the expiry line is built with the same
        // colored-date rule as showScratchExpire.
        mV3ReceiveRewardTextView.setText(getString(R.string.vitality_pre_week_number, mRewardCounts));
        if (!TextUtils.isEmpty(countDownDays)) {
            String mid = getString(R.string.vitality_pre_week_overdue_1);
            String rear = countDownDays + getString(R.string.vitality_pre_week_overdue_2);
            String contentMessage = mid + currentDate + rear;
            SpannableString spannableString = new SpannableString(contentMessage);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary))
                    , mid.length(), contentMessage.length() - rear.length()
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mV3OverdueDateTextView.setText(spannableString);
        } else {
            mV3OverdueDateTextView.setText(currentDate);
        }
    }

    @Override
    public void showOptionalRewardDetail(final Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean itemTag, final Vitality.VitalityInfoBean.UserOptionalRewardListBean taskItemTag) {
        LotteryDialog lotteryDialog = new LotteryDialog(activity, R.style.commonDialog);
        lotteryDialog.setRewardImage(itemTag.getImage());
        lotteryDialog.setMessage(getString(R.string.vitality_fragment_v3_whether_receive_reward, itemTag.getTitle()));
        // The reselect button only records the click and closes nothing itself; the confirm button
        // passes the chosen coupon and its parent bean to the presenter.
        lotteryDialog.setButtons(getString(R.string.dialog_again_select), new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, VitalityRewardFragment.class);
            }
        }, getString(R.string.dialog_confirm_reward), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, VitalityRewardFragment.class);
                presenter.presenter.onOptionalRewardClick(itemTag, taskItemTag);
            }
        });
        lotteryDialog.show();
    }

    @Override
    public void showAlreadyReceived() {
        // Single-button notice; its click handler only records the click.
        DialogFactory.getInstance().showConfirmDialog(activity, getString
                (R.string.vitality_no_receive_reward), getString(R.string.dialog_know),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, VitalityRewardFragment.class);

                    }
                }, null).show();
    }

    @Override
    public void clearRewardViews() {
        // Only the web view title is reset to the continuous-reward text; the card views are left
        // unchanged.
        mRewardWebViewTitleTextView.setText(getString(R.string.vitality_continuous_reward));
    }

    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        // Range events reach the presenter only while this fragment is resumed; a
        // RewardRefreshEvent reloads the web view in any state.
        if(o instanceof RangeEvent){
            RangeEvent event = (RangeEvent)o;
            if(isResumed()){
                presenter.presenter.showMessage(event.start, event.end);
            }
        }else if(o instanceof RewardRefreshEvent){
            reloadWebView();
        }
    }

    @Override
    public void showTip(String title, String message) {
        LotteryDialog lotteryDialog = new LotteryDialog(activity, R.style.commonDialog);
        // The message argument is passed as the reward image, and the title fills the success
        // text.
        lotteryDialog.setRewardImage(message);
        lotteryDialog.setMessage(getString(R.string.vitality_fragment_v2_receive_reward_success, title));
        // Going back from this dialog posts a RewardRefreshEvent, which this class's
        // onEventMainThread answers by reloading the web view.
        lotteryDialog.setBackKeyListener(new LotteryDialog.BackKeyListener() {
            @Override
            public void onBackKey() {
                EventBusUtil.post(new RewardRefreshEvent());
            }
        });
        lotteryDialog.setButtons(getString(R.string.dialog_immediately_seeing), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, VitalityRewardFragment.class);
                        // The refresh event is posted before the user center opens, so the page is
                        // reloaded when the user returns.
                        EventBusUtil.post(new RewardRefreshEvent());
                        appProvider.openUserCenter();
                    }
                }, getString(R.string.dialog_immediately_share),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, VitalityRewardFragment.class);
                        // Sharing here is handed to the loaded page by calling its JavaScript
                        // function, rather than to the presenter.
                        mWebView.loadUrl("javascript:js_callback_vitalityAwardShare();");

                    }
                });
        lotteryDialog.show();
    }

    @Override
    public void refreshOptionalList(Vitality vitality) {
    }

    @Override
    public void refreshVitality(Vitality vitality) {
    }

    @Instrumented
    private class CouponClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, VitalityRewardFragment.class);
            Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean itemTag = (Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean) view.getTag(R.id.vitality_oupon_type_item_tag);
            Vitality.VitalityInfoBean.UserOptionalRewardListBean taskItemTag = (Vitality.VitalityInfoBean.UserOptionalRewardListBean) view.getTag(R.id.vitality_coupon_type_taskid_tag);
            presenter.presenter.onOptionalRewardSelected(itemTag, taskItemTag);

        }
    }

    @Instrumented
    private class ScratchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, VitalityRewardFragment.class);
            Vitality.VitalityInfoBean.UserScratchRewardListBean rewardCouponListParams = (Vitality.VitalityInfoBean.UserScratchRewardListBean) view.getTag(R.id.vitality_coupon_type_taskid_tag);
            presenter.presenter.onScratchRewardClick(rewardCouponListParams);
        }
    }

    /**
     * Wraps one presenter per fragment; create builds a subclass whose createPresenter stores the
     * new presenter in the instance field.
     */
    public static class RewardPresenterFactory {
        /**
         * Set by createPresenter; it stays null if only the base createPresenter is called.
         */
        public RewardContract.VitalityPresenter presenter;

        /**
         * Each static field keeps the factory from the latest create call for that version until
         * its fragment is destroyed. A second fragment replaces the earlier one.
         */
        public static RewardPresenterFactory presenterV1;
        public static RewardPresenterFactory presenterV2;
        public static RewardPresenterFactory presenterV3;

        /**
         * The base version builds nothing; only the subclasses made in create assign a presenter.
         */
        public RewardContract.VitalityPresenter createPresenter(Fragment fragment) {
            return null;
        }

        /**
         * Matches type against the three version constants in order, builds the matching presenter
         * for the fragment, records the factory in its static slot and returns it.
         */
        public static RewardPresenterFactory create(Fragment fragment, String type) {
            if (VitalityHomeActivity.VITALITY_REWARD_V1.equals(type)) {
                presenterV1 = new RewardPresenterFactory() {
                    @Override
                    public RewardContract.VitalityPresenter createPresenter(Fragment fragment) {
                        presenter = new EmptyRewardPresenter(fragment);
                        return presenter;
                    }
                };
                presenterV1.createPresenter(fragment);
                return presenterV1;
            } else if (VitalityHomeActivity.VITALITY_REWARD_V2.equals(type)) {
                presenterV2 = new RewardPresenterFactory() {
                    @Override
                    public RewardContract.VitalityPresenter createPresenter(Fragment fragment) {
                        presenter = new ScratchRewardPresenter(fragment);
                        return presenter;
                    }
                };
                presenterV2.createPresenter(fragment);
                return presenterV2;
            } else if (VitalityHomeActivity.VITALITY_REWARD_V3.equals(type)) {
                presenterV3 = new RewardPresenterFactory() {
                    @Override
                    public RewardContract.VitalityPresenter createPresenter(Fragment fragment) {
                        presenter = new OptionalRewardPresenter(fragment);
                        return presenter;
                    }
                };
                presenterV3.createPresenter(fragment);
                return presenterV3;
            }
            // Any other type yields null and leaves all three static slots unchanged.
            return null;
        }
    }

    /**
     * Implemented by the host activity to open the reward rule link when the rank text or arrow is
     * tapped.
     */
    public interface RewardRuleListener{
        void onClickRewardRuleUrl(View view);
    }

    /**
     * Implemented by the host activity; the fragment's showLoading, hideLoading and showError
     * delegate to these three methods.
     */
    public interface ProgressListener{
        void showProgress();
        void hideProgress();
        void setHttpException(String message);
    }
}
