/*
 * Shows a policy's sport reward screen: a step header, one or two reward-type tabs with reward
 * lists, and bottom tips that highlight the days and rewards left to the next target. initView
 * asks the presenter for reward data, and getRenewRewardInfo rebuilds the title, header and tabs
 * each time data arrives. A reward click goes through handleRewardClick to the presenter; its
 * reply is stored, then a reload shows the success dialog. Switching to the second tab may first
 * ask the server and, once confirmed, delete a coupon before switching and reloading.
 */
package com.pa.health.insurance.sportaward;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.health.sp.AppPrefs;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.ChangeJdkTabInfo;
import com.pa.health.insurance.bean.RenewRewardInfo;
import com.pa.health.insurance.bean.RenewRewardInfo.RewardTypelListBean;
import com.pa.health.insurance.bean.RenewRewardInfo.RewardTypelListBean.RewardlListBean;
import com.pa.health.insurance.bean.TakeRenewRewardInfo;
import com.pa.health.insurance.view.NoScrollLayoutManger;
import com.pa.health.jlogger.JLogger;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/insur/sportaward", name = "运动奖励")
public class SportAwardActivity extends BaseActivity<SportAwardContract.SportAwardPresenter> implements SportAwardContract.SportAwardView {

    @BindView(R2.id.tv_sport_standard)
    TextView mSportStandardTextView;
    @BindView(R2.id.tv_current_step)
    TextView mCurrentStepTextView;

    @BindView(R2.id.tv_coupon)
    TextView mTabCouponTextView;
    @BindView(R2.id.ll_coupon_selected)
    LinearLayout mSelectCouponView;
    @BindView(R2.id.v_coupon)
    View mCouponView;
    @BindView(R2.id.v_coupon_selected)
    View mViewSelectCoupon;

    @BindView(R2.id.tv_ejingdong)
    TextView mTabEjingdongTextView;
    @BindView(R2.id.ll_ejingdong_selected)
    LinearLayout mSelectJingdongView;
    @BindView(R2.id.v_ejingdong)
    View mJingdongView;
    @BindView(R2.id.v_ejingdong_selected)
    View mViewSelectJingdong;
    @BindView(R2.id.plan_one)
    RelativeLayout planOne;
    @BindView(R2.id.plan_two)
    LinearLayout planTwo;

    @BindView(R2.id.tv_bottom)
    TextView tvBottom;
    @BindView(R2.id.tv_bottom_tips)
    TextView tvBottomTips;
    @BindView(R2.id.sport_award_coupon)
    RecyclerView sportAwardCoupon;
    @BindView(R2.id.sprot_award_jingdong)
    RecyclerView sprotAwardJingdong;
    /**
     * Read from the launching Intent's extras. handleRewardClick sends no take request unless both
     * this and policyId are non-empty.
     */
    @Autowired(name = "policyNo", desc = "服务产品Id")
    protected String policyNo;
    @Autowired(name = "policyId", desc = "服务产品Id")
    protected String policyId;


    /**
     * Latest reward data from the presenter; it stays null until the first load. Most tab and
     * bottom-text methods read it without a null check, so they may run only after
     * getRenewRewardInfo has stored it.
     */
    private RenewRewardInfo renewRewardInfo;
    /**
     * Reply to the last take request. It is kept so the reload started in getTakeRenewRewardInfo
     * can show its title and message.
     */
    private TakeRenewRewardInfo takeRenewRewardInfo;
    private CouponAwardAdapter couponAdapter;
    private MoneyAwardAdapter jingdongAdapter;
    /**
     * Selected tab in the two-type layout: 0 for the first reward type, 1 for the second. The
     * value survives reloads, so setTabWidgetView reopens the same tab when fresh data arrives.
     */
    private int tabIndex = 0;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_sport_award;
    }

    @Override
    protected Presenter createPresenter() {
        // The activity itself is the view that receives the presenter's callbacks.
        return new SportAwardIPresenterImpl(new SportAwardModelImpl(), this);
    }

    @Override
    public void initTitle() {
        // The title needs the insurance name, so nothing is drawn until reward data exists.
        // getRenewRewardInfo calls this again on every load, which resets the title and the rule
        // icon.
        if (null != renewRewardInfo) {
            decodeSystemTitle(renewRewardInfo.getInsuranceName(), backClickListener);
            SystemTitle systemTitle = findViewById(R.id.system_title);
            systemTitle.setRightImage(R.mipmap.insurance_sport_award_rule, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every dialog button listener in this class reports the click to CrashTrail
                    // first, as this one does before opening the rule page.
                    CrashTrail.getInstance().onClickEventEnter(v, SportAwardActivity.class);
                    gotoRuleWebView();
                }
            });
        }
    }

    @Override
    public void initView() {
        // The first load passes the flags (true, false). The reload after a successful take passes
        // (false, true).
        mPresenter.loadRenewReward(policyNo, policyId, true, false);
    }

    @Override
    public void initData() {
        JLogger.log(this, "jlogger_user_into_SportAwardActivity");
    }

    @Override
    public void getRenewRewardInfo(RenewRewardInfo data, boolean hasShowSportAwardDialog, boolean isTakeRewardValid) {
        if (null != data) {
            // The field is replaced before initTitle because the title, the header and the tabs
            // all read it.
            this.renewRewardInfo = data;
            initTitle();
            //设置头部信息
            setTopWidgetView(renewRewardInfo.getStepsForEachDay(), renewRewardInfo.getStepsForToday(), renewRewardInfo.getAchievedDays());

            setTabWidgetView();

            // The expired dialog appears only when the first flag is set and the data reports
            // validity 2.
            if (hasShowSportAwardDialog && 2 == renewRewardInfo.getIsValid()) {
                showValidDialog();
            }
            // The tip dialog shows once: the preference is cleared before showing, so later loads
            // skip it while it stays false. Each '|' becomes a blank line, e.g. 'a|b' shows as
            // 'a', an empty line, then 'b'.
            if (!TextUtils.isEmpty(renewRewardInfo.getTipIntro()) && AppPrefs.isEsbPlusSportAward()) {
                AppPrefs.setEsbPlusSportAward(false);
                showOnceDialog(renewRewardInfo.getTipIntro().replace("|", "\n\n"));
            }

            // Both conditions hold only on the reload after a take, and only once a take reply has
            // been stored.
            if (isTakeRewardValid && takeRenewRewardInfo != null) {
                showTakeRenewSuccDialog(takeRenewRewardInfo.getTitle(), takeRenewRewardInfo.getMsg());
            }
        }
    }

    public void showOnceDialog(String message) {
        DialogFactory.getInstance().showConfirmDialogWithBrief(this,
                getString(R.string.insurance_dialog_rule),
                message,
                getString(R.string.insurance_dialog_sure),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SportAwardActivity.class);
                    }
                }, null);
    }

    @Override
    public void getTakeRenewRewardInfo(TakeRenewRewardInfo data) {
        if (null != data) {
            // Stored before the reload, because getRenewRewardInfo reads it when the fresh data
            // returns with the take flag set.
            this.takeRenewRewardInfo = data;
            mPresenter.loadRenewReward(policyNo, policyId, false, true);
        }
    }

    @Override
    public void changeJdktab(final ChangeJdkTabInfo object) {
        // Operation '1' means the server wants confirmation first. Confirming asks the presenter
        // to delete the coupon, and the tab switch then waits for delCoupon. Any other operation,
        // or a null reply, switches to tab 1 at once.
        if (object != null && TextUtils.equals(object.getOperation(), "1")) {
            DialogFactory.getInstance().showConfirmDialogWithBrief(this, object.getTitle(), object.getMessage(),
                    getString(R.string.insurance_dialog_cancel), getString(R.string.insurance_dialog_sure),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SportAwardActivity.class);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SportAwardActivity.class);

                            // The delete reply arrives in delCoupon.
                            mPresenter.deleteCoupon(policyNo, policyId);


                        }
                    });

        } else {
            tabIndex = 1;
            showJingdongTab();
            selectTab(1);
        }
    }

    @Override
    public void delCoupon(ChangeJdkTabInfo object) {
        // Result '1' means the coupon was deleted, so the screen switches to tab 1 and reloads so
        // the lists reflect the change. Any other result shows the server message as a toast. A
        // null reply does nothing.
        if (object != null && TextUtils.equals(object.getResult(), "1")) {
            tabIndex = 1;
            showJingdongTab();
            selectTab(1);
            mPresenter.loadRenewReward(policyNo, policyId, true, false);
        } else if (object != null) {
            ToastUtil2.getInstance(this).show(object.getMessage());
        }
    }

    public void setTabWidgetView() {
        // An absent or empty reward-type list leaves the tab area untouched, which also keeps the
        // get(0) and get(position) calls below in range.
        if (renewRewardInfo == null || renewRewardInfo.getRewardTypelList() == null || renewRewardInfo.getRewardTypelList().size() <= 0) {
            return;
        }

        // With exactly one reward type, planOne uses its own list. Clicks pass isOneRewardView as
        // true, so they always go straight to a take request.
        if (renewRewardInfo.getRewardTypelList().size() == 1) {
            planOne.setVisibility(View.VISIBLE);
            planTwo.setVisibility(View.GONE);

            sportAwardCoupon.setLayoutManager(new NoScrollLayoutManger(this));
            sportAwardCoupon.setFocusable(false);
            couponAdapter = new CouponAwardAdapter(this);
            couponAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RewardlListBean>() {
                @Override
                public void onItemClick(View v, RewardlListBean data, int position) {
                    // Only items with status 2 react to a click; all other statuses are ignored.
                    if (data.getStatus() == 2) {
                        handleRewardClick(true, 0, data);
                    }
                }
            });
            sportAwardCoupon.setAdapter(couponAdapter);
            // The single list always comes from index 0. Its bottom text is set directly, without
            // selectTab, because there is no tab to switch.
            couponAdapter.setData(renewRewardInfo.getRewardTypelList().get(0).getRewardlList());
            updateTabContent(0);
        } else {
            // With two or more types, planTwo is shown and both adapters are rebuilt on every
            // load. They share the sprotAwardJingdong list, and selectTab swaps between them.
            planOne.setVisibility(View.GONE);
            planTwo.setVisibility(View.VISIBLE);

            sprotAwardJingdong.setLayoutManager(new NoScrollLayoutManger(this));
            sprotAwardJingdong.setFocusable(false);
            couponAdapter = new CouponAwardAdapter(this);
            couponAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RewardlListBean>() {
                @Override
                public void onItemClick(View v, RewardlListBean data, int position) {
                    if (data.getStatus() == 2) {
                        handleRewardClick(false, 0, data);
                    }

                }
            });

            jingdongAdapter = new MoneyAwardAdapter(this);
            jingdongAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RewardlListBean>() {
                @Override
                public void onItemClick(View v, RewardlListBean data, int position) {
                    if (data.getStatus() == 2) {
                        handleRewardClick(false, 1, data);
                    }
                }
            });
            // Reopens the remembered tab, which also fills the shared list with the new data.
            selectTab(tabIndex);
        }
    }

    /**
     * 点击领取奖励
     */
    private void handleRewardClick(boolean isOneRewardView, int rewardTypePosition, RewardlListBean clickData) {
        // The click is ignored until reward data, a non-empty type list and both policy values
        // exist. The statistics event carries the reward-type position as pad_type, e.g. "1" for
        // the second tab.
        if (renewRewardInfo == null
                || renewRewardInfo.getRewardTypelList().size() == 0
                || TextUtils.isEmpty(policyNo)
                || TextUtils.isEmpty(policyId)) {
            return;
        }

        Map<String, String> tmap = new HashMap<>();
        tmap.put("pad_type", String.valueOf(rewardTypePosition));
        StatisticsInitializer.trackClickWithParams("policy_clickyundongjiangli_clicklingqujiangquan", "policy_clickyundongjiangli_clicklingqujiangquan", tmap);
        // A direct take happens in the single-type view, or whenever isTaken is not 3. When
        // isTaken is 3 in the two-type view, a confirmation dialog comes first. For example, a
        // click at position 1 passes type 1's name, type 0's name and type 1's description with
        // each '|' turned into a line break. This branch reads index 1, so it needs two reward
        // types.
        if (isOneRewardView || renewRewardInfo.getIsTaken() != 3) {
            RewardTypelListBean rewardTypelListBean = renewRewardInfo.getRewardTypelList().get(rewardTypePosition);
            mPresenter.loadTakeRenewReward(policyNo, policyId, rewardTypelListBean.getRewardTypeId(),
                    clickData.getRewardId(), clickData.getAwardLevel(), clickData.getAmout(), renewRewardInfo.getAchievedDays());
        } else {
            if (rewardTypePosition == 0) {
                showCouponDialog(renewRewardInfo.getRewardTypelList().get(0).getDesc().replace("|", "\n"),
                        renewRewardInfo.getRewardTypelList().get(0).getRewardTypeName(),
                        renewRewardInfo.getRewardTypelList().get(1).getRewardTypeName(),
                        clickData);
            } else if (1 == rewardTypePosition) {
                showEJingdongDialog(renewRewardInfo.getRewardTypelList().get(1).getRewardTypeName(),
                        renewRewardInfo.getRewardTypelList().get(0).getRewardTypeName(),
                        renewRewardInfo.getRewardTypelList().get(1).getDesc().replace("|", "\n"),
                        clickData);
            }
        }
    }

    @OnClick({R2.id.ll_coupon, R2.id.ll_jingdong})
    public void onViewClicked(View view) {
        int i = view.getId();
        // The first tab always switches locally. The second switches locally unless isTaken is 1;
        // then changeJdktab decides, from the server reply, whether to switch or ask for
        // confirmation.
        if (i == R.id.ll_coupon) {
            tabIndex = 0;
            showCouponTab();
            selectTab(0);
        } else if (i == R.id.ll_jingdong) {
            if (renewRewardInfo != null && renewRewardInfo.getIsTaken() == 1) {
                mPresenter.loadChangeJdkTab(policyNo, policyId);
            } else {
                tabIndex = 1;
                showJingdongTab();
                selectTab(1);
            }
        }
    }

    private void showCouponTab() {
        // The selected tab gets the primary colour and its selected indicator, and the other tab
        // gets the light-black colour and its plain indicator. Each block changes views only when
        // they are not already in that state, so a repeated tap changes nothing.
        if (mViewSelectCoupon.getVisibility() != View.VISIBLE) {
            mTabCouponTextView.setTextColor(getResources().getColor(R.color.insurance_primary));
            mCouponView.setVisibility(View.GONE);
            mViewSelectCoupon.setVisibility(View.VISIBLE);
        }
        if (View.GONE != mViewSelectJingdong.getVisibility()) {
            mTabEjingdongTextView.setTextColor(getResources().getColor(R.color.insurance_black_light));
            mJingdongView.setVisibility(View.VISIBLE);
            mViewSelectJingdong.setVisibility(View.GONE);
        }
    }

    private void showJingdongTab() {
        if (mViewSelectJingdong.getVisibility() != View.VISIBLE) {
            mTabEjingdongTextView.setTextColor(getResources().getColor(R.color.insurance_primary));
            mJingdongView.setVisibility(View.GONE);
            mViewSelectJingdong.setVisibility(View.VISIBLE);
        }
        if (View.GONE != mViewSelectCoupon.getVisibility()) {
            mTabCouponTextView.setTextColor(getResources().getColor(R.color.insurance_black_light));
            mCouponView.setVisibility(View.VISIBLE);
            mViewSelectCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the bottom text, then puts the matching adapter into the shared list. Position 0
     * uses couponAdapter and any other position uses jingdongAdapter, each fed the reward list at
     * that position. Both adapters must already exist, which the two-type branch of
     * setTabWidgetView ensures.
     */
    private void selectTab(int position) {
        updateTabContent(position);
        if (position == 0) {
            sprotAwardJingdong.setAdapter(couponAdapter);
            couponAdapter.setData(renewRewardInfo.getRewardTypelList().get(position).getRewardlList());
        } else {
            sprotAwardJingdong.setAdapter(jingdongAdapter);
            jingdongAdapter.setData(renewRewardInfo.getRewardTypelList().get(position).getRewardlList());
        }
    }

    private void updateTabContent(int position) {
        // The tips come from the type's recommendation template plus its days and rewards to the
        // next target; tvBottom shows the type's description.
        setBottomText(renewRewardInfo.getRewardTypelList().get(position).getRecommendation(),
                renewRewardInfo.getRewardTypelList().get(position).getDaysToNextTarget(),
                renewRewardInfo.getRewardTypelList().get(position).getRewardsToNextTarget());
        tvBottom.setText(renewRewardInfo.getRewardTypelList().get(position).getRewardTypeDesc());
    }

    private void setBottomText(String message, String daysToNextTarget, String rewardsToNextTarget) {
        //X 替换为天数，Y 替换为奖励数，替换后的部分高亮显示
        CharSequence value;
        int xStart, xEnd, yStart, yEnd;
        // Every X becomes the day count and every Y the reward count, and the first of each is
        // highlighted. Example: 'Walk X more days to get Y coupons' with '3' and '5' gives 'Walk 3
        // more days to get 5 coupons', with the X range 5..6. Y is searched only after X is
        // replaced, which gives 24..25. With no Y, indexOf returns -1, so yStart is -1 and no
        // second span is set.
        if (message.contains("X") || message.contains("Y")) {
            value = message.replace("X", daysToNextTarget).replace("Y", rewardsToNextTarget);
            xStart = message.indexOf("X");
            xEnd = xStart + daysToNextTarget.length();
            yStart = message.replace("X", daysToNextTarget).indexOf("Y");
            yEnd = yStart + rewardsToNextTarget.length();
        } else {
            // Without X or Y, the whole message is highlighted from 0 to its length, and -1 marks
            // the second range as absent.
            value = message;
            xStart = 0;
            xEnd = message.length();
            yStart = yEnd = -1;
        }

        setBottomStatus(value, xStart, xEnd, yStart, yEnd);
    }

    public void setBottomStatus(CharSequence value, int xStart, int xEnd, int yStart, int yEnd) {
        SpannableString spannableString = new SpannableString(value);
        // A start or end of -1 means that range gets no colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at a range's edges uncoloured.
        if (-1 != xStart && -1 != xEnd) {
            ForegroundColorSpan bgColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.insurance_primary));
            spannableString.setSpan(bgColorSpan2, xStart, xEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (-1 != yStart && -1 != yEnd) {
            ForegroundColorSpan bgColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.insurance_primary));
            spannableString.setSpan(bgColorSpan2, yStart, yEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvBottomTips.setText(spannableString);
    }

    /**
     * 设置top部分的数据
     */
    public void setTopWidgetView(String stepsForEachDay, String stepsForToday, String achievedDays) {
        // The standard view shows the achieved days. The step line puts today's steps and then the
        // daily target into insurance_step_show, in that order.
        mSportStandardTextView.setText(achievedDays);
        mCurrentStepTextView.setText(getString(R.string.insurance_step_show, stepsForToday, stepsForEachDay));
    }

    public void gotoRuleWebView() {
        // Without a rule URL there is nothing to open; otherwise the URL goes to the common web
        // view route as urlString.
        if (null == renewRewardInfo || TextUtils.isEmpty(renewRewardInfo.getRuleIntroUrl())) {
            return;
        }
        ARouter.getInstance().build("/app/commonWebView")
                .withString("urlString", renewRewardInfo.getRuleIntroUrl())
                .navigation();
    }

    @Override
    public void setHttpException(String msg) {
        // The presenter's error message is shown to the user as a toast.
        ToastUtil2.getInstance(this).show(msg);
    }

    public void showValidDialog() {
        DialogFactory.getInstance().showConfirmDialog(this,
                getString(R.string.insurance_expired_dialog_msg),
                getString(R.string.insurance_dialog_sure),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SportAwardActivity.class);
                    }
                }, null);
    }

    public void showTakeRenewSuccDialog(String title, String meg) {
        DialogFactory.getInstance().showConfirmDialogWithBrief(this,
                title,
                meg,
                getString(R.string.insurance_dialog_know),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SportAwardActivity.class);

                    }
                }, null);
    }

    /**
     * 领取弹窗
     */
    public void showEJingdongDialog(String currentTypeName, String useTypeName, String des, final RewardlListBean rewardBean) {
        DialogFactory.getInstance().showDialogWithoutTitle(this,
                getString(R.string.insurance_award_ejingdong_dialog_msg, currentTypeName, useTypeName),
                des,
                getString(R.string.insurance_dialog_cancel),
                getString(R.string.insurance_dialog_sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SportAwardActivity.class);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SportAwardActivity.class);
                        // The confirmed take always uses reward type 1, the type this dialog is
                        // shown for, with the same reward fields as a direct take.
                        RewardTypelListBean rewardTypelListBean = renewRewardInfo.getRewardTypelList().get(1);
                        mPresenter.loadTakeRenewReward(policyNo, policyId, rewardTypelListBean.getRewardTypeId(), rewardBean.getRewardId(),
                                rewardBean.getAwardLevel(), rewardBean.getAmout(), renewRewardInfo.getAchievedDays());
                    }
                });
    }

    public void showCouponDialog(String des, String couponName, String jingdongName, final RewardlListBean rewardBean) {
        DialogFactory.getInstance().showDialogWithoutTitle(this,
                getString(R.string.insurance_award_coupon_dialog_msg, couponName, jingdongName),
                des,
                getString(R.string.insurance_dialog_cancel),
                getString(R.string.insurance_dialog_sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SportAwardActivity.class);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SportAwardActivity.class);
                        // The confirmed take always uses reward type 0, the coupon type named
                        // first in this dialog.
                        RewardTypelListBean rewardTypelListBean = renewRewardInfo.getRewardTypelList().get(0);
                        mPresenter.loadTakeRenewReward(policyNo, policyId, rewardTypelListBean.getRewardTypeId(), rewardBean.getRewardId(),
                                rewardBean.getAwardLevel(), rewardBean.getAmout(), renewRewardInfo.getAchievedDays());
                    }
                });
    }
}
