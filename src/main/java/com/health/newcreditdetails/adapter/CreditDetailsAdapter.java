/*
 * Builds the list for the credit-details page. Each item is a floor bean, and its floorType picks
 * both a view-holder class and the layout inflated for it. getItemViewType returns that floorType,
 * and onCreateItemViewHolder maps it to a holder, passing along the activity and the page source,
 * plus the shared listener for the head and rights floors. Any type without a mapping falls back
 * to an empty holder, so that floor renders nothing instead of failing. Binding data to views is
 * left to the base adapter and to each holder's bindData.
 */
package com.health.newcreditdetails.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.selvivia.newcreditdetails.holder.CreditGuaranteeHolder;
import com.health.R;
import com.health.newcreditdetails.holder.CreditBottomViewHolder;
import com.health.newcreditdetails.holder.CreditHeadViewHolder;
import com.health.newcreditdetails.holder.CreditTaskViewHolder;
import com.health.newcreditdetails.holder.HeadRightsViewHolder;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.task.walk.holder.BannerFloorHolder;
import com.health.task.walk.holder.EmptyFloorHolder;

public class CreditDetailsAdapter extends BaseRecyclerAdapter<AbstractWalkPageFloorBean> {
    /**
     * Page-source label handed to most of the holders this adapter creates; it is set once, at
     * construction.
     */
    private String pageSource;
    /**
     * One callback object shared by the head holder and the rights holder; HeadRightsViewHolder
     * checks it for null before calling it.
     */
    private CreditDetailsAdapterListener listener;

    public CreditDetailsAdapter(Activity activity, RecyclerView recyclerView,  String pageSource,
                                CreditDetailsAdapterListener listener) {
        super(activity);
        this.pageSource = pageSource;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null items list counts as zero rows, so the RecyclerView shows an empty list instead
        // of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the bean's floorType itself; for example, a bean with floorType 20 is
        // given the bottom holder below.
        return items.get(position).floorType;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<AbstractWalkPageFloorBean> viewHolder;
        //根据获得的type判断该返回哪个ViewHolder
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_credit_head,
                        parent, false);
                viewHolder = new CreditHeadViewHolder(view, activity,pageSource, listener);
                break;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_credit_rights,
                        parent, false);
                viewHolder = new HeadRightsViewHolder(view, activity, pageSource, listener);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_credit_task_list,
                        parent, false);
                viewHolder = new CreditTaskViewHolder(view, activity,pageSource);
                break;
            }
            case 20: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_health_credit_bottom,
                        parent, false);
                viewHolder = new CreditBottomViewHolder(activity, view);
                break;
            }
            case 4: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_credit_vh_privilege,
                        parent, false);
                viewHolder = new CreditGuaranteeHolder(view, activity,pageSource);
                break;
            }
            case 5: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.walk_item_ad_banner,
                        parent, false);
                viewHolder = new BannerFloorHolder(view, activity);
                break;
            }
            // Any floorType not listed above, such as 3, gets an EmptyFloorHolder, for which no
            // layout is inflated here.
            default:
                viewHolder = new EmptyFloorHolder();
                break;
        }
        return viewHolder;
    }

    /**
     * Joins the two holder interfaces into one type, so a single object passed to the constructor
     * serves both the head floor and the rights floor.
     */
    public interface CreditDetailsAdapterListener extends HeadRightsViewHolder.HeadRightsListener,
            CreditHeadViewHolder.OpenClickListener{}

}
