/*
 * Shows a policy's renewal reward screen. initData asks the presenter for detail, and
 * setAiDiseaseInfo stores it in detailInfo and calls initView. initView picks one of three panels
 * from orderStatus and redStatus, then fills the history totals, the pay day, the month tabs, the
 * renewal button and the calendar. Tapping the red packet asks the presenter to claim it;
 * setRedMoney shows the amount and a dialog, then reloads detail so the page redraws from fresh
 * data. Other taps open the history lists, the renewal pay page or the rules document, and each
 * reports a page view timed from the previous report.
 */
package com.pa.health.insurance.redpacket;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.config.DocumentTypes;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.RedPacketDetailInfo;
import com.pa.health.insurance.bean.RedPacketList;
import com.pa.health.insurance.bean.RedPacketResultInfo;
import com.pa.health.insurance.redpacket.RedPacketContract.RedPacketPresenter;
import com.pa.health.insurance.redpacket.RedPacketContract.RedPacketView;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.insurance.util.InsuranceTextUtil;
import com.pa.health.insurance.view.CircleRedPacketView;
import com.pa.health.insurance.view.RedPacketCenterTextView;
import com.pa.health.insurance.view.RedPacketDialog;
import com.pa.health.insurance.view.tablayout.TabItem;
import com.pa.health.insurance.view.tablayout.TabLayout;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.date.calendar.MonthCalendar;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * @desciption: 续期活动
 */
@Route(path = "/insur/diseaseRedPacket", name = "续期奖励")
public class RedPacketActivity extends BaseActivity<RedPacketPresenter> implements RedPacketView, TabLayout.OnTabSelectedListener {

    @BindView(R.id.red_packet_no_valid)
    RelativeLayout redPacketNoValid;//不可抽红包
    @BindView(R.id.red_packet_no_valid_topIv)
    ImageView redPacketNoValidTopIv;//不可抽红包_顶部图
    @BindView(R.id.red_packet_no_valid_tv)
    RedPacketCenterTextView redPacketNoValidTv;//不可抽红包_tv
    @BindView(R.id.red_packet_valid)
    RelativeLayout redPacketValid;//可抽红包
    @BindView(R.id.red_packet_valid_bgIv)
    ImageView redPacketValidBgIv;//可抽红包_背景
    @BindView(R.id.red_packet_valid_RedPacketIv)
    CircleRedPacketView redPacketValidRedPacketIv;//可抽红包_红包iv
    @BindView(R.id.red_packet_valid_tvBot)
    TextView redPacketValidTvBot;//可抽红包_tvbot
    @BindView(R.id.red_packet_valid_getRed_bgIv)
    ImageView redPacketValidGetRedBgIv;//可抽红包_已获取红包_背景
    @BindView(R.id.red_packet_valid_getRed_tvTop)
    TextView redPacketValidGetRedTvTop;//可抽红包_已获取红包_tvtop
    @BindView(R.id.red_packet_valid_getRed_tvBot)
    TextView redPacketValidGetRedTvBot; //可抽红包_已获取红包_tvbot
    @BindView(R.id.red_packet_valid_getRed)
    RelativeLayout redPacketValidGetRed;//可抽红包_已获取红包
    @BindView(R.id.red_packet_take_history_leftTop)
    TextView redPacketTakeHistoryLeftTop;//领取历程_left_top
    @BindView(R.id.red_packet_take_history_leftBot)
    TextView redPacketTakeHistoryLeftBot;//领取历程_left_bot
    @BindView(R.id.red_packet_take_history_rightTop)
    TextView redPacketTakeHistoryRightTop;//领取历程_right_top
    @BindView(R.id.red_packet_take_history_rightBot)
    TextView redPacketTakeHistoryRightBot;//领取历程_right_bot
    @BindView(R.id.red_packet_leftBot)
    TextView redPacketLeftBot;//缴费日
    @BindView(R.id.red_packet_rightBot)
    TextView redPacketRightBot;//续期按钮
    /**
     * Filled from the launch intent's "policyNo" extra by the injector; sent with every detail and
     * claim request, and passed as the document number when the rules are opened.
     */
    @Autowired(desc = "保单号", name = "policyNo")
    protected String policyNo;
    @Autowired(desc = "保单ID", name = "policyId")
    protected String policyId;
    @BindView(R.id.red_packet_TabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    MonthCalendar monthCalendar;
    /**
     * Latest detail from the presenter; null until the first successful load, which is why
     * initView, the rules button and three click branches test it.
     */
    private RedPacketDetailInfo detailInfo;
    private RedPacketResultInfo resultInfo;
    /**
     * Tab views built in initView; secondTab is set only when the period's start and end labels
     * differ.
     */
    private TabItem firstTab;
    private TabItem secondTab;
    /**
     * Claim dialog, created on demand and set back to null when dismissed, so each later claim
     * builds a new one.
     */
    private RedPacketDialog huodongDialog;
    /**
     * Set once the tab layout and month calendar are linked; initView runs on every detail load,
     * and without this guard each reload would add another pair of listeners.
     */
    private boolean calendarLinked;
    /**
     * Start of the span for the next page-view report; begins when the activity is constructed and
     * is reset by trackPage.
     */
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_red_packet;
    }

    @Override
    protected Presenter createPresenter() {
        // Pairs the presenter with a new model and this activity as its view; the presenter
        // answers through setAiDiseaseInfo, setRedMoney or setHttpException.
        return new RedpacketIPresenterImpl(new RedPacketModel(), this);
    }

    @Override
    public void initData() {
        // Starts the detail request; the screen fills in only when the result reaches
        // setAiDiseaseInfo.
        mPresenter.loadDetail(policyNo, policyId);
    }

    @Override
    public void initView() {
        // Returns while no detail has arrived; setAiDiseaseInfo stores the detail and calls this
        // again, and so does each reload after a claim.
        if (detailInfo == null) {
            return;
        }

        //金额数字更换字体
        FontUtils.setTypeface(this, redPacketValidGetRedTvTop, "dincond-bold-webfont.ttf");

        //不可抽红包
        if (detailInfo.getOrderStatus() == 1) {
            // orderStatus 1 overrides redStatus: only the not-valid panel shows, with its span
            // text taken from resources.
            redPacketNoValid.setVisibility(View.VISIBLE);
            redPacketValid.setVisibility(View.GONE);
            redPacketValidGetRed.setVisibility(View.GONE);
            redPacketNoValidTv.setTextSpan(getString(R.string.insurance_red_packet_redpacketnovalidtv));
        } else {
            redPacketNoValid.setVisibility(View.GONE);
            // Otherwise redStatus picks the panel. Values 1 and 2 show the red packet circle with
            // the step count, clickable only for 1; 3 shows today's claimed amount; 4 reuses the
            // not-valid panel with the server's stop message. Any other value hides the not-valid
            // panel and leaves the other two as they were.
            if (detailInfo.getRedStatus() == 1) {
                redPacketValid.setVisibility(View.VISIBLE);
                redPacketValidGetRed.setVisibility(View.GONE);
                //可抽红包
                redPacketValidRedPacketIv.setStepStr(detailInfo.getStep());
                redPacketValidRedPacketIv.setClickable(true);
                // A step count below 5000 picks the maxstep text and 5000 or more the canfinish
                // text, so step "4999" gives maxstep; the step must be an integer string.
                redPacketValidTvBot.setText(getString(Integer.parseInt(detailInfo.getStep()) < 5000 ? R.string.insurance_red_packet_maxstep : R.string.insurance_red_packet_canfinish));
            } else if (detailInfo.getRedStatus() == 2) {
                redPacketValid.setVisibility(View.VISIBLE);
                redPacketValidGetRed.setVisibility(View.GONE);
                //不能抽红包
                redPacketValidRedPacketIv.setClickable(false);
                redPacketValidRedPacketIv.setStepStr(detailInfo.getStep());
                redPacketValidTvBot.setText(getString(Integer.parseInt(detailInfo.getStep()) < 5000 ? R.string.insurance_red_packet_maxstep : R.string.insurance_red_packet_canfinish));
            } else if (detailInfo.getRedStatus() == 3) {
                redPacketValid.setVisibility(View.GONE);
                redPacketValidGetRed.setVisibility(View.VISIBLE);
                //今日红包已领取
                redPacketValidGetRedTvTop.setText(InsuranceTextUtil.buildSizedText(getString(R.string.insurance_red_packet_yuan, detailInfo.getTodayRedMoney() + " "), 2, 50, 14));
                redPacketValidGetRedTvBot.setText(getString(R.string.insurance_red_packet_getfinish));
            } else if (detailInfo.getRedStatus() == 4) {
                redPacketNoValid.setVisibility(View.VISIBLE);
                redPacketValid.setVisibility(View.GONE);
                redPacketValidGetRed.setVisibility(View.GONE);
                redPacketNoValidTv.setText(detailInfo.getStopGetRedMsg());
            }
        }

        //领取历程
        redPacketTakeHistoryLeftTop.setText(InsuranceTextUtil.buildSizedText(getString(R.string.insurance_red_packet_yuan, detailInfo.getCurrentRedMoney() + " "), 2, 27, 10));
        // The right total shows the renewal pay money, formatted the same way as the current red
        // money on the left.
        redPacketTakeHistoryRightTop.setText(InsuranceTextUtil.buildSizedText(getString(R.string.insurance_red_packet_yuan, detailInfo.getRenewalPayMoney() + " "), 2, 27, 10));
        // Date parsing and tab building share one try. A null date, or a pay day with fewer than
        // three '-' parts, throws and skips the rest of this block, but the renewal button and
        // calendar below are still set.
        try {
            // Dates are split on '-'; the start and end parts feed both the history date range and
            // the tab labels.
            String[] dateStart = detailInfo.getCurrentRedDayStart().split("-");
            String[] dateEnd = detailInfo.getCurrentRedDayEnd().split("-");
            redPacketTakeHistoryLeftBot.setText(getString(R.string.insurance_red_packet_history_totalMoneyRight, InsuranceTextUtil.formatDateRange(dateStart, dateEnd)));


            String[] dateNextpay = detailInfo.getPayDay().split("-");
            // Uses parts 1 and 2 of the pay day, so a value shaped like Y-M-D passes M and D to
            // the payday string.
            redPacketLeftBot.setText(getString(R.string.insurance_red_packet_payday, dateNextpay[1], dateNextpay[2]));


            // Clears the tabs from a previous load before adding new ones, so a reload after
            // claiming does not duplicate them.
            mTabLayout.removeAllTabs();


            // Each tab label is built from parts 0 and 1 of a date. When both dates share those
            // two parts the labels are equal and one tab is added; otherwise two are added.
            String firstStr = getString(R.string.insurance_red_packet_tabdate, dateStart[0], dateStart[1]);
            String secondStr = getString(R.string.insurance_red_packet_tabdate, dateEnd[0], dateEnd[1]);
            if (TextUtils.equals(firstStr, secondStr)) {
                this.firstTab = new TabItem(this);
                firstTab.setmText(firstStr);

                mTabLayout.addView(firstTab);
            } else {
                firstTab = new TabItem(this);
                secondTab = new TabItem(this);
                firstTab.setmText(firstStr);
                secondTab.setmText(secondStr);

                mTabLayout.addView(firstTab);
                mTabLayout.addView(secondTab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //续期按钮
        if (detailInfo.getRenewalStatus() == 1) {
            redPacketRightBot.setClickable(true);
            redPacketRightBot.setBackgroundResource(R.drawable.insurance_gradient_primary_hor);
        } else {
            redPacketRightBot.setClickable(false);
            redPacketRightBot.setBackgroundResource(R.drawable.insurance_red_packet_gray);
        }

        //日历
        if (!calendarLinked) {
            calendarLinked = true;
            // Calendar page changes go to a listener holding the tab layout, and tab selections go
            // to one holding the calendar.
            monthCalendar.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
            mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(monthCalendar));
        }
        // On every load the calendar is reset to the current red period and marked with the red
        // days.
        monthCalendar.setDateInterval(detailInfo.getCurrentRedDayStart(), detailInfo.getCurrentRedDayEnd());
        monthCalendar.setPointList(detailInfo.getRedDays());
    }

    @Override
    public void initTitle() {
        // The title uses the shared back handler; the right button opens the rules.
        decodeSystemTitle(getString(R.string.insurance_red_packet_title), backClickListener);
        SystemTitle title = findViewById(R.id.system_title);
        title.setRightTextColor(getResources().getColor(R.color.insurance_black_dark));
        title.setRightBtn(getString(R.string.insurance_dialog_rule), v -> {
            CrashTrail.getInstance().onClickEventEnter(v, RedPacketActivity.class);
            // Opens the rules PDF route only after detail has loaded with a non-empty activeUrl;
            // otherwise the tap does nothing.
            if (detailInfo != null && !TextUtils.isEmpty(detailInfo.getActiveUrl())) {
                ARouter.getInstance().build("/libPdf/pdf")
                        .withString("param_pdf_url", detailInfo.getActiveUrl())
                        .withString("param_docuno", policyNo)
                        .withString("param_title", getString(R.string.insurance_dialog_rule))
                        .withInt("param_type", DocumentTypes.TYPE_RULE.intValue())
                        .navigation();
            }
        });
    }

    @Override
    public void setAiDiseaseInfo(RedPacketDetailInfo detailInfo) {
        // A null detail is ignored, so the screen keeps what it already shows.
        if (detailInfo != null) {
            this.detailInfo = detailInfo;
            initView();
        }
    }

    @Override
    public void setRedMoney(RedPacketResultInfo resultInfo) {
        if (resultInfo != null) {
            this.resultInfo = resultInfo;
        } else {
            return;
        }

        // Shows the claimed panel straight from the claim result, before the reload below
        // refreshes the whole page.
        redPacketNoValid.setVisibility(View.GONE);
        redPacketValid.setVisibility(View.GONE);
        redPacketValidGetRed.setVisibility(View.VISIBLE);
        //今日领取红包
        redPacketValidGetRedTvTop.setText(InsuranceTextUtil.buildSizedText(getString(R.string.insurance_red_packet_yuan, this.resultInfo.getMoney() + " "), 2, 50, 14));
        redPacketValidGetRedTvBot.setText(getString(R.string.insurance_red_packet_getfinish));

        // The dialog text is built without the trailing space that the panel text uses.
        showHuodongDialog(getString(R.string.insurance_red_packet_yuan, this.resultInfo.getMoney()));

        // Reloads detail so the totals, records and redStatus reflect the claim; initView then
        // redraws the panels from the new detail.
        mPresenter.loadDetail(policyNo, policyId);
    }

    public void showHuodongDialog(String money) {
        // Builds the dialog lazily; the dismiss listener clears the field, so the next claim gets
        // a fresh dialog.
        if (huodongDialog == null) {
            huodongDialog = new RedPacketDialog(RedPacketActivity.this, R.style.insurance_CustomUploadChannelDialog);
            huodongDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    huodongDialog = null;
                }
            });
        }
        // If the dialog is already showing, the new amount is not applied.
        if (huodongDialog != null && !huodongDialog.isShowing()) {
            huodongDialog.setMoney(money);
            huodongDialog.show();
        }
    }

    @Override
    public void setHttpException(String msg) {
        // Shows the failure message from either request as a toast.
        ToastUtil2.getInstance(this).show(msg);
    }


    /**
     * Tab and calendar syncing run through the listeners added in initView; these callbacks take
     * no action.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * One handler serves four views and dispatches by id. The history and pay branches need loaded
     * detail, while the red packet branch relies on the clickable setting made in initView.
     */
    @OnClick({R.id.red_packet_take_history_left, R.id.red_packet_take_history_right, R.id.red_packet_rightBot, R.id.red_packet_valid_RedPacketIv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.red_packet_take_history_left) {
            //跳转左历程
            if (detailInfo != null) {
                // Flag 1 opens the current period list; flag 2 opens the renewal list.
                InsuranceNavigator.openRedPacketList(this, 1, buildRedPacketList(1));
                trackPage("My_InsPolicy_renewalAward_historyRewards");
            }
        } else if (id == R.id.red_packet_take_history_right) {
            //跳转右历程
            if (detailInfo != null) {
                InsuranceNavigator.openRedPacketList(this, 2, buildRedPacketList(2));
                trackPage("My_InsPolicy_renewalAward_payable");
            }
        } else if (id == R.id.red_packet_rightBot) {
            //续期缴费
            if (detailInfo != null) {
                // Opens the common web view with the renewal pay URL from detail.
                ARouter.getInstance().build("/app/commonWebView").withString("urlString", detailInfo.getRenewalPayUrl()).navigation();
                trackPage("My_InsPolicy_renewalAward_pay");
            }
        } else if (id == R.id.red_packet_valid_RedPacketIv) {
            //抽红包
            mPresenter.loadResult(policyNo, policyId);
            trackPage("My_InsPolicy_renewalAward_getRewards");
        }
    }

    /**
     * Copies detail values into a list for the history page. Flag 1 uses the current red money,
     * next pay money, current period dates and receive records; any other flag uses the renewal
     * pay money, renewal red money, renewal period dates and pay records. Both take the left money
     * from bmiPrice, and detailInfo must be non-null, which both callers check.
     */
    private RedPacketList buildRedPacketList(int flag) {
        RedPacketList list = new RedPacketList();
        if (flag == 1) {
            list.setTopMoney(detailInfo.getCurrentRedMoney());
            list.setLeftMoney(detailInfo.getBmiPrice());
            list.setRightMoney(detailInfo.getNextPayMoney());
            list.setStartRedTime(detailInfo.getCurrentRedDayStart());
            list.setEndRedTime(detailInfo.getCurrentRedDayEnd());
            list.setRedPacketInfos(detailInfo.getReceiveRecords());
        } else {
            list.setTopMoney(detailInfo.getRenewalPayMoney());
            list.setLeftMoney(detailInfo.getBmiPrice());
            list.setRightMoney(detailInfo.getRenewalRedMoney());
            list.setStartRedTime(detailInfo.getRenewalRedDayStart());
            list.setEndRedTime(detailInfo.getRenewalRedDayEnd());
            list.setRedPacketInfos(detailInfo.getPayRecords());
        }
        return list;
    }

    /**
     * Reports the page view timed from pageStartTime, then restarts the clock. For example, if the
     * activity is created at t and the first tap comes at t+4 s, that tap reports from t and the
     * next tap reports from t+4 s.
     */
    private void trackPage(String pageName) {
        StatisticsReporter.reportPageView(this, pageName, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }
}
