/*
 * Screen that lists the periods still to pay on one policy and lets the user pick periods and pay
 * them together. onCreate binds the list to a PayCostAdapter and has a PayCostPresenterImpl load
 * the rows. The presenter calls back through the PayCostView methods, which fill the adapter and
 * the top notice or show an error page. The adapter reports each check change to onCardItemClick,
 * which maintains selectedBeans and the bottom total. toPay sends the selection to the presenter,
 * and immediatePayment opens the payment screen with the returned order.
 */
package com.pa.health.insurance.orderdetail.paycostlist;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.ToPayListBean;
import com.pa.health.insurance.bean.ToPayListBeans;
import com.pa.health.insurance.util.InsuranceTextUtil;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.PageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缴费清单
 */
@Route(path = "/insur/payCostList", name = "缴费清单")
public class PayCostListActivity extends BaseActivity implements PayCostAdapter.CardItemListener, PayCostContract.PayCostView {
    /**
     * Extra keys and the entrance value that immediatePayment sends with the order to the payment
     * screen.
     */
    public static final String INTENT_NAME_PRODUCT_NAME = "intent_name_product_name";
    public static final String INTENT_NAME_PRODUCT_RENEWAL = "intent_name_product_renewal";
    public static final int ONLINE_SERVICE_ENTRANCE_PAY = 4;

    private final String tag = getClass().getSimpleName();
    /**
     * Top notice area. It is shown only when queryToPayCostList can split the title comment into
     * at least three parts.
     */
    @BindView(R.layout.insurance_layout_auto_payment_pay_mode_list)
    FrameLayout mFlTop;
    /**
     * 页面根view
     */
    @BindView(R.layout.tengxun_video_call)
    View mRootView;

    private RecyclerView listView;
    private PayCostAdapter adapter;
    /**
     * Last list from the server, or null before the first success. setHttpException checks it to
     * decide whether the error page is needed.
     */
    private List<ToPayListBean> toPayList;
    private PayCostContract.PayCostPresenter presenter;
    @BindView(R.id.pull_to_refresh_material_list_view)
    RecyclerView mPullToRefreshMaterialListView;
    @BindView(R.id.tv_total_money_before)
    TextView mTotalMoney;
    @BindView(R.id.tv_yuan)
    TextView mTvYuan;
    @BindView(R.id.tv_bottom_title)
    TextView mTvBottomTitle;
    @BindView(R.id.rl_bottom_widget)
    RelativeLayout mRlBottomWidget;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(com.pa.health.R.layout.viewstub_old_join_run_club_success)
    PageNullOrErrorView pageStatusView;

    /**
     * 保单号
     */
    @Autowired(name = "policyNo", desc = "保单号")
    protected String policyNo;

    /**
     * 订单号
     */
    @Autowired(name = "orderNo", desc = "订单号")
    protected String orderNo;

    /**
     * 产品名称
     */
    @Autowired(name = "insuranceName", desc = "产品名称")
    protected String insuranceName;

    /**
     * Start of the current page-view interval; it is reset after each report.
     */
    private long pageStartTime = System.currentTimeMillis();
    /**
     * Checked beans in the order they were reported. Both the total and the payment request are
     * built from this list.
     */
    private List<ToPayListBean> selectedBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_pay_cost_list);

        // Order matters: the list and adapter must exist before initData starts the request whose
        // callback fills them.
        initTitleBar();
        initRecyclerView();
        initData();
    }

    private void initTitleBar() {
        setTitleBar(getString(R.string.insurance_main_title), mBackListener);
    }

    private void initRecyclerView() {
        listView = mPullToRefreshMaterialListView;
        listView.setHasFixedSize(true);
        listView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setNestedScrollingEnabled(false);
        adapter = new PayCostAdapter(this);
        adapter.setOnCardItemClickListener(this);
        listView.setAdapter(adapter);
    }

    private void initData() {
        // Without a policy number there is nothing to load, so the screen closes before any
        // presenter is created.
        if (TextUtils.isEmpty(policyNo)) {
            finish();
            return;
        }
        mRootView.setVisibility(View.GONE);
        mRootView.setVisibility(View.GONE);
        // The presenter takes this activity as its view, so it is created only after the views are
        // bound.
        presenter = new PayCostPresenterImpl(this);
        presenter.loadPayCostList(policyNo, orderNo);
    }

    @Override
    public void onBackPressed() {
        recordStatistics("clin_return");
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {
        recordStatistics("clin_return");
        super.onTitleBack();
    }

    /**
     * 页面统计
     *
     * @param pageId 页面ID
     */
    private void recordStatistics(String pageId) {
        // Reports the time since pageStartTime under pageId, then restarts the interval.
        StatisticsReporter.reportPageView(this, pageId, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Any response, success or error, makes the page visible.
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHttpException(String e) {
        ToastUtil2.getInstance().show(e);
        // The toast always shows. The error page with its retry button replaces the list only when
        // no list has loaded yet, so a failed payment request leaves a loaded list in place.
        if (toPayList == null || toPayList.size() == 0) {
            showEmptyOrError(false, e);
        }
    }

    /**
     * 获取订单列表
     */
    @Override
    public void queryToPayCostList(ToPayListBeans beans) {
        // Switches from any earlier error page back to the list before filling it.
        showEmptyOrError(true, "");
        toPayList = beans.getToPayList();
        mRlBottomWidget.setVisibility(View.VISIBLE);
        adapter.setData(toPayList);
        String songMoneyText = beans.getTitleComment();
        String songMoneyDay = beans.getTitleDay();
        // The notice needs a title comment with '|' separators and a day value. For example,
        // "A|B|pay within ** days" with day "3" puts A and B in the two text lines and shows "pay
        // within 3 days" with "3" colored. With fewer than three parts the notice stays hidden.
        if (!TextUtils.isEmpty(songMoneyText) && !TextUtils.isEmpty(songMoneyDay) && songMoneyText.contains("|")) {
            String[] songMoneySplit = songMoneyText.split("\\|");
            if (songMoneySplit.length > 2) {
                mTvDetail.setText(songMoneySplit[0]);
                mTvContent.setText(songMoneySplit[1]);
                SpannableStringBuilder spannableStringBuilder = matcherSearchText(songMoneySplit[2], songMoneyDay);
                mTvDate.setText(spannableStringBuilder);
                mFlTop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 立即支付
     */
    @Override
    public void immediatePayment(OrderInfo orderInfo) {
        // A null order is ignored, leaving the user on this screen.
        if (orderInfo == null) {
            return;
        }
        // Opens the payment route with the whole order plus its name, its id and
        // ONLINE_SERVICE_ENTRANCE_PAY.
        ARouter.getInstance().build("/insur/payment")
                .withObject("intent_key_order_info", orderInfo)
                .withString(INTENT_NAME_PRODUCT_NAME, orderInfo.getInsuranceName())
                .withInt(INTENT_NAME_PRODUCT_RENEWAL, ONLINE_SERVICE_ENTRANCE_PAY)
                .withString("intent_name_product_id", orderInfo.getInsuranceId())
                .navigation();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
    }

    /**
     * 订单列表Item点击
     */
    @Override
    public void onCardItemClick(ToPayListBean bean, boolean checked) {
        // Adds or removes the bean first, then recomputes the total from scratch over every
        // selected bean rather than adjusting the old sum.
        if (checked) {
            selectedBeans.add(bean);
        } else {
            selectedBeans.remove(bean);
        }

        // With nothing selected, the total text is cleared and its labels are hidden.
        if (selectedBeans.size() == 0) {
            mTotalMoney.setText("");
            mTvBottomTitle.setVisibility(View.GONE);
            mTvYuan.setVisibility(View.GONE);
        } else {
            // Sums getFactPremium over the selected beans, skipping empty values; for example,
            // "100.5" and "200" give 300.5, formatted by insurance_main_yuan_double. A non-numeric
            // premium makes parseDouble throw NumberFormatException.
            Double total = 0.0D;
            for (int i = 0; i < selectedBeans.size(); i++) {
                if (!TextUtils.isEmpty(selectedBeans.get(i).getFactPremium())) {
                    total += (Double.parseDouble(selectedBeans.get(i).getFactPremium()));
                }
            }
            mTotalMoney.setText(String.format(getString(R.string.insurance_main_yuan_double), total));
            mTvBottomTitle.setVisibility(View.VISIBLE);
            mTvYuan.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.tv_lijizhifu)
    public void toPay() {
        // Records one click event for the payment, plus one period event for each selected
        // optional period (getIsRequiredPay() != 1). It then sends the selection to the presenter
        // as JSON built by InsuranceTextUtil.toPayListJson.
        if (selectedBeans.size() > 0) {
            recordClickEvent("Ins_Order_detail_activepay_pay");
            for (int i1 = 0; i1 < selectedBeans.size(); i1++) {
                if (selectedBeans.get(i1).getIsRequiredPay() != 1) {
                    recordPeriodEvent("Ins_Order_detail_activepay_day", selectedBeans.get(i1).getCurrentPeriod());
                }
            }
            presenter.loadOrderInfo(policyNo, orderNo, InsuranceTextUtil.toPayListJson(selectedBeans));
        } else {
            ToastUtil2.getInstance().show(getString(R.string.insurance_please_select_pay_period));
        }
    }

    /**
     * When hasContent is true, the list is shown in place of the status view. When false, the
     * error is shown with msg, the list and bottom bar are hidden, and a retry is set that reloads
     * the list with the same policy and order numbers.
     */
    protected void showEmptyOrError(boolean hasContent, String msg) {
        if (hasContent) {
            PageNullOrErrorView.showContent(pageStatusView, listView);
        } else {
            PageNullOrErrorView.showError(pageStatusView, msg);
            pageStatusView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PayCostListActivity.class);
                    presenter.loadPayCostList(policyNo, orderNo);
                }
            });
            mRlBottomWidget.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }

    }

    /**
     * Tracks a click under pointCode, with the product name as content.
     */
    private void recordClickEvent(String pointCode) {
        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("content", insuranceName);
        StatisticsInitializer.trackClickWithParams(pointCode, pointCode, valueMap);
    }

    /**
     * Like recordClickEvent, but content is the name and period joined by '_'; for example, name
     * "X" and period "2" give "X_2".
     */
    private void recordPeriodEvent(String pointCode, String period) {
        Map valueMap = new HashMap();
        valueMap.put("content", insuranceName + "_" + period);
        StatisticsInitializer.trackClickWithParams(pointCode, pointCode, valueMap);
    }

    /**
     * 当前天数高亮
     */
    public SpannableStringBuilder matcherSearchText(String grandPeriodText, String searchText) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(grandPeriodText) && grandPeriodText.contains("**") && !TextUtils.isEmpty(searchText)) {
            String[] text = grandPeriodText.split("\\*\\*");
            if (text.length > 1) {
                spannableStringBuilder.append(text[0]);
                SpannableString spannableString = new SpannableString(searchText + text[1]);
                spannableString.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(this, R.color.primary)),
                        0, searchText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
        }
        return spannableStringBuilder;
    }
}
