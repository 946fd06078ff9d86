/*
 * Binds a list of claim records to RecyclerView rows, showing status, title, insured person, apply
 * time, paid amount, tags and a strip of action buttons for each row. setData replaces the backing
 * list and refreshes the list. onBindViewHolder fills the text through bindItemData and wires row
 * and header clicks through bindItemClicks. It then builds button items whose clicks are routed by
 * button code to the AdapterListener and tracked by trackEvent. Every callback checks the listener
 * for null, so clicks do nothing until setListener has been called.
 */
package com.pa.health.comp.service.claimlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.base.widget.DebounceClickListener;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ClaimInfo;
import com.pa.health.comp.service.view.view.ListPupView;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.ClaimListButtonBean;
import com.cylevo.bean.ClaimListTagBean;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 报案列表adapter
 */

public class ClaimListAdapter extends RecyclerView.Adapter {

    private static final String TAG = "a";
    /**
     * Owned by the adapter: setData adds the caller's items into it, so later adds or removes on
     * the caller's list don't change the rows until setData runs again.
     */
    private List<ClaimInfo> claimInfos = new ArrayList<>();
    private Context context;
    /**
     * Shared scratch list, cleared and refilled on every bind before it is handed to that row's
     * button widget.
     */
    private List<ListPupView.ButtonItem> buttonItems = new ArrayList<>();
    /**
     * May be null; every click path checks it before calling.
     */
    AdapterListener listener;

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row, tag and button clicks; which button callback fires depends on the button
     * code checked in onBindViewHolder.
     */
    public interface AdapterListener {

        void onClaimClick(ClaimInfo claimInfo);

        void onInfoButtonClick(ClaimInfo docuno, String routerUrl);

        void onRouterClick(String routerUrl);

        void onDocButtonClick(String claim, String routerUrl);

        void onClaimButtonClick(String claim, String status, String routerUrl);

        void onTagClick(String url);

        void onRevokeClick(String docNo, String routerUrl);
    }


    public ClaimListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list must be non-null; an empty list leaves zero rows, and notifyDataSetChanged rebinds
     * every visible row.
     */
    public void setData(List<ClaimInfo> list) {
        claimInfos.clear();
        claimInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Inflated with a null parent, so the inflater does not apply the layout params declared
        // on the item's root view.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.service_fragment_claim_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.position = i;
        // Only the first row shows the top split line; recycled holders reset it on every bind.
        holder.splitLineTop.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        ClaimInfo claimInfo = claimInfos.get(i);
        int type = claimInfo.getType();
        bindItemData(type, holder, claimInfo);

        bindItemClicks(holder, claimInfo);

        buttonItems.clear();

        // A null or empty button list hides the button strip completely.
        if (claimInfo.getButtonInfoList() != null && claimInfo.getButtonInfoList().size() > 0) {
            holder.buttonWidget.setVisibility(View.VISIBLE);
            for (int j = 0; j < claimInfo.getButtonInfoList().size(); j++) {
                ClaimListButtonBean bean = claimInfo.getButtonInfoList().get(j);

                holder.buttonWidget.setVisibility(View.VISIBLE);
                // Each button gets its own listener that captures this row's claim and bean, so a
                // click acts on the record bound at that time.
                buttonItems.add(new ListPupView.ButtonItem(bean.getButtonName(), bean.getIsSpecialStyle(), new ClaimClickListener(claimInfo) {
                    @Override
                    public void onClick(View v) {
                        // Codes C01 to C04 each go to a dedicated callback; any other code,
                        // including null, falls through to onRouterClick with the button's router.
                        if ("C01".equals(bean.getButtonCode())) {
                            if (listener != null) {
                                listener.onClaimButtonClick(claimInfo.getDocuno(), claimInfo.getTypeName(), bean.getButtonRouter());
                            }
                        } else if ("C02".equals(bean.getButtonCode())) {
                            if (listener != null) {
                                listener.onDocButtonClick(claimInfo.getDocuno(), bean.getButtonRouter());
                            }
                        }else if("C03".equals(bean.getButtonCode())){
                            if(listener!=null){
                                listener.onInfoButtonClick(claimInfo,bean.getButtonRouter());
                            }
                        }else if("C04".equals(bean.getButtonCode())){
                            if(listener !=null){
                                listener.onRevokeClick(claimInfo.getDocuno(),bean.getButtonRouter());
                            }
                        }else {
                            if(listener!=null){
                                listener.onRouterClick(bean.getButtonRouter());
                            }
                        }

                        // Tracked after dispatch for every code; a null or empty code is sent with
                        // no content parameter.
                        trackEvent("My_Service_claim_arrears",bean.getButtonCode());
                    }
                }));
            }
            holder.buttonWidget.setDataSource(buttonItems, 3);
        } else {
            holder.buttonWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Item and header open the same claim; each click is first reported to CrashTrail with the
     * view and this adapter's class.
     */
    private void bindItemClicks(ViewHolder holder, final ClaimInfo claimInfo) {

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ClaimListAdapter.class);

                if (listener != null) {
                    listener.onClaimClick(claimInfo);
                }
            }
        });

        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ClaimListAdapter.class);

                if (listener != null) {
                    listener.onClaimClick(claimInfo);
                }
            }
        });

    }

    private void bindItemData(int type, ViewHolder holder, ClaimInfo claimInfo) {
        LogUtil.e(TAG, "order type is: " + type);
        holder.claimStatusView.setText(claimInfo.getTypeName());
        setStatusColor(claimInfo.getSubdivideType(), holder.claimStatusView);
        // For type 2 the title uses the apply time instead of the document number, and the
        // separate apply-time line is hidden.
        holder.claimNameView.setText(context.getString(R.string.service_claim_detail_label_claim_title, (2 == type) ? claimInfo.getApplyTime() : claimInfo.getDocuno()));
        holder.applyTimeView.setVisibility(2 == type ? View.GONE : View.VISIBLE);
        holder.applyTimeView.setText(context.getString(R.string.service_claim_label_apply_time2, claimInfo.getApplyTime()));
        // Only type 5 shows the money line, although its text is set for every type.
        holder.moneyView.setVisibility(5 == type ? View.VISIBLE : View.GONE);
        // Formatted with two decimals in the default locale, so an amount of 12.5 shows as 12.50.
        holder.moneyView.setText(context.getString(R.string.service_claim_detail_label_actual_pay_money2, String.format(Locale.getDefault(), "%.2f", Float.valueOf(claimInfo.getExamAmt()))));
        holder.personView.setText(context.getString(R.string.claim_list_label_claim_person2, claimInfo.getInsurantPersonName()));

        //理赔tag展示
        if (claimInfo.getTagList() != null && claimInfo.getTagList().size() > 0) {
            holder.tagListLayout.setVisibility(View.VISIBLE);

            // Old tag views are removed first, because a recycled holder still carries the tags of
            // its previous record.
            holder.tagListLayout.removeAllViews();
            for (final ClaimListTagBean bean : claimInfo.getTagList()) {
                View convertView = LayoutInflater.from(context).inflate(R.layout.service_claim_tag, null);
                TextView tagView = convertView.findViewById(R.id.tv_claim_tag);
                tagView.setText(bean.getTagName());

                // The tag code picks a matching text color and background pair; any code other
                // than M, Q or VIP, null included, gets the last pair.
                if ("M".equals(bean.getTagCode())) {
                    tagView.setTextColor(context.getResources().getColor(R.color.color_4A90E2));
                    tagView.setBackgroundResource(R.drawable.service_claim_tag_blue);
                } else if ("Q".equals(bean.getTagCode())) {
                    tagView.setTextColor(context.getResources().getColor(R.color.color_FF7300));
                    tagView.setBackgroundResource(R.drawable.service_claim_tag_orange);
                } else if ("VIP".equals(bean.getTagCode())) {
                    tagView.setTextColor(context.getResources().getColor(R.color.color_397812));
                    tagView.setBackgroundResource(R.drawable.service_claim_tag_green);
                } else {
                    tagView.setTextColor(context.getResources().getColor(R.color.color_FF3232));
                    tagView.setBackgroundResource(R.drawable.service_claim_tag_red);
                }

                // Only tags with a non-empty router are clickable, and the debounced listener
                // ignores quick repeat taps.
                if (!TextUtils.isEmpty(bean.getTagRouter())) {
                    tagView.setOnClickListener(new DebounceClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            if (listener != null) {
                                listener.onTagClick(bean.getTagRouter());
                            }
                        }
                    });
                }

                holder.tagListLayout.addView(convertView);
            }
        } else {
            holder.tagListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 状态为3或8时显示红色,其余显示深黑色
     *
     * @param status 状态
     * @param textView 控件
     */
    private void setStatusColor(String status, TextView textView) {
        // Compares the subdivide type as a string; null or any value other than 3 or 8 gets the
        // dark color.
        if ("3".equals(status) || "8".equals(status)) {
            textView.setTextColor(context.getResources().getColor(R.color.color_FE0000));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.black_dark));
        }
    }

    @Override
    public int getItemCount() {
        return claimInfos.size();
    }

    /**
     * Looks up the row's child views once per inflated view so that later binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public int position;

        public View splitLineTop;

        public ConstraintLayout itemLayout;
        public TextView claimNameView;
        public TextView claimStatusView;
        public TextView personView;
        public TextView applyTimeView;
        public TextView moneyView;
        public ImageView arrowView;
        public ListPupView buttonWidget;

        public LinearLayout tagListLayout; // 理赔tag列表布局

        public LinearLayout headerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            splitLineTop = itemView.findViewById(R.id.split_line_top);
            claimNameView = (TextView) itemView.findViewById(R.id.tv_claim_name);
            claimStatusView = (TextView) itemView.findViewById(R.id.tv_claim_status);
            personView = (TextView) itemView.findViewById(R.id.tv_claim_person);
            applyTimeView = (TextView) itemView.findViewById(R.id.tv_claim_apply_time);
            moneyView = (TextView) itemView.findViewById(R.id.tv_claim_money);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);
            buttonWidget = (ListPupView) itemView.findViewById(R.id.buttonWidget);
            tagListLayout = (LinearLayout) itemView.findViewById(R.id.layout_tag_list);
            headerLayout = itemView.findViewById(R.id.layout_header);
            itemLayout = itemView.findViewById(R.id.layout_claim_item);
        }
    }

    @Instrumented
    public abstract class ClaimClickListener implements View.OnClickListener {
        protected ClaimInfo claimInfo;

        public ClaimClickListener(ClaimInfo claimInfo) {
            this.claimInfo = claimInfo;
        }
    }

    /**
     * The key is sent as both event id and label; content is added only when non-empty, otherwise
     * the map is empty.
     */
    private void trackEvent(String key,String content){
        Map<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        StatisticsInitializer.trackClickWithParams(key, key, params);
    }
}
