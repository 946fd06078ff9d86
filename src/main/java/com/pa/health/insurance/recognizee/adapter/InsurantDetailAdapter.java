/*
 * Binds one Insurant to each row of a read-only detail list. Each bind writes the name, the raw ID
 * number and the phone, and turns the ID-type, sex and social-security codes into labels through
 * User's shared maps. The birthday is formatted as a date, and the status text comes straight from
 * the item while getStatusColor picks its color from the numeric status.
 */
package com.pa.health.insurance.recognizee.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.lib.common.bean.User;
import com.cylevo.util.DateUtil;

import java.util.List;

public class InsurantDetailAdapter extends BaseAdapter2<Insurant, BaseViewHolder> {

    public InsurantDetailAdapter(@Nullable List<Insurant> data) {
        super(R.layout.insurance_adapter_recognizee_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Insurant item) {
        // The name is shown after a fixed label in the same text view, so the layout needs no
        // separate label view.
        helper.setText(R.id.tv_name, "姓名：" + item.getInsurantName());
        helper.setText(R.id.tv_id_card, User.MAP_TYPES.get(item.getInsurantIdType()));
        helper.setText(R.id.tv_id_no, item.getInsurantNo());
        // The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens.
        helper.setText(R.id.tv_birthday, DateUtil.formatTime(item.getInsurantBirthday(), "yyyy-MM-dd"));
        helper.setText(R.id.tv_sex, User.MAP_SEX.get(item.getInsurantSex()));
        helper.setText(R.id.tv_social_security, User.MAP_SHEBAO.get(item.getHasSocialSecurity()));
        helper.setText(R.id.tv_mobile, item.getInsurantPhone());
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setText(item.getStatusName());
        tvStatus.setTextColor(getStatusColor(item.getStatus()));
    }

    private int getStatusColor(int status) {
        // Status 6 has its own color, 7 falls through to share the color of 10, and every other
        // value gets the fallback color.
        switch (status) {
            case 6:
                return Color.parseColor("#0EC7A6");
            case 7:
            case 10:
                return Color.parseColor("#FE0000");
            default:
                return Color.parseColor("#666666");
        }
    }
}
