/*
 * Binds selectable insurant rows and hands taps to an ItemClickListener set from outside. Each
 * bind sets the name, which is wrapped in a format string for the original insurant, a
 * social-security label, the ID number, the selected state of the check icon and a missing-info
 * hint. It then attaches fresh click handlers. Taps on the edit area, the social-security label
 * and the info hint all report onEditClick, and a tap on the whole card reports onItemClick.
 */
package com.pa.health.insurance.recognizee.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class RecognizeeListAdapter extends BaseAdapter2<Insurant, BaseViewHolder> {

    /**
     * Every click handler calls this without a null check, so setListener must run before the user
     * can tap a row.
     */
    private ItemClickListener listener;

    public RecognizeeListAdapter(@Nullable List<Insurant> data) {
        super(R.layout.insurance_layout_recognizee_info, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, Insurant item) {
        if (item.isOriginalInsurant()) {
            helper.setText(R.id.tv_recognizee_name, mContext.getResources().getString(R.string.insurance_original_insurant,
                    item.getInsurantName()));
        } else {
            helper.setText(R.id.tv_recognizee_name, item.getInsurantName());
        }

        // A null value hides the label. A value of 1 shows the has-coverage text, and any other
        // value shows the no-coverage text.
        if (item.getHasSocialSecurity() != null) {
            if (item.getHasSocialSecurity() == 1) {
                helper.setVisible(R.id.tv_social_security, true);
                helper.setText(R.id.tv_social_security, R.string.insurance_conf_order_has_social_security);
            } else {
                helper.setVisible(R.id.tv_social_security, true);
                helper.setText(R.id.tv_social_security, R.string.insurance_conf_order_un_has_social_security);
            }
        } else {
            helper.setVisible(R.id.tv_social_security, false);
        }

        helper.setText(R.id.tv_id_card, item.getInsurantNo());
        helper.getView(R.id.iv_select).setSelected(item.isSelected());

        TextView tvInfo = helper.getView(R.id.tv_info);
        // Only the exact string "1" shows the hint. Null, empty or any other value clears the
        // text, so a reused row does not keep an old hint.
        if (!TextUtils.isEmpty(item.getIsLackInfo()) && TextUtils.equals("1", item.getIsLackInfo())) {
            tvInfo.setText(mContext.getResources().getText(R.string.insurance_info_incomplete));
        } else {
            tvInfo.setText("");
        }
        // Each bind replaces the previous listener. The position is read at click time through
        // getAdapterPosition, so it matches the row's current place even after items shift.
        helper.getView(R.id.fl_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click with the crash-trail helper before passing it on.
                CrashTrail.getInstance().onClickEventEnter(v, RecognizeeListAdapter.class);
                listener.onEditClick(helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.tv_social_security).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RecognizeeListAdapter.class);
                listener.onEditClick(helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.tv_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RecognizeeListAdapter.class);
                listener.onEditClick(helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.cl_recognizee_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RecognizeeListAdapter.class);
                listener.onItemClick(helper.getAdapterPosition());
            }
        });
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks get the adapter position at tap time, not the Insurant itself.
     */
    public interface ItemClickListener {

        void onEditClick(int position);

        void onItemClick(int position);
    }
}
