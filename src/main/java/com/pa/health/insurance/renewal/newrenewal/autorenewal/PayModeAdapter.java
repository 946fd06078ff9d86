/*
 * Binds each PayModeListBean to a text row and makes the list behave as a single choice: the bean
 * whose defaultChoose is "1" is drawn highlighted and the rest grey. Tapping an unselected row
 * resets every bean's flag to "0" and marks the tapped one "1". It then redraws the whole list and
 * informs the registered PayModeListener, choosing the callback by pay mode 2 or 5.
 */
package com.pa.health.insurance.renewal.newrenewal.autorenewal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.PayModeListBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class PayModeAdapter extends BaseAdapter2<PayModeListBean, BaseViewHolder> {

    public PayModeAdapter() {
        super(R.layout.insurance_adapter_pay_mode);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayModeListBean item) {

        TextView tv = (TextView) helper.getView(R.id.tv_pay_mode);

        if (TextUtils.equals(item.getDefaultChoose(), "1")) {

            tv.setTextColor(mContext.getResources().getColor(R.color.primary));
            tv.setBackgroundResource(R.drawable.insurance_round_rec_orange_empty_bg);
        } else {

            tv.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
            tv.setBackgroundResource(R.drawable.insurance_round_rec_grey_empty_bg);
        }

        String payModeTips = item.getPayModeTips();

        if (payModeTips != null) {
            // The pipe is escaped because replaceAll takes a regex, where a bare "|" means
            // alternation; "A|B" is shown as two lines, and null tips reach setText unchanged.
            if (payModeTips.contains("|")) {
               payModeTips = payModeTips.replaceAll("\\|", "\n");
            }
        }

        tv.setText(payModeTips);

        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PayModeAdapter.class);
                // Tapping the row that is already chosen does nothing, so the listener is not
                // called again for the same choice.
                if (TextUtils.equals(item.getDefaultChoose(), "1")) {
                    return;
                }

                // Every flag is cleared before the tapped bean is set, so exactly one bean in the
                // data is "1" afterwards; the full refresh then rebinds all rows so the old
                // highlight disappears.
                for (PayModeListBean bean : getData()) {

                    bean.setDefaultChoose("0");
                }

                item.setDefaultChoose("1");

                notifyDataSetChanged();

                if (listener != null) {

                    // getPayMode is compared with null before ==, so a null Integer is not
                    // unboxed; modes other than 2 or 5 still change the selection but call no
                    // listener method, and isChecked is always true here.
                    if (item.getPayMode() != null && item.getPayMode() == 2 ) {
                        listener.onPayMode2Selected(item,true);

                    }else if (item.getPayMode() != null && item.getPayMode() == 5 ){
                        listener.onPayMode5Selected(item,true);
                    }
                }
            }
        });
    }


    /**
     * Optional; while it is null, taps only change the highlighted row.
     */
    private PayModeListener listener;

    public void setListener(PayModeListener listener) {

        this.listener = listener;
    }

    public interface PayModeListener {

        void onPayMode2Selected(PayModeListBean payModeListBean, boolean isChecked);
        void onPayMode5Selected(PayModeListBean payModeListBean, boolean isChecked);
    }

}
