/*
 * Shows renewal reminder rows, each backed by a RenewalItem. getItemViewType returns the item's
 * own type, and onCreateItemViewHolder maps that type to a layout. Types 1 to 4 use a two-line
 * label-and-content layout, filled per type by RenewalViewHolder; type 5 uses a product layout
 * that shows only the title. RenewalItem is a flat bean, and its type decides which of its fields
 * get read.
 */
package com.pa.health.insurance.renewal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.insurance.R;

/**
 * 续保列表适配器
 */

public class RenewalAdapter extends BaseRecyclerAdapter<RenewalAdapter.RenewalItem> {

    public RenewalAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type outside 1 to 5, and that null is what gets returned.
        BaseViewHolder viewHolder = null;
        // Cases 1 to 4 equal RenewalItem's TYPE_NORMAL, TYPE_POLICY_HOLDER, TYPE_INSURED_PERSON
        // and TYPE_PRICE; 5 has no named constant in RenewalItem.
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
                viewHolder = new RenewalViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.insurance_adapter_remind_renewal_list, parent, false));
                break;
            case 5:
                viewHolder = new RenewalProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.insurance_adapter_remind_renewal_product_list, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the base class's items list, so the position must be within that list.
        RenewalItem p = items.get(position);
        return p.getType();
    }

    @Override
    public int getItemCount() {
        // Returns the base count unchanged.
        return super.getItemCount();
    }

    /**
     * Holds references to one two-line row layout, used for every type from 1 to 4.
     */
    class RenewalViewHolder extends BaseViewHolder<RenewalItem> {
        private View dividerView;
        private TextView titleView;  //标题
        private TextView label1View; //例如“保单号：”
        private TextView label2View;
        private TextView content1View;//例如保单号后面的内容
        private TextView content2View;

        RenewalViewHolder(View itemView) {
            super(itemView);
            // Looks the child views up once, at creation, so each bind only sets values on views
            // already found.
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            label1View = (TextView) itemView.findViewById(R.id.tv_label1);
            label2View = (TextView) itemView.findViewById(R.id.tv_label2);
            content1View = (TextView) itemView.findViewById(R.id.tv_content1);
            content2View = (TextView) itemView.findViewById(R.id.tv_content2);
            dividerView = itemView.findViewById(R.id.divider);
        }

        @Override
        protected void bindData(BaseViewHolder holder, RenewalItem item, int position) {
            super.bindData(holder, item, position);
            titleView.setText(item.getTitle());

            // Each branch sets the second row's visibility, the divider and the text colour again,
            // because holders are recycled. A holder last bound as a price row has label2 and
            // content2 INVISIBLE and the divider GONE, so a later normal row must make them
            // VISIBLE again. Type 5 never reaches this holder.
            switch (item.getType()) {
                case RenewalItem.TYPE_NORMAL:
                    label1View.setText(R.string.insurance_remind_renewal_item_policy_no);
                    label2View.setText(R.string.insurance_remind_renewal_item_policy_duration);
                    content1View.setText(item.getPolicyNo());
                    content2View.setText(item.getDuration());
                    // Normal and person rows use black_light for the first value, while price rows
                    // use primary, so the colour is set in every branch.
                    content1View.setTextColor(activity.getResources().getColor(R.color.black_light));
                    label2View.setVisibility(View.VISIBLE);
                    content2View.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                    break;
                case RenewalItem.TYPE_POLICY_HOLDER:
                case RenewalItem.TYPE_INSURED_PERSON:
                    // Policy holder and insured person rows share labels and read name and number
                    // rather than policyNo and duration.
                    label1View.setText(R.string.insurance_remind_renewal_item_name);
                    label2View.setText(R.string.insurance_remind_renewal_item_no);
                    content1View.setText(item.getName());
                    content2View.setText(item.getNumber());
                    content1View.setTextColor(activity.getResources().getColor(R.color.black_light));
                    label2View.setVisibility(View.VISIBLE);
                    content2View.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                    break;
                case RenewalItem.TYPE_PRICE:
                    label1View.setText(R.string.insurance_remind_renewal_item_price);
                    content1View.setText(item.getPrice());
                    content1View.setTextColor(activity.getResources().getColor(R.color.primary));
                    // INVISIBLE keeps the second line's space in the layout, while GONE on the
                    // divider below removes it entirely.
                    label2View.setVisibility(View.INVISIBLE);
                    content2View.setVisibility(View.INVISIBLE);
                    dividerView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    class RenewalProductViewHolder extends BaseViewHolder<RenewalAdapter.RenewalItem> {

        public RenewalProductViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, RenewalAdapter.RenewalItem item, int position) {
            super.bindData(holder, item, position);
            // Only the title is shown; setText2 comes from the base holder and looks the view up
            // by id on each bind.
            setText2(R.id.tv_title, item.getTitle());
        }

    }

    /**
     * A single bean serves every row type; fields that do not belong to the current type are
     * simply left unset and never read.
     */
    static class RenewalItem {
        static final int TYPE_NORMAL = 1;
        static final int TYPE_POLICY_HOLDER = 2;
        static final int TYPE_INSURED_PERSON = 3;
        static final int TYPE_PRICE = 4;

        /**
         * Defaults to 0 if setType is never called; 0 matches no case in onCreateItemViewHolder,
         * so that row gets a null holder.
         */
        private int type;
        private String title;
        //-----------------------以上属性，所有类别都用------------------------
        private String policyNo;
        private String duration;
        //-----------------------以上属性，TYPE_NORMAL属性------------------------

        private String name;
        private String number;
        //-----------------------以上属性，TYPE_POLICY_HOLDER、TYPE_INSURED_PERSON属性------------------------
        private String price;
        //-----------------------以上属性，TYPE_PRICE属性------------------------

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPolicyNo() {
            return policyNo;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
