/*
 * Shows an optional status banner on the credit details page, colored by a status code from the
 * head bean, and opens an explanatory dialog when the row is tapped. The row is hidden whenever
 * the status is empty, unrecognized or has no display text. Only the codes "1" and "2" can produce
 * a visible banner.
 */
package com.health.creditdetails;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.CreditDetailsHeadBean;
import com.health.bean.CreditDetailsSelfBean;
import com.cylevo.util.ReportUtils;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class CreditStatusHolder extends BaseViewHolder<CreditDetailsSelfBean> {

    private Activity activity;

    private View statusBody; // 状态布局

    private TextView statusText; // 文本
    private ImageView statusIcon; // 图标

    public CreditStatusHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;

        statusBody = findView(R.id.clStatusBody);
        statusText = findView(R.id.tvStatusShow);
        statusIcon = findView(R.id.ivStatus);
    }

    @Override
    protected void bindData(BaseViewHolder holder, CreditDetailsSelfBean data, int dataPosition) {
        super.bindData(holder, data, dataPosition);

        if (!(data.getFloorData() instanceof CreditDetailsHeadBean)) {
            return;
        }

        CreditDetailsHeadBean headBean = (CreditDetailsHeadBean) data.getFloorData();

        String showStatus = headBean.showStatus;

        // An empty or null status hides the whole row and returns before the click listener below
        // is attached.
        if (TextUtils.isEmpty(showStatus)) {
            holder.getView2().setVisibility(View.GONE);
            return;
        }

        // -1 marks a style not yet chosen. Only cases "1" and "2" assign all three values, so "3"
        // and any other code reach the hidden branch below.
        int bgColor = -1;
        int textColor = -1;
        int iconResource = -1;

        // 根据状态更新背景
        switch (showStatus) {
            case "1":
                bgColor = ContextCompat.getColor(activity, R.color.primary_bg);
                textColor = ContextCompat.getColor(activity, R.color.primary);
                iconResource = R.mipmap.credit_history_status;
                break;
            case "2":
                bgColor = ContextCompat.getColor(activity, R.color.white_light);
                textColor = ContextCompat.getColor(activity, R.color.gray_dark);
                iconResource = R.mipmap.credit_history_status_gray;
                break;
            case "3":
                break;
            default:
                break;
        }

        // 状态无效或状态显示文本为空时不展示
        if (bgColor == -1 || textColor == -1 || iconResource == -1 || TextUtils.isEmpty(headBean.showText)) {
            holder.getView2().setVisibility(View.GONE);
        } else {
            holder.getView2().setVisibility(View.VISIBLE);
            statusText.setText(headBean.showText);
            statusBody.setBackgroundColor(bgColor);
            statusText.setTextColor(textColor);
            statusIcon.setImageResource(iconResource);
        }

        // 点击弹框
        holder.getView2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,CreditStatusHolder.class);
                if (activity == null) {
                    return;
                }

                ReportUtils.reportClickEvent("HRC_credit_Remind", new String[0]);

                // The cast requires the activity passed to the constructor to be a
                // FragmentActivity. The dialog has a single acknowledge button with no click
                // action and is shown under the "HintViewHolder_dialog" tag.
                CommMsgBtOneTwoDialogFragment
                        .builder()
                        .content(activity.getString(R.string.health_my_credit_history_status_dialog))
                        .okButton(activity.getString(R.string.dialog_know), null)
                        .build()
                        .show(((FragmentActivity) activity).getSupportFragmentManager(), "HintViewHolder_dialog");
            }
        });
    }
}
