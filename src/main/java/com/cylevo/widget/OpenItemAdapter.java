/*
 * RecyclerView adapter that shows each AutoRenewalOpen as a row with an icon, a title, an optional
 * tip badge and an optional payment-info line. It reports the tapped row's code through
 * OnItemClickListener. The adapter keeps its own list, filled by setItems, which replaces the old
 * contents and refreshes every row. In this package, AutoRenewalPayDialogManager is the listener.
 */
package com.cylevo.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.cylevo.bean.AutoRenewalOpen;
import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class OpenItemAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list: setItems clears and refills it, so later changes to the caller's
     * list do not appear until setItems runs again.
     */
    private List<AutoRenewalOpen> items = new ArrayList<>();

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Cast to Activity when icons are loaded, so it must be an Activity whenever an item has an
     * icon URL.
     */
    private Context context;

    public OpenItemAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AutoRenewalOpen> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_auto_renewal_open_item, parent, false);

        return new OpenItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OpenItemViewHolder viewHolder = (OpenItemViewHolder) holder;

        AutoRenewalOpen openItem = items.get(position);
        // Without a URL, the placeholder drawable is set directly, so a reused row never keeps an
        // earlier row's icon.
        if (!TextUtils.isEmpty(openItem.getIconUrl())) {
            ImageLoader.getInstance().loadPlaceholderImage((Activity) context,
                    openItem.getIconUrl(), viewHolder.icon, R.drawable.bg_integral_9);
        } else {
            viewHolder.icon.setImageResource(R.drawable.bg_integral_9);
        }
        viewHolder.title.setText(openItem.getTitle());
        // Both branches set visibility because holders are reused; a row without tips must hide a
        // badge shown for an earlier item.
        if (!TextUtils.isEmpty(openItem.getTips())) {
            viewHolder.tips.setVisibility(View.VISIBLE);
            viewHolder.tips.setBackgroundResource(R.drawable.bg_pay_select_tip);
            viewHolder.tips.setText(openItem.getTips());
        } else {
            viewHolder.tips.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(openItem.getPayInfoTips())) {
            viewHolder.payInfoTips.setVisibility(View.GONE);
        } else {
            viewHolder.payInfoTips.setVisibility(View.VISIBLE);
            viewHolder.payInfoTips.setText(openItem.getPayInfoTips());
        }

        // A new listener is attached on every bind and captures this row's item, so a tap reports
        // the code of the item currently shown.
        viewHolder.layout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, OpenItemAdapter.class);
                        if (listener != null) {
                            listener.onItemClick(openItem.getCode());
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class OpenItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Whole-row container that receives the tap.
         */
        public RelativeLayout layout;

        public ImageView icon;

        public TextView title, tips;
        TextView payInfoTips;

        public OpenItemViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout_pay_health_bag);
            icon = itemView.findViewById(R.id.icon_open);
            title = itemView.findViewById(R.id.tv_open);
            tips = itemView.findViewById(R.id.tv_open_tip);
            payInfoTips = itemView.findViewById(R.id.tv_sub_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String code);
    }
}
