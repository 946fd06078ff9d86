/*
 * Inflates a layout into this LinearLayout that holds three tappable rows, each showing an amount:
 * a total, a pending amount and a withdrawable amount. Each setter writes the row's text and
 * stores a listener supplied by the caller. The view keeps itself as the single click handler for
 * all three rows and routes each tap to the stored listener for that row. A row whose setter has
 * not been called yet ignores taps, because its listener field is still null.
 */
package com.pa.health.ambassador;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class ShareRewardTopView extends LinearLayout implements View.OnClickListener {
    /**
     * Held so the two price setters can format their text through a string resource.
     */
    private Context context;

    private View.OnClickListener waitEffectListener;
    private View.OnClickListener drawCashListener;
    private View.OnClickListener totalLucreListener;

    public ShareRewardTopView(Context context) {
        super(context);
        initView(context);
    }

    public ShareRewardTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareRewardTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor ends here, so the child views exist before any setter can run.
     */
    private void initView(Context context) {
        this.context = context;
        // attachToRoot is true, so the inflated children become children of this view and
        // findViewById on this finds them.
        LayoutInflater.from(this.context).inflate(R.layout.ambassador_view_share_reward_top, this, true);
        // The rows are wired to this view rather than to the callers' listeners, so a setter can
        // swap its listener later without re-registering anything on the row.
        findViewById(R.id.ll_daishengxiao).setOnClickListener(this);
        findViewById(R.id.ll_ketixian).setOnClickListener(this);
        findViewById(R.id.ll_total_mone).setOnClickListener(this);
    }

    /**
     * 赏金总收益
     */
    public void setTotalLucre(String lucre,View.OnClickListener listener) {
        // The total is shown exactly as passed in, unlike the two prices below, which go through a
        // format resource.
        TextView tvTotalLucre = (TextView) findViewById(R.id.tv_total_lucre);
        tvTotalLucre.setText(lucre);
        totalLucreListener = listener;
    }

    /**
     * 待生效
     */
    public void setWaitEffect(String price,View.OnClickListener listener) {
        TextView tvDaishengxiao = (TextView) findViewById(R.id.tv_daishengxiao);
        // The price is passed as the format argument of ambassador_price_with_yuan, so the row
        // shows the resource text with the price filled in.
        tvDaishengxiao.setText(context.getString(R.string.ambassador_price_with_yuan, price));
        waitEffectListener = listener;
    }

    /**
     * 可提现金额
     */
    public void setDrawCash(String price,View.OnClickListener listener) {
        TextView tvKetixian = (TextView) findViewById(R.id.tv_ketixian);
        tvKetixian.setText(context.getString(R.string.ambassador_price_with_yuan, price));
        drawCashListener = listener;
    }
    @Override
    public void onClick(View v) {
        // The click is recorded with CrashTrail before it is handed on.
        CrashTrail.getInstance().onClickEventEnter(v, ShareRewardTopView.class);
        int id = v.getId();
        if (id == R.id.ll_daishengxiao) {
            // Null until setWaitEffect has run, in which case the tap does nothing.
            if (waitEffectListener != null) {
                waitEffectListener.onClick(v);
            }
        } else if (id == R.id.ll_ketixian) {
            if (drawCashListener != null){
                drawCashListener.onClick(v);
            }
        } else if (id == R.id.ll_total_mone) {
            if (totalLucreListener != null){
                totalLucreListener.onClick(v);
            }
        }
    }
}
