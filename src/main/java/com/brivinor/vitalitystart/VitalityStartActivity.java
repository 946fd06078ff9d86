/*
 * Start screen that shows the participant count, slogans and two reward lists from the Vitality in
 * the intent, and starts participation on request. initData hands that Vitality to
 * VitalityStartPresenter, which reports back through the VitalityView methods here. A successful
 * startup opens home and closes this screen; other outcomes show a buy prompt, an invalid-status
 * dialog with an optional reward button, or an error toast. Click handlers log analytics events
 * and a page view that uses lastClickTime. A CloseVitalityStartEvent from the event bus closes the
 * screen.
 */
package com.brivinor.vitalitystart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.share.ShareData;
import com.health.share.ShareActionListener;
import com.health.share.ShareRewardPopupWindow;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.CloseVitalityStartEvent;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.FontUtils;
import com.cylevo.widget.DialogFactory;
import com.brivinor.R;
import com.brivinor.bean.Vitality;
import com.brivinor.insuranceplusvlist.InsurancePlusVListActivity;
import com.brivinor.updownlevel.UpDownLevelRewardActivity;
import com.brivinor.vitalityhome.VitalityHomeActivity;
import com.brivinor.vitalityhome.dialog.VitalityStatusDialog;
import com.brivinor.vitalitystart.view.VitalityStartView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class VitalityStartActivity extends BaseActivity implements VitalityStartContract.VitalityView {

    /**
     * Same string as VitalityChoosenActivity's key, so the extra written by its
     * gotoVitalityStartActivity is read here.
     */
    public static final String INTENT_NAME_VITALITY = "intent_name_vitality";

    private Vitality vitality;

    @BindView(R.id.rl_vitality_head_img)
    protected ViewGroup mVitalityHeadImgLayout;

    @BindView(R.id.tv_number_of_people)
    protected TextView mNumberOfPeopleTextView;

    @BindView(R.id.tv_sologan)
    protected TextView mSologanTextView;

    @BindView(R.id.tv_join_qualifications)
    protected TextView mJoinQualiTextView;

    @BindView(R.id.vitalityStartItemView1)
    protected VitalityStartView mVitalityStartView1;

    @BindView(R.id.vitalityStartItemView2)
    protected VitalityStartView mVitalityStartView2;

    private VitalityStartContract.VitalityPresenter presenter;

    /**
     * 上次打点的时间（毫秒）
     */
    private long lastClickTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitality_start);

        initData();
        initFont();
        initToolbar();
    }


    private void initData() {
        vitality = (Vitality) getIntent().getSerializableExtra(INTENT_NAME_VITALITY);
        presenter = new VitalityStartPresenter(mContext);
        // The Vitality is passed on as it is, which is null when the extra is missing.
        presenter.setVitality(vitality);
    }

    private void setJoinQualiText(String startupSologan) {
        // The buy label is appended and only that tail is colored. For a slogan of 10 characters
        // and a label of 4, the text has 14 characters and the primary color spans indices 10 to
        // 14.
        String text = startupSologan + getString(R.string.vitality_go_buy);
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary));
        spannableString.setSpan(foregroundColorSpan, text.length() - getString(R.string.vitality_go_buy).length(),text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mJoinQualiTextView.setText(spannableString);
    }

    private void initToolbar() {
        setTitleBar(getString(R.string.title_vitality_home), mBackListener);
    }

    @OnClick({R.id.tv_vitality_start, R.id.tv_join_qualifications})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_vitality_start) {
            // The startup request goes to the presenter first, then two click events are tracked
            // and the timestamp is reset.
            presenter.startVitality();

            StatisticsInitializer.trackClick("my_clickkaiqiwodejianxingtianxia", "my_clickkaiqiwodejianxingtianxia");
            StatisticsInitializer.trackClick("Health_Binaryl_start", "Health_Binaryl_start");

            lastClickTime = System.currentTimeMillis();
        } else if (id == R.id.tv_join_qualifications) {

            // Opens the purchase list, then reports the page view with the old lastClickTime
            // before it is overwritten. The report and the reset must stay in this order.
            Intent intent = new Intent(mContext, InsurancePlusVListActivity.class);
            mContext.startActivity(intent);

            //添加打开活力v购买列表点
            StatisticsReporter.reportPageView(this, "openv1buy",
                    lastClickTime, true);
            lastClickTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key and the title-bar back both log the same event before the screen
        // closes.
        StatisticsInitializer.trackClick("Health_Binaryl_back", "Health_Binaryl_back");
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {
        StatisticsInitializer.trackClick("Health_Binaryl_back", "Health_Binaryl_back");
        super.onTitleBack();
    }

    private void setUserNumberText(String userTotal) {
        // The count fills a formatted string resource; the last character of the result gets the
        // larger size.
        final String text = getString(R.string.join_vitality_number_of_people, userTotal);
        SpannableString spannableString = new SpannableString(text);
        // -1 as a color int is 0xFFFFFFFF, which is opaque white. For a 10-character text, indices
        // 0 to 9 take this span and index 9 to 10 takes the white, font_size_38 spans below.
        spannableString.setSpan(new ForegroundColorSpan(-1), 0, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_size_38)), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNumberOfPeopleTextView.setText(spannableString);
    }

    /**
     * 调整人数 用 带点的字体
     */
    private void initFont() {
        // The font is applied only to the participant-count label.
        FontUtils.applyFont(mContext, mNumberOfPeopleTextView, "dincond-bold-webfont.ttf");
    }

    /**
     * 分享弹框
     */
    public void showShareDialog(Vitality.VitalityStartupInfoBean.ShareInfoBean data) {
        // The title and description fill both the dialog fields and the shared content, and the
        // app image is set empty. The popup opens at the bottom, anchored on the head image
        // layout. Confirming shows the loading view and cancelling hides it.
        ShareData shareData = new ShareData();
        shareData.setShareReward(ShareData.ShareReward.SHARE_COMMON);
        shareData.setStartTypeID(21);
        shareData.setDialogTitle(data.getTitle());
        shareData.setDialogContent(data.getDesc());

        shareData.setDescription(data.getDesc());
        shareData.setTitle(data.getTitle());
        shareData.setURL(data.getUrl());
        shareData.setImageUrl(data.getImage());
        shareData.setAppImage("");

        ShareRewardPopupWindow shareRewardPopupWindow = new ShareRewardPopupWindow(mContext, shareData);
        shareRewardPopupWindow.showAtLocation(mVitalityHeadImgLayout, Gravity.BOTTOM, 0, 0);
        shareRewardPopupWindow.setActionListener(new ShareActionListener() {
            @Override
            public void onConfirm() {
                showProgress();
            }

            @Override
            public void onCancel() {
                hideProgress();
            }
        });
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
    public void setVitalityStartData(Vitality vitality) {
        // Returns without touching the views when the data or its startup info is null, so the
        // layout's default texts remain.
        if (vitality == null || vitality.getVitalityStartupInfo() == null) {
            return;
        }

        Vitality.VitalityStartupInfoBean startupInfo = vitality.getVitalityStartupInfo();
        // Appending an empty string turns the count into the String the formatted template
        // expects.
        setUserNumberText(startupInfo.getUserTotal() + "");
        mSologanTextView.setText(startupInfo.getSologan());
        setJoinQualiText(startupInfo.getStartupSologan());

        // The first reward view gets the weekly rewards and the second gets the consecutive-week
        // rewards.
        mVitalityStartView1.setWeekRewardData(startupInfo.getWeekRewardList());
        mVitalityStartView2.setContinuousWeeksRewardData(startupInfo.getContinousWeeksRewardList());
    }

    @Override
    public void vitalityStartupSuccess(Vitality vitality) {
        Intent intent = new Intent(mContext, VitalityHomeActivity.class);
        // Passes intent_name_first as true, unlike VitalityChoosenActivity. finish then removes
        // this screen, so pressing back on home does not return here.
        intent.putExtra("intent_name_first", true);
        intent.putExtra("intent_name_vitality", vitality);
        mContext.startActivity(intent);
        finish();
    }

    @Override
    public void onFailure(String message) {
        ToastUtil2.make(mContext).show(message);
    }

    @Override
    public void vitalityBuyProduct(Vitality vitality) {
        // The Vitality argument is not read; a fixed confirm dialog appears, and its confirm
        // button opens the purchase list.
        showBuyDialog();
    }

    private void showBuyDialog() {
        DialogFactory.getInstance().showConfirmDialog(mContext,
                getString(R.string.vitality_go_buy_dialog_msg),
                getString(R.string.price_calc_purchase), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, VitalityStartActivity.class);
                        Intent intent = new Intent(mContext, InsurancePlusVListActivity.class);
                        mContext.startActivity(intent);
                    }
                }, null);
    }

    @Override
    public void showInvalidDialog(Vitality.DisqualityInfoBean disqualityInfo) {
        VitalityStatusDialog invalidDialog = new VitalityStatusDialog(mContext, R.style.commonDialog);
        // disqualityInfo must not be null. A hasPrize of 0 gives an acknowledge button that only
        // logs the click. A value of 1 gives a claim button that also calls
        // presenter.immediateReward. Any other value sets no buttons before the dialog is shown.
        invalidDialog.showInvalidMessage(disqualityInfo.getInsuranceName(), disqualityInfo.getHasPrize(),
                disqualityInfo.getFromLevel());
        if (disqualityInfo.getHasPrize() == 0) {   //无奖励
            invalidDialog.setButtons(getString(R.string.dialog_know), v -> {
                CrashTrail.getInstance().onClickEventEnter(v, VitalityStartActivity.class);
            }, null, null);
        } else if (disqualityInfo.getHasPrize() == 1) {
            invalidDialog.setButtons(getString(R.string.dialog_immediately_reward), v -> {
                CrashTrail.getInstance().onClickEventEnter(v, VitalityStartActivity.class);
                presenter.immediateReward();
            }, null, null);

        }
        invalidDialog.show();
    }

    @Override
    public void gotoUpDownLevelRewardActivity(String fromLevel) {
        Intent intent = new Intent(mContext, UpDownLevelRewardActivity.class);
        // Opens the level-reward screen with the source level and the invalid flag set to true.
        intent.putExtra("intent_name_from_level", fromLevel);
        intent.putExtra("intent_name_invalid", true);
        mContext.startActivity(intent);
    }

    @Override
    public void onEventMainThread(Object event) {
        // The base handler runs for every event before this screen closes itself on a
        // CloseVitalityStartEvent.
        super.onEventMainThread(event);
        if (event instanceof CloseVitalityStartEvent) {
            finish();
        }
    }

}
