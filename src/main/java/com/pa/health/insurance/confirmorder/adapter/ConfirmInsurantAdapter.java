/*
 * Fills one order-confirmation row per Insurant with name, card number, a social security label, a
 * health-declaration status row and a delete icon, using one fixed item layout. Two owner-set
 * flags steer each row: gaozhiEnabled lets original insurants show the status row, and
 * deleteEnabled lets original insurants be deleted. The setters don't refresh the list, so a
 * changed flag reaches only rows bound afterwards. setInsurants and getInsurants wrap the base
 * adapter's data calls.
 */
package com.pa.health.insurance.confirmorder.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import java.util.List;

public class ConfirmInsurantAdapter extends BaseAdapter2<Insurant, BaseViewHolder> {
    // 原被保人是否显示告知状态
    public boolean gaozhiEnabled;
    // 是否允许删除，true允许删除
    public boolean deleteEnabled;

    public ConfirmInsurantAdapter() {
        super(R.layout.layout_standar_confirm_insurant_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Insurant insurant) {
        holder.setText(R.id.tv_insurant_name, insurant.getInsurantName());
        holder.setText(R.id.tv_card_number, insurant.getInsurantNo());

        // 是否有社保
        if (insurant.getHasSocialSecurity() != null) {
            holder.setVisible(R.id.tv_insurant_social_security,true);
            if (insurant.getHasSocialSecurity() == 1) {
                holder.setText(R.id.tv_insurant_social_security, context.getString(R.string.insurance_conf_order_has_social_security));
            } else {
                holder.setText(R.id.tv_insurant_social_security, context.getString(R.string.insurance_conf_order_un_has_social_security));
            }
        } else {
            holder.setVisible(R.id.tv_insurant_social_security,false);
        }

        // 原被保人按开关或续保标记决定是否显示告知状态
        if (insurant.isOriginalInsurant()) {
            // For example, with gaozhiEnabled false and isRenewal "2" the row still shows, while
            // isRenewal "1" or null hides it.
            if (gaozhiEnabled || (!TextUtils.isEmpty(insurant.getIsRenewal()) && TextUtils.equals(insurant.getIsRenewal(), "2"))) {
                holder.setVisible(R.id.rl_insurant_gaozhi_status,true);
                holder.addOnClickListener(new int[]{R.id.rl_insurant_gaozhi_status});
            } else {
                holder.setVisible(R.id.rl_insurant_gaozhi_status,false);
            }
        } else {
            // 健康告知
            if (TextUtils.equals(insurant.isHealthNotice, "1")) {
                holder.setVisible(R.id.rl_insurant_gaozhi_status,true);
                holder.addOnClickListener(new int[]{R.id.rl_insurant_gaozhi_status});
            } else {
                holder.setVisible(R.id.rl_insurant_gaozhi_status,false);
            }
        }

        // 是否显示删除按钮
        if (!deleteEnabled && insurant.isOriginalInsurant()) {
            holder.setVisible(R.id.imv_insurant_del,false);
        } else {
            holder.setVisible(R.id.imv_insurant_del,true);
            holder.addOnClickListener(new int[]{R.id.imv_insurant_del});
        }

        if (context != null) {
            // The status text is filled even when its row is hidden. Underwrite result "1" picks
            // the _sure text in black_light, "2" the _fail text in wallet_red_bg, and anything
            // else, including null, the _wei text in primary.
            if (TextUtils.equals(insurant.getUnderWriteResult(), "1")) {
                holder.setText(R.id.tv_insurant_gaozhi_status, context.getResources().getString(R.string.insurance_conf_order_jiangao_status_sure));
                holder.setTextColor(R.id.tv_insurant_gaozhi_status, ContextCompat.getColor(context, R.color.black_light));
            } else if (TextUtils.equals(insurant.getUnderWriteResult(), "2")) {
                holder.setText(R.id.tv_insurant_gaozhi_status, context.getResources().getString(R.string.insurance_conf_order_jiangao_status_fail));
                holder.setTextColor(R.id.tv_insurant_gaozhi_status, ContextCompat.getColor(context, R.color.wallet_red_bg));
            } else {
                holder.setText(R.id.tv_insurant_gaozhi_status, context.getResources().getString(R.string.insurance_conf_order_jiangao_status_wei));
                holder.setTextColor(R.id.tv_insurant_gaozhi_status, ContextCompat.getColor(context, R.color.primary));
            }
        }

        // 整个条目可点击
        holder.addOnClickListener(new int[]{R.id.rl_insurant});
    }

    public void setGaozhiEnabled(boolean gaozhiEnabled) {
        this.gaozhiEnabled = gaozhiEnabled;
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    /** Replaces the shown insurants (same list as getData()). */
    public void setInsurants(List<Insurant> insurants) {
        setNewData(insurants);
    }

    public List<Insurant> getInsurants() {
        return getData();
    }
}
