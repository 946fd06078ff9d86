/*
 * Adapts the policy service rows to a RecyclerView and adds one footer view after them. Each row
 * shows an image, its title, description and status text, and a flow of tags. The status colour
 * and a dot depend on the item's numeric status and its type. Item clicks are wired by the
 * activity through BaseListAdapter.
 */
package com.pa.health.insurance.myorders.epolicyservicelist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.image.ImageLoader;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.PolicyServiceListContentBean;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.app.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EpolicyServiceListAdapter extends BaseListAdapter<PolicyServiceListContentBean> {

    public EpolicyServiceListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is the footer from getItemViewType; every other type inflates a service row.
        if (1 == viewType) {
            return new BottomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_adapter_epolicy_service_list_bottom, parent, false));
        }
        return new EpolicyServiceListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_adapter_epolicy_service_list, parent, false));
    }


    @Override
    public int getItemCount() {
        // Adds one slot for the footer. For example, 3 items give a count of 4, and a null list
        // gives 0 with no footer.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last item is the footer; with 3 items, position 3 returns 1. This
        // runs only when the count is above zero, so items is not null here.
        if (position == items.size()) {
            return 1;
        }
        return 2;
    }

    class EpolicyServiceListHolder extends BaseViewHolder<PolicyServiceListContentBean> {

        @BindView(R.id.tfl_bdfw_tag)
        TagFlowLayout tflBdfwTag;

        EpolicyServiceListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void bindData(BaseViewHolder holder, PolicyServiceListContentBean item, int pos) {
            super.bindData(holder, item, pos);
            ImageLoader.getInstance().loadImage(item.getPolicyPic(), (ImageView) holder.findView(R.id.iv_esl_left), -1);
            holder.setText4(R.id.tv_esl_top, item.getTitle())
                    .setText4(R.id.tv_esl_middle, item.getPolicyDesc())
                    .setText4(R.id.tv_esl_right, item.getStatusName());

            // status must be numeric, or parseInt throws NumberFormatException. When status is
            // empty, the row keeps the default text colour and hidden dot set here.
            holder.findView(R.id.view_dot).setVisibility(View.GONE);
            // Resets the colour and hides the dot before the status branches run. Holders are
            // reused, so a previous row's colour or dot would otherwise remain.
            holder.setTextColor(R.id.tv_esl_right, activity.getResources().getColor(R.color.black_light));
            if (!TextUtils.isEmpty(item.getStatus())) {
                if (3 == Integer.parseInt(item.getStatus())) {
                    holder.setTextColor(R.id.tv_esl_right, activity.getResources().getColor(R.color.primary));
                } else {
                    // For type 7 the status is shown as a pending count inside a formatted string,
                    // replacing the statusName text. For example, status "2" is passed into
                    // insurance_assure_list_todo.
                    if (7 == item.getType()) {
                        //补充健康告知 显示待补充数
                        holder.setTextColor(R.id.tv_esl_right, activity.getResources().getColor(R.color.primary));
                        holder.setText4(R.id.tv_esl_right, activity.getString(R.string.insurance_assure_list_todo, item.getStatus()));
                    } else {
                        holder.setTextColor(R.id.tv_esl_right, activity.getResources().getColor(R.color.black_light));
                    }
                }
                View dotView = holder.findView(R.id.view_dot);
                Integer status = Integer.parseInt(item.getStatus());

                // Type 1 overrides the colour chosen above. For example, type 1 with status 3
                // first gets primary, then falls to the last branch and ends black_dark with the
                // dot hidden.
                if (1 == item.getType()) {
                    if (1 == status) {
                        dotView.setVisibility(View.VISIBLE);
                        holder.setTextColor(R.id.tv_esl_right, activity.getResources().getColor(R.color.primary));
                    } else if (2 == status) {
                        dotView.setVisibility(View.GONE);
                        holder.setTextColor(R.id.tv_esl_right, activity.getResources().getColor(R.color.primary));
                    } else {
                        dotView.setVisibility(View.GONE);
                        holder.setTextColor(R.id.tv_esl_right, activity.getResources().getColor(R.color.black_dark));
                    }
                }
            }


            // A new TagAdapter is built on every bind, so the tags always match the current item.
            tflBdfwTag.setAdapter(new TagAdapter<String>(item.getTags()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    return createTagView(parent, position, s);
                }

                public View createTagView(FlowLayout parent, int position, String s) {
                    LayoutInflater inflater = LayoutInflater.from(activity);

                    // Inflated with no parent, so the tag layout's root layout params are not
                    // applied here.
                    @SuppressLint("InflateParams")
                    View view = inflater.inflate(R.layout.insurance_adapter_bdfw_tag, null);

                    TextView tv_bdfu_tag = (TextView) view.findViewById(R.id.tv_bdfu_tag);
                    tv_bdfu_tag.setText(s);
                    return view;
                }
            });
        }
    }

    /**
     * Footer holder with no data binding; it only holds the inflated bottom layout.
     */
    class BottomHolder extends BaseViewHolder {

        BottomHolder(View view) {
            super(view);
        }
    }
}
