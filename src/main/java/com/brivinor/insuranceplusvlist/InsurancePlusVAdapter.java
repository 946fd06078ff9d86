/*
 * Binds a list of insurance products into RecyclerView rows and reports row taps to a listener.
 * setItems copies the given list into the adapter's own list and refreshes every row.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the child views once.
 * onBindViewHolder fills the image, name, introduction and price and stores the product id as the
 * row's tag. A tap is logged with CrashTrail and, if a listener is set, forwarded with the id and
 * name.
 */
package com.brivinor.insuranceplusvlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.brivinor.R;
import com.brivinor.bean.InsurancePlusVList;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw Adapter type, so onBindViewHolder must cast the holder back to ViewHolder.
 */
public class InsurancePlusVAdapter extends RecyclerView.Adapter {
    private List<InsurancePlusVList.InsurancePlusV> items = new ArrayList<>();
    private CardClickListener listener;
    private Context context;

    public void setListener(CardClickListener listener) {
        this.listener = listener;
    }

    public InsurancePlusVAdapter(Context context) {
        this.context = context;
    }

    /**
     * Because the list is cleared and then copied, a later change to the caller's list does not
     * show here. Passing null makes addAll throw.
     */
    public void setItems(List<InsurancePlusVList.InsurancePlusV> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_insurance_plus_v_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final InsurancePlusVList.InsurancePlusV item = items.get(position);
        // Empty or null thumbnails skip the loader and show the default drawable, which is also
        // the loader's placeholder.
        if (!TextUtils.isEmpty(item.getThumbnailImage())) {
            ImageLoader.getInstance().loadImage(item.getThumbnailImage(), viewHolder.logoView, R.drawable.iv_vitality_product_detail_top, false);
        } else {
            viewHolder.logoView.setImageResource(R.drawable.iv_vitality_product_detail_top);
        }
        viewHolder.nameView.setText(item.getInsuranceName());
        viewHolder.descView.setText(item.getIntroduction());
        viewHolder.priceView.setText(context.getString(R.string.vitality_product_price, item.getPrice()));
        // The id is stored as a String tag because the click handler casts the tag back to String.
        // A recycled row gets its tag overwritten on each bind.
        viewHolder.rootView.setTag(String.valueOf(item.getInsuranceId()));
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is logged before the null check, so it is recorded even when no
                // listener is set.
                CrashTrail.getInstance().onClickEventEnter(view, InsurancePlusVAdapter.class);
                if (listener != null) {
                    String insuranceId = (String) view.getTag();
                    listener.onCardItemClick(insuranceId, item.getInsuranceName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView logoView;
        public TextView nameView;
        public TextView descView;
        public TextView priceView;
        public TextView buyButton;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_root_view);
            logoView = (ImageView) itemView.findViewById(R.id.iv_insurance_logo);
            nameView = (TextView) itemView.findViewById(R.id.tv_insurance_name);
            descView = (TextView) itemView.findViewById(R.id.tv_insurance_desc);
            priceView = (TextView) itemView.findViewById(R.id.tv_insurance_price);
            buyButton = (TextView) itemView.findViewById(R.id.btn_buy);
        }
    }

    public interface CardClickListener {
        void onCardItemClick(String insuranceId, String insuranceName);
    }
}
