/*
 * Builds the title cells for a row of lottery privilege items in a tag-style container. setItems
 * copies the given list and puts a null entry between each pair of items, and createView draws
 * each null as a thin grey divider. Every real item becomes a weighted title cell whose text
 * colour follows the checked flag in its lottery cache. Clicks on a cell are forwarded by position
 * to the parent view's item listener.
 */
package com.health.creditdetails.privilege;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.health.R;
import com.health.bean.CreditDetailsPrivilegeWrapAbstractBean;
import com.health.bean.CreditLotteryCacheBean;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.view.TagAdapter2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class LotteryHeadAdapter extends TagAdapter2<CreditDetailsPrivilegeWrapAbstractBean> {
    /**
     * 构造方法
     *
     * @param context {@link Context}
     */
    public LotteryHeadAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position) {
        // `items` is the list built by setItems, so null entries mark the inserted dividers.
        CreditDetailsPrivilegeWrapAbstractBean bean = items.get(position);

        View
                currentView;
        if (bean == null) {
            currentView = new View(context);
            currentView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_EEEEEE));
            // The divider is 2px wide and 20dp tall.
            currentView.setLayoutParams(new ViewGroup.MarginLayoutParams(2, DensityUtil.dpToPx(context, 20)));
        } else {
            currentView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_my_credit_lottery_head_title, null, false);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            // A weight of 1 gives every title cell an equal share of the spare width in a
            // LinearLayout parent.
            layoutParams.weight = 1;
            currentView.setLayoutParams(layoutParams);
            TextView tv_integral = currentView.findViewById(R.id.tvIntegral);
            TextView tv_time = currentView.findViewById(R.id.tvTime);

            if (!TextUtils.isEmpty(bean.taskName)) {
                tv_integral.setText(bean.taskName);
                tv_integral.setVisibility(View.VISIBLE);
            } else {
                tv_integral.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.taskDes)) {
                tv_time.setText(bean.taskDes);
                tv_time.setVisibility(View.VISIBLE);
            } else {
                tv_time.setVisibility(View.GONE);
            }

            if (bean.selfLotteryCache == null) {
                // Created on demand and stored on the bean, so the checked flag can be read here
                // and the cache is never null afterwards.
                bean.selfLotteryCache = new CreditLotteryCacheBean();
            }
            boolean selfIsChecked = bean.selfLotteryCache.selfIsChecked;
            // Checked items use color_FFFFFF for both lines; unchecked items use color_7FFFFFFF.
            tv_integral.setTextColor(ContextCompat.getColor(context, selfIsChecked ? R.color.color_FFFFFF : R.color.color_7FFFFFFF));
            tv_time.setTextColor(ContextCompat.getColor(context, selfIsChecked ? R.color.color_FFFFFF : R.color.color_7FFFFFFF));
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LotteryHeadAdapter.class);
                    // The position is looked up again at click time, so a divider slot, or a list
                    // rebuilt since the view was created, is ignored.
                    if (items.get(position) == null) return;

                    if (parentView.getOnItemClickListener() != null) {
                        parentView.getOnItemClickListener().onItemClick(position);
                    }
                }
            });
        }
        return currentView;
    }

    @Override
    public void setItems(List<CreditDetailsPrivilegeWrapAbstractBean> items) {
        List<CreditDetailsPrivilegeWrapAbstractBean> cacheItems = items;
        // A null list is treated as empty, which clears all cells.
        if (cacheItems == null) {
            cacheItems = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(cacheItems);

        //每个item之间增加分隔符
        if (!ListUtil.isEmpty(this.items)) {
            int count = this.items.size();
            int itemPosition = 1;
            // Inserts count-1 dividers at the odd indexes. For [A,B,C], the first insert at 1
            // gives [A,null,B,C] and the second at 3 gives [A,null,B,null,C].
            for (int index = 0; index < count - 1; index++) {
                this.items.add(itemPosition, null);
                itemPosition = itemPosition + 2;
            }
        }
        // The cells are rebuilt only after the dividers are in place, so createView sees the final
        // interleaved list.
        refreshViews();
    }
}
