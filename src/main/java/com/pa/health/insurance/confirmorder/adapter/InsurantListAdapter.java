/*
 * Builds ListView rows for the insurants of an order, each showing name, card number, underwriting
 * status, a social security label and an optional delete icon. getView inflates a new row for each
 * position and binds it directly. Clicks on the delete icon or the status row go to the
 * OnInsurantClickListener given to setListener. gaozhiFlag and deletable are read at bind time,
 * and their setters don't call notifyDataSetChanged, so a change shows only when the list next
 * redraws or setInsurants is called.
 */
package com.pa.health.insurance.confirmorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.cylevo.app.BaseListViewAdapter;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class InsurantListAdapter extends BaseListViewAdapter<Insurant> {

    /**
     * Only the exact string "1" turns the status row on; null or any other value leaves that row
     * as the layout defines it.
     */
    private String gaozhiFlag;//1 显示告知状态

    /**
     * Works together with the login check in getView: even when this is true, the logged-in user's
     * own entry gets no delete icon.
     */
    private boolean deletable;

    /**
     * May stay null; clicks then do nothing beyond the CrashTrail report.
     */
    private OnInsurantClickListener listener;

    public InsurantListAdapter(Context context) {
        super(context);
    }

    public List<Insurant> getInsurants() {
        return dataList;
    }

    /**
     * Shows the given list, which becomes the backing list that getInsurants returns.
     */
    public void setInsurants(List<Insurant> insurants) {
        // Null becomes an empty list, so dataList is not null after this call. A non-null list is
        // kept as given, so later changes the caller makes to it appear after the next notify.
        dataList = insurants == null ? new ArrayList<Insurant>() : insurants;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (context == null) {
            return null;
        }
        // A fresh row is inflated on each call and convertView goes unused, so nothing carries
        // over between rows, and any view not touched below keeps the layout's defaults.
        View v = LayoutInflater.from(context).inflate(R.layout.insurance_adapter_order_insured_info, null);
        final Insurant insurant = dataList.get(position);
        // A null entry yields the unfilled layout instead of failing.
        if (insurant == null) {
            return v;
        }
        TextView tvInsurantName = (TextView) v.findViewById(R.id.tv_insurant_name);
        tvInsurantName.setText(insurant.getInsurantName());
        TextView tvCardNumber = (TextView) v.findViewById(R.id.tv_card_number);
        RelativeLayout mRlInsurantGaozhiStatus = (RelativeLayout) v.findViewById(R.id.rl_insurant_gaozhi_status);
        TextView mTvInsurantGaozhiStatus = (TextView) v
                .findViewById(R.id.tv_insurant_gaozhi_status);
        ImageView delImage = (ImageView) v.findViewById(R.id.imv_insurant_del);
        tvCardNumber.setText(insurant.getInsurantNo());
        // The delete icon needs deletable and an insurant id that differs from the login user id.
        // For example, deletable true with matching ids gives GONE.
        if (deletable && !TextUtils.equals(insurant.getInsurantId(), InsuranceCallbackFacade.getLogin().getUserId())) {
            delImage.setVisibility(View.VISIBLE);
            // The listener field is read at click time, so a listener set after binding still
            // receives the event.
            delImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, InsurantListAdapter.class);
                    if (listener != null) {
                        listener.onInsurantDelete(insurant);
                    }
                }
            });
        } else {
            delImage.setVisibility(View.GONE);
        }

        // 1 显示告知状态
        if (TextUtils.equals(gaozhiFlag, "1")) {
            mRlInsurantGaozhiStatus.setVisibility(View.VISIBLE);
            tvCardNumber.setVisibility(View.GONE);
            mRlInsurantGaozhiStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, InsurantListAdapter.class);
                    if (listener != null) {
                        listener.onInsurantClick(insurant);
                    }
                }
            });
        }

        if (context.getResources() != null) {
            // Underwrite result "1" picks the _sure text in black_light, "2" the _fail text in
            // wallet_red_bg, and anything else, including null, the _wei text in primary. The text
            // is set even when the row stays hidden.
            if (TextUtils.equals(insurant.getUnderWriteResult(), "1")) {
                mTvInsurantGaozhiStatus.setText(context.getResources().getString(R.string.insurance_conf_order_jiangao_status_sure));
                mTvInsurantGaozhiStatus.setTextColor(context.getResources().getColor(R.color.black_light));
            } else if (TextUtils.equals(insurant.getUnderWriteResult(), "2")) {
                mTvInsurantGaozhiStatus.setText(context.getResources()
                        .getString(R.string.insurance_conf_order_jiangao_status_fail));
                mTvInsurantGaozhiStatus.setTextColor(context.getResources().getColor(R.color.wallet_red_bg));
            } else {
                mTvInsurantGaozhiStatus.setText(context.getResources().getString(R.string.insurance_conf_order_jiangao_status_wei));
                mTvInsurantGaozhiStatus.setTextColor(context.getResources().getColor(R.color.primary));
            }
        }

        TextView tvInsurantSocialSecurity = (TextView) v.findViewById(R.id.tv_insurant_social_security);
        // A null value hides the label; 1 selects the has text, and any other number selects the
        // un_has text.
        if (insurant.getHasSocialSecurity() != null) {
            tvInsurantSocialSecurity.setVisibility(View.VISIBLE);
            if (insurant.getHasSocialSecurity() == 1) {
                tvInsurantSocialSecurity.setText(context.getString(R.string.insurance_conf_order_has_social_security));
            } else {
                tvInsurantSocialSecurity.setText(context.getString(R.string.insurance_conf_order_un_has_social_security));
            }
        } else {
            tvInsurantSocialSecurity.setVisibility(View.GONE);
        }
        return v;
    }

    public void setGaozhiFlag(String gaozhiFlag) {
        this.gaozhiFlag = gaozhiFlag;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setListener(OnInsurantClickListener listener) {
        this.listener = listener;
    }

    /**
     * onInsurantClick is fired from the status row and onInsurantDelete from the delete icon, each
     * with the insurant bound to that row.
     */
    public interface OnInsurantClickListener {
        void onInsurantClick(Insurant insurant);
        void onInsurantDelete(Insurant insurant);
    }
}
