/*
 * Displays red packet totals and a list for one RedPacketList passed in the launching Intent, in
 * one of two modes set by the type extra. A value of 1, which is also the default, shows the
 * history layout; any other value shows the current balance with the extra money row visible.
 * initData must run before initTitle and initView, since both read the type and redPacketInfo
 * fields it fills from the Intent. No presenter is used.
 */
package com.pa.health.insurance.redpacket.receivelist;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.RedPacketList;
import com.pa.health.insurance.redpacket.adapter.ReceiveAdapter;
import com.pa.health.insurance.util.InsuranceTextUtil;
import com.cylevo.util.ToastUtil2;

/**
 * 红包领取和领取历史
 *
 */
public class ReceiveListAndRecordsActivity extends BaseActivity {

    /**
     * The launcher must use these keys: an int mode under INTENT_TYPE and a Serializable
     * RedPacketList under INTENT_REDPACKETLISTINFO.
     */
    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_REDPACKETLISTINFO = "intent_redpacketlistinfo";

    @BindView(R.id.red_packet_take_toptitle)
    TextView redPacketTakeToptitle;
    @BindView(R.id.red_packet_take_topMoney)
    TextView redPacketTakeTopMoney;
    @BindView(R.id.red_packet_take_leftMoney)
    TextView redPacketTakeLeftMoney;
    @BindView(R.id.red_packet_take_lefttitle)
    TextView redPacketTakeLefttitle;
    @BindView(R.id.red_packet_take_rightMoney)
    TextView redPacketTakeRightMoney;
    @BindView(R.id.red_packet_take_righttitle)
    TextView redPacketTakeRighttitle;
    @BindView(R.id.red_packet_putMoney_rl)
    RelativeLayout redPacketPutMoneyRl;
    @BindView(R.id.red_packet_list)
    RecyclerView redPacketList;


    private int type;
    private RedPacketList redPacketInfo;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_receive_list;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public void initTitle() {
        if (type == 1){
            decodeSystemTitle(getString(R.string.insurance_red_packet_history), backClickListener);
        }else {
            decodeSystemTitle(getString(R.string.insurance_red_packet_money), backClickListener);
        }
    }

    @Override
    public void initView() {
        // Any exception, including a NullPointerException when the list extra is absent, is caught
        // and printed. The remaining steps are then skipped and the screen keeps its layout
        // defaults; for example, a failed split leaves the list with no adapter.
        try {
            // Splitting on "-" turns a value such as "a-b-c" into three parts, and formatDateRange
            // combines the start and end parts into the title text in both modes.
            String[] leftTime = redPacketInfo.getStartRedTime().split("-");
            String[] rightTime = redPacketInfo.getEndRedTime().split("-");
            if (type == 1) {
                redPacketPutMoneyRl.setVisibility(View.GONE);
                redPacketTakeToptitle.setText(getString(R.string.insurance_red_packet_history_redMoneyTitle, InsuranceTextUtil.formatDateRange(leftTime, rightTime)));
                redPacketTakeLefttitle.setText(getString(R.string.insurance_red_packet_history_totalMoneyleft));
                redPacketTakeRighttitle.setText(getString(R.string.insurance_red_packet_history_redMoneyRight));
                // The toast appears only for a non-null empty list; a null list skips it, and the
                // adapter still receives that null below.
                if (redPacketInfo.getRedPacketInfos() != null && redPacketInfo.getRedPacketInfos().size() == 0) {
                    ToastUtil2.getInstance(this).show(getString(R.string.insurance_red_packet_redtoast));
                }

            } else {
                redPacketPutMoneyRl.setVisibility(View.VISIBLE);
                redPacketTakeToptitle.setText(getString(R.string.insurance_red_packet_yourmoneyyuan));
                redPacketTakeLefttitle.setText(getString(R.string.insurance_red_packet_history_totalMoneyleft));
                redPacketTakeRighttitle.setText(getString(R.string.insurance_red_packet_history_totalMoneyRight, InsuranceTextUtil.formatDateRange(leftTime, rightTime)));

            }
            // The top amount is shown as given, while the left and right amounts go through the
            // insurance_red_packet_yuan format string, as the adapter rows do.
            redPacketTakeTopMoney.setText(redPacketInfo.getTopMoney());
            redPacketTakeLeftMoney.setText(getString(R.string.insurance_red_packet_yuan, redPacketInfo.getLeftMoney()));
            redPacketTakeRightMoney.setText(getString(R.string.insurance_red_packet_yuan, redPacketInfo.getRightMoney()));
            redPacketList.setLayoutManager(new LinearLayoutManager(this));
            ReceiveAdapter adapter = new ReceiveAdapter(this);
            redPacketList.setAdapter(adapter);
            adapter.setData(redPacketInfo.getRedPacketInfos());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without the extra, type falls back to 1, which selects history mode in both initTitle
        // and initView.
        type = intent.getIntExtra(INTENT_TYPE, 1);
        redPacketInfo = (RedPacketList) intent.getSerializableExtra(INTENT_REDPACKETLISTINFO);
    }
}
