/*
 * Binds one claim row: its header, status color, applicant, amount, tag chips and action buttons,
 * and routes the row's clicks. Rendering branches on claimType. For "R", the row uses expense
 * strings, shows the reimbursement type, colors the status by the numeric type and hides tags.
 * Other types use claim strings and color by subdivideType. Button clicks go to itemListener when
 * it is set, otherwise to buttonListener; a row click notifies both. A single pupItems list is
 * cleared and rebuilt on every bind.
 */
package com.pa.health.insurance.claims.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.widget.DebounceClickListener;
import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.click.DebouncedClickListener;
import com.pa.health.insurance.claims.model.entity.ClaimsListInfoBean;
import com.pa.health.insurance.claims.view.popview.ListPupView;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.ClaimListButtonBean;
import com.cylevo.bean.ClaimListTagBean;
import com.cylevo.util.ListUtil;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ClaimListAdapter extends BaseAdapter2<ClaimsListInfoBean, BaseViewHolder> {

    /**
     * Package-private with no setter here, so it is assigned directly from the same package;
     * button clicks reach it only when itemListener is null.
     */
    ClaimButtonListener buttonListener;
    ClaimActionListener itemListener;
    private String claimType = "";
    /**
     * One list shared by every row; convert clears it and refills it with the current item's
     * buttons before handing it to that row's ListPupView.
     */
    private List<ListPupView.PopItem> pupItems = new ArrayList<>();

    public ClaimListAdapter(String type) {
        super(R.layout.insurance_adapter_claim_list_item);
        this.claimType = type;
    }

    public void setItemListener(ClaimActionListener listener) {
        this.itemListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final ClaimsListInfoBean item) {
        View topLine = holder.getView(R.id.split_line_top);
        // indexOf uses equals, so if an earlier item equals this one, the top divider stays
        // hidden; each call also scans the data list.
        topLine.setVisibility(getData().indexOf(item)==0?View.VISIBLE:View.GONE);
        TextView tvClaimNo = holder.getView(R.id.tv_header_name);
        TextView tvClaimType = holder.getView(R.id.tv_header_status);
        TextView tvPerson = holder.getView(R.id.tv_person);
        TextView tvReimbursementType = holder.getView(R.id.tv_apply_type);
        TextView tvMoney = holder.getView(R.id.tv_money);
        LinearLayout layoutTag = holder.getView(R.id.layout_tag_list);
        ListPupView listPupView = holder.getView(R.id.layout_button);
        View contentView = holder.getView(R.id.layout_item);
        tvClaimType.setText(item.typeName);
        holder.setText(R.id.tv_apply_time, mContext.getString(R.string.insurance_common_apply_date2, item.applyTime));

        // The amount is shown only for type 5, even though both branches below set its text.
        tvMoney.setVisibility(5 == item.type ? View.VISIBLE : View.GONE);

        if (TextUtils.equals("R", claimType)) {
            tvPerson.setText(mContext.getString(R.string.insurance_common_apply_person_name2, item.insurantPersonName));
            tvClaimNo.setText(mContext.getString(R.string.insurance_common_expense_number_string, item.docuno));

            // The numeric type is turned into a string for the color check; for example, type 3
            // becomes "3" and is drawn red.
            applyTypeColor(String.valueOf(item.type), tvClaimType);

            tvReimbursementType.setVisibility(View.VISIBLE);
            tvReimbursementType.setText(mContext.getString(R.string.insurance_expense_apply_type, item.reimburseTypeName));
            // Two decimals in the default locale; for example, 12.5 prints as "12.50", or "12,50"
            // in locales that use a decimal comma.
            tvMoney.setText(mContext.getString(R.string.insurance_common_real_money2, String.format(Locale.getDefault(), "%.2f", item.examAmt)));

        } else {
            tvPerson.setText(mContext.getString(R.string.insurance_common_claim_person2, item.insurantPersonName));
            tvClaimNo.setText(mContext.getString(R.string.insurance_common_claims_number_string, item.docuno));

            applyTypeColor(item.subdivideType, tvClaimType);

            tvReimbursementType.setVisibility(View.GONE);
            tvMoney.setText(mContext.getString(R.string.insurance_common_claims_real_pay_money, String.format(Locale.getDefault(), "%.2f", item.examAmt)));
        }


        // Tags appear only on rows that are not "R" and have a non-empty tagList.
        if (!ListUtil.isEmpty(item.tagList) && !TextUtils.equals("R", claimType)) {
            layoutTag.setVisibility(View.VISIBLE);
            // Clearing first stops a reused holder from keeping the chips of an earlier row.
            layoutTag.removeAllViews();
            for (final ClaimListTagBean tag : item.tagList) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.insurance_layout_list_tag, null);
                TextView tvTag = view.findViewById(R.id.tv_tag);
                tvTag.setText(tag.getTagName());
                // Tag colors: code "M" is blue, "Q" orange and "VIP" green; any other code, null
                // included, is red.
                if (TextUtils.equals("M", tag.getTagCode())) {
                    tvTag.setTextColor(mContext.getResources().getColor(R.color.color_4A90E2));
                    tvTag.setBackgroundResource(R.drawable.insurance_claim_tag_blue);
                } else if (TextUtils.equals("Q", tag.getTagCode())) {
                    tvTag.setTextColor(mContext.getResources().getColor(R.color.color_FF7300));
                    tvTag.setBackgroundResource(R.drawable.insurance_claim_tag_orange);
                } else if (TextUtils.equals("VIP", tag.getTagCode())) {
                    tvTag.setTextColor(mContext.getResources().getColor(R.color.color_397812));
                    tvTag.setBackgroundResource(R.drawable.insurance_claim_tag_green);
                } else {
                    tvTag.setTextColor(mContext.getResources().getColor(R.color.color_FF3232));
                    tvTag.setBackgroundResource(R.drawable.insurance_claim_tag_red);
                }
                // Only tags with a router get a click listener; each chip is freshly inflated, so
                // no stale listener survives from a previous bind.
                if (!TextUtils.isEmpty(tag.getTagRouter())) {
                    tvTag.setOnClickListener(new DebounceClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if (buttonListener != null) {
                                buttonListener.onTagRouted(tag.getTagRouter());
                            }
                        }
                    });
                }
                layoutTag.addView(view);
            }
        } else {
            layoutTag.setVisibility(View.GONE);
        }
        pupItems.clear();
        if (ListUtil.isEmpty(item.buttonInfoList)) {
            listPupView.setVisibility(View.GONE);
        } else {
            listPupView.setVisibility(View.VISIBLE);
            final String claimNo = item.docuno;
            for (int i = 0; i < item.buttonInfoList.size(); i++) {
                final ClaimListButtonBean btn = item.buttonInfoList.get(i);
                // Each button gets its own listener, which captures btn, claimNo and item from
                // this bind.
                pupItems.add(new ListPupView.PopItem(btn.getButtonName(), btn.getIsSpecialStyle(), new ClaimItemClickListener(item) {
                    @Override
                    public void onClick(View view) {
                        // When itemListener is set it takes every button click, and buttonListener
                        // is skipped entirely, tracking included.
                        if (itemListener != null) {
                            itemListener.onRouteOpened(btn.getButtonRouter());
                        } else if (buttonListener != null) {
                            // Button codes C01 to C04 each go to a different buttonListener
                            // method; any other code routes nowhere but is still tracked.
                            if (TextUtils.equals("C01", btn.getButtonCode())) {
                                buttonListener.onPupRouted(claimNo, item.typeName, btn.getButtonRouter());
                            } else if (TextUtils.equals("C02", btn.getButtonCode())) {
                                buttonListener.onButtonRouted(claimNo, btn.getButtonRouter());
                            } else if (TextUtils.equals("C03", btn.getButtonCode())) {
                                buttonListener.onItemRouted(claimNo, btn.getButtonRouter());
                            } else if (TextUtils.equals("C04", btn.getButtonCode())) {
                                buttonListener.onActionRouted(claimNo, btn.getButtonRouter());
                            }
                            // The button code is sent as the "content" value of the tracked event.
                            trackEvent("My_Service_claim_arrears",btn.getButtonCode());
                        }
                    }
                }));
            }
            listPupView.setDataSource(pupItems, 3);
        }
        // A row click notifies itemListener first, then buttonListener; both fire when both are
        // set.
        contentView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (itemListener != null) {
                    itemListener.onClaimClicked(item.docuno, item.examAmt);
                }
                if (buttonListener != null) {
                    buttonListener.onClaimRouted(item.docuno, item.claimsApplyId, item.examAmt);
                }
            }
        });

    }

    // Statuses "3" and "8" are highlighted in red
    private void applyTypeColor(String type, TextView tvClaimType) {
        // A null type falls through to the default black.
        if (TextUtils.equals("3", type) || TextUtils.equals("8", type)) {
            tvClaimType.setTextColor(mContext.getResources().getColor(R.color.color_FE0000));
        } else {
            tvClaimType.setTextColor(mContext.getResources().getColor(R.color.black_dark));
        }
    }

    /**
     * An inner class whose instances hold the row's item in bean; ClaimListAdapter creates an
     * anonymous subclass of it for each button.
     */
    @Instrumented
    public abstract class ClaimItemClickListener implements View.OnClickListener {

        protected ClaimsListInfoBean bean;

        public ClaimItemClickListener(ClaimsListInfoBean item) {
            this.bean = item;
        }
    }

    /**
     * Set through setItemListener; it takes row clicks and overrides the dispatch by button code.
     */
    public interface ClaimActionListener {
        void onClaimClicked(String number, float amt);

        void onRouteOpened(String router);
    }

    /**
     * Routes with the claim number for tags, rows and buttons, chosen by button code in convert.
     */
    public interface ClaimButtonListener {
        void  onTagRouted(String router);

        void onItemRouted(String no, String router);

        void onPupRouted(String no, String typeName, String router);

        void onClaimRouted(String no, String id, float amt);

        void onButtonRouted(String no, String router);

        void onActionRouted(String no, String router);
    }


    /**
     * The event name is sent both as the event and as its label; a null or empty label leaves
     * "content" out of the map.
     */
    private void trackEvent(String event,String label){
        Map<String,String> map = new HashMap<>();
        if(!TextUtils.isEmpty(label)){
            map.put("content",label);
        }
        StatisticsInitializer.trackClickWithParams(event,event,map);

    }
}
