/*
 * Shows a plain list of appointment records. Each row has the hospital, department, admission
 * date, type and progress, plus update and cancel buttons. The adapter keeps its own copy of the
 * records, which setServiceList replaces as a whole. Binding fills the text views and attaches new
 * click handlers that capture the row's record and forward it to whichever of the three listeners
 * the host has set. Listeners can be set at any time, because each handler reads the field when
 * the click fires.
 */
package com.pa.health.comp.service.record.appointment;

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

public class AppointmentListAdapter extends RecyclerView.Adapter {

    private static final String TAG = "a";
    private Context context;
    /**
     * Owned copy. setServiceList clears and refills it, so later changes to the caller's list do
     * not show until it is passed again.
     */
    private List<ServiceInfo> serviceList = new ArrayList<ServiceInfo>();
    private OnItemClickListener itemClickListener;
    private AppointmentListAdapter.OnCancelClickListener cancelListener;
    private AppointmentListAdapter.OnUpdateClickListener updateListener;

    public AppointmentListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<ServiceInfo> getServiceList() {
        return serviceList;
    }

    /**
     * Replaces every row and redraws the whole list. The argument must not be null, because addAll
     * throws on null.
     */
    public void setServiceList(List<ServiceInfo> serviceList) {
        this.serviceList.clear();
        this.serviceList.addAll(serviceList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its XML root layout params are not applied. The
        // explicit MATCH_PARENT width and WRAP_CONTENT height make the row span the list.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_fragment_appointment_list_item, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new AppointmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppointmentViewHolder viewHolder = (AppointmentViewHolder) holder;
        // Stores the bound position on the holder. The click handlers use the captured record
        // instead.
        viewHolder.position = position;
        final ServiceInfo serviceInfo = serviceList.get(position);
        viewHolder.nameView.setText(serviceInfo.getHospitalName());
        viewHolder.deptView.setText(serviceInfo.getAppointOrDirectPayHosDeptName());
        viewHolder.dateView.setText(serviceInfo.getDateInPatient());
        viewHolder.typeView.setText(serviceInfo.getAppointOrDirectPayTypeName());
        viewHolder.statusView.setText(serviceInfo.getAppointOrDirectPayProgressName());
        // The update area is shown only when the record's update flag is exactly 1; any other
        // value hides it.
        if (1 == serviceInfo.getIsUpdate()) {
            //显示修改和取消
            viewHolder.updateLayout.setVisibility(View.VISIBLE);
        } else {
            //只显示取消
            viewHolder.updateLayout.setVisibility(View.GONE);
        }
        // Handlers are created again on every bind, so a recycled row always reports the record it
        // currently shows.
        bindClickListeners(viewHolder, serviceInfo);
    }

    /**
     * Each handler first reports the click to CrashTrail, then calls the matching listener if one
     * is set. If the listener is unset, the click does nothing further.
     */
    private void bindClickListeners(AppointmentViewHolder viewHolder, final ServiceInfo serviceInfo) {
        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AppointmentListAdapter.class);
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(serviceInfo);
                }
            }
        });
        viewHolder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AppointmentListAdapter.class);
                if (null != updateListener) {
                    // The update listener gets only the record's appointment number, while the
                    // item and cancel listeners get the whole record.
                    updateListener.onUpdateClick(serviceInfo.getAppointOrDirectPayNo());
                }
            }
        });
        viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AppointmentListAdapter.class);
                if (null != cancelListener) {
                    cancelListener.onCancelClick(serviceInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    class AppointmentViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView statusView;
        public TextView deptView;
        public TextView dateView;
        public TextView typeView;
        public View contentView;
        public View updateLayout;
        public TextView updateButton;
        private TextView cancelButton;
        /**
         * Written on each bind; nothing in this adapter reads it.
         */
        public int position;

        public AppointmentViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            deptView = (TextView) itemView.findViewById(R.id.tv_appointment_dept);
            dateView = (TextView) itemView.findViewById(R.id.tv_date_in_patient);
            typeView = (TextView) itemView.findViewById(R.id.tv_appointment_type);
            contentView = itemView.findViewById(R.id.ll_content_item_content);
            updateLayout = itemView.findViewById(R.id.ll_appointment_update);
            updateButton = (TextView) itemView.findViewById(R.id.btn_appointment_update);
            cancelButton = (TextView) itemView.findViewById(R.id.btn_appointment_cancel);
        }
    }

    public interface OnCancelClickListener {
        public void onCancelClick(ServiceInfo info);
    }

    public interface OnUpdateClickListener {
        public void onUpdateClick(String appointmentId);
    }

    public interface OnItemClickListener {
        public void onItemClick(ServiceInfo info);
    }

    /**
     * 取消就诊按钮点击事件
     *
     * @param cancelListener 自定义监听
     */
    public void setCancelListener(AppointmentListAdapter.OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 修改就诊按钮点击事件
     *
     * @param updateListener 自定义监听
     */
    public void setUpdateListener(AppointmentListAdapter.OnUpdateClickListener updateListener) {
        this.updateListener = updateListener;
    }
}
