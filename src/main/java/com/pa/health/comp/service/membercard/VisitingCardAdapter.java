/*
 * Binds cards into list rows. Each Card fills the row's text fields and picks one of two styles
 * from its visitState. State "1" shows the invalid badge and the dcdcdc backgrounds and text
 * colour, and any other value uses the ff6600 ones. The two buttons open the card's service link
 * or medical list link through the ARouter app provider and send a report event. They do so only
 * when the card is not in state "1" and the matching URL is non-empty.
 */
package com.pa.health.comp.service.membercard;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.VisitingCardWrapper;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ReportUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class VisitingCardAdapter extends BaseAdapter2<VisitingCardWrapper.Card, BaseViewHolder> {

    /**
     * Kept only to resolve colour resources while binding; the base adapter receives just the item
     * layout id.
     */
    private Context context;

    public VisitingCardAdapter(Context context) {
        super(R.layout.service_item_visiting_card);
        this.context = context;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VisitingCardWrapper.Card item) {
        // visitState "1" marks an invalid card: grey style, links disabled
        if (TextUtils.equals(item.visitState, "1")) {
            // Both branches set the badge, both backgrounds and both text colours, so a reused row
            // is fully restyled whichever state it showed before.
            holder.setVisible(R.id.ivInvalid, true);
            holder.setBackgroundRes(R.id.tvServiceGuide, R.drawable.service_round_dcdcdc_stroke);
            holder.setBackgroundRes(R.id.tvMedicalList, R.drawable.service_round_dcdcdc);
            holder.setTextColor(R.id.tvServiceGuide, context.getResources()
                    .getColor(R.color.service_dcdcdc));
            holder.setTextColor(R.id.tvMedicalList, context.getResources()
                    .getColor(R.color.service_white));
        } else {
            holder.setVisible(R.id.ivInvalid, false);
            holder.setBackgroundRes(R.id.tvServiceGuide, R.drawable.service_round_ff6600_stroke);
            holder.setBackgroundRes(R.id.tvMedicalList, R.drawable.service_round_ff6600);
            holder.setTextColor(R.id.tvServiceGuide, context.getResources()
                    .getColor(R.color.service_ff6600));
            holder.setTextColor(R.id.tvMedicalList, context.getResources()
                    .getColor(R.color.service_white));
        }

        // Values are set exactly as the card holds them, with no formatting or fallback text.
        holder.setText(R.id.tvProductName, item.insuranceName);
        holder.setText(R.id.tvVisitingTimes, item.visitCount);
        holder.setText(R.id.tvInsurantValue, item.userName);
        holder.setText(R.id.tvSexValue, item.sex);
        holder.setText(R.id.tvBirthdayValue, item.birthday);
        holder.setText(R.id.tvPolicyNoValue, item.insuranceOrder);
        holder.setText(R.id.tvGuaranteePlanValue, item.insurancePlan);
        holder.setText(R.id.tvCompensationPercentValue, item.claimRatio);
        holder.setText(R.id.tvValidityValue, item.expireTime);
        holder.setText(R.id.tvServiceGuide, item.serviceName);
        holder.setText(R.id.tvMedicalList, item.medicalInterName);
        // A new listener is set on every bind, replacing the one left on a reused row. Because it
        // captures this item, a click always acts on the card currently shown.
        holder.findView(R.id.tvServiceGuide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click hook runs before the state check, so it also sees clicks on invalid
                // cards and on cards without a link.
                CrashTrail.getInstance().onClickEventEnter(v, VisitingCardAdapter.class);
                // The button stays clickable in state "1" but does nothing, and an empty URL is
                // also ignored. The URL string is parsed into a Uri only when it is used.
                if (!TextUtils.equals(item.visitState, "1") && !TextUtils.isEmpty(item.serviceUrl)) {
                    ARouter.getInstance()
                            .navigation(AppProvider.class)
                            .openUri(Uri.parse(item.serviceUrl));
                    // The report event is sent only after a link has been opened.
                    ReportUtils.reportEvent("my_service_ServiceManual");
                }
            }
        });
        holder.findView(R.id.tvMedicalList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, VisitingCardAdapter.class);
                // Same rule as the service button, applied to medicalInterUrl.
                if (!TextUtils.equals(item.visitState, "1") && !TextUtils.isEmpty(item.medicalInterUrl)) {
                    ARouter.getInstance()
                            .navigation(AppProvider.class)
                            .openUri(Uri.parse(item.medicalInterUrl));
                    ReportUtils.reportEvent("my_service_Networkinventory");
                }
            }
        });
    }
}
