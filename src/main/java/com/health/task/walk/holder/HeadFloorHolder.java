/*
 * Renders the walking page's head floor: step titles, a reminder toggle, an optional health-credit
 * score chip, the step ring, an optional link row and two fixed navigation entries. The
 * constructor looks up views and styles the chip and the header background once. bindData fills
 * them from a WalkTaskHeadBean, then calls updateRingProgress, which feeds ring goals and the step
 * count to NewWalkStepView and sends tracking events. Reminder and ring-button clicks go to the
 * HeadActionListener, while the other clicks open routes through AppProvider.
 */
package com.health.task.walk.holder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseViewHolder;
import com.base.widget.DebounceClickListener;
import com.base.widget.ResUtils;
import com.health.R;
import com.health.bean.AwardInfoBean;
import com.health.bean.ExerciseRingBean;
import com.health.dialog.HealthTrackingEvents;
import com.health.sp.AppPrefs;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.task.walk.bean.WalkTaskHeadBean;
import com.health.view.NewWalkStepView;
import com.health.view.Placeholder;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.healthmoudle.opencredit.CreditMembersBean;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class HeadFloorHolder extends BaseViewHolder<AbstractWalkPageFloorBean> {

    private final Activity activity;
    private final HeadActionListener listener;
    NewWalkStepView walkStepView;
    TextView creditScore;
    ConstraintLayout headLayout;

    ConstraintLayout donationSportLayout;
    ConstraintLayout donationStepLayout;
    ConstraintLayout loveDonationLayout;
    ConstraintLayout sportAwardLayout;
    TextSwitcher donationStepInfo;

    ConstraintLayout idbLayout;
    TextView idbText;
    View dividerOne;
    ConstraintLayout bottomLayout;

    /**
     * Last bound bean; the idb click handler reads this field when tapped, so it opens the URL
     * from the most recent bind.
     */
    private WalkTaskHeadBean headBean;

    private Placeholder stepHandler = null;
    private String stepLabel;
    TextView stepTitle;
    TextView stepAward;
    ImageView stepRemind;
    private AwardInfoBean awardInfo;
    /**
     * Starts as "--" and is overwritten only by a non-empty nowMoney, so once set it keeps the
     * last non-empty value across later binds.
     */
    String moneyText = "--";


    private List<SpannableString> spanList = new ArrayList<>();

    public HeadFloorHolder(View view, Activity mContext, HeadActionListener listener) {
        super(view);
        this.activity = mContext;
        this.listener = listener;
        // Cached once because updateRingProgress passes it to both tracking calls on every bind.
        this.stepLabel = mContext.getString(R.string.health_task_step);
        stepTitle = findView(R.id.tvStepTitle);
        stepAward = findView(R.id.tvStepAward);
        stepRemind = findView(R.id.ivStepRemind);
        walkStepView = findView(R.id.walkStepView);
        creditScore = findView(R.id.tv_credit_score);
        headLayout = findView(R.id.layout_walk_head);
        donationSportLayout = findView(R.id.layout_donation_and_sport);
        donationStepLayout = findView(R.id.layout_donation_step);
        loveDonationLayout = findView(R.id.layout_love_donation_step);
        sportAwardLayout = findView(R.id.layout_sport_award);
        donationStepInfo = findView(R.id.tv_donation_step_info);
        idbLayout = findView(R.id.layout_idb);
        idbText = findView(R.id.tv_idb);
        dividerOne = findView(R.id.view_divider_one);
        bottomLayout = findView(R.id.layout_bottom_parent);
        //健康积可点击文案
        ShapeUtils.newShapeBuilder()
                .solidColor(ResUtils.getColor2(R.color.white))
                .cornerRadius(ResUtils.getDimension2(R.dimen.dimen_12_5))
                .applyTo(creditScore);
        // The header gets a top-to-bottom gradient with zero corner radius.
        ShapeUtils.newShapeBuilder()
                .gradient(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#FFEDE5"), Color.parseColor("#F6F6F6")})
                .cornerRadius(ResUtils.getDimension2(R.dimen.dimen_0))
                .applyTo(headLayout);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, AbstractWalkPageFloorBean bean, int position) {
        super.bindData(baseViewHolder, bean, position);
        // Other bean types leave every view as it was after the previous bind.
        if (!(bean instanceof WalkTaskHeadBean)) return;
        headBean = (WalkTaskHeadBean) bean;
        stepTitle.setText(headBean.getTitleFirst());
        stepAward.setText(headBean.getTitleSecond());
        stepAward.setVisibility(TextUtils.isEmpty(headBean.getTitleSecond()) ? View.GONE : View.VISIBLE);
        // The selected state mirrors the stored local-push preference; the click does not change
        // this state itself and only notifies the listener.
        stepRemind.setSelected(AppPrefs.isOpenWalkStepLocalPush());
        stepRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HeadFloorHolder.class);
                if (listener != null)
                    listener.onRemindClick();
            }
        });
        // Tapping the chip or the second title both open myHealthCreditRouter; the chip is
        // debounced by DebounceClickListener and the title by ClickGuard.isFastClick.
        if (headBean.getDetermineCreditMmbers() != null) {
            final CreditMembersBean creditMembers = headBean.getDetermineCreditMmbers();
            String score = String.valueOf(creditMembers.yearTotalScore);
            creditScore.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(String.format(activity.getResources().getString(R.string.bd_health_step_head_credit_score), score));
            // The span starts at character 6 and covers the score's length, so it relies on the
            // format string placing the score at offset 6; for a score of 1520, characters 6
            // through 9 are coloured.
            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.primary)), 6, score.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            creditScore.setText(spannableString);
            creditScore.setOnClickListener(new DebounceClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(creditMembers.myHealthCreditRouter));
                }
            });
            stepAward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, HeadFloorHolder.class);
                    if (ClickGuard.isFastClick())
                        return;
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(creditMembers.myHealthCreditRouter));
                }
            });
        } else {
            creditScore.setVisibility(View.GONE);
        }
        updateRingProgress();

        // The row appears only when both the title and the URL are non-empty; the bottom container
        // and the divider then follow the row's visibility and are hidden when it is hidden.
        idbLayout.setVisibility(!TextUtils.isEmpty(headBean.getIdbTitle()) && !TextUtils.isEmpty(headBean.getIdbTitleUrl()) ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(idbLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        dividerOne.setVisibility(idbLayout.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
        idbText.setText(headBean.getIdbTitle());
        idbLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(headBean.getIdbTitleUrl()));
            }
        });
        // Opens a fixed app route with selectedIndex=2 and mustLogin=1 as query parameters.
        loveDonationLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //跳转首页tab
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex=2&mustLogin=1"));
            }
        });
        sportAwardLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/health/healthCreditAward"));
            }
        });
    }

    /**
     * Does nothing when there is no bean or ListUtil reports the ring list empty. Otherwise each
     * ring's taskNum becomes both a goal count and its label: rings of 3000, 6000 and 10000 give
     * goalCounts {3000, 6000, 10000} and labels "3000", "6000", "10000". These go to the step view
     * together with the maximum goal, the current step count (also as text), the button text, the
     * unit and the money text.
     */
    private void updateRingProgress() {
        if (headBean == null || ListUtil.isEmpty(headBean.getRingDetailList()))
            return;
        List<ExerciseRingBean> ringDetailList = headBean.getRingDetailList();
        int[] goalCounts = new int[ringDetailList.size()];
        String[] goalCountNames = new String[ringDetailList.size()];
        for (int i = 0; i < ringDetailList.size(); i++) {
            goalCounts[i] = ringDetailList.get(i).getTaskNum();
            goalCountNames[i] = String.valueOf(ringDetailList.get(i).getTaskNum());
        }
        int completedTargetCount = 0;
        int completed = headBean.getStepNum();
        awardInfo = headBean.getAwardInfoBean();
        if (awardInfo!=null && !TextUtils.isEmpty(awardInfo.nowMoney)){
            moneyText = awardInfo.nowMoney;
        }
        walkStepView.setData(headBean.getMaxTaskNum(), completed, String.valueOf(completed),
                goalCounts, goalCountNames,headBean.getButtonDesc(), headBean.getUnit(),moneyText);
        // Re-set on every bind that reaches here; a null listener is checked at click time.
        walkStepView.setOnClickButtonListener(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onRingButtonClick();
            }
        });
        // Only the first ring's status decides completion; a status that fails to parse leaves
        // targetStatus at 0, which counts as not completed.
        ExerciseRingBean exerciseRingBean = ringDetailList.get(0);
        int targetStatus = 0;
        try {
            targetStatus = Integer.parseInt(exerciseRingBean.getTaskStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //任务状态：3-已完成
        //未完成/已完成
        if (targetStatus == 3) {
            List<String> achievementStepCountList = new ArrayList<>();
            achievementStepCountList.add(exerciseRingBean.getTaskNum() + "步达标");
            HealthTrackingEvents.trackClockAchievement(stepLabel, stepLabel, achievementStepCountList);
            completedTargetCount = 1;
        }
        // Sent on each bind that reaches this point, with a completed or not-completed label
        // chosen by whether status 3 was seen.
        HealthTrackingEvents.trackUploadTaskDataOnly(stepLabel, stepLabel, completedTargetCount != 0 ? activity.getString(R.string.sensors_health_task_completed) : activity.getString(R.string.sensors_health_task_not_completed));
    }

    /**
     * Implemented by the host through WalkFloorAdapter.FloorActionListener.
     */
    public interface HeadActionListener {
        void onRemindClick();

        void onRingButtonClick();
    }

}
