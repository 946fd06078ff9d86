/*
 * Lists a customer's policies and marks each as usable or not for a given service. policyType
 * picks which pair of status labels is shown. Each policy's doctor-type permission decides how its
 * row looks. A usable row shows text with an arrow and forwards clicks. An unusable row shows the
 * same values only as hints and is disabled. Clicks reach the owner's listener with the row
 * position as the view tag.
 */
package com.pa.health.comp.service.apply.prelicensing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.comp.service.R;
import com.pa.health.lib.common.bean.PreAuthorizePolicyList;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class SelectedPolicyAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
    /**
     * Held by reference and read directly by getItemCount and binding, so the caller must notify
     * the adapter after changing the list.
     */
    private List<PreAuthorizePolicyList.ContentBean> policies = new ArrayList<>();

    private View.OnClickListener clickListener;
    private Context context;
    /**
     * Fixed at construction and used only to pick the label pair in onBindViewHolder.
     */
    private int policyType;

    public SelectedPolicyAdapter(Context context,
            List<PreAuthorizePolicyList.ContentBean> policies, int policyType)
    {
        this.context = context;
        this.policies = policies;
        this.policyType = policyType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.service_adapter_selected_policy,
                null);
        return new SelectedPolicyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        SelectedPolicyHolder holder = (SelectedPolicyHolder) viewHolder;

        // The tag is set before the permission check, so every row, enabled or not, carries its
        // position.
        holder.itemView.setTag(position);
        PreAuthorizePolicyList.ContentBean content = policies.get(position);

        // The default labels apply for policyType 1 and for any value other than 2 or 3. Types 2
        // and 3 swap in their own pair; for example, policyType 3 shows the apply_dirce strings.
        String keshenqing = context.getString(R.string.service_adapter_selected_policy_keshenqing);
        String bukeshen = context.getString(R.string.service_adapter_selected_policy_no_service);
        if (1 == policyType)
        {
        } else if (2 == policyType)
        {
            keshenqing = context.getString(R.string.service_adapter_see_doctor_pre);
            bukeshen = context.getString(R.string.service_adapter_see_doctor_no_pre);
        } else if (3 == policyType)
        {
            keshenqing = context.getString(R.string.service_adapter_apply_dirce_pre);
            bukeshen = context.getString(R.string.service_adapter_apply_dirce_no_pre);
        }

        // 1 可用 2 不可用
        if (1 == content.getDoctorTypePermission())
        {
            // Each branch sets text, hint, arrow, listener and enabled state together, since a
            // recycled holder may last have shown the opposite case.
            holder.productNameText.setText(content.getInsuranceName());
            holder.productNameText.setHint("");
            // The insurant label and the insurant name are joined with a single space.
            holder.insurantNameText.setText(context.getString(R.string.service_label_beibaoren)
                    + " "
                    + content.getInsurantName());
            holder.insurantNameText.setHint("");
            holder.descText.setText(keshenqing);
            holder.descText.setHint("");
            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(this);
            holder.itemView.setEnabled(true);
        } else if (2 == content.getDoctorTypePermission())
        {
            // Every value moves into the hints with empty text, so the row renders in hint
            // styling. The listener is cleared as well as the row being disabled.
            holder.productNameText.setText("");
            holder.productNameText.setHint(content.getInsuranceName());
            holder.insurantNameText.setText("");
            holder.insurantNameText
                    .setHint(context.getString(R.string.service_label_beibaoren)
                            + " "
                            + content.getInsurantName());
            holder.descText.setText("");
            holder.descText.setHint(bukeshen);
            holder.arrowIcon.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setEnabled(false);
        }
    }


    @Override
    public int getItemCount()
    {
        return policies.size();
    }

    /**
     * Reached only from permission-1 rows. The owner's listener reads the row position from
     * v.getTag().
     */
    @Override
    public void onClick(View v)
    {
		CrashTrail.getInstance().onClickEventEnter(v,SelectedPolicyAdapter.class);
        if (clickListener != null)
        {
            clickListener.onClick(v);
        }
    }

    /**
     * The field is read at click time, so the listener may be set after rows are bound.
     */
    public void setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    final static class SelectedPolicyHolder extends RecyclerView.ViewHolder
    {
        View itemView;

        TextView productNameText;
        TextView insurantNameText;
        TextView descText;
        ImageView arrowIcon;

        View dividerView;

        public SelectedPolicyHolder(View itemView)
        {
            super(itemView);

            this.itemView = itemView;

            productNameText = itemView.findViewById(R.id.tv_product_name);
            insurantNameText = itemView.findViewById(R.id.tv_insurant_name);
            descText = itemView.findViewById(R.id.tv_desc);
            arrowIcon = itemView.findViewById(R.id.iv_right);
            dividerView = itemView.findViewById(R.id.view_divider_bottom);
        }
    }


}
