/*
 * Base RecyclerView adapter for a list of doctor-type rows. It inflates each row from one layout
 * into a DoctorTypeViewHolder and counts rows from the shared list, while binding each row is left
 * to subclasses. The adapter is also a click listener that forwards clicks to one optional item
 * listener.
 */
package com.pa.health.comp.service.apply.basepre;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.comp.service.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.List;

@Instrumented
public abstract class DoctorTypeAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    protected List<T> items;
    private View.OnClickListener itemClickListener;

    public DoctorTypeAdapter(Context context, List<T> items) {
        this.context = context;
        // The list is kept by reference, so callers that change it must notify the adapter
        // themselves.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.service_adapter_see_doctor_type, null);
        return new DoctorTypeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Every click is recorded with CrashTrail before forwarding; with no listener set the
        // click ends here.
        CrashTrail.getInstance().onClickEventEnter(v, DoctorTypeAdapter.class);
        if (itemClickListener != null) {
            itemClickListener.onClick(v);
        }
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * Holds the arrow, type label and bottom divider views of one row, looked up once, so
     * subclasses can bind them directly.
     */
    public final static class DoctorTypeViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView arrowIcon;
        public TextView typeText;
        public View bottomDivider;

        public DoctorTypeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            this.arrowIcon = itemView.findViewById(R.id.iv_arrow);
            this.typeText = itemView.findViewById(R.id.tv_doctor_type);
            this.bottomDivider = itemView.findViewById(R.id.view_bottom_divider);
        }
    }
}
