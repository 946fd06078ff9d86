/*
 * Adapter listing insured people by name: each holder sets the name text and marks the row
 * selected when selfSeleted is true, so any selected-state styling in the layout follows that
 * flag.
 */
package com.health.creditdetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.SafeguardBean;

public class SafeguardNameAdapter extends BaseRecyclerAdapter<SafeguardBean> {
    public SafeguardNameAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Returns the base adapter's count unchanged.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_safeguard_name, parent, false);
        return new SafeguardNameViewHolder(v);
    }

    /**
     * An inner, non-static holder, so each instance holds a reference to its adapter.
     */
    class SafeguardNameViewHolder extends BaseViewHolder<SafeguardBean> {
        TextView nameView;
        public SafeguardNameViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) findView(R.id.tvName);
        }

        @Override
        protected void bindData(BaseViewHolder holder, final SafeguardBean data, int position) {
            super.bindData(holder, data, position);

            nameView.setText(data.insurantName);
            // Selection is set on every bind, so a recycled row never keeps another person's
            // selected state.
            nameView.setSelected(data.selfSeleted);
        }
    }
}
