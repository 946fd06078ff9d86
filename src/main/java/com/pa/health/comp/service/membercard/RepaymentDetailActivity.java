/*
 * Shows one repayment record. onCreate inflates the layout, sets up the title, and asks
 * RepaymentDetailPresenterImpl for the record whose document number came in as INTENT_KEY_DOCUNO.
 * The presenter then drives the screen through showProgress, hideProgress, setHttpException and
 * refreshUI. refreshUI fills every field from the record's repay info and chooses a success or
 * failure look from the status.
 */
package com.pa.health.comp.service.membercard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.RepaymentDetail;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.SystemTitle;

/**
 * Desc: 还款详情
 */
public class RepaymentDetailActivity extends BaseActivity implements RepaymentDetailContract.RepaymentDetailView {
    /**
     * Extra key for the document number; when the extra is absent, getStringExtra gives null and
     * that null goes to the presenter.
     */
    public static final String INTENT_KEY_DOCUNO = "docuno";

    @BindView(R2.id.img_status) //还款状态
            ImageView mImgStatus;
    @BindView(R2.id.tv_status) //还款状态描述
            TextView mTvStatus;
    @BindView(R2.id.tv_status_desc) //还款原因
            TextView mTvStatusDesc;
    @BindView(R2.id.tv_claim_person)//理赔人
            TextView mTvClaimPerson;
    @BindView(R2.id.tv_repayment_person)//还款人
            TextView mTvRepaymentPerson;
    @BindView(R2.id.tv_arrears_date)//欠款日期
            TextView mTvArrearsDate;
    @BindView(R2.id.tv_repayment_date)//计划还款日期
            TextView mTvRepaymentDate;
    @BindView(R2.id.tv_repayment_price)//直结金额
            TextView mTvRepaymentPrice;
    @BindView(R2.id.tv_order_no)//订单号
            TextView mTvOrderNo;
    @BindView(R2.id.tv_create_time)//创建时间
            TextView mTvCreateTime;
    @BindView(R2.id.tv_payment_time)//支付时间
            TextView mTvPaymentTime;

    private RepaymentDetailContract.RepaymentDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initTitleBar, which looks up the title view inside this layout.
        setContentView(R.layout.service_activity_repayment_detail);
        initTitleBar();
        presenter = new RepaymentDetailPresenterImpl(this, this);
        presenter.loadRepaymentDetail(true, getIntent().getStringExtra(INTENT_KEY_DOCUNO));
    }

    /**
     * 初始化标题控件
     */
    private void initTitleBar() {
        initTitle(getString(R.string.service_title_repay_detail), this.mBackListener);
        SystemTitle systemTitle = (SystemTitle) this.findViewById(R.id.system_title);
        // A transparent bottom line hides the title's divider on this screen.
        systemTitle.setBottomSpanLineColor(R.color.transparent);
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
    public void setHttpException(String msg) {
        // Any load failure reaches the user only as this toast.
        ToastUtil2.getInstance(this).show(msg);
    }

    @Override
    public void refreshUI(RepaymentDetail detail) {
        // Only status "2" counts as success. Any other value, null included, shows the failure
        // icon and appends the answer tip on a new line: desc "A" and tip "B" give "A\nB", and a
        // null tip appears as the text "null".
        if (TextUtils.equals("2", detail.getRepayInfo().getRepayStatus())) {//还款成功
            mImgStatus.setImageResource(R.mipmap.service_icon_repay_success);
            mTvStatusDesc.setText(detail.getRepayInfo().getDesc());
        } else {
            mImgStatus.setImageResource(R.mipmap.service_icon_repay_failure);
            mTvStatusDesc.setText(detail.getRepayInfo().getDesc() + "\n" + detail.getRepayInfo().getAnswerTip());
        }
        // The description is made visible in both branches.
        mTvStatusDesc.setVisibility(View.VISIBLE);
        mTvStatus.setText(detail.getRepayInfo().getRepayStatusName());
        mTvClaimPerson.setText(detail.getRepayInfo().getInsuranceName());
        mTvRepaymentPerson.setText(detail.getRepayInfo().getRepayName());
        mTvArrearsDate.setText(detail.getRepayInfo().getArrearsTime());
        mTvRepaymentDate.setText(detail.getRepayInfo().getRepayTime());
        mTvRepaymentPrice.setText(detail.getRepayInfo().getRepayMoney());
        // Order number, creation time and payment time go through format strings; the other fields
        // are shown as received.
        mTvOrderNo.setText(getString(R.string.service_order_detail_order_number, detail.getRepayInfo().getOrderNo()));
        mTvCreateTime.setText(getString(R.string.service_order_detail_create_time, detail.getRepayInfo().getCreateTime()));
        mTvPaymentTime.setText(getString(R.string.service_order_detail_pay_time, detail.getRepayInfo().getPayTime()));
    }

}
