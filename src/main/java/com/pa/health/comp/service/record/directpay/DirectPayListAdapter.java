/*
 * Shows a RecyclerView list of ServiceInfo records, where each row displays the hospital name,
 * department, inpatient date, type name and progress name. setItems replaces the adapter's own
 * list and redraws everything. onCreateViewHolder inflates a row and caches its views in an
 * ItemViewHolder. onBindViewHolder fills that row from the record at its position and attaches a
 * click handler. The handler passes that same record to the registered OnServiceClickListener, if
 * one is set.
 */
package com.pa.health.comp.service.record.directpay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ServiceInfo;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * 直接赔付列表适配器
 */
public class DirectPayListAdapter extends RecyclerView.Adapter {

    private static final String TAG = "a";

    private Context context;
    /**
     * The adapter owns this list and copies the caller's elements into it, so later additions or
     * removals on the caller's list do not change what is shown.
     */
    private List<ServiceInfo> items = new ArrayList<>();
    /**
     * May stay null, in which case row clicks are recorded but otherwise ignored.
     */
    private OnServiceClickListener listener;

    public interface OnServiceClickListener {
        void onServiceClick(ServiceInfo safeguard);
    }

    public DirectPayListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnServiceClickListener listener) {
        this.listener = listener;
    }

    /**
     * An empty list clears the view to zero rows, while a null list makes addAll throw
     * NullPointerException after items has already been cleared.
     */
    public void setItems(List<ServiceInfo> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params of the XML root, so the next line
        // sets full-width, wrap-height params explicitly; without them the row would not stretch
        // across the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_fragment_directpay_list_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.position = position;
        ServiceInfo serviceInfo = items.get(position);
        viewHolder.nameTV.setText(serviceInfo.getHospitalName());
        viewHolder.deptTV.setText(serviceInfo.getAppointOrDirectPayHosDeptName());
        viewHolder.dateTV.setText(serviceInfo.getDateInPatient());
        viewHolder.typeTV.setText(serviceInfo.getAppointOrDirectPayTypeName());
        viewHolder.statusTV.setText(serviceInfo.getAppointOrDirectPayProgressName());
        // A recycled holder gets a new listener on every bind, so a click always reports the
        // record now shown rather than the one bound earlier.
        bindClickListener(viewHolder, serviceInfo);
    }

    //绑定点击事件
    private void bindClickListener(ItemViewHolder viewHolder, final ServiceInfo info) {
        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click is recorded with CrashTrail before it is dispatched, so this happens
                // even when no listener is set.
                CrashTrail.getInstance().onClickEventEnter(view, DirectPayListAdapter.class);

                if (null != listener) {
                    listener.onServiceClick(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks each row view up once, when the holder is created, so binding does not repeat
     * findViewById calls.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTV;
        public TextView statusTV;
        public TextView deptTV;
        public TextView dateTV;
        public TextView typeTV;
        /**
         * Only this inner layout takes clicks, not the whole itemView.
         */
        public View contentView;

        public int position;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameTV = (TextView) itemView.findViewById(R.id.tv_name);
            statusTV = (TextView) itemView.findViewById(R.id.tv_status);
            deptTV = (TextView) itemView.findViewById(R.id.tv_appointment_dept);
            dateTV = (TextView) itemView.findViewById(R.id.tv_date_in_patient);
            typeTV = (TextView) itemView.findViewById(R.id.tv_directpay_type);
            contentView = itemView.findViewById(R.id.ll_content_item_content);
        }
    }

}
